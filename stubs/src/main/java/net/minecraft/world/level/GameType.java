// Stand-in for Minecraft's GameType: the game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public static final GameType f_151492_ = SURVIVAL;

    public boolean m_46409_() { return this == SURVIVAL || this == ADVENTURE; }
}
