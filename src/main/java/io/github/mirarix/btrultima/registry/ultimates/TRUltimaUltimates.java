/*
 * Registers the RAPHAEL and BEELZEBUTH skills in the ManasCore skill registry under the btrultima
 * namespace; other classes, such as the mixins and the effect, fetch them through get().
 */
package io.github.mirarix.btrultima.registry.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.ultimates.BeelzebuthSkill;
import io.github.mirarix.btrultima.main.ultimates.RaphaelSkill;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaUltimates {
   private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(),"btrultima");

   /**
    * Each RegistryObject resolves only after registration fires, so get() must not be called
    * before then; the ids become btrultima:raphael and btrultima:beelzebuth.
    */
   public static final RegistryObject<RaphaelSkill> RAPHAEL = registry.register("raphael", RaphaelSkill::new);
   public static final RegistryObject<BeelzebuthSkill> BEELZEBUTH = registry.register("beelzebuth", BeelzebuthSkill::new);

   /**
    * Must run during mod construction, otherwise neither entry is ever registered.
    */
   public static void init(IEventBus modEventBus) {
      registry.register(modEventBus);
   }
}
