// Stand-in for Tensura's IElementalSpirit: an elemental spirit with its element, level and remaining summoning time.
package com.github.manasmods.tensura.api.entity.subclass;

import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;

public interface IElementalSpirit {
    MagicElemental getElemental();
    SpiritualMagic.SpiritLevel getSpiritLevel();
    int getSummoningTick();
}
