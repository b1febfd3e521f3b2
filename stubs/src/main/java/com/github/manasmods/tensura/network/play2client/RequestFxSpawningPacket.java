// Stand-in for Tensura's RequestFxSpawningPacket: asks clients to play an effect on an entity; the client records it and draws nothing.
package com.github.manasmods.tensura.network.play2client;

import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class RequestFxSpawningPacket {
    private final ResourceLocation fx;
    private final int entityId;
    private final double x, y, z;
    private final boolean attached;

    public RequestFxSpawningPacket(ResourceLocation fx, int entityId, double x, double y, double z, boolean attached) {
        this.fx = fx;
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.attached = attached;
    }

    public RequestFxSpawningPacket(FriendlyByteBuf buf) {
        this(read(buf));
    }

    private RequestFxSpawningPacket(CompoundTag tag) {
        this(new ResourceLocation(tag.m_128461_("fx")), tag.m_128451_("id"), tag.m_128459_("x"), tag.m_128459_("y"), tag.m_128459_("z"), tag.m_128471_("attached"));
    }

    private static CompoundTag read(FriendlyByteBuf buf) {
        return buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("fx", fx.toString());
        tag.m_128405_("id", entityId);
        tag.m_128347_("x", x);
        tag.m_128347_("y", y);
        tag.m_128347_("z", z);
        tag.m_128379_("attached", attached);
        buf.m_130079_(tag);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
    }
}
