// Stand-in for Brigadier's command tree builder; the stand-in dispatcher walks these builders as the tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    protected abstract T getThis();

    /**
     * Whether the word is this node's; an argument puts its parsed value in parsed.
     */
    protected abstract boolean accepts(String word, Map<String, Object> parsed) throws CommandSyntaxException;

    /**
     * The child that the word leads to. With none, the error of an argument that refused it, or
     * that of an unknown command.
     */
    public ArgumentBuilder<S, ?> child(String word, Map<String, Object> parsed) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        for (ArgumentBuilder<S, ?> argument : arguments) {
            try {
                if (argument.accepts(word, parsed)) return argument;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
