// Stand-in for Mojang's brigadier's LiteralMessage: a Message holding a plain string.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public String toString() {
        return string;
    }
}
