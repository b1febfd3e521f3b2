/*
 * Holds three shared FoodProperties constants for consumable items; all three are built the same
 * way and differ only in the Tensura effect and how long it lasts.
 */
package io.github.mirarix.btrultima.main.items;

import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

public class TRUItemsProperties {
    /**
     * The effect is passed as a supplier, so the registry entry is read only when an effect
     * instance is needed; 1200 ticks is 60 seconds at 20 ticks per second, amplifier 0, applied
     * with chance 1.0F.
     */
    public static final FoodProperties BEAST_ESSENCE = new FoodProperties.Builder().m_38765_().m_38760_(0)
            .m_38758_(0.0F).effect(() -> new MobEffectInstance(TensuraMobEffects.INSANITY.get(), 1200, 0), 1.0F).m_38767_();

    /**
     * 300 ticks gives 15 seconds of the effect.
     */
    public static final FoodProperties VIRTUE_SHARD = new FoodProperties.Builder().m_38765_().m_38760_(0)
            .m_38758_(0.0F).effect(() -> new MobEffectInstance(TensuraMobEffects.INSPIRATION.get(), 300, 0), 1.0F).m_38767_();

    public static final FoodProperties SIN_SHARDS = new FoodProperties.Builder().m_38765_().m_38760_(0)
            .m_38758_(0.0F).effect(() -> new MobEffectInstance(TensuraMobEffects.SOUL_DRAIN.get(), 300, 0), 1.0F).m_38767_();
}
