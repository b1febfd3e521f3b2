// Stand-in for Minecraft's MobEffects: the vanilla effects, registered under their minecraft ids; a few tick or modify attributes.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7CAFC6).m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19597_ = reg("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81).m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19598_ = reg("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043).m_19472_(Attributes.f_22283_, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19599_ = reg("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 0x4A4217).m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19600_ = reg("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 0x932423).m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, AttributeModifier.Operation.ADDITION));
    /**
     * This stub always heals, even undead targets; in Minecraft, instant health hurts entities
     * whose heal and harm are inverted, such as undead mobs.
     */
    public static final MobEffect f_19601_ = reg("instant_health", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF82423) {
        public boolean m_6584_(int d, int amp) { return d >= 1; }
        public void m_6742_(LivingEntity e, int amp) { e.m_5634_(Math.max(4 << amp, 0)); }
    });
    /**
     * This stub always deals damage; in Minecraft, instant damage heals entities whose heal and
     * harm are inverted instead.
     */
    public static final MobEffect f_19602_ = reg("instant_damage", new MobEffect(MobEffectCategory.HARMFUL, 0x430A09) {
        public boolean m_6584_(int d, int amp) { return d >= 1; }
        public void m_6742_(LivingEntity e, int amp) { e.m_6469_(DamageSource.f_19319_, 6 << amp); }
    });
    public static final MobEffect f_19603_ = reg("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0x22FF4C));
    public static final MobEffect f_19604_ = reg("nausea", new MobEffect(MobEffectCategory.HARMFUL, 0x551D4A));
    public static final MobEffect f_19605_ = reg("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) {
        public boolean m_6584_(int d, int amp) { int k = 50 >> amp; return k <= 0 || d % k == 0; }
        public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1.0F); }
    });
    public static final MobEffect f_19606_ = reg("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x99453A));
    public static final MobEffect f_19607_ = reg("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A));
    public static final MobEffect f_19608_ = reg("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2E5299));
    public static final MobEffect f_19609_ = reg("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7F8392));
    public static final MobEffect f_19610_ = reg("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));
    public static final MobEffect f_19611_ = reg("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 0x1F1FA1));
    public static final MobEffect f_19612_ = reg("hunger", new MobEffect(MobEffectCategory.HARMFUL, 0x587653));
    public static final MobEffect f_19613_ = reg("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48).m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19614_ = reg("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331) {
        public boolean m_6584_(int d, int amp) { int k = 25 >> amp; return k <= 0 || d % k == 0; }
        public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() > 1.0F) e.m_6469_(DamageSource.f_19319_, 1.0F); }
    });
    public static final MobEffect f_19615_ = reg("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x352A27) {
        public boolean m_6584_(int d, int amp) { int k = 40 >> amp; return k <= 0 || d % k == 0; }
        public void m_6742_(LivingEntity e, int amp) { e.m_6469_(DamageSource.f_19320_, 1.0F); }
    });
    public static final MobEffect f_19616_ = reg("health_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF87D23).m_19472_(Attributes.f_22276_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19617_ = reg("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5));
    /**
     * No tick methods are overridden here; in Minecraft, saturation is instant and restores a
     * player's food and saturation.
     */
    public static final MobEffect f_19618_ = reg("saturation", new MobEffect(MobEffectCategory.BENEFICIAL, 0xF82423));
    public static final MobEffect f_19619_ = reg("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0x94A061));
    public static final MobEffect f_19620_ = reg("levitation", new MobEffect(MobEffectCategory.HARMFUL, 0xCEFFFF));
    /**
     * No attribute modifier is attached here; in Minecraft, luck adds to the luck attribute (and
     * unluck subtracts from it).
     */
    public static final MobEffect f_19621_ = reg("luck", new MobEffect(MobEffectCategory.BENEFICIAL, 0x339900));
    public static final MobEffect f_19590_ = reg("unluck", new MobEffect(MobEffectCategory.HARMFUL, 0xC0A44D));
    public static final MobEffect f_19591_ = reg("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFEFD1));
    public static final MobEffect f_19592_ = reg("conduit_power", new MobEffect(MobEffectCategory.BENEFICIAL, 0x1DC2D1));
    public static final MobEffect f_19593_ = reg("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 0x88A3BE));
    public static final MobEffect f_19594_ = reg("bad_omen", new MobEffect(MobEffectCategory.NEUTRAL, 0x0B6138));
    public static final MobEffect f_19595_ = reg("hero_of_the_village", new MobEffect(MobEffectCategory.BENEFICIAL, 0x44FF44));
    public static final MobEffect f_216964_ = reg("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

    private static MobEffect reg(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
