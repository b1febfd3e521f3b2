// Stand-in for Minecraft's AgeableMob: a mob with an age; negative age is a baby, a flag synced to the client's copy, which reads its age from it.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_BABY_ID, false); }

    public int m_146764_() { return f_19853_ != null && f_19853_.f_46443_ ? (f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1) : age; }
    /**
     * Unlike Minecraft's setAge, this never calls ageBoundaryReached when the age crosses zero.
     */
    public void m_146762_(int age) { this.age = age; f_19804_.m_135381_(DATA_BABY_ID, age < 0); }
    @Override
    public boolean m_6162_() { return m_146764_() < 0; }

    /**
     * The forced flag is ignored in this stub; Minecraft uses it to build up a forced age.
     */
    public void m_146740_(int seconds, boolean forced) {
        int grown = age + seconds * 20;
        if (age < 0 && grown > 0 || age > 0 && grown < 0) grown = 0;
        m_146762_(grown);
    }

    public static int m_216967_(int ticksUntilAdult) { return (int) (ticksUntilAdult / 20 * 0.1F); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19853_ != null && f_19853_.f_46443_) return;
        if (age < 0) m_146762_(age + 1); else if (age > 0) m_146762_(age - 1);
    }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Age", age); }
    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); m_146762_(tag.m_128451_("Age")); }
}
