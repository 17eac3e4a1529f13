// Stand-in for NeoForge's list of the mods found.
package net.neoforged.fml.loading;

import java.util.List;

import net.neoforged.fml.loading.moddiscovery.ModInfo;

public class LoadingModList {
    private static LoadingModList instance;
    private final List<ModInfo> mods;

    LoadingModList(List<ModInfo> mods) {
        this.mods = mods;
        instance = this;
    }

    public static LoadingModList get() {
        return instance;
    }

    public List<ModInfo> getMods() {
        return mods;
    }
}
