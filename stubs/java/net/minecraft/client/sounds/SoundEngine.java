// Stand-in for Minecraft's sound engine: tells its listeners of each sound, then "plays" it by printing its final volume.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundEngine {
    private final SoundManager soundManager;
    private final List<SoundEventListener> listeners = new ArrayList<>();

    public SoundEngine(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public void addEventListener(SoundEventListener listener) {
        listeners.add(listener);
    }

    public void play(SoundInstance sound) {
        WeighedSoundEvents soundEvent = soundManager.getSoundEvent(sound.getIdentifier());
        if (soundEvent == null) {
            System.out.println("[sound] unknown sound " + sound.getIdentifier());
            return;
        }
        listeners.forEach(listener -> listener.onPlaySound(sound, soundEvent, 16));
        float volume = calculateVolume(sound);
        if (volume <= 0) {
            System.out.println("[sound] " + sound.getIdentifier() + " skipped at volume 0");
        } else {
            System.out.println("[sound] " + sound.getIdentifier() + " plays at volume " + volume);
        }
    }

    /**
     * The final volume: the sound's own, within 0 to 1, as every volume slider stands at 100%.
     */
    private float calculateVolume(SoundInstance sound) {
        return Math.max(0, Math.min(1, sound.getVolume()));
    }
}
