// Stand-in for Minecraft's IndirectEntityDamageSource: damage by a direct entity (e.g. a projectile) on behalf of an owner.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    private final Entity owner;

    public IndirectEntityDamageSource(String msgId, Entity direct, Entity owner) {
        super(msgId, direct);
        this.owner = owner;
    }

    @Override
    public Entity m_7640_() { return f_19391_; }
    @Override
    public Entity m_7639_() { return owner; }
}
