/*
 * Hooks the end of the Minecraft client constructor to add the FineSoundEventListener.get()
 * instance as a listener on the client's sound manager, once, when the client object is built.
 */
package net.cyrirex.finesoundcontrol.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameConfig;
import net.minecraft.client.sounds.SoundManager;
import net.cyrirex.finesoundcontrol.client.FineSoundEventListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    /**
     * Shadow binds this to Minecraft's own getSoundManager, so the mixin can reach the sound
     * manager from inside the target class.
     */
    @Shadow
    public abstract SoundManager getSoundManager();

    /**
     * At RETURN the constructor has finished, so the fields it assigns, including the sound
     * manager, are set when addListener runs.
     */
    @Inject(method="<init>",at=@At(value="RETURN"))
    void finesoundcontrol$addSoundListener(GameConfig gameConfig, CallbackInfo ci){
        getSoundManager().addListener(FineSoundEventListener.get());
    }
}
