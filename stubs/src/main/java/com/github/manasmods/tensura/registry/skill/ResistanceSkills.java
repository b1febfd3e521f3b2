// Stand-in for Tensura's ResistanceSkills: Tensura's resistance skills, registered under tensura ids from plain stand-in skills.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.resist.AbnormalConditionNullification;
import com.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ResistanceSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Skill> ABNORMAL_CONDITION_NULLIFICATION = REGISTRY.register("abnormal_condition_nullification", AbnormalConditionNullification::new);
    public static final RegistryObject<Skill> ABNORMAL_CONDITION_RESISTANCE = REGISTRY.register("abnormal_condition_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> COLD_NULLIFICATION = REGISTRY.register("cold_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> COLD_RESISTANCE = REGISTRY.register("cold_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> CORROSION_NULLIFICATION = REGISTRY.register("corrosion_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> CORROSION_RESISTANCE = REGISTRY.register("corrosion_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> ELECTRICITY_RESISTANCE = REGISTRY.register("electricity_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> FLAME_ATTACK_NULLIFICATION = REGISTRY.register("flame_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> FLAME_ATTACK_RESISTANCE = REGISTRY.register("flame_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> GRAVITY_ATTACK_NULLIFICATION = REGISTRY.register("gravity_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> GRAVITY_ATTACK_RESISTANCE = REGISTRY.register("gravity_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> HOLY_ATTACK_NULLIFICATION = REGISTRY.register("holy_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> HOLY_ATTACK_RESISTANCE = REGISTRY.register("holy_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> LIGHT_ATTACK_NULLIFICATION = REGISTRY.register("light_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> MAGIC_NULLIFICATION = REGISTRY.register("magic_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> MAGIC_RESISTANCE = REGISTRY.register("magic_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> PAIN_NULLIFICATION = REGISTRY.register("pain_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> PAIN_RESISTANCE = REGISTRY.register("pain_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> PARALYSIS_RESISTANCE = REGISTRY.register("paralysis_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> PHYSICAL_ATTACK_NULLIFICATION = REGISTRY.register("physical_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> PHYSICAL_ATTACK_RESISTANCE = REGISTRY.register("physical_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> PIERCE_RESISTANCE = REGISTRY.register("pierce_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> POISON_NULLIFICATION = REGISTRY.register("poison_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> POISON_RESISTANCE = REGISTRY.register("poison_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> SPATIAL_ATTACK_NULLIFICATION = REGISTRY.register("spatial_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> SPATIAL_ATTACK_RESISTANCE = REGISTRY.register("spatial_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> SPIRITUAL_ATTACK_NULLIFICATION = REGISTRY.register("spiritual_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> SPIRITUAL_ATTACK_RESISTANCE = REGISTRY.register("spiritual_attack_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> THERMAL_FLUCTUATION_NULLIFICATION = REGISTRY.register("thermal_fluctuation_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> THERMAL_FLUCTUATION_RESISTANCE = REGISTRY.register("thermal_fluctuation_resistance", ResistSkill::new);
    public static final RegistryObject<Skill> WIND_ATTACK_NULLIFICATION = REGISTRY.register("wind_attack_nullification", ResistSkill::new);
    public static final RegistryObject<Skill> WIND_ATTACK_RESISTANCE = REGISTRY.register("wind_attack_resistance", ResistSkill::new);

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
