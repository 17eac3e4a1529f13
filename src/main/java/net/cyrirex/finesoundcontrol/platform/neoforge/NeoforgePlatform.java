/*
 * Implements Platform on NeoForge's loader: mod lookup scans the loading mod list, the development
 * flag inverts FML's production flag, and the config path sits under the game directory.
 */
package net.cyrirex.finesoundcontrol.platform.neoforge;

import java.nio.file.Path;
import java.util.Objects;

import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.cyrirex.finesoundcontrol.platform.Platform;

public class NeoforgePlatform implements Platform {
    @Override
    public boolean isModLoaded(String modId) {
        // Linear scan by mod id that returns on the first match and false when none matches;
        // Objects.equals avoids a NullPointerException on null ids.
        for (ModInfo info : LoadingModList.get().getMods()) {
            if (Objects.equals(info.getModId(), modId)) return true;
        }
        return false;
    }

    @Override
    public ModLoader loader() {
        return ModLoader.NEOFORGE;
    }

    @Override
    public String mcVersion() {
        return "";
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return !FMLLoader.getCurrent().isProduction();
    }

    @Override
    public Path getConfigPath() {
        // For example, a game directory of .minecraft yields .minecraft/config/finesoundcontrol.
        return FMLLoader.getCurrent().getGameDir().resolve("config").resolve("finesoundcontrol");
    }
}
