// Stand-in for Minecraft's singleplayer server: the world's folder and its name, which the folder's name holds
// without the " (1)" that Minecraft adds when another world has the same name.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;

public class IntegratedServer {
    private final Path worldPath;

    public IntegratedServer(Path worldPath) {
        this.worldPath = worldPath;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldPath.resolve(resource.getId());
    }

    public WorldData getWorldData() {
        return () -> worldPath.getFileName().toString().replaceAll(" \\(\\d+\\)$", "");
    }
}
