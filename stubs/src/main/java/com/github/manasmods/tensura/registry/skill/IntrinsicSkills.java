// Stand-in for Tensura's IntrinsicSkills: Tensura's intrinsic skills, registered under tensura ids from plain stand-in skills.
package com.github.manasmods.tensura.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.intrinsic.AbsorbDissolveSkill;
import com.github.manasmods.tensura.ability.skill.intrinsic.CharmSkill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class IntrinsicSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Skill> ABSORB_DISSOLVE = REGISTRY.register("absorb_dissolve", AbsorbDissolveSkill::new);
    public static final RegistryObject<Skill> BEAST_TRANSFORMATION = REGISTRY.register("beast_transformation", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> CHARM = REGISTRY.register("charm", CharmSkill::new);
    public static final RegistryObject<Skill> DIVINE_KI_RELEASE = REGISTRY.register("divine_ki_release", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> DRAGON_EAR = REGISTRY.register("dragon_ear", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> DRAGON_EYE = REGISTRY.register("dragon_eye", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> DRAGON_MODE = REGISTRY.register("dragon_mode", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> DRAGON_SKIN = REGISTRY.register("dragon_skin", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> EYE_OF_TRUTH = REGISTRY.register("eye_of_truth", () -> new Skill(Skill.SkillType.INTRINSIC));
    public static final RegistryObject<Skill> UNPREDICTABILITY = REGISTRY.register("unpredictability", () -> new Skill(Skill.SkillType.INTRINSIC));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
