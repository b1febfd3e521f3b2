// Stand-in for TRMysticism's ExtraSkills: TRMysticism's extra skills, registered under trmysticism ids from plain stand-in skills.
package io.github.Memoires.trmysticism.registry.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ExtraSkills {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "trmysticism");
    public static final RegistryObject<Skill> DARKNESS_DOMINATION = REGISTRY.register("darkness_domination", () -> new Skill(Skill.SkillType.EXTRA));
    public static final RegistryObject<Skill> DARKNESS_MANIPULATION = REGISTRY.register("darkness_manipulation", () -> new Skill(Skill.SkillType.EXTRA));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
