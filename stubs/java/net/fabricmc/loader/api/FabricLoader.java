// Stand-in for the Fabric loader: finds the mods by their fabric.mod.json, starts Mixin with their configs
// and runs their main, then their client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import standin.StandInMixinService;

public class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
    }

    public boolean isDevelopmentEnvironment() {
        // Always false in this stub; Fabric's loader reports whether it runs in a development
        // environment.
        return false;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /**
     * Loads the mods; gives their ids.
     */
    public static List<String> launch(Path gameDir) throws Exception {
        instance = new FabricLoader(gameDir);
        List<String> mixinConfigs = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                instance.mods.add(mod);
                mod.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
            }
        }
        StandInMixinService.start(mixinConfigs);
        for (String entrypoint : List.of("main", "client")) {
            for (JsonObject mod : instance.mods) {
                // Each mod here must list both main and client entrypoints as plain class names;
                // Fabric lets either be absent and accepts other entry forms.
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint)) {
                    Object initializer = Class.forName(name.getAsString()).getConstructor().newInstance();
                    if (initializer instanceof ModInitializer main) main.onInitialize();
                    else ((ClientModInitializer) initializer).onInitializeClient();
                }
            }
        }
        return instance.mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }
}
