/*
 * Defines the /fsc Brigadier command tree and its handlers, which check sound ids against the
 * sound manager and then change volumes through FineSoundControl, toggle the
 * FineSoundEventListener session or the enabled flag, and reply in chat. mute, set and reset act
 * on the local map unless followed by the global literal; clear needs local or global spelled out.
 * Handlers return 1 on success and 0 only when a sound id is unknown, in which case a failure
 * message is sent instead of the usual header-prefixed line.
 */
package net.cyrirex.finesoundcontrol.client;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.cyrirex.finesoundcontrol.FineSoundControl;

public class SoundCommands {
    private static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return Commands.literal(name);
    }

    private static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return Commands.argument(name, type);
    }

    /**
     * Bare or partial forms such as /fsc, /fsc mute or /fsc set <sound> run help, while /fsc clear
     * alone has no executes and is not runnable by itself. StringArgumentType.string() takes one
     * unquoted word of letters, digits and _ - . + or a quoted string, so a namespaced id must be
     * quoted. The volume argument accepts only 0 to 1, so /fsc set <sound> 1.5 is rejected before
     * set runs.
     */
    public static final LiteralArgumentBuilder<CommandSourceStack> command =
            literal("fsc")
                    .executes(SoundCommands::help)
                    .then(literal("help")
                            .executes(SoundCommands::help))
                    .then(literal("listen")
                            .executes(SoundCommands::listen))
                    .then(literal("mute")
                            .executes(SoundCommands::help)
                            .then(argument("sound", StringArgumentType.string())
                                    .executes(SoundCommands::muteLocal)
                                    .then(literal("global").executes(SoundCommands::muteGlobal))))
                    .then(literal("set")
                            .executes(SoundCommands::help)
                            .then(argument("sound", StringArgumentType.string())
                                    .executes(SoundCommands::help)
                                    .then(argument("volume", FloatArgumentType.floatArg(0, 1))
                                            .executes(SoundCommands::setLocal)
                                            .then(literal("global").executes(SoundCommands::setGlobal)))))
                    .then(literal("reset")
                            .executes(SoundCommands::help)
                            .then(argument("sound", StringArgumentType.string())
                                    .executes(SoundCommands::resetLocal)
                                    .then(literal("global").executes(SoundCommands::resetGlobal))))
                    .then(literal("list")
                            .executes(SoundCommands::list))
                    .then(literal("clear")
                            .then(literal("local").executes(SoundCommands::clearLocal)
                                    .then(literal("confirm").executes(SoundCommands::reallyClearLocal)))
                            .then(literal("global").executes(SoundCommands::clearGlobal)
                                    .then(literal("confirm").executes(SoundCommands::reallyClearGlobal))))
                    .then(literal("enable")
                            .executes(SoundCommands::enable))
                    .then(literal("disable")
                            .executes(SoundCommands::disable));

    /**
     * Normal replies start with the translated header from Lang.fsc(); failures go through
     * sendFailure without it, so the two kinds of reply look different.
     */
    private static void chat(CommandContext<CommandSourceStack> ctx, Component text) {
        ctx.getSource().sendSystemMessage(Lang.fsc().append(text));
    }

    private static void error(CommandContext<CommandSourceStack> ctx, Component text) {
        ctx.getSource().sendFailure(text);
    }

    /**
     * Shared by every bare or partial form in the tree, and returns 1 so those forms count as
     * successful runs.
     */
    private static int help(CommandContext<CommandSourceStack> ctx) {
        chat(ctx, Component.translatable(Lang.HELP_COMMAND));
        return 1;
    }

    private static int listen(CommandContext<CommandSourceStack> ctx) {
        // Toggles the session; switching off also clears the listener's heard set, so the next
        // session reports every sound again.
        FineSoundEventListener.get().setIsListening(!FineSoundEventListener.get().getIsListening());
        chat(ctx, FineSoundEventListener.get().getIsListening() ?
                Component.translatable(Lang.START_LISTENING) :
                Component.translatable(Lang.STOP_LISTENING));
        return 1;
    }

    private static int muteLocal(CommandContext<CommandSourceStack> ctx) {
        return mute(ctx, false);
    }

    private static int muteGlobal(CommandContext<CommandSourceStack> ctx) {
        return mute(ctx, true);
    }

    /**
     * mute, set and reset repeat the same parse-and-check steps, so a change to how ids are
     * accepted has to be made in all three.
     */
    private static int mute(CommandContext<CommandSourceStack> ctx, boolean global) {
        String soundString = ctx.getArgument("sound", String.class);
        // Ids without a colon get the default namespace, so entity.cow.ambient becomes
        // minecraft:entity.cow.ambient; ids with a colon go through tryParse, which can give null.
        Identifier sound = soundString.contains(":") ? Identifier.tryParse(soundString) : Identifier.withDefaultNamespace(soundString);
        // Only sounds the sound manager has loaded are accepted, so a typo is refused before any
        // map or file is touched.
        boolean validSound = sound != null && Minecraft.getInstance().getSoundManager().getAvailableSounds().contains(sound);
        if (!validSound) {
            error(ctx, Component.translatable(Lang.SOUND_NOT_FOUND).append(" ").append(soundString));
            return 0;
        } else {
            // Muting stores volume 0 in the chosen map, replacing any earlier volume.
            FineSoundControl.addSound(sound, 0f, global);
            chat(ctx, Component.translatable(Lang.SOUND_MUTED).append(" ").append(soundString));
            return 1;
        }
    }

    private static int setLocal(CommandContext<CommandSourceStack> ctx) {
        return set(ctx, false);
    }

    private static int setGlobal(CommandContext<CommandSourceStack> ctx) {
        return set(ctx, true);
    }

    private static int set(CommandContext<CommandSourceStack> ctx, boolean global) {
        String soundString = ctx.getArgument("sound", String.class);
        Identifier sound = soundString.contains(":") ? Identifier.tryParse(soundString) : Identifier.withDefaultNamespace(soundString);
        boolean validSound = sound != null && Minecraft.getInstance().getSoundManager().getAvailableSounds().contains(sound);
        if (!validSound) {
            error(ctx, Component.translatable(Lang.SOUND_NOT_FOUND).append(" ").append(soundString));
            return 0;
        } else {
            // Brigadier has already bounded this to 0 to 1; for example 0.25 is stored and echoed
            // as 0.25.
            float volume = ctx.getArgument("volume", Float.class);
            FineSoundControl.addSound(sound, volume, global);
            chat(ctx, Component.translatable(Lang.SOUND_SET_VOLUME).append(" ").append(soundString).append(" ").append(String.valueOf(ctx.getArgument("volume", Float.class))));
            return 1;
        }
    }

    private static int resetLocal(CommandContext<CommandSourceStack> ctx) {
        return reset(ctx, false);
    }

    private static int resetGlobal(CommandContext<CommandSourceStack> ctx) {
        return reset(ctx, true);
    }

    private static int reset(CommandContext<CommandSourceStack> ctx, boolean global) {
        String soundString = ctx.getArgument("sound", String.class);
        Identifier sound = soundString.contains(":") ? Identifier.tryParse(soundString) : Identifier.withDefaultNamespace(soundString);
        boolean validSound = sound != null && Minecraft.getInstance().getSoundManager().getAvailableSounds().contains(sound);
        if (!validSound) {
            error(ctx, Component.translatable(Lang.SOUND_NOT_FOUND).append(" ").append(soundString));
            return 0;
        } else {
            // A known sound with no entry in that scope still returns 1, with the not-modified
            // message instead of the reset one.
            boolean removed = FineSoundControl.removeSound(sound, global);
            if (removed) {
                chat(ctx, Component.translatable(Lang.SOUND_RESET).append(" ").append(soundString));
            } else {
                chat(ctx, Component.translatable(Lang.SOUND_NOT_MODIFIED).append(" ").append(soundString));
            }
        }
        return 1;
    }

    /**
     * Global entries are listed before local ones, each group under its own header with a none
     * line when empty; the order within a group follows the HashMap and is not sorted.
     */
    private static int list(CommandContext<CommandSourceStack> ctx) {
        chat(ctx, Component.translatable(Lang.SOUND_LIST_GLOBAL));
        if (FineSoundControl.globalSounds.isEmpty()) {
            chat(ctx, Component.translatable(Lang.SOUND_LIST_NONE));
        } else {
            FineSoundControl.globalSounds.forEach((id, volume) ->
                    chat(ctx, Component.literal("§7■§r ").append(id.toString()).append(" ").append(String.valueOf(volume))));
        }
        chat(ctx, Component.translatable(Lang.SOUND_LIST_LOCAL));
        if (FineSoundControl.localSounds.isEmpty()) {
            chat(ctx, Component.translatable(Lang.SOUND_LIST_NONE));
        } else {
            FineSoundControl.localSounds.forEach((id, volume) ->
                    chat(ctx, Component.literal("§7■§r ").append(id.toString()).append(" ").append(String.valueOf(volume))));
        }
        return 1;
    }

    private static int clearLocal(CommandContext<CommandSourceStack> ctx) {
        // Only prints the command to type; nothing is cleared until the confirm literal runs
        // reallyClearLocal.
        chat(ctx, Component.translatable(Lang.CLEAR_UNCONFIRMED).append(Component.literal(" /fsc clear local confirm")));
        return 1;
    }

    private static int clearGlobal(CommandContext<CommandSourceStack> ctx) {
        // Same two-step pattern as clearLocal, pointing to the global confirm command.
        chat(ctx, Component.translatable(Lang.CLEAR_UNCONFIRMED).append(Component.literal(" /fsc clear global confirm")));
        return 1;
    }

    private static int reallyClearLocal(CommandContext<CommandSourceStack> ctx) {
        // The count is read before clearSounds empties the map; swapping the two steps would
        // always report 0.
        chat(ctx, Component.translatable(Lang.CLEAR_CONFIRMED).append(" ").append(String.valueOf(FineSoundControl.localSounds.size())));
        FineSoundControl.clearSounds(false);
        return 1;
    }

    private static int reallyClearGlobal(CommandContext<CommandSourceStack> ctx) {
        chat(ctx, Component.translatable(Lang.CLEAR_CONFIRMED).append(" ").append(String.valueOf(FineSoundControl.globalSounds.size())));
        FineSoundControl.clearSounds(true);
        return 1;
    }

    private static int enable(CommandContext<CommandSourceStack> ctx) {
        chat(ctx, Component.translatable(Lang.ENABLED));
        // Only the flag changes; the maps and files stay as they are, so enabling again finds the
        // same volumes.
        FineSoundControl.enabled = true;
        return 1;
    }

    private static int disable(CommandContext<CommandSourceStack> ctx) {
        chat(ctx, Component.translatable(Lang.DISABLED));
        FineSoundControl.enabled = false;
        return 1;
    }
}
