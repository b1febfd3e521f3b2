// Stand-in for Mojang's brigadier's Suggestion: one completion text replacing the input from a position.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
