/*
 * Reports each distinct sound id to the player's chat while a listening session is on, in the
 * short form the /fsc commands accept. A single shared instance holds the session flag and the set
 * of ids already shown. Turning listening off empties that set, so the next session reports every
 * sound afresh.
 */
package net.cyrirex.finesoundcontrol.client;

import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEventListener;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class FineSoundEventListener implements SoundEventListener {
    private static final FineSoundEventListener fineSoundEventListener = new FineSoundEventListener();

    public static FineSoundEventListener get() {
        return fineSoundEventListener;
    }

    private final HashSet<Identifier> heardSounds = new HashSet<>();
    private boolean isListening = false;

    public void setIsListening(boolean listening) {
        isListening = listening;
        if (!isListening) {
            heardSounds.clear();
        }
    }
    public boolean getIsListening() {
        return isListening;
    }
    @Override
    public void onPlaySound(SoundInstance sound, WeighedSoundEvents soundEvent, float range) {
        if (!isListening) return;

        // Without a player there is no chat to write to, so the session ends and its heard set is
        // cleared.
        if (Minecraft.getInstance().player == null) {
            setIsListening(false);
            return;
        }
        Identifier id = sound.getIdentifier();
        // Each sound is reported only once per listening session
        if (heardSounds.add(id)) {
            Component message = Lang.fsc()
                    .append("§7■§r ")
                    .append(Component.literal(id.getNamespace().equals("minecraft") ? id.getPath() : id.toString()));
            Minecraft.getInstance().player.sendSystemMessage(message);
        }
    }
}
