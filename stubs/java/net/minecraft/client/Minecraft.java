// Stand-in for Minecraft's client: the game folder, the player, the sound manager and the world or server joined.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.main.GameConfig;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public LocalPlayer player;
    /**
     * Set when the client joins a singleplayer world or a server.
     */
    public IntegratedServer singleplayerServer;
    public ServerData currentServer;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(GameConfig gameConfig) {
        instance = this;
        gameDirectory = gameConfig.gameDirectory;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public boolean isLocalServer() {
        return singleplayerServer != null;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }
}
