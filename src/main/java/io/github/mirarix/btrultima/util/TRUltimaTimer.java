/*
 * Runs one global countdown on server ticks. start arms it with a duration in seconds and an
 * action, and onServerTick counts END-phase ticks. When the count is reached, the state is cleared
 * and the action is queued on the current server. Calling start again replaces any running
 * countdown and its action.
 */
package io.github.mirarix.btrultima.util;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TRUltimaTimer {

	private static boolean active = false;
	private static int ticksElapsed = 0;
	private static int intervalTicks = 0;
	private static Runnable onFinish = null;

	public static void start(int seconds, Runnable finishAction) {
		active = true;
		ticksElapsed = 0;
		// Twenty ticks per second: start(3, r) gives 60 ticks, and 0 seconds fires on the first
		// tick, since 1 >= 0.
		intervalTicks = seconds * 20;
		onFinish = finishAction;
	}

	public static boolean isActive() {
		return active;
	}

	public static int getTicksRemaining() {
		return active ? (intervalTicks - ticksElapsed) : 0;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		if (!active) return;

		ticksElapsed++;

		if (ticksElapsed >= intervalTicks) {
			Runnable action = onFinish;
			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

			// State is cleared before the action runs, so the action can call start for a new
			// countdown; with no current server the action is not run.
			active = false;
			ticksElapsed = 0;
			intervalTicks = 0;
			onFinish = null;

			if (action != null) {
				if (server != null) {
					server.execute(action);
				}
			}
		}
	}
}
