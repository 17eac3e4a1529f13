/*
 * Answers the Platform questions on Fabric. isModLoaded, isDevelopmentEnvironment and
 * getConfigPath ask FabricLoader's shared instance, and loader always names FABRIC. The config
 * path is config/finesoundcontrol under the game folder, where the test expects global.json and
 * the multiplayer tables.
 */
package net.cyrirex.finesoundcontrol.platform.fabric;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.cyrirex.finesoundcontrol.platform.Platform;

public class FabricPlatform implements Platform {
    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public ModLoader loader() {
        return ModLoader.FABRIC;
    }

    @Override
    public String mcVersion() {
        return "";
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public Path getConfigPath() {
        // Resolves to Fabric's config folder plus finesoundcontrol, a folder of this mod's own.
        return FabricLoader.getInstance().getConfigDir().resolve("finesoundcontrol");
    }
}
