/*
 * Mod entry point that Forge constructs once at load. It wires setup into the mod event bus in a
 * set order: the item tab, content registration on the bus, the COMMON config spec, then listeners
 * for common setup and capability registration.
 */
package io.github.mirarix.btrultima;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.handler.TRUCapabilityHandler;
import io.github.mirarix.btrultima.registry.TRUltimaRegistry;
import io.github.mirarix.btrultima.util.TRUCommonSetup;
import io.github.mirarix.btrultima.util.TRUItemsTab;

import java.util.UUID;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("btrultima")
public class TRUltima {
    public static final UUID MIRARIX = UUID.fromString("5f0c8a9e-3b1d-4c2e-9a7f-0d6b4e2c1a38");

    public TRUltima() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The tab must exist before TRUltimaBlocks reads it during class initialisation.
        TRUItemsTab.load();
        TRUltimaRegistry.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TRUltimaConfig.SPEC);
        // The setup work does not run here. It runs later, when Forge fires FMLCommonSetupEvent on
        // this bus.
        modBus.addListener((FMLCommonSetupEvent event) -> TRUCommonSetup.doOnSetup());
        modBus.addListener(TRUCapabilityHandler::registerCapabilities);
    }
}
