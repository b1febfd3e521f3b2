/*
 * Sends join messages. On a dedicated server, when the logging-in player's profile UUID equals
 * TRUltima.MIRARIX, a fixed formatted announcement goes to every online player. On the client at
 * login, the local user's profile is checked against the same UUID. A match shows that
 * announcement to the local player only; any other user gets a translated join message with their
 * name, followed by a clickable link.
 */
package io.github.mirarix.btrultima.util;

import com.mojang.authlib.GameProfile;

import io.github.mirarix.btrultima.TRUltima;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class TRUltimaMessages {

	@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.DEDICATED_SERVER)
	public static class ServerEvents {

		@SubscribeEvent
		public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
			ServerPlayer player = (ServerPlayer) event.getEntity();
			GameProfile playerProfile = player.m_36316_();
			UUID playerUUID = playerProfile.getId();
			MinecraftServer server = player.f_8924_;

			// Only the profile matching TRUltima.MIRARIX triggers the broadcast; every other
			// login sends nothing from here.
			if (playerUUID.equals(TRUltima.MIRARIX)) {
				for (ServerPlayer onlinePlayer : server.m_6846_().m_11314_()){
					onlinePlayer.m_213846_(Component.m_237115_("§9ExampleUser, §1The Supreme Deity §ejoined the game. §4Bow down simple mortals..."));
				}
			}
		}
	}

	@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
	public static class ClientEvents {

		@SubscribeEvent
		public static void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event) {
			Minecraft mc = Minecraft.m_91087_();
			// The branch is chosen from the local client's profile, not from the event's player.
			GameProfile playerProfile = mc.m_91094_().m_92548_();
			UUID playerUUID = playerProfile.getId();

			if (playerUUID.equals(TRUltima.MIRARIX)) {
				event.getPlayer().m_213846_(Component.m_237115_("§9ExampleUser, §1The Supreme Deity §ejoined the game. §4Bow down simple mortals..."));
			} else {
				Component base = Component.m_237110_("btrultima.join.message", playerProfile.getName());
				// Its style carries a ClickEvent of type OPEN_URL, so clicking the text in chat
				// opens the link.
				Component link = Component.m_237113_("§3[ Discord Link ].")
						.m_130948_(Style.f_131099_
								.m_131140_(ChatFormatting.DARK_AQUA)
								.m_131162_(true)
								.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://discord.gg/example"))
						);

				// The translated text and the link are joined into one message shown to the local
				// player.
				event.getPlayer().m_5661_(base.m_6881_().m_7220_(link), false);
			}
		}
	}
}
