// Stand-in for Forge's NetworkHooks: opens a menu for a server player; the extra data is written as the client would receive it.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        extraDataWriter.accept(new FriendlyByteBuf());
        // Ids cycle through 1..100 on one counter shared by all players, not per player as in
        // vanilla.
        nextContainerId = nextContainerId % 100 + 1;
        player.f_36096_ = containerSupplier.m_7208_(nextContainerId, player.m_150109_(), player);
    }
}
