/*
 * Turns a player into a Lesser Daemon and gives them a fixed set of skills. Inside the player's
 * race capability it sets the race, clears the tracked evolution and teaches each intrinsic skill
 * of that race, switching on those that can be toggled. It then syncs the capability and
 * recomputes EP. Off the client it teaches each skill in diabloSkills, tagged to cost no
 * magicules, and grants the learning resistance. A server player also receives the reincarnated
 * advancement.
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
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class DiabloReincarnation {

    /**
     * When the player has no race capability, the race steps are skipped, but the sync, the EP
     * update and the later grants still run.
     */
    public static void reincarnateAsDiablo(Player player) {
        TensuraPlayerCapability.getFrom(player).ifPresent((capability) -> {
            ITensuraPlayerCapability cap = (ITensuraPlayerCapability) capability;
            Race race = (Race) TensuraRaces.LESSER_DAEMON.get();
            cap.setRace(player, race, true);
            // Passing null clears any evolution target left over from the previous race.
            cap.setTrackedEvolution(player, null);
            if (!race.getIntrinsicSkills(player).isEmpty()) {
                for (ManasSkill skill : race.getIntrinsicSkills(player)) {
                    TensuraSkillInstance instance = new TensuraSkillInstance(skill);
                    // Only a skill that learnSkill accepts is recorded as intrinsic and announced
                    // in gold. A false return leaves both the capability and the chat untouched.
                    if (SkillUtils.learnSkill(player, instance)) {
                        cap.addIntrinsicSkill(instance.getSkill());
                        player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        // Intrinsic skills that can be toggled start switched on, and onToggleOn
                        // runs at once so their effect applies without player input.
                        if (instance.canBeToggled(player)) {
                            instance.setToggled(true);
                            instance.onToggleOn(player);
                        }
                    }
                }

            }
        });
        // These calls come after the race change, so the synced data and the EP value are built
        // from the new race.
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
        // The fixed skill grants and the learning resistance happen only when the level's
        // client-side flag is false.
        if (!player.m_9236_().f_46443_) {
            for (ManasSkill skill : diabloSkills) {
                TensuraSkillInstance instance = new TensuraSkillInstance(skill);
                // The NoMagiculeCost flag is set on the instance before it is learned, so the
                // instance handed to learnSkill already carries it.
                instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                if (SkillAPI.getSkillsFrom(player).learnSkill(instance)) {
                    player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                }
            }
            RaceSelectionMenu.grantLearningResistance(player);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // Only a ServerPlayer can be granted the advancement. Any other Player still gets the
            // race and skills, but no advancement.
            TensuraAdvancementsHelper.grant(serverPlayer, TensuraAdvancementsHelper.Advancements.REINCARNATED);
        }
    }

    /**
     * Holds the eleven skills taught by reincarnateAsDiablo, in order. The list is immutable, and
     * each get runs once, when the class is first initialised.
     */
    public static final List<TensuraSkill> diabloSkills = List.of(
            TRUltimaSkills.TEMPTER.get(),
            TRUltimaSkills.SEEKER.get(),
            ExtraSkills.MULTILAYER_BARRIER.get(),
            ExtraSkills.SPATIAL_MOTION.get(),
            ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get(),
            ResistanceSkills.HOLY_ATTACK_RESISTANCE.get(),
            ResistanceSkills.THERMAL_FLUCTUATION_RESISTANCE.get(),
            ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get(),
            ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get(),
            ResistanceSkills.MAGIC_RESISTANCE.get(),
            ResistanceSkills.PAIN_NULLIFICATION.get());
}
