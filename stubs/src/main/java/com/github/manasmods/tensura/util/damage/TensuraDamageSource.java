// Stand-in for Tensura's TensuraDamageSource: a damage source carrying its id, attacker, MP cost, skill and barrier bypass.
package com.github.manasmods.tensura.util.damage;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class TensuraDamageSource extends DamageSource {
    private final String id;
    private final Entity entity;
    private float ignoreBarrier;
    private double mpCost;
    private ManasSkillInstance skill;
    private boolean noKnock;
    private boolean notTensuraMagic;

    public TensuraDamageSource(String id) {
        this(id, null);
    }

    public TensuraDamageSource(String id, Entity entity) {
        super(id);
        this.id = id;
        this.entity = entity;
    }

    public String getId() { return id; }
    public Entity m_7639_() { return entity; }
    public Entity m_7640_() { return entity; }
    public float getIgnoreBarrier() { return ignoreBarrier; }

    public TensuraDamageSource setIgnoreBarrier(float ignoreBarrier) {
        this.ignoreBarrier = ignoreBarrier;
        return this;
    }

    public double getMpCost() { return mpCost; }

    public TensuraDamageSource setMpCost(double mpCost) {
        this.mpCost = mpCost;
        return this;
    }

    public ManasSkillInstance getSkill() { return skill; }

    public TensuraDamageSource setSkill(ManasSkillInstance skill) {
        this.skill = skill;
        return this;
    }

    public TensuraDamageSource setNoKnock() {
        this.noKnock = true;
        return this;
    }

    public TensuraDamageSource setNotTensuraMagic() {
        this.notTensuraMagic = true;
        return this;
    }
}
