/*
 * Syncs an entity's unique-slot data to its client as an NBT tag plus the entity id. The client
 * handler deserializes the tag into that entity's TRUniqueSlotsCapability. The packet can be built
 * from live IUniqueSlots data or from a ready tag, and both paths end in the same two fields.
 */
package io.github.mirarix.btrultima.network.client;

import io.github.mirarix.btrultima.capability.IUniqueSlots;
import io.github.mirarix.btrultima.capability.TRUniqueSlotsCapability;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncUniquesSlotsPacket {
    private final CompoundTag tag;
    private final int entityId;

    public SyncUniquesSlotsPacket(IUniqueSlots data, int entityId) {
        // serializeNBT is called here, when the packet is built, not when it is written. Later
        // changes to data after construction are not part of this packet.
        this(data.serializeNBT(), entityId);
    }

    public SyncUniquesSlotsPacket(CompoundTag tag, int entityId) {
        this.tag = tag;
        this.entityId = entityId;
    }

    public SyncUniquesSlotsPacket(FriendlyByteBuf buf) {
        // Reads the tag and then the int, mirroring toBytes.
        this(buf.m_130260_(), buf.readInt());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(tag);
        buf.writeInt(entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Applied through queued work. A client entity without the slots capability leaves the tag
        // unused.
        ctx.get().enqueueWork(() -> ClientAccess.updateCapability(entityId, tag,
                (player, t) -> TRUniqueSlotsCapability.getFrom(player).ifPresent(slots -> slots.deserializeNBT(t))));
        ctx.get().setPacketHandled(true);
    }
}
