// Stand-in for Tensura's AuraBulletProjectile: a TensuraProjectile of type tensura:aura_bullet.
package com.github.manasmods.tensura.entity.magic.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AuraBulletProjectile extends TensuraProjectile {
    public AuraBulletProjectile(EntityType<? extends AuraBulletProjectile> type, Level level) {
        super(type, level);
    }

    public AuraBulletProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.AURA_BULLET.get(), level);
        this.m_5602_(shooter);
    }

    private int color;
    private float explosionRadius;

    public int getColorBySize(int size) {
        return size >= 20 ? 0xFF3030 : size >= 10 ? 0xFFB030 : 0x30B0FF;
    }

    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setExplosionRadius(float explosionRadius) { this.explosionRadius = explosionRadius; }

    protected void m_5790_(net.minecraft.world.phys.EntityHitResult hit) {
        super.m_5790_(hit);
        if (explosionRadius > 0 && hit.m_82443_() instanceof LivingEntity center) {
            for (LivingEntity near : this.f_19853_.m_45976_(LivingEntity.class, center.m_20191_().m_82400_(explosionRadius))) {
                if (near != center && near != this.m_37282_()) super.m_5790_(new net.minecraft.world.phys.EntityHitResult(near));
            }
        }
    }
}
