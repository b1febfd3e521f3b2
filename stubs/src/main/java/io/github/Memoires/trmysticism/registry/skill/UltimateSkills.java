// Stand-in for TRMysticism's UltimateSkills: TRMysticism's ultimate skills, registered under trmysticism ids from plain stand-in skills.
package io.github.Memoires.trmysticism.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UltimateSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "trmysticism");
    public static final RegistryObject<Skill> ADEPHAGA = REGISTRY.register("adephaga", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> AMATERASU = REGISTRY.register("amaterasu", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> AME_NO_UZUME = REGISTRY.register("ame_no_uzume", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> ANTAEUS = REGISTRY.register("antaeus", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> ANTEVORTA = REGISTRY.register("antevorta", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> ANTITHESIS = REGISTRY.register("antithesis", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> APOLLO = REGISTRY.register("apollo", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> ASMODEUS = REGISTRY.register("asmodeus", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> BEELZEBUB = REGISTRY.register("beelzebub", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> BELPHEGOR = REGISTRY.register("belphegor", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> BUSHYASTA = REGISTRY.register("bushyasta", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> DIONYSUS = REGISTRY.register("dionysus", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> GALILEO = REGISTRY.register("galileo", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> GILGAMESH = REGISTRY.register("gilgamesh", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> HADES = REGISTRY.register("hades", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> HERACLES = REGISTRY.register("heracles", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> IGNIS = REGISTRY.register("ignis", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> INVICTUS = REGISTRY.register("invictus", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> LAVERNA = REGISTRY.register("laverna", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> MEPHISTO = REGISTRY.register("mephisto", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> OIZYS = REGISTRY.register("oizys", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> PERNIDA = REGISTRY.register("pernida", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> SARIEL = REGISTRY.register("sariel", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> SATANAEL = REGISTRY.register("satanael", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> SEPHIROT = REGISTRY.register("sephirot", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> SUSANOO = REGISTRY.register("susanoo", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> TAKEMIKAZUCHI = REGISTRY.register("takemikazuchi", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> TSUKUYOMI = REGISTRY.register("tsukuyomi", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> VICIEL = REGISTRY.register("viciel", () -> new Skill(Skill.SkillType.ULTIMATE));
    public static final RegistryObject<Skill> XEZBETH = REGISTRY.register("xezbeth", () -> new Skill(Skill.SkillType.ULTIMATE));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
