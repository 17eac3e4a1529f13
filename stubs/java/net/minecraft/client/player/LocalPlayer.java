// Stand-in for Minecraft's player: its chat is printed, a message a line, without formatting codes.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public void sendSystemMessage(Component message) {
        System.out.println(message.getString().replaceAll("§.", ""));
    }
}
