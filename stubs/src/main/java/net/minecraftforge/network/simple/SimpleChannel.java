// Stand-in for Forge's SimpleChannel: delivers each message in-process: encode to a FriendlyByteBuf, decode, handle.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    // The host replaces these: which server-to-client targets reach this process's client, and which server player the client is.
    public static Predicate<PacketDistributor.PacketTarget> reachesClient = t -> FMLEnvironment.dist.isClient();
    public static Supplier<ServerPlayer> clientPlayerOnServer = () -> null;
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The direction argument is ignored here; Forge uses it to drop messages arriving from the
     * wrong side.
     */
    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        if (codecs.values().stream().anyMatch(c -> c.index() == index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        codecs.put(messageType, new Codec<>(index, encoder, decoder, messageConsumer));
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Nothing goes over a network: if the target reaches this process's client, the message is
        // handled here at once with no sender; otherwise it is dropped.
        if (reachesClient.test(target)) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder().accept(message, buf);
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }
}
