/*
 * Subscribes the finesoundcontrol mod to NeoForge client events: client setup runs
 * FineSoundControl.onInitializeClient, and client command registration adds SoundCommands.command
 * to the event's dispatcher.
 */
package net.cyrirex.finesoundcontrol.platform.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.cyrirex.finesoundcontrol.FineSoundControl;
import net.cyrirex.finesoundcontrol.client.SoundCommands;

/**
 * Dist.CLIENT limits this subscriber to the physical client, so neither handler is registered on a
 * dedicated server.
 */
@EventBusSubscriber(modid = "finesoundcontrol", value = Dist.CLIENT)
public class NeoforgeClientEventSubscriber {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        FineSoundControl.onInitializeClient();
    }

    @SubscribeEvent
    public static void registerClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(SoundCommands.command);
    }
}
