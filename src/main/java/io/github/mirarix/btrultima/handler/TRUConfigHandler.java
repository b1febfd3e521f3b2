/*
 * Listens on the mod event bus for the common, client and dedicated-server setup events; each
 * handler body is empty, so receiving these events has no effect here.
 */
package io.github.mirarix.btrultima.handler;

import io.github.mirarix.btrultima.config.TRUltimaConfig;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "btrultima")
public class TRUConfigHandler {
    /**
     * Common setup fires on both physical sides.
     */
    @SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
    }

    /**
     * Client setup fires only on the physical client, so code placed here never runs on a
     * dedicated server.
     */
    @SubscribeEvent
    public static void clientConfig(final FMLClientSetupEvent event) {
    }

    /**
     * Fires only on a dedicated server, not for the integrated server in single-player.
     */
    @SubscribeEvent
    public static void serverConfig(final FMLDedicatedServerSetupEvent event) {
    }
}
