/*
 * Queues two holy magic skills on a btrultima register keyed by the skill API's registry, and init
 * hooks that register to the mod event bus.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.magic.holy.HealingMagic;
import io.github.mirarix.btrultima.main.magic.holy.HolyBellMagic;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TRUltimaMagic {
    private static final DeferredRegister<ManasSkill> registry;
    static {
        registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "btrultima");
    }
    public static final RegistryObject<HealingMagic> HOLY_HEALING = TRUltimaMagic.registry.register("healing",HealingMagic::new);
    public static final RegistryObject<HolyBellMagic> HOLY_BELL = TRUltimaMagic.registry.register("holy_bell",HolyBellMagic::new);

    public static void init(IEventBus modEventBus){
        TRUltimaMagic.registry.register(modEventBus);
    }
}
