// Stand-in for Tensura's TensuraSkillCapability: per-player skill-side state (kept across respawn), with the static lookups the mod calls.
package com.github.manasmods.tensura.capability.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class TensuraSkillCapability implements ITensuraSkillCapability {
    /**
     * Data lives only in this in-memory weak map keyed by entity, so it is lost when the game
     * stops, unlike Tensura's capability, which is saved with the player.
     */
    private static final Map<Entity, TensuraSkillCapability> CAPS = new WeakHashMap<>();
    private final ManasSkill[] slots = new ManasSkill[3];
    private final Map<Integer, Integer> spiritLevels = new HashMap<>();
    private int analysisMode;
    private int analysisLevel;
    private int analysisDistance;

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, PlayerEvent.Clone.class, event -> {
            TensuraSkillCapability original = CAPS.get(event.getOriginal());
            if (original == null || event.getOriginal() == event.getEntity()) return;
            TensuraSkillCapability copy = new TensuraSkillCapability();
            System.arraycopy(original.slots, 0, copy.slots, 0, copy.slots.length);
            copy.spiritLevels.putAll(original.spiritLevels);
            copy.analysisMode = original.analysisMode;
            copy.analysisLevel = original.analysisLevel;
            copy.analysisDistance = original.analysisDistance;
            synchronized (TensuraSkillCapability.class) {
                CAPS.put(event.getEntity(), copy);
            }
        });
    }

    public static synchronized LazyOptional<ITensuraSkillCapability> getFrom(Player player) {
        ITensuraSkillCapability cap = CAPS.computeIfAbsent(player, p -> new TensuraSkillCapability());
        return LazyOptional.of(() -> cap);
    }

    public static boolean isSkillInSlot(LivingEntity entity, ManasSkill skill) {
        if (!(entity instanceof Player player)) return false;
        return getFrom(player).map(cap -> {
            for (int i = 0; i < 3; i++) if (cap.getSkillInSlot(i) == skill) return true;
            return false;
        }).orElse(false);
    }

    /**
     * Empty here, so nothing reaches the client; Tensura's sync sends the player's skill data to
     * the client.
     */
    public static void sync(Player player) {
    }

    public ManasSkill getSkillInSlot(int slot) {
        return slots[slot];
    }

    public void setInstantSkill(int slot, ManasSkill skill) {
        slots[slot] = skill;
    }

    public int getAnalysisMode() {
        return analysisMode;
    }

    public void setAnalysisMode(int mode) {
        analysisMode = mode;
    }

    public int getAnalysisLevel() {
        return analysisLevel;
    }

    public void setAnalysisLevel(int level) {
        analysisLevel = level;
    }

    public int getAnalysisDistance() {
        return analysisDistance;
    }

    public void setAnalysisDistance(int distance) {
        analysisDistance = distance;
    }

    public boolean setSpiritLevel(Player player, int elemental, int level) {
        if (spiritLevels.getOrDefault(elemental, 0) >= level) return false;
        spiritLevels.put(elemental, level);
        return true;
    }
}
