// Stand-in for Tensura's TensuraNetwork: Tensura's packet channel (tensura:main).
package com.github.manasmods.tensura.network;

import com.github.manasmods.tensura.network.play2client.RequestFxSpawningPacket;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class TensuraNetwork {
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("tensura", "main"), () -> "1", "1"::equals, "1"::equals);

    static {
        INSTANCE.registerMessage(0, RequestFxSpawningPacket.class, RequestFxSpawningPacket::toBytes, RequestFxSpawningPacket::new,
                RequestFxSpawningPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
