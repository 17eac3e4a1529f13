/*
 * Wraps the client packet listener's notifyPlayerLoaded so that ConfigHelper.readLocalConfig runs
 * right after it on every call.
 */
package net.cyrirex.finesoundcontrol.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.cyrirex.finesoundcontrol.client.ConfigHelper;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {
    @WrapMethod(method = "notifyPlayerLoaded")
    void finesoundcontrol$playerLoaded(Operation<Void> orig){
        // WrapMethod replaces the method body, so leaving out this call would skip the original
        // notifyPlayerLoaded entirely.
        orig.call();
        ConfigHelper.readLocalConfig();
    }
}
