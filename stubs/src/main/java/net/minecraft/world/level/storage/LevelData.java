// Stand-in for Minecraft's LevelData: world-wide flags of a level (here: hardcore).
package net.minecraft.world.level.storage;

public class LevelData {
    private boolean hardcore;

    public boolean m_5466_() { return hardcore; }
}
