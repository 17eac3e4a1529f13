// Stand-in for Minecraft's registered sound event; the stand-in has no sound files to pick from.
package net.minecraft.client.sounds;

public class WeighedSoundEvents {
}
