// Stand-in for Tensura's UndineEntity: a tamable elemental spirit of water, optionally summoned for a limited time.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.github.manasmods.tensura.api.entity.subclass.IElementalSpirit;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class UndineEntity extends TensuraTamableEntity implements IElementalSpirit {
    private int summoningTick;

    public UndineEntity(EntityType<? extends UndineEntity> type, Level level) {
        super(type, level);
    }

    public MagicElemental getElemental() { return MagicElemental.WATER; }
    public SpiritualMagic.SpiritLevel getSpiritLevel() { return SpiritualMagic.SpiritLevel.GREATER; }
    public int getSummoningTick() { return summoningTick; }
    public void setSummoningTick(int summoningTick) { this.summoningTick = summoningTick; }

    public void m_8119_() {
        super.m_8119_();
        if (!this.f_19853_.m_5776_() && summoningTick > 0 && --summoningTick == 0) this.m_146870_();
    }
}
