// Stand-in for Tensura's ResistanceSkills: Tensura's resistance skills, registered under tensura ids, each with the kind of damage it resists.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.resist.AbnormalConditionNullification;
import com.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ResistanceSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Skill> ABNORMAL_CONDITION_NULLIFICATION = REGISTRY.register("abnormal_condition_nullification", AbnormalConditionNullification::new);
    public static final RegistryObject<Skill> ABNORMAL_CONDITION_RESISTANCE = REGISTRY.register("abnormal_condition_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> COLD_NULLIFICATION = REGISTRY.register("cold_nullification", () -> new ResistSkill(DamageSourceHelper::isCold, true));
    public static final RegistryObject<Skill> COLD_RESISTANCE = REGISTRY.register("cold_resistance", () -> new ResistSkill(DamageSourceHelper::isCold, false));
    public static final RegistryObject<Skill> CORROSION_NULLIFICATION = REGISTRY.register("corrosion_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> CORROSION_RESISTANCE = REGISTRY.register("corrosion_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> ELECTRICITY_RESISTANCE = REGISTRY.register("electricity_resistance", () -> new ResistSkill(DamageSourceHelper::isLightningDamage, false));
    public static final RegistryObject<Skill> FLAME_ATTACK_NULLIFICATION = REGISTRY.register("flame_attack_nullification", () -> new ResistSkill(DamageSourceHelper::isFireDamage, true));
    public static final RegistryObject<Skill> FLAME_ATTACK_RESISTANCE = REGISTRY.register("flame_attack_resistance", () -> new ResistSkill(DamageSourceHelper::isFireDamage, false));
    public static final RegistryObject<Skill> GRAVITY_ATTACK_NULLIFICATION = REGISTRY.register("gravity_attack_nullification", () -> new ResistSkill(DamageSourceHelper::isGravityDamage, true));
    public static final RegistryObject<Skill> GRAVITY_ATTACK_RESISTANCE = REGISTRY.register("gravity_attack_resistance", () -> new ResistSkill(DamageSourceHelper::isGravityDamage, false));
    public static final RegistryObject<Skill> HOLY_ATTACK_NULLIFICATION = REGISTRY.register("holy_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> HOLY_ATTACK_RESISTANCE = REGISTRY.register("holy_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> LIGHT_ATTACK_NULLIFICATION = REGISTRY.register("light_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> MAGIC_NULLIFICATION = REGISTRY.register("magic_nullification", () -> new ResistSkill(DamageSource::m_19387_, true));
    public static final RegistryObject<Skill> MAGIC_RESISTANCE = REGISTRY.register("magic_resistance", () -> new ResistSkill(DamageSource::m_19387_, false));
    public static final RegistryObject<Skill> PAIN_NULLIFICATION = REGISTRY.register("pain_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> PAIN_RESISTANCE = REGISTRY.register("pain_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> PARALYSIS_RESISTANCE = REGISTRY.register("paralysis_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> PHYSICAL_ATTACK_NULLIFICATION = REGISTRY.register("physical_attack_nullification", () -> new ResistSkill(DamageSourceHelper::isPhysicalAttack, true));
    public static final RegistryObject<Skill> PHYSICAL_ATTACK_RESISTANCE = REGISTRY.register("physical_attack_resistance", () -> new ResistSkill(DamageSourceHelper::isPhysicalAttack, false));
    public static final RegistryObject<Skill> PIERCE_RESISTANCE = REGISTRY.register("pierce_resistance", () -> new ResistSkill(DamageSourceHelper::isPierce, false));
    public static final RegistryObject<Skill> POISON_NULLIFICATION = REGISTRY.register("poison_nullification", () -> new ResistSkill(DamageSourceHelper::isPoison, true));
    public static final RegistryObject<Skill> POISON_RESISTANCE = REGISTRY.register("poison_resistance", () -> new ResistSkill(DamageSourceHelper::isPoison, false));
    public static final RegistryObject<Skill> SPATIAL_ATTACK_NULLIFICATION = REGISTRY.register("spatial_attack_nullification", () -> new ResistSkill(DamageSourceHelper::isSpatialDamage, true));
    public static final RegistryObject<Skill> SPATIAL_ATTACK_RESISTANCE = REGISTRY.register("spatial_attack_resistance", () -> new ResistSkill(DamageSourceHelper::isSpatialDamage, false));
    public static final RegistryObject<Skill> SPIRITUAL_ATTACK_NULLIFICATION = REGISTRY.register("spiritual_attack_nullification", () -> new ResistSkill(DamageSourceHelper::isSpiritual, true));
    public static final RegistryObject<Skill> SPIRITUAL_ATTACK_RESISTANCE = REGISTRY.register("spiritual_attack_resistance", () -> new ResistSkill(DamageSourceHelper::isSpiritual, false));
    public static final RegistryObject<Skill> THERMAL_FLUCTUATION_NULLIFICATION = REGISTRY.register("thermal_fluctuation_nullification", () -> new ResistSkill(DamageSourceHelper::isTemperature, true));
    public static final RegistryObject<Skill> THERMAL_FLUCTUATION_RESISTANCE = REGISTRY.register("thermal_fluctuation_resistance", () -> new ResistSkill(DamageSourceHelper::isTemperature, false));
    public static final RegistryObject<Skill> WIND_ATTACK_NULLIFICATION = REGISTRY.register("wind_attack_nullification", () -> new ResistSkill(DamageSourceHelper::isWindDamage, true));
    public static final RegistryObject<Skill> WIND_ATTACK_RESISTANCE = REGISTRY.register("wind_attack_resistance", () -> new ResistSkill(DamageSourceHelper::isWindDamage, false));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
