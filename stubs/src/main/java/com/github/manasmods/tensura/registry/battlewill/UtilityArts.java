// Stand-in for Tensura's UtilityArts: Tensura's utility battlewill arts, registered under tensura ids.
package com.github.manasmods.tensura.registry.battlewill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.battlewill.Battewill;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UtilityArts {
    private static final DeferredRegister<ManasSkill> REGISTRY = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "tensura");
    public static final RegistryObject<Battewill> BATTLEWILL = REGISTRY.register("battlewill", Battewill::new);

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
