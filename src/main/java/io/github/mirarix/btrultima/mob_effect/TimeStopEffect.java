/*
 * Marker effect with no attribute modifiers and no tick behaviour of its own; its m_6584_ returns
 * true only on durations that are multiples of 20.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.effect.template.TensuraMobEffect;

import net.minecraft.world.effect.MobEffectCategory;

public class TimeStopEffect extends TensuraMobEffect {

    public TimeStopEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public boolean m_6584_(int pDuration, int amplifier) {
        return pDuration % 20 == 0;
    }


}
