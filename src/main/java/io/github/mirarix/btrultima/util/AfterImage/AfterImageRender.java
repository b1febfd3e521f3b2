/*
 * Draws the recorded after-images at the level's particle stage. Each UUID in
 * AfterImageState.SNAPS that resolves to an AbstractClientPlayer has that live player model drawn
 * again at every snap's position, relative to the camera, with the snap's scale and yaw. Each draw
 * goes through an AlphaMultiBufferSource whose alpha falls linearly with snap age. The player's
 * equipment is swapped to the snap's recorded equipment for that draw and then restored. A
 * thread-local flag lets other code suppress the whole pass.
 */
package io.github.mirarix.btrultima.util.AfterImage;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AfterImageRender {

	/**
	 * Per-thread flag that starts false on every thread; while it is true, onRenderLevelLast
	 * returns at once.
	 */
	private static final ThreadLocal<Boolean> GUI_ENTITY_RENDER = ThreadLocal.withInitial(() -> false);

	public static boolean isGuiEntityRender() {
		return GUI_ENTITY_RENDER.get();
	}

	/**
	 * Affects only the calling thread, so the value must be set on the same thread that runs the
	 * render event.
	 */
	public static void setGuiEntityRender(boolean value) {
		GUI_ENTITY_RENDER.set(value);
	}

	@SubscribeEvent
	public static void onRenderLevelLast(RenderLevelStageEvent e) {
		if (isGuiEntityRender()) return;

		// The event fires for several stages each frame; drawing only at AFTER_PARTICLES keeps
		// each snap to one draw per frame.
		if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
			return;
		}

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) return;

		PoseStack pose = e.getPoseStack();

		Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
		float partial = e.getPartialTick();
		EntityRenderDispatcher dispatcher = mc.m_91290_();
		MultiBufferSource.BufferSource buf = mc.m_91269_().m_110104_();

		for (Map.Entry<UUID, ArrayDeque<AfterImageSnap>> entry : AfterImageState.SNAPS.entrySet()) {
			Player raw = mc.f_91073_.m_46003_(entry.getKey());
			// Snaps whose UUID does not resolve to a client-side player are skipped but left in
			// the map; the recorder removes them on its next tick.
			if (!(raw instanceof AbstractClientPlayer player)) continue;

			ArrayDeque<AfterImageSnap> q = entry.getValue();
			if (q == null || q.isEmpty()) continue;

			// Copies the deque into an array and walks it from the tail (oldest) to the head
			// (newest), so newer images are drawn last.
			AfterImageSnap[] snaps = q.toArray(new AfterImageSnap[0]);
			for (int idx = snaps.length - 1; idx >= 0; idx--) {
				AfterImageSnap s = snaps[idx];

				// Age counts whole ticks of the live player, and a negative age is skipped below.
				int age = player.f_19797_ - s.tick();

				if (age < 0 || age > AfterImageState.LIFE_TICKS) continue;

				// Linear fade: with LIFE_TICKS = 40, age 10 gives alpha 0.75 and age 39 gives
				// 0.025; age 40 gives 0 and is dropped by the 0.02 cutoff.
				float alpha = 1.0F - (age / (float) AfterImageState.LIFE_TICKS);
				if (alpha <= 0.02F) continue;

				pose.m_85836_();
				// The translation is the snap position minus the camera position, which is why the
				// entity is then drawn at offset 0, 0, 0.
				pose.m_85837_(s.x() - cam.f_82479_, s.y() - cam.f_82480_, s.z() - cam.f_82481_);
				pose.m_85841_(s.scale(), s.scale(), s.scale());

				// A new wrapper for each snap, since an instance holds one fixed alpha factor.
				MultiBufferSource alphaBuf = new AlphaMultiBufferSource(buf, alpha);

				// Temporarily show the recorded equipment, restored after rendering
				EnumMap<EquipmentSlot, ItemStack> old = swapEquipment(player, s.equipment());
				// The finally block puts the player's real equipment back even if the draw throws,
				// so the live player never keeps a snap's items.
				try {
					dispatcher.m_114384_(
							player,
							0.0,
							0.0,
							0.0,
							s.yRot(),
							partial,
							pose,
							alphaBuf,
							15728880
					);
				} finally {
					restoreEquipment(player, old);
				}

				pose.m_85849_();
			}
		}

		// Called once, after the snaps of every player have gone into the shared buffer source.
		buf.m_109911_();
	}

	/**
	 * Returns the slots' previous stacks for restoreEquipment. With a null map nothing is written,
	 * yet the old stacks are still returned, so the later restore rewrites the same stacks.
	 */
	private static EnumMap<EquipmentSlot, ItemStack> swapEquipment(
			AbstractClientPlayer p,
			EnumMap<EquipmentSlot, ItemStack> wanted
	) {
		EnumMap<EquipmentSlot, ItemStack> old = new EnumMap<EquipmentSlot, ItemStack>(EquipmentSlot.class);

		for (EquipmentSlot slot : EquipmentSlot.values()){
			old.put(slot, p.m_6844_(slot).m_41777_());
		}

		if (wanted != null) {
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				ItemStack w = wanted.get(slot);
				// A slot missing from the recorded map gets ItemStack.f_41583_ instead of keeping
				// the player's current stack.
				if (w == null) w = ItemStack.f_41583_;
				p.m_8061_(slot, w);
			}
		}

		return old;
	}

	/**
	 * Writes every slot back from the map that swapEquipment returned; a null map leaves the
	 * player untouched.
	 */
	private static void restoreEquipment(AbstractClientPlayer p, EnumMap<EquipmentSlot, ItemStack> old) {
		if (old == null) return;
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack o = old.get(slot);
			if (o == null) o = ItemStack.f_41583_;
			p.m_8061_(slot, o);
		}
	}
}
