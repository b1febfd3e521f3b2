// Stand-in for Tensura's UniqueSkills: Tensura's unique skills, registered under tensura ids from plain stand-in skills.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.unique.InfinityPrisonSkill;
import com.github.manasmods.tensura.ability.skill.unique.MercilessSkill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UniqueSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Skill> ANTI_SKILL = REGISTRY.register("anti_skill", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> CHOSEN_ONE = REGISTRY.register("chosen_one", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> COMMANDER = REGISTRY.register("commander", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> COOK = REGISTRY.register("cook", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> CREATOR = REGISTRY.register("creator", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> ENGORGER = REGISTRY.register("engorger", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> ENVY = REGISTRY.register("envy", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> FALSIFIER = REGISTRY.register("falsifier", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> FUSIONIST = REGISTRY.register("fusionist", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> GLUTTONY = REGISTRY.register("gluttony", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> GODLY_CRAFTSMAN = REGISTRY.register("godly_craftsman", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> GOURMET = REGISTRY.register("gourmet", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> GREAT_SAGE = REGISTRY.register("great_sage", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> GREED = REGISTRY.register("greed", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<InfinityPrisonSkill> INFINITY_PRISON = REGISTRY.register("infinity_prison", InfinityPrisonSkill::new);
    public static final RegistryObject<Skill> LUST = REGISTRY.register("lust", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> MARTIAL_MASTER = REGISTRY.register("martial_master", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> MERCILESS = REGISTRY.register("merciless", MercilessSkill::new);
    public static final RegistryObject<Skill> MURDERER = REGISTRY.register("murderer", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> MUSICIAN = REGISTRY.register("musician", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> OBSERVER = REGISTRY.register("observer", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> OPPRESSOR = REGISTRY.register("oppressor", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> PREDATOR = REGISTRY.register("predator", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> PRIDE = REGISTRY.register("pride", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> REAPER = REGISTRY.register("reaper", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> RESEARCHER = REGISTRY.register("researcher", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> SEER = REGISTRY.register("seer", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> SHADOW_STRIKER = REGISTRY.register("shadow_striker", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> SLOTH = REGISTRY.register("sloth", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> SNIPER = REGISTRY.register("sniper", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> THROWER = REGISTRY.register("thrower", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> UNYIELDING = REGISTRY.register("unyielding", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> VILLAIN = REGISTRY.register("villain", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> WRATH = REGISTRY.register("wrath", () -> new Skill(Skill.SkillType.UNIQUE));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
