// Stand-in for Minecraft's AgeableMob: a mob with an age; negative age is a baby.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int m_146764_() { return age; }
    public void m_146762_(int age) { this.age = age; }
    @Override
    public boolean m_6162_() { return age < 0; }

    public void m_146740_(int seconds, boolean forced) {
        int grown = age + seconds * 20;
        if (age < 0 && grown > 0 || age > 0 && grown < 0) grown = 0;
        m_146762_(grown);
    }

    public static int m_216967_(int ticksUntilAdult) { return (int) (ticksUntilAdult / 20 * 0.1F); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (age < 0) age++; else if (age > 0) age--;
    }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Age", age); }
    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); age = tag.m_128451_("Age"); }
}
