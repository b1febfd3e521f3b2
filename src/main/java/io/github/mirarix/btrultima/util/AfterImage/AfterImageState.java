/*
 * Shared tuning constants, plus the per-player snap queues keyed by player UUID that
 * AfterImageRecorder fills and AfterImageRender reads.
 */
package io.github.mirarix.btrultima.util.AfterImage;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AfterImageState {
	public static final int LIFE_TICKS = 40;
	public static final int SPAWN_EVERY = 5;
	public static final int MAX = 20;

	public static final Map<UUID, ArrayDeque<AfterImageSnap>> SNAPS = new HashMap<UUID, ArrayDeque<AfterImageSnap>>();
}
