/*
 * Keeps the client's per-sound volume overrides in two static maps, one for the current world or
 * server and one shared by all, and saves each change at once through ConfigHelper. Lookups go
 * through getSoundOrDefault, where a local entry wins over a global one. The Platform
 * implementation is chosen at class load by probing for the Fabric loader class.
 * onInitializeClient uses that platform to create the config directories and then reads the global
 * file.
 */
package net.cyrirex.finesoundcontrol;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.util.HashMap;

import net.minecraft.resources.Identifier;
import net.cyrirex.finesoundcontrol.client.ConfigHelper;
import net.cyrirex.finesoundcontrol.platform.Platform;
import net.cyrirex.finesoundcontrol.platform.fabric.FabricPlatform;
import net.cyrirex.finesoundcontrol.platform.neoforge.NeoforgePlatform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FineSoundControl {
    /**
     * Switched by /fsc enable and /fsc disable; starts true.
     */
    public static boolean enabled = true;
    /**
     * Volumes for the current singleplayer world or multiplayer server, keyed by sound id;
     * ConfigHelper.readLocalConfig replaces its contents from that world's file.
     */
    public static HashMap<Identifier, Float> localSounds = new HashMap<>();
    /**
     * Volumes that apply everywhere unless a local entry for the same id exists; stored in
     * global.json.
     */
    public static HashMap<Identifier, Float> globalSounds = new HashMap<>();

    /**
     * put replaces any earlier volume for the id, and the whole map for that scope is then
     * rewritten to disk, so memory and file agree once the write succeeds.
     */
    public static void addSound(Identifier id, float volume, boolean global) {
       if (global) {
           globalSounds.put(id, volume);
           ConfigHelper.writeGlobalConfig();
       } else {
           localSounds.put(id, volume);
           ConfigHelper.writeLocalConfig();
       }
    }

    /**
     * Returns true only when an entry was present, and the file is rewritten only in that case, so
     * resetting an unset sound leaves the disk untouched.
     */
    public static boolean removeSound(Identifier id, boolean global) {
        if (global) {
            if (globalSounds.remove(id) != null) {
                ConfigHelper.writeGlobalConfig();
                return true;
            }
        } else {
            if (localSounds.remove(id) != null) {
                ConfigHelper.writeLocalConfig();
                return true;
            }
        }
        return false;
    }

    public static void clearSounds(boolean global) {
        if (global) {
            globalSounds.clear();
            ConfigHelper.writeGlobalConfig();
        } else {
            localSounds.clear();
            ConfigHelper.writeLocalConfig();
        }
    }

    /**
     * Local (per world or server) volumes take precedence over global ones.
     */
    public static float getSoundOrDefault(Identifier id, float def) {
        // Example: with 0.2 locally and 0.5 globally for the same id the result is 0.2; with only
        // the global entry it is 0.5; with neither it is def.
        return localSounds.getOrDefault(id, globalSounds.getOrDefault(id, def));
    }

    public static final String MOD_ID = "finesoundcontrol";
    public static final String MOD_VERSION = "0.1.2";
    public static final String MOD_FRIENDLY_NAME = "Fine Sound Control";


    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The platform specific implementation of the {@link Platform} interface will be available here.
     */
    private static final Platform PLATFORM = createPlatformInstance();

    public static void onInitialize() {
        LOGGER.debug("Initializing {} on {}", MOD_ID, xplat().loader());
        LOGGER.debug("{}: { version: {}; friendly_name: {} }", MOD_ID, MOD_VERSION, MOD_FRIENDLY_NAME);
    }

    public static void onInitializeClient() {
        LOGGER.debug("Initializing {} Client on {}", MOD_ID, xplat().loader());
        LOGGER.debug("{}: { version: {}; friendly_name: {} }", MOD_ID, MOD_VERSION, MOD_FRIENDLY_NAME);
        try {
            // createDirectory makes one level only, so the config directory must exist before the
            // multiplayer folder inside it can be made; an existing directory is not treated as an
            // error.
            Files.createDirectory(xplat().getConfigPath());
        } catch (FileAlreadyExistsException ignored) {
        } catch (IOException e) {
            LOGGER.error("Failed to build config directories.");
            LOGGER.error(String.valueOf(e));
        }
        try {
            Files.createDirectory(xplat().getConfigPath().resolve("multiplayer"));
        } catch (FileAlreadyExistsException ignored) {
        } catch (IOException e) {
            LOGGER.error("Failed to build config directories.");
            LOGGER.error(String.valueOf(e));
        }
        // Only the global volumes are read here; the local map stays empty until readLocalConfig
        // runs for a world.
        ConfigHelper.readGlobalConfig();
    }

    public static Platform xplat() {
        return PLATFORM;
    }

    /**
     * Returns an instance of the platform-specific implementation of {@link Platform}.
     */
    private static Platform createPlatformInstance() {
        // Only the running loader's classes are present.
        try {
            Class.forName("net.fabricmc.loader.api.FabricLoader");
            return new FabricPlatform();
        } catch (ClassNotFoundException e) {
            return new NeoforgePlatform();
        }
    }

    /**
     * Short helper method to create an ID bound to the common namespace.
     */
    public static Identifier id(String path) {
        // For example id("x") yields finesoundcontrol:x.
        return id(MOD_ID, path);
    }

    /**
     * Short helper method to create an ID bound to any namespace.
     */
    private static Identifier id(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }
}
