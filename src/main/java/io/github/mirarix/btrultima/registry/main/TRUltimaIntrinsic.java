/*
 * Registers the single intrinsic tailed_beast skill through its own deferred skill register under
 * btrultima.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.intrinsic.TailedBeastSkill;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaIntrinsic
{
    /**
     * Uses the same registry key and namespace as the other skill registers.
     */
    private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "btrultima");
    public static final RegistryObject<TailedBeastSkill> TAILED_BEAST = registry.register("tailed_beast", TailedBeastSkill::new);

    /**
     * Must be called with the mod event bus during setup; otherwise TAILED_BEAST never resolves to
     * a registered skill.
     */
    public static void init(IEventBus modEventBus)
    {
        registry.register(modEventBus);
    }
}
