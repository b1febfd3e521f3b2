// Stand-in for Tensura's TensuraMobEffects: Tensura's mob effects under tensura ids; regeneration and damage-over-time ones tick.
package com.github.manasmods.tensura.registry.effects;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.effect.skill.debuff.MagicInterferenceEffect;
import com.github.manasmods.tensura.effect.skill.debuff.MindControlEffect;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import java.util.function.BiConsumer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraMobEffects {
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "tensura");

    public static final RegistryObject<MobEffect> ALLY_BOOST = effect("ally_boost", MobEffectCategory.BENEFICIAL, 0xF37BBC);
    public static final RegistryObject<MobEffect> ANTI_SKILL = effect("anti_skill", MobEffectCategory.HARMFUL, 0x6BBEE1);
    public static final RegistryObject<MobEffect> AUDITORY_SENSE = effect("auditory_sense", MobEffectCategory.BENEFICIAL, 0x8F7F37);
    public static final RegistryObject<MobEffect> AURA_SWORD = effect("aura_sword", MobEffectCategory.BENEFICIAL, 0xFEF2EE);
    public static final RegistryObject<MobEffect> BEAST_TRANSFORMATION = effect("beast_transformation", MobEffectCategory.BENEFICIAL, 0x4FB7DB);
    public static final RegistryObject<MobEffect> BLACK_BURN = ticking("black_burn", MobEffectCategory.HARMFUL, 0xD0B0A4, 20, (e, amp) -> e.m_6469_(new TensuraDamageSource("tensura.black_burn"), 2.0F * (amp + 1)));
    public static final RegistryObject<MobEffect> BURDEN = effect("burden", MobEffectCategory.HARMFUL, 0x0E5AD6);
    public static final RegistryObject<MobEffect> CHILL = effect("chill", MobEffectCategory.HARMFUL, 0x9798F6);
    public static final RegistryObject<MobEffect> CORROSION = ticking("corrosion", MobEffectCategory.HARMFUL, 0x4BBBC2, 20, (e, amp) -> e.m_6469_(TensuraDamageSources.CORROSION, amp + 1));
    public static final RegistryObject<MobEffect> CURSE = effect("curse", MobEffectCategory.HARMFUL, 0x647C1E);
    public static final RegistryObject<MobEffect> DISINTEGRATING = effect("disintegrating", MobEffectCategory.HARMFUL, 0x262281);
    public static final RegistryObject<MobEffect> DROWSINESS = effect("drowsiness", MobEffectCategory.HARMFUL, 0x566C54);
    public static final RegistryObject<MobEffect> ENERGY_BLOCKADE = effect("energy_blockade", MobEffectCategory.HARMFUL, 0xAE3B34);
    public static final RegistryObject<MobEffect> FATAL_POISON = ticking("fatal_poison", MobEffectCategory.HARMFUL, 0x8B7E01, 20, (e, amp) -> e.m_6469_(new TensuraDamageSource("tensura.fatal_poison"), 2.0F * (amp + 1)));
    public static final RegistryObject<MobEffect> FATE_CHANGE = effect("fate_change", MobEffectCategory.BENEFICIAL, 0x4F4D39);
    public static final RegistryObject<MobEffect> FEAR = effect("fear", MobEffectCategory.HARMFUL, 0x95E65C);
    public static final RegistryObject<MobEffect> FRAGILITY = effect("fragility", MobEffectCategory.HARMFUL, 0xD97B27);
    public static final RegistryObject<MobEffect> HAKI_COAT = effect("haki_coat", MobEffectCategory.BENEFICIAL, 0xF11B5A);
    public static final RegistryObject<MobEffect> HEAT_SENSE = effect("heat_sense", MobEffectCategory.BENEFICIAL, 0x59B6D9);
    public static final RegistryObject<MobEffect> INFECTION = effect("infection", MobEffectCategory.HARMFUL, 0xA06496);
    public static final RegistryObject<MobEffect> INFINITE_IMPRISONMENT = effect("infinite_imprisonment", MobEffectCategory.HARMFUL, 0x99CE3E);
    public static final RegistryObject<MobEffect> INSANITY = effect("insanity", MobEffectCategory.HARMFUL, 0xABCD38);
    public static final RegistryObject<MobEffect> INSPIRATION = effect("inspiration", MobEffectCategory.BENEFICIAL, 0x69ABC7);
    public static final RegistryObject<MobEffect> INSTANT_REGENERATION = ticking("instant_regeneration", MobEffectCategory.BENEFICIAL, 0x202794, 10, (e, amp) -> e.m_5634_(amp + 1));
    public static final RegistryObject<MobEffect> MAGICULE_POISON = effect("magicule_poison", MobEffectCategory.HARMFUL, 0x7CD1A3);
    public static final RegistryObject<MobEffect> MAGICULE_REGENERATION = ticking("magicule_regeneration", MobEffectCategory.BENEFICIAL, 0x77D251, 20, (e, amp) -> SkillHelper.gainMP(e, 50.0 * (amp + 1), false));
    public static final RegistryObject<MobEffect> MAGIC_INTERFERENCE = EFFECTS.register("magic_interference", () -> new MagicInterferenceEffect(MobEffectCategory.HARMFUL, 0xED2D5E));
    public static final RegistryObject<MobEffect> MIND_CONTROL = EFFECTS.register("mind_control", () -> new MindControlEffect(MobEffectCategory.HARMFUL, 0x94EAA2));
    public static final RegistryObject<MobEffect> OPPRESSION = effect("oppression", MobEffectCategory.HARMFUL, 0x96B68E);
    public static final RegistryObject<MobEffect> PRESENCE_CONCEALMENT = effect("presence_concealment", MobEffectCategory.BENEFICIAL, 0x4BFCF3);
    public static final RegistryObject<MobEffect> PRESENCE_SENSE = effect("presence_sense", MobEffectCategory.BENEFICIAL, 0xB1753C);
    public static final RegistryObject<MobEffect> RAMPAGE = effect("rampage", MobEffectCategory.BENEFICIAL, 0x10DD21);
    public static final RegistryObject<MobEffect> REST = effect("rest", MobEffectCategory.BENEFICIAL, 0xBCAD76);
    public static final RegistryObject<MobEffect> SEVERANCE_BLADE = effect("severance_blade", MobEffectCategory.BENEFICIAL, 0x36EEED);
    public static final RegistryObject<MobEffect> SILENCE = effect("silence", MobEffectCategory.HARMFUL, 0x3819C7);
    public static final RegistryObject<MobEffect> SLEEP_MODE = effect("sleep_mode", MobEffectCategory.HARMFUL, 0x98E448);
    public static final RegistryObject<MobEffect> SOUL_DRAIN = ticking("soul_drain", MobEffectCategory.HARMFUL, 0x7A0E1F, 20, (e, amp) -> DamageSourceHelper.directSpiritualHurt(e, null, TensuraDamageSources.SOUL_CONSUMED, amp + 1));
    public static final RegistryObject<MobEffect> SPATIAL_BLOCKADE = effect("spatial_blockade", MobEffectCategory.HARMFUL, 0x7B62B6);
    public static final RegistryObject<MobEffect> TRUE_BLINDNESS = effect("true_blindness", MobEffectCategory.HARMFUL, 0x6C6DB6);
    public static final RegistryObject<MobEffect> WARPING = effect("warping", MobEffectCategory.HARMFUL, 0xDF61EF);

    private static RegistryObject<MobEffect> effect(String id, MobEffectCategory category, int color) {
        return EFFECTS.register(id, () -> new TensuraMobEffect(category, color));
    }

    private static RegistryObject<MobEffect> ticking(String id, MobEffectCategory category, int color, int period, BiConsumer<LivingEntity, Integer> action) {
        return EFFECTS.register(id, () -> new TensuraMobEffect(category, color) {
            public void m_6742_(LivingEntity entity, int amplifier) {
                if (!entity.m_9236_().m_5776_()) action.accept(entity, amplifier);
            }

            public boolean m_6584_(int duration, int amplifier) {
                return duration % period == 0;
            }
        });
    }

    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }
}
