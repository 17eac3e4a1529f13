// Stand-in for Minecraft's client connection to a world or server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    /**
     * The game tells the server here that the player has loaded in; the stand-in has no server.
     */
    public void notifyPlayerLoaded() {
    }
}
