/*
 * Saves and loads the two volume maps of FineSoundControl as pretty-printed JSON objects that map
 * sound ids to floats. Global volumes live in global.json inside the platform config path. Local
 * ones live in a per-world file chosen by getLocalConfigFile, either in the singleplayer save
 * folder or under the multiplayer folder that onInitializeClient creates. Writers replace the
 * whole file from the map, and readers rebuild the map from the file, dropping keys that do not
 * parse as ids.
 */
package net.cyrirex.finesoundcontrol.client;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.LevelResource;
import net.cyrirex.finesoundcontrol.FineSoundControl;

public class ConfigHelper {
    /**
     * With default settings Gson writes map keys through String.valueOf, so an Identifier key is
     * stored as its namespace:path text, which the readers turn back into ids with
     * Identifier.tryParse.
     */
    public static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public static void writeGlobalConfig() {
        // FileWriter truncates, so each call replaces global.json with the current map.
        try (FileWriter writer = new FileWriter(FineSoundControl.xplat().getConfigPath().resolve("global.json").toFile())) {
            gson.toJson(FineSoundControl.globalSounds, writer);
        } catch (IOException e) {
            FineSoundControl.LOGGER.error("Failed to write global {} config file.", FineSoundControl.MOD_ID);
            FineSoundControl.LOGGER.error(e.getLocalizedMessage());

        }
    }

    public static void readGlobalConfig() {
        try (FileReader reader = new FileReader(FineSoundControl.xplat().getConfigPath().resolve("global.json").toFile())) {
            // Cleared only after the file opened: a missing file leaves the current entries, but a
            // malformed one leaves the map empty because parsing fails after this point.
            FineSoundControl.globalSounds.clear();
            // The TypeToken carries the generic type so Gson builds String keys and Float values;
            // an empty file yields null, which the next line skips.
            HashMap<String, Float> map = gson.fromJson(reader, new TypeToken<HashMap<String, Float>>() {
            }.getType());
            if (map != null) map.forEach((k, v) -> {
                Identifier id = Identifier.tryParse(k);
                if (id != null) FineSoundControl.globalSounds.put(id, v);
            });
            FineSoundControl.LOGGER.info("Loaded global {} config: [{}] entries", FineSoundControl.MOD_ID, FineSoundControl.globalSounds.size());
        } catch (FileNotFoundException ignored) {
        } catch (IOException | JsonParseException e) {
            FineSoundControl.LOGGER.error("Failed to read global {} config file.", FineSoundControl.MOD_ID);
            FineSoundControl.LOGGER.error(String.valueOf(e));
        }
    }

    /**
     * Singleplayer worlds keep their config in the save folder, multiplayer servers get one file per address.
     * Returns null when not in a world.
     */
    static File getLocalConfigFile() {
        // The integrated server is checked first. Its file lives in saves/<world
        // folder>/finesoundcontrol.json, next to the world.
        if (Minecraft.getInstance().isLocalServer() && Minecraft.getInstance().getSingleplayerServer() != null) {
           return Minecraft.getInstance().getSingleplayerServer().getWorldPath(LevelResource.ROOT).resolve("finesoundcontrol.json").toFile();
        } else if (Minecraft.getInstance().getCurrentServer() != null) {
            // The file is named after the server's ip field plus .json, so each address keeps its
            // own volumes; the multiplayer folder must already exist for writing to succeed.
            return FineSoundControl.xplat().getConfigPath().resolve("multiplayer").resolve(Minecraft.getInstance().getCurrentServer().ip + ".json").toFile();
        } else return null;
    }

    public static void writeLocalConfig() {
        File file = getLocalConfigFile();
        // Outside a world there is no file, so changes to localSounds stay in memory only.
        if (file != null) {
            try (FileWriter writer = new FileWriter(file)) {
                gson.toJson(FineSoundControl.localSounds, writer);
            } catch (IOException e) {
                FineSoundControl.LOGGER.error("Failed to write local {} config file.", FineSoundControl.MOD_ID);
                FineSoundControl.LOGGER.error(e.getLocalizedMessage());

            }
        }
    }

    public static void readLocalConfig() {
        // Cleared before the file is looked up, so leaving a world or having no file yields an
        // empty local map rather than the previous world's volumes.
        FineSoundControl.localSounds.clear();
        File file = getLocalConfigFile();
        if (file != null) {
            try (FileReader reader = new FileReader(file)) {
                FineSoundControl.localSounds.clear();
                HashMap<String, Float> map = gson.fromJson(reader, new TypeToken<HashMap<String, Float>>() {
                }.getType());
                if (map != null) map.forEach((k, v) -> {
                    Identifier id = Identifier.tryParse(k);
                    if (id != null) FineSoundControl.localSounds.put(id, v);
                });
                FineSoundControl.LOGGER.info("Loaded local {} config: [{}] entries", FineSoundControl.MOD_ID, FineSoundControl.localSounds.size());
            } catch (FileNotFoundException ignored) {
            } catch (IOException | JsonParseException e) {
                FineSoundControl.LOGGER.error("Failed to read local {} config file.", FineSoundControl.MOD_ID);
                FineSoundControl.LOGGER.error(String.valueOf(e));
            }
        }
    }
}
