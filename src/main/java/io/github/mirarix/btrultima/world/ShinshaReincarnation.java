/*
 * Makes a player a Slime and gives them a fixed skill kit. Within the race capability it assigns
 * the race, drops the tracked evolution and learns the race's intrinsic skills, turning on the
 * toggleable ones. After syncing and refreshing EP, it teaches the shinshaSkills entries with a
 * NoMagiculeCost tag, but only when the level is not client side. A server player finally gains
 * the reincarnated advancement.
 */
package io.github.mirarix.btrultima.world;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.menu.RaceSelectionMenu;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class ShinshaReincarnation {

    /**
     * If the capability is missing, the lambda never runs; the sync, EP refresh and fixed grants
     * below still apply to the player.
     */
    public static void reincarnateAsShinsha(Player player) {
        TensuraPlayerCapability.getFrom(player).ifPresent((capability) -> {
            ITensuraPlayerCapability cap = (ITensuraPlayerCapability) capability;
            Race race = (Race) TensuraRaces.SLIME.get();
            cap.setRace(player, race, true);
            // The tracked evolution is set to null so no evolution target from the old race
            // carries over.
            cap.setTrackedEvolution(player, null);
            if (!race.getIntrinsicSkills(player).isEmpty()) {
                for (ManasSkill skill : race.getIntrinsicSkills(player)) {
                    TensuraSkillInstance instance = new TensuraSkillInstance(skill);
                    // SkillUtils.learnSkill decides acceptance. Rejected skills get no intrinsic
                    // entry, no message and no toggle.
                    if (SkillUtils.learnSkill(player, instance)) {
                        cap.addIntrinsicSkill(instance.getSkill());
                        player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        // A toggle-capable skill is both marked toggled and given its onToggleOn
                        // call, so it is active right after learning.
                        if (instance.canBeToggled(player)) {
                            instance.setToggled(true);
                            instance.onToggleOn(player);
                        }
                    }
                }

            }
        });
        // Sync and EP update follow the race assignment, so both see the Slime race.
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
        if (!player.m_9236_().f_46443_) {
            for (ManasSkill skill : shinshaSkills) {
                TensuraSkillInstance instance = new TensuraSkillInstance(skill);
                // Each fresh instance gets the boolean tag NoMagiculeCost set to true before
                // learnSkill receives it.
                instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                // This route goes through SkillAPI's skill storage rather than SkillUtils. Only a
                // true result triggers the acquire message.
                if (SkillAPI.getSkillsFrom(player).learnSkill(instance)) {
                    player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                }
            }
            RaceSelectionMenu.grantLearningResistance(player);
        }
        // The advancement needs a ServerPlayer. Other Player instances skip it.
        if (player instanceof ServerPlayer serverPlayer) {
            TensuraAdvancementsHelper.grant(serverPlayer, TensuraAdvancementsHelper.Advancements.REINCARNATED);
        }
    }

    /**
     * Holds the eight skills for reincarnateAsShinsha. List.of makes it immutable, and the
     * registry lookups run when the class initialises.
     */
    public static final List<TensuraSkill> shinshaSkills = List.of(
            UniqueSkills.PREDATOR.get(),
            TRUltimaSkills.SENTIENT_BEING.get(),
            UniqueSkills.GREAT_SAGE.get(),
            ResistanceSkills.THERMAL_FLUCTUATION_RESISTANCE.get(),
            ResistanceSkills.ELECTRICITY_RESISTANCE.get(),
            ResistanceSkills.PIERCE_RESISTANCE.get(),
            ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get(),
            ResistanceSkills.PAIN_NULLIFICATION.get());
}
