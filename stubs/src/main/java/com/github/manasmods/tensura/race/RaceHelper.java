// Stand-in for Tensura's RaceHelper: race queries and race changes (evolution, awakening, majin chance).
package com.github.manasmods.tensura.race;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class RaceHelper {
    public static boolean isSpiritualLifeForm(LivingEntity entity) {
        Race race = TensuraPlayerCapability.getRace(entity);
        return race != null && race.isDivine();
    }

    public static boolean isSpiritual(LivingEntity entity) {
        return isSpiritualLifeForm(entity) || entity instanceof Player player
                && TensuraPlayerCapability.getFrom(player).map(cap -> cap.isSpiritualForm()).orElse(false);
    }

    public static void evolveRace(Player player, Race race) {
        if (race == null) return;
        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
            cap.setRace(player, race, false);
            cap.setTrackedEvolution(player, null);
            for (TensuraSkill skill : race.getIntrinsicSkills(player)) {
                if (SkillUtils.learnSkill(player, skill)) cap.addIntrinsicSkill(skill);
            }
        });
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
    }

    public static void awakening(Player player, boolean evolve) {
        Race race = TensuraPlayerCapability.getRace(player);
        if (evolve && race != null) evolveRace(player, race.getAwakeningEvolution(player));
        TensuraPlayerCapability.sync(player);
    }

    public static void applyMajinChance(Player player) {
        if (Math.random() < 0.5) TensuraEPCapability.getFrom(player).ifPresent(cap -> cap.setMajin(true));
        TensuraEPCapability.sync(player);
    }
}
