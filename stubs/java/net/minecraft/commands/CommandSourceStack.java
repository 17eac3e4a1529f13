// Stand-in for the source of a command that the client runs: its messages go to the player's chat.
package net.minecraft.commands;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSystemMessage(Component message) {
        Minecraft.getInstance().player.sendSystemMessage(message);
    }

    /**
     * The game shows a failure in red; the stand-in marks it.
     */
    public void sendFailure(Component message) {
        sendSystemMessage(Component.literal("[failure] ").append(message));
    }
}
