/*
 * Creates the mod's one network channel and registers its three server-to-client sync packets. It
 * also offers a helper that sends any registered message to a player and to every client tracking
 * that player. register must run before any send, because INSTANCE stays null until then.
 */
package io.github.mirarix.btrultima.network;

import io.github.mirarix.btrultima.network.client.SyncManasNamePacket;
import io.github.mirarix.btrultima.network.client.SyncRaphaelNamePacket;
import io.github.mirarix.btrultima.network.client.SyncUniquesSlotsPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class TRUltimaNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel INSTANCE;

    public static void register() {
        // The client and server checks both use equals on the same string, so a peer whose version
        // differs from "1" is refused.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("btrultima", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Message ids follow registration order: 0, 1 and 2. Both sides must register the same
        // classes in the same order, or an id decodes as the wrong packet.
        int id = 0;
        INSTANCE.registerMessage(id++, SyncUniquesSlotsPacket.class, SyncUniquesSlotsPacket::toBytes,
                SyncUniquesSlotsPacket::new, SyncUniquesSlotsPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, SyncManasNamePacket.class, SyncManasNamePacket::toBytes,
                SyncManasNamePacket::new, SyncManasNamePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // The last registration uses id without incrementing it. Any packet added after this one
        // needs a fresh number.
        INSTANCE.registerMessage(id, SyncRaphaelNamePacket.class, SyncRaphaelNamePacket::toBytes,
                SyncRaphaelNamePacket::new, SyncRaphaelNamePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToAllTrackingAndSelf(MSG message, ServerPlayer player) {
        // The supplier hands over the target player, so the message reaches that player's own
        // client as well as every client tracking the entity.
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message);
    }
}
