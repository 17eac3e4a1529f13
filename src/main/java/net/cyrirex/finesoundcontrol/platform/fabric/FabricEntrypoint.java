/*
 * Passes Fabric's common startup call, which runs on client and server, to the mod's shared
 * initializer.
 */
package net.cyrirex.finesoundcontrol.platform.fabric;

import net.fabricmc.api.ModInitializer;
import net.cyrirex.finesoundcontrol.FineSoundControl;

public class FabricEntrypoint implements ModInitializer {
    @Override
    public void onInitialize() {
        FineSoundControl.onInitialize();
    }
}
