/*
 * Creates an empty skill DeferredRegister under the btrultima namespace, which only takes effect
 * once init attaches it to the mod event bus.
 */
package io.github.mirarix.btrultima.registry.extras;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaExtras {
   private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(),"btrultima");


   /**
    * Call once during mod setup, passing the mod bus.
    */
   public static void init(IEventBus modEventBus) {
      registry.register(modEventBus);
   }
}
