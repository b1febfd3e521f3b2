/*
 * Builds the after-image trail on the client. At the end of each client tick it walks the players
 * of the current client level. For each player under the TRUltimaEffect.AFTERIMAGE effect, it
 * pushes an AfterImageSnap onto that player's deque in AfterImageState.SNAPS. A snap is taken only
 * on ticks divisible by SPAWN_EVERY and only after horizontal movement; it is placed behind the
 * player, and the deque is kept newest-first, capped by MAX and pruned past LIFE_TICKS.
 * AfterImageRender reads the same map, so queues are dropped here for players who left the level
 * or lost the effect.
 */
package io.github.mirarix.btrultima.util.AfterImage;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AfterImageRecorder {

	/**
	 * Compared against the squared horizontal delta, so a move of 0.03 blocks on one axis (0.03 ×
	 * 0.03 = 0.0009) is the smallest that still records a snap.
	 */
	private static final double MOVE_THRESHOLD_SQR = 0.0009;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent e) {
		// Only the END phase is handled, so each client tick records at most one snap per player.
		if (e.phase != TickEvent.Phase.END) return;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) return;
		// Drops queues whose UUID no longer resolves to a player in this level, so the map does
		// not keep trails of players who are gone.
		AfterImageState.SNAPS.entrySet().removeIf(en -> mc.f_91073_.m_46003_(en.getKey()) == null);

		for (Player p : mc.f_91073_.m_6907_()) {
			if (!p.m_21023_(TRUltimaEffect.AFTERIMAGE.get())) {
				AfterImageState.SNAPS.remove(p.m_20148_());
				continue;
			}

			// With SPAWN_EVERY = 5, snaps fall on ticks 0, 5, 10 and so on, so a moving player
			// gets one snap per five ticks.
			if ((p.f_19797_ % AfterImageState.SPAWN_EVERY) != 0) continue;

			double dx = p.m_20185_() - p.f_19854_;
			double dz = p.m_20189_() - p.f_19856_;
			if ((dx * dx + dz * dz) < MOVE_THRESHOLD_SQR) continue;

			// Falls back to 1.0 when the scale call throws, so one failing player does not abort
			// the loop for the others.
			float scale = 1.0f;
			try {
				scale = p.m_6134_();
			} catch (Throwable ignored) {}

			// Stores this moment's equipment per slot; the renderer puts it on the player while
			// drawing this snap.
			EnumMap<EquipmentSlot, ItemStack> equip = new EnumMap<EquipmentSlot, ItemStack>(EquipmentSlot.class);
			for (EquipmentSlot slot : EquipmentSlot.values()){
				equip.put(slot, p.m_6844_(slot).m_41777_());
			}

			UUID id = p.m_20148_();
			ArrayDeque<AfterImageSnap> q = AfterImageState.SNAPS.computeIfAbsent(id, k -> new ArrayDeque<AfterImageSnap>());

			// Place the snapshot behind the player, along the movement direction (or facing when barely moving)
			double backDist = 1.50;
			// Example: dx = 0.3 and dz = 0.4 give len 0.5 and direction (0.6, 0.8), so the snap
			// sits 0.9 blocks back on x and 1.2 on z, 1.5 blocks in total.
			double len = Math.sqrt(dx * dx + dz * dz);

			double dirX;
			double dirZ;

			if (len > 1.0e-6) {
				dirX = (dx / len);
				dirZ = (dz / len);
			} else {
				double yawRad = Math.toRadians(p.m_146908_());
				dirX = (-Math.sin(yawRad));
				dirZ = (Math.cos(yawRad));
			}
			double snapX = p.m_20185_() - dirX * backDist;
			double snapY = p.m_20186_();
			double snapZ = p.m_20189_() - dirZ * backDist;

			// addFirst keeps the newest snap at the head and the oldest at the tail, which both
			// the trimming below and the renderer's back-to-front loop rely on.
			q.addFirst(new AfterImageSnap(
					snapX,
					snapY,
					snapZ,
					p.m_146908_(),
					p.m_146909_(),
					p.f_20883_,
					p.f_20885_,
					scale,
					p.f_19797_,
					equip
			));

			// Count cap: with MAX = 20, a 21st snap pushes the oldest one off the tail.
			while (q.size() > AfterImageState.MAX) {
				q.removeLast();
			}

			// Age pruning from the tail: with LIFE_TICKS = 40 and a snap every 5 ticks, a steadily
			// moving player keeps nine snaps, ages 0 through 40. This runs only on record ticks,
			// so old snaps can stay while the player stands still; the renderer skips them by age.
			while (!q.isEmpty()) {
				AfterImageSnap last = q.peekLast();
				if (last == null) break;
				int age = p.f_19797_ - last.tick();
				if (age <= AfterImageState.LIFE_TICKS) break;
				q.removeLast();
			}
		}
	}
}
