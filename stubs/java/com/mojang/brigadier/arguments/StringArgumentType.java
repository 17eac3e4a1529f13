// Stand-in for Brigadier's string argument: one plain word, or a "quoted" string.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Only double quotes without escapes are handled here; Brigadier also takes single quotes
        // and backslash escapes.
        if (word.startsWith("\"")) {
            if (word.length() < 2 || !word.endsWith("\"")) throw new CommandSyntaxException("Unclosed quoted string");
            return word.substring(1, word.length() - 1);
        }
        if (!word.matches("[0-9A-Za-z_.+-]+")) throw new CommandSyntaxException("Invalid character in unquoted string: " + word);
        return word;
    }
}
