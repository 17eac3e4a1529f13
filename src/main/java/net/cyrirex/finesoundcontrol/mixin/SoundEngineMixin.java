package net.cyrirex.finesoundcontrol.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.cyrirex.finesoundcontrol.FineSoundControl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(SoundEngine.class)
public class SoundEngineMixin {
    /**
     * Scales each sound's final volume by its table entry while enabled. A factor of 0 mutes it,
     * so the engine skips it.
     */
    @ModifyReturnValue(method = "calculateVolume", at = @At("RETURN"))
    float finesoundcontrol$applyVolume(float volume, SoundInstance sound) {
        return FineSoundControl.enabled ? volume * FineSoundControl.getSoundOrDefault(sound.getIdentifier(), 1) : volume;
    }
}
