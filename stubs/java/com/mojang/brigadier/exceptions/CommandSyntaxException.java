// Stand-in for Brigadier's error of a command that can't be parsed; its message goes to the player.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
