/*
 * Changes how a dropped item entity takes damage and updates. Two kinds of damage source are
 * rejected outright, and the per-tick update pauses while the entity is inside one particular
 * block.
 */
package io.github.mirarix.btrultima.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FrierenStaffEntity extends ItemEntity {

    @SuppressWarnings("deprecation")
    public FrierenStaffEntity(Level world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z, stack);
        this.m_149678_();
        this.m_20331_(true);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // A match on either check returns true before the base rule is asked.
        if (source.m_19372_() || source.m_19384_()) {
            return true;
        }

        return super.m_6673_(source);
    }

    @Override
    public void m_8119_() {
        // When the block at the entity's position is that block, the early return skips the whole
        // base tick for that tick.
        if (this.f_19853_.m_8055_(m_20183_()).m_60713_(Blocks.f_50128_)) {
            return;
        }
        super.m_8119_();
    }
}
