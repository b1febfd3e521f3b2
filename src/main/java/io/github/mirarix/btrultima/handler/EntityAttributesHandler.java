/*
 * Registers the default attribute set for the succubus entity type on the mod event bus, pairing
 * the registered type with the attributes built by SuccubusEntity.createAttributes.
 */
package io.github.mirarix.btrultima.handler;

import io.github.mirarix.btrultima.entity.mob.SuccubusEntity;
import io.github.mirarix.btrultima.registry.anim.TRUEntityRegistry;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityAttributesHandler {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The registry entry is resolved with get() inside this event, which fires after entity
        // types have been registered.
        event.put(TRUEntityRegistry.SUCCUBUS.get(), SuccubusEntity.createAttributes());
    }
}
