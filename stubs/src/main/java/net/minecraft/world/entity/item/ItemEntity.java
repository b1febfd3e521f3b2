// Stand-in for Minecraft's ItemEntity: a dropped stack that ages and despawns after 6000 ticks unless its lifetime is unlimited.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private int health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void m_32010_(int delay) { this.pickupDelay = delay; }
    public void m_149678_() { this.age = Short.MIN_VALUE; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The game returns true on the client, and also refuses fire damage to fire-proof items
        // and explosion damage to nether stars.
        if (m_6673_(source) || f_19853_ == null || f_19853_.m_5776_()) return false;
        health = (int) (health - amount);
        if (health <= 0) m_146870_();
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) pickupDelay--;
        if (age != Short.MIN_VALUE) age++;
        if (item.m_41619_() || age >= 6000) m_146870_();
    }
}
