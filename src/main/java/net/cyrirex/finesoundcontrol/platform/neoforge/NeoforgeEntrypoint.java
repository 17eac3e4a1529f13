/*
 * Serves as the NeoForge mod entry point, running FineSoundControl.onInitialize when the loader
 * constructs this class.
 */
package net.cyrirex.finesoundcontrol.platform.neoforge;

import net.neoforged.fml.common.Mod;
import net.cyrirex.finesoundcontrol.FineSoundControl;

@Mod("finesoundcontrol")
public class NeoforgeEntrypoint {

    public NeoforgeEntrypoint() {
        FineSoundControl.onInitialize();
    }
}
