// Stand-in for Tensura's ExtraSkills: Tensura's extra skills, registered under tensura ids from plain stand-in skills.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.MolecularManipulationSkill;
import com.github.manasmods.tensura.ability.skill.extra.SpatialMotionSkill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ExtraSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Skill> ALL_SEEING_EYE = REGISTRY.register("all_seeing_eye", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> BLACK_FLAME = REGISTRY.register("black_flame", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> BLACK_LIGHTNING = REGISTRY.register("black_lightning", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> BODY_DOUBLE = REGISTRY.register("body_double", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> CHANT_ANNULMENT = REGISTRY.register("chant_annulment", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> DANGER_SENSE = REGISTRY.register("danger_sense", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> FLAME_DOMINATION = REGISTRY.register("flame_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> FLAME_MANIPULATION = REGISTRY.register("flame_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> GRAVITY_DOMINATION = REGISTRY.register("gravity_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> GRAVITY_MANIPULATION = REGISTRY.register("gravity_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> HEAVENLY_EYE = REGISTRY.register("heavenly_eye", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> INFINITE_REGENERATION = REGISTRY.register("infinite_regeneration", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> LIGHTNING_DOMINATION = REGISTRY.register("lightning_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> LIGHTNING_MANIPULATION = REGISTRY.register("lightning_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> MAGIC_AURA = REGISTRY.register("magic_aura", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> MAGIC_JAMMING = REGISTRY.register("magic_jamming", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> MAGIC_SENSE = REGISTRY.register("magic_sense", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> MAJESTY = REGISTRY.register("majesty", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> MOLECULAR_MANIPULATION = REGISTRY.register("molecular_manipulation", MolecularManipulationSkill::new);
    public static final RegistryObject<Skill> MORTAL_FEAR = REGISTRY.register("mortal_fear", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> MULTILAYER_BARRIER = REGISTRY.register("multilayer_barrier", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SACRED_HAKI = REGISTRY.register("sacred_haki", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SAGE = REGISTRY.register("sage", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SENSE_HEAT_SOURCE = REGISTRY.register("sense_heat_source", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SENSE_SOUNDWAVE = REGISTRY.register("sense_soundwave", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SHADOW_MOTION = REGISTRY.register("shadow_motion", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SOUND_DOMINATION = REGISTRY.register("sound_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SOUND_MANIPULATION = REGISTRY.register("sound_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SPATIAL_DOMINATION = REGISTRY.register("spatial_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SPATIAL_MANIPULATION = REGISTRY.register("spatial_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> SPATIAL_MOTION = REGISTRY.register("spatial_motion", SpatialMotionSkill::new);
    public static final RegistryObject<Skill> THOUGHT_ACCELERATION = REGISTRY.register("thought_acceleration", ThoughtAccelerationSkill::new);
    public static final RegistryObject<Skill> ULTRASPEED_REGENERATION = REGISTRY.register("ultraspeed_regeneration", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> ULTRA_INSTINCT = REGISTRY.register("ultra_instinct", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> UNIVERSAL_PERCEPTION = REGISTRY.register("universal_perception", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> WATER_MANIPULATION = REGISTRY.register("water_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> WEATHER_DOMINATION = REGISTRY.register("weather_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> WEATHER_MANIPULATION = REGISTRY.register("weather_manipulation", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> WIND_DOMINATION = REGISTRY.register("wind_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> WIND_MANIPULATION = REGISTRY.register("wind_manipulation", () -> new Skill(Skill.SkillType.EXTRA));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
