// Stand-in for Minecraft's launch settings.
package net.minecraft.client.main;

import java.io.File;

public class GameConfig {
    public final File gameDirectory;

    public GameConfig(File gameDirectory) {
        this.gameDirectory = gameDirectory;
    }
}
