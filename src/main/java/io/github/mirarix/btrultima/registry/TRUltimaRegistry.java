/*
 * Runs every registration step in one call: game rules and network are set up directly, then the
 * mod event bus is handed to eleven holder classes in turn.
 */
package io.github.mirarix.btrultima.registry;

import io.github.mirarix.btrultima.network.TRUltimaNetwork;
import io.github.mirarix.btrultima.registry.anim.TRUltimaBiome;
import io.github.mirarix.btrultima.registry.anim.TRUltimaBlocks;
import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaParticle;
import io.github.mirarix.btrultima.registry.anim.TRUltimaSound;
import io.github.mirarix.btrultima.registry.main.TRUltimaItems;
import io.github.mirarix.btrultima.registry.main.TRUltimaMagic;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.registry.main.TRUltimaTools;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import net.minecraftforge.eventbus.api.IEventBus;

@SuppressWarnings("removal")
public class TRUltimaRegistry {
    /**
     * Has to run before the bus fires its registry events; a deferred register attached afterwards
     * never receives them, and its RegistryObject fields stay empty.
     */
    public static void register(IEventBus modEventBus) {
        
        TRUltimaGamerules.registryGameRules();
        TRUltimaNetwork.register();
        
        {
            TRUltimaEffect.init(modEventBus);
            TRUltimaSkills.init(modEventBus);
            TRUltimaMagic.init(modEventBus);
            TRUltimaParticle.init(modEventBus);
            TRUltimaEntity.register(modEventBus);
            TRUltimaDimensions.register(modEventBus);
            TRUltimaBiome.init(modEventBus);
            TRUltimaItems.register(modEventBus);
            TRUltimaTools.register(modEventBus);
            TRUltimaSound.register(modEventBus);
            // TRUltimaBlocks adds its block items to TRUltimaItems.BTRULTIMA_ITEMS when its class
            // first loads, which happens no later than this call, so those items must still be
            // queued before the item registry event fires.
            TRUltimaBlocks.register(modEventBus);
        }
    }
}
