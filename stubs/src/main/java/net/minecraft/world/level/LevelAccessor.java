// Stand-in for Minecraft's LevelAccessor: a level seen through its blocks and side.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
    boolean m_5776_();
}
