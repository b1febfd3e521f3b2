// Stand-in for Tensura's SylphideEntity: a tamable elemental spirit of wind, optionally summoned for a limited time.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.github.manasmods.tensura.api.entity.subclass.IElementalSpirit;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SylphideEntity extends TensuraTamableEntity implements IElementalSpirit {
    private int summoningTick;

    public SylphideEntity(EntityType<? extends SylphideEntity> type, Level level) {
        super(type, level);
    }

    public MagicElemental getElemental() { return MagicElemental.WIND; }
    public SpiritualMagic.SpiritLevel getSpiritLevel() { return SpiritualMagic.SpiritLevel.GREATER; }
    public int getSummoningTick() { return summoningTick; }
    public void setSummoningTick(int summoningTick) { this.summoningTick = summoningTick; }

    public void m_8119_() {
        super.m_8119_();
        if (!this.f_19853_.m_5776_() && summoningTick > 0 && --summoningTick == 0) this.m_146870_();
    }
}
