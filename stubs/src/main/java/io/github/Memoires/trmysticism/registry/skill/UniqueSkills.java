// Stand-in for TRMysticism's UniqueSkills: TRMysticism's unique skills, registered under trmysticism ids from plain stand-in skills.
package io.github.Memoires.trmysticism.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UniqueSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "trmysticism");
    public static final RegistryObject<Skill> CAPTIVATOR = REGISTRY.register("captivator", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> COMPULSOR = REGISTRY.register("compulsor", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> CRASHER = REGISTRY.register("crasher", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> DREAMER = REGISTRY.register("dreamer", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> GATEKEEPER = REGISTRY.register("gatekeeper", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> HIDDEN_RULER = REGISTRY.register("hidden_ruler", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> INVERSE = REGISTRY.register("inverse", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> MELANCHOLY = REGISTRY.register("melancholy", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> PLUNDERER = REGISTRY.register("plunderer", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> STAGNATOR = REGISTRY.register("stagnator", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> VAINGLORY = REGISTRY.register("vainglory", () -> new Skill(Skill.SkillType.UNIQUE));
    public static final RegistryObject<Skill> VICTORIOUS_HARBINGER = REGISTRY.register("victorious_harbinger", () -> new Skill(Skill.SkillType.UNIQUE));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
