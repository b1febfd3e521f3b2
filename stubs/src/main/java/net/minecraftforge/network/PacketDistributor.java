// Stand-in for Forge's PacketDistributor: names who a server-to-client packet is for.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>("TRACKING_ENTITY");
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("TRACKING_ENTITY_AND_SELF");
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL");
    private final String name;

    private PacketDistributor(String name) {
        this.name = name;
    }

    /**
     * Calls the supplier at once, where Forge's targets call it only when a packet is sent.
     */
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    public String toString() {
        return name;
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object target) {
    }
}
