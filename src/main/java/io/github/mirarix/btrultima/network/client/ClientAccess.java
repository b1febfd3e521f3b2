/*
 * Applies an NBT CompoundTag to a player found by entity id, through a callback the caller
 * supplies, then calls m_6210_ on that same player.
 */
package io.github.mirarix.btrultima.network.client;

import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

class ClientAccess
{
    private ClientAccess()
    {
    }

    static final Minecraft minecraft = Minecraft.m_91087_();

    static void updateCapability(int entityId, CompoundTag tag, BiConsumer<Player, CompoundTag> update)
    {
        // When f_91073_ is null the call returns without effect, so the tag is dropped rather than
        // kept for later.
        if (minecraft.f_91073_ != null)
        {
            Entity entity = minecraft.f_91073_.m_6815_(entityId);
            if (entity instanceof Player player)
            {
                // Each packet updates only its own capability.
                update.accept(player, tag);
                player.m_6210_();
            }
        }
    }
}
