// Stand-in for Tensura's StoneShotProjectile: a TensuraProjectile of type tensura:stone_shot.
package com.github.manasmods.tensura.entity.magic.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class StoneShotProjectile extends TensuraProjectile {
    public StoneShotProjectile(EntityType<? extends StoneShotProjectile> type, Level level) {
        super(type, level);
    }

    public StoneShotProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.STONE_SHOT.get(), level);
        this.m_5602_(shooter);
    }

    public static void breakTargetArmor(LivingEntity target, int damage) {
        for (net.minecraft.world.entity.EquipmentSlot slot : net.minecraft.world.entity.EquipmentSlot.values()) {
            net.minecraft.world.item.ItemStack stack = target.m_6844_(slot);
            if (!stack.m_41619_()) stack.m_41622_(damage, target, broken -> { });
        }
    }
}
