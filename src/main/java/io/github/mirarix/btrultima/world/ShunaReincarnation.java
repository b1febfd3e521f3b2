/*
 * Reincarnates a player as an Ogre and hands over a fixed skill set. The race capability is
 * updated first: race set, tracked evolution cleared, and each intrinsic skill learned, with
 * toggleable ones switched on. Capability sync and EP recalculation follow. On a non-client level,
 * every shunaSkills entry is learned with a NoMagiculeCost tag and the learning resistance is
 * granted. The reincarnated advancement goes to server players.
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

public class ShunaReincarnation {

    /**
     * All later steps run whether or not the capability is present; only the race changes depend
     * on it.
     */
    public static void reincarnateAsShuna(Player player) {
        TensuraPlayerCapability.getFrom(player).ifPresent((capability) -> {
            ITensuraPlayerCapability cap = (ITensuraPlayerCapability) capability;
            Race race = (Race) TensuraRaces.OGRE.get();
            cap.setRace(player, race, true);
            // A null tracked evolution wipes whatever target the previous race had.
            cap.setTrackedEvolution(player, null);
            if (!race.getIntrinsicSkills(player).isEmpty()) {
                for (ManasSkill skill : race.getIntrinsicSkills(player)) {
                    TensuraSkillInstance instance = new TensuraSkillInstance(skill);
                    // Failed learning leaves the skill out of the intrinsic set and sends no
                    // message.
                    if (SkillUtils.learnSkill(player, instance)) {
                        cap.addIntrinsicSkill(instance.getSkill());
                        player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        // Toggled on at once, with onToggleOn invoked, so the skill's effect
                        // starts immediately.
                        if (instance.canBeToggled(player)) {
                            instance.setToggled(true);
                            instance.onToggleOn(player);
                        }
                    }
                }

            }
        });
        // Ordered after setRace, so the sync and EP reflect the Ogre race.
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
        if (!player.m_9236_().f_46443_) {
            for (ManasSkill skill : shunaSkills) {
                TensuraSkillInstance instance = new TensuraSkillInstance(skill);
                // The NoMagiculeCost flag is written into the instance tag before learning.
                instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                if (SkillAPI.getSkillsFrom(player).learnSkill(instance)) {
                    player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                }
            }
            // This grant sits inside the side check, so it runs only when the level is not client
            // side.
            RaceSelectionMenu.grantLearningResistance(player);
        }
        // Reserved for ServerPlayer; other Player subtypes receive no advancement.
        if (player instanceof ServerPlayer serverPlayer) {
            TensuraAdvancementsHelper.grant(serverPlayer, TensuraAdvancementsHelper.Advancements.REINCARNATED);
        }
    }

    /**
     * Holds the nine skills reincarnateAsShuna teaches, in order. It is immutable, and each get is
     * evaluated once, at class initialisation.
     */
    public static final List<TensuraSkill> shunaSkills = List.of(
            TRUltimaSkills.ANALYST.get(),
            TRUltimaSkills.MANUFACTURER.get(),
            ExtraSkills.MULTILAYER_BARRIER.get(),
            ExtraSkills.SPATIAL_MOTION.get(),
            ExtraSkills.MAGIC_SENSE.get(),
            ExtraSkills.MAJESTY.get(),
            ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get(),
            ResistanceSkills.HOLY_ATTACK_RESISTANCE.get(),
            ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get());
}
