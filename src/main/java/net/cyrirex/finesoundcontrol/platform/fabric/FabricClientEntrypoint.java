/*
 * Hooks the mod's shared client setup and its sound command into Fabric's client startup.
 */
package net.cyrirex.finesoundcontrol.platform.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.cyrirex.finesoundcontrol.FineSoundControl;
import net.cyrirex.finesoundcontrol.client.SoundCommands;

public class FabricClientEntrypoint implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FineSoundControl.onInitializeClient();
        // The command is added inside Fabric's callback, which supplies the client dispatcher, and
        // SoundCommands.command is registered again each time the event fires.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, buildContext) -> {
            dispatcher.register(SoundCommands.command);
        });
    }
}
