package net.cyrirex.finesoundcontrol.platform;

import java.nio.file.Path;

/**
 * What the mod needs from the loader it runs on. Each loader has its own implementation.
 */
public interface Platform {
    boolean isModLoaded(String modId);

    ModLoader loader();

    String mcVersion();

    boolean isDevelopmentEnvironment();

    /**
     * The mod's own config folder.
     */
    Path getConfigPath();

    enum ModLoader {
        FABRIC,
        NEOFORGE
    }
}
