// Stand-in for Tensura's JumpPowerHelper: a player's default jump power, optionally scaled.
package com.github.manasmods.tensura.util;

public class JumpPowerHelper {
    public static double defaultPlayer() {
        return 0.42;
    }

    public static double defaultPlayer(double multiplier) {
        return defaultPlayer() * multiplier;
    }
}
