// Stand-in for Minecraft's NeutralMob: a mob that becomes angry for a while.
package net.minecraft.world.entity;

public interface NeutralMob {
    int m_6784_();
    void m_7870_(int ticks);

    default boolean m_21660_() { return m_6784_() > 0; }
}
