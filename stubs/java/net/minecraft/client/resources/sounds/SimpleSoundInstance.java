// Stand-in for Minecraft's plain sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public class SimpleSoundInstance implements SoundInstance {
    private final Identifier identifier;
    private final float volume;

    /**
     * Holds only an id and a volume, without the game's pitch or position.
     */
    public SimpleSoundInstance(Identifier identifier, float volume) {
        this.identifier = identifier;
        this.volume = volume;
    }

    @Override
    public Identifier getIdentifier() {
        return identifier;
    }

    @Override
    public float getVolume() {
        return volume;
    }
}
