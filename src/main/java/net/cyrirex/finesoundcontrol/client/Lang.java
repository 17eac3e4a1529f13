/*
 * Holds the translation keys for the /fsc command messages, each built from one shared prefix,
 * plus a helper that starts every message with the translated header.
 */
package net.cyrirex.finesoundcontrol.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Lang {
    /**
     * For example SOUND_MUTED becomes finesoundcontrol.commands.sound.muted; the shown text comes
     * from the language files.
     */
    private static final String start = "finesoundcontrol.commands.";
    public static final String HEADER = start + "header";
    public static final String HELP_COMMAND = start + "help";
    public static final String START_LISTENING = start + "listening.start";
    public static final String STOP_LISTENING = start + "listening.stop";
    public static final String SOUND_NOT_FOUND = start + "sound.not_found";
    public static final String SOUND_MUTED = start + "sound.muted";
    public static final String SOUND_SET_VOLUME = start + "sound.set_volume";
    public static final String SOUND_RESET = start + "sound.reset";
    public static final String SOUND_NOT_MODIFIED = start + "sound.not_modified";
    public static final String SOUND_LIST_NONE = start + "sound.list_none";
    public static final String SOUND_LIST_GLOBAL = start + "sound.list_global";
    public static final String SOUND_LIST_LOCAL = start + "sound.list_local";
    public static final String CLEAR_UNCONFIRMED = start + "sound.clear_unconfirmed";
    public static final String CLEAR_CONFIRMED = start + "sound.clear_confirmed";
    public static final String ENABLED = start + "enable";
    public static final String DISABLED = start + "disable";

    /**
     * Returns a new mutable component on each call, ending in a space, so callers can append the
     * message body without altering a shared prefix.
     */
    public static MutableComponent fsc() {
        return Component.translatable(HEADER).append(" ");
    }
}
