// Stand-in for Minecraft's sound manager: knows the sound events of assets/minecraft/sounds.json and plays them.
package net.minecraft.client.sounds;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;

public class SoundManager {
    private final Map<Identifier, WeighedSoundEvents> registry = new HashMap<>();
    private final SoundEngine soundEngine = new SoundEngine(this);

    public SoundManager() {
        // Reads only the minecraft namespace's sounds.json, once, at construction; the game
        // gathers sounds.json from every namespace and resource pack on each resource reload.
        try (Reader reader = new InputStreamReader(SoundManager.class.getResourceAsStream("/assets/minecraft/sounds.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().keySet()
                    .forEach(name -> registry.put(Identifier.withDefaultNamespace(name), new WeighedSoundEvents()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Collection<Identifier> getAvailableSounds() {
        return registry.keySet();
    }

    public WeighedSoundEvents getSoundEvent(Identifier id) {
        return registry.get(id);
    }

    public void addListener(SoundEventListener listener) {
        soundEngine.addEventListener(listener);
    }

    public void play(SoundInstance sound) {
        soundEngine.play(sound);
    }
}
