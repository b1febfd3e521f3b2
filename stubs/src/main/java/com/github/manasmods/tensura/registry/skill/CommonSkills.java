// Stand-in for Tensura's CommonSkills: Tensura's common skills, registered under tensura ids from plain stand-in skills.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CommonSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Skill> CORROSION = REGISTRY.register("corrosion", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistryObject<Skill> GRAVITY_FIELD = REGISTRY.register("gravity_field", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistryObject<Skill> PARALYSIS = REGISTRY.register("paralysis", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistryObject<Skill> POISON = REGISTRY.register("poison", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistryObject<Skill> RANGED_BARRIER = REGISTRY.register("ranged_barrier", () -> new Skill(Skill.SkillType.COMMON));
    public static final RegistryObject<Skill> SELF_REGENERATION = REGISTRY.register("self_regeneration", () -> new Skill(Skill.SkillType.COMMON));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
