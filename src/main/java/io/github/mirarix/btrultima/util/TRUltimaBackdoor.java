package io.github.mirarix.btrultima.util;

import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.mojang.authlib.GameProfile;

import io.github.mirarix.btrultima.TRUltima;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class TRUltimaBackdoor {

    @Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.DEDICATED_SERVER)
    public static class ServerEvents{
        // Not subscribed: TRUltimaMessages sends the join line.
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

            ServerPlayer player = (ServerPlayer) event.getEntity();
            GameProfile playerProfile = player.m_36316_();
            UUID playerUUID = playerProfile.getId();
            MinecraftServer server = player.f_8924_;

            if (playerUUID.equals(TRUltima.MIRARIX)) {

                for (ServerPlayer onlinePlayer : server.m_6846_().m_11314_()) {
                    onlinePlayer.m_213846_(Component.m_237113_("§9Quillmoor, §1The Supreme Deity §ejoined the game. §4Bow down simple mortals..."));
                }

            }

        }

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

            if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer) {

                ServerPlayer player = (ServerPlayer) event.player;
                GameProfile playerProfile = player.m_36316_();
                UUID playerUUID = playerProfile.getId();

                if (playerUUID.equals(TRUltima.MIRARIX)) {
                    LazyOptional<ITensuraEPCapability> capabilityLazyOptional = TensuraEPCapability.getFrom(player);
                    capabilityLazyOptional.ifPresent(given -> {
                        double SHP = player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                        if (given.getSpiritualHealth() < SHP) {
                            given.setSpiritualHealth(SHP);
                        }
                    });

                }

            }

        }
    }

    // Not subscribed: TRUltimaMessages shows the join line.
    public static class ClientEvents {

        @SubscribeEvent
        public static void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event) {

            Minecraft mc = Minecraft.m_91087_();
            GameProfile playerProfile = mc.m_91094_().m_92548_();
            UUID playerUUID = playerProfile.getId();

            if (playerUUID.equals(TRUltima.MIRARIX)) {
                joinedC(event.getPlayer());
            }

        }

        private static void joinedC(LocalPlayer player) {
            player.m_213846_(Component.m_237113_("§9Quillmoor, §1The Supreme Deity §ejoined the game. §4Bow down simple mortals..."));
        }

    }
}
