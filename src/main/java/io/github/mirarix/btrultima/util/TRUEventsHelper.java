/*
 * Forge event handlers and static helpers that keep per-player state for the mod's skills and
 * races, mostly in the player's persistent data tags. Login runs one-time setup: an optional
 * reincarnation chosen by gamerule, and a small chance of learning Determination for humans. Each
 * tick, while the player lacks Chaos Ruler and Xi Shen, a stored temporary skill is forgotten, and
 * the tailed beast effect is cleared for players without the matching skill or race. Logout also
 * forgets the temporary skill. Players with Projection in a skill slot gain or lose frame energy
 * from horizontal travel, sampled once per second, and are shown the value periodically.
 */
package io.github.mirarix.btrultima.util;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.handler.CapabilityHandler;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.main.races.mystical.DeityBeastRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IIITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.ITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IVTailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IXTailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.KitsuneSpiritRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.MysticalKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VIIITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VIITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VTailedKitsuneRace;
import io.github.mirarix.btrultima.main.uniques.DeterminationSkill;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.world.DiabloReincarnation;
import io.github.mirarix.btrultima.world.ShinshaReincarnation;
import io.github.mirarix.btrultima.world.ShunaReincarnation;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TRUEventsHelper {

    /**
     * Frame energy, stored as a float in persistent data; tickFrameEnergy keeps it between 0 and
     * 100, or between 0 and 200 once KEY_PROJ_MASTERED is true.
     */
    public static final String KEY_ENERGY = "btrultima_frame_energy";
    /**
     * Game time of the most recent frame-energy sample, rewritten on every sample.
     */
    private static final String KEY_LAST_TICK = "btrultima_frame_energy_lasttick";

    /**
     * Boolean that tickFrameEnergy reads to raise the energy cap from 100 to 200.
     */
    public static final String KEY_PROJ_MASTERED = "btrultima_projection_mastered";
    /**
     * Player X and Z at the previous sample, used to measure horizontal travel between samples.
     */
    private static final String KEY_LAST_X = "btrultima_frame_lastx";
    private static final String KEY_LAST_Z = "btrultima_frame_lastz";

    /**
     * Yields 0 when the player has no Tensura player capability.
     */
    public static int getSoulPoints(Player player) {
        ITensuraPlayerCapability cap = CapabilityHandler.getCapability(player, TensuraPlayerCapability.CAPABILITY);
        return cap == null ? 0 : cap.getSoulPoints();
    }

    /**
     * Yields false when the player has no Tensura player capability.
     */
    public static boolean isHeroEgg(Player player) {
        ITensuraPlayerCapability cap = CapabilityHandler.getCapability(player, TensuraPlayerCapability.CAPABILITY);
        return cap != null && cap.isHeroEgg();
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent e) {
        Player entity = e.getEntity();

        if (entity instanceof ServerPlayer player) {

            CompoundTag persistentData = player.getPersistentData();
            CompoundTag data;

            // The flag lives in a nested checkFirstLogin compound, which is created here on first
            // login so the read below always has a tag.
            if (!persistentData.m_128441_("checkFirstLogin")) {
                data = new CompoundTag();
                persistentData.m_128365_("checkFirstLogin", data);
            } else {
                data = persistentData.m_128469_("checkFirstLogin");
            }

            // The flag is set before the setup runs, so the block runs once per player's data and
            // later logins skip it.
            if (!data.m_128471_("firstLogin")) {
                data.m_128379_("firstLogin", true);

                // Each reincarnation re-checks for a null race, so the modes are tried in the
                // order Shinsha, Shuna, Diablo, and a later one only applies if the earlier ones
                // left the player without a race. Nothing here runs if the capability is absent.
                TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                    if (TensuraPlayerCapability.getRace(player) == null &&
                            player.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.SHINSHA_MODE)) {
                        ShinshaReincarnation.reincarnateAsShinsha(player);
                    }
                    if (TensuraPlayerCapability.getRace(player) == null &&
                            player.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.SHUNA_MODE)) {//Shuna
                        ShunaReincarnation.reincarnateAsShuna(player);
                    }
                    if (TensuraPlayerCapability.getRace(player) == null && player.m_9236_().m_46469_()
                            .m_46207_(TRUltimaGamerules.DIABLO_MODE)) {
                        DiabloReincarnation.reincarnateAsDiablo(player);
                    }
                });

                // Checked after the reincarnation attempts, so it sees the race they set.
                // nextInt(100) < 5 passes for 0 to 4, a 5 in 100 chance.
                if (TensuraPlayerCapability.getRace(player) == TensuraRaces.HUMAN.get()) {//Human
                    if (new Random().nextInt(100) < 5) {
                        DeterminationSkill determination = (DeterminationSkill) TRUltimaSkills.DETERMINATION.get();
                        TensuraSkillInstance noCost = new TensuraSkillInstance(determination);
                        // The learned instance carries NoMagiculeCost, and the message is sent
                        // only when learnSkill reports success.
                        noCost.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                        if (SkillAPI.getSkillsFrom(player).learnSkill(noCost)) {
                            player.m_213846_(Component.m_237115_("btrultima.skill.determination.obtained"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Null counts as not stopped; otherwise the entity needs the TIMESTOP effect and must also
     * pass both exclusion checks that follow.
     */
    public static boolean hasTimeStop(@Nullable LivingEntity entity) {
        return entity != null
                && (entity.m_21023_(new MobEffectInstance(TRUltimaEffect.TIMESTOP.get()).m_19544_())
                || entity.m_21023_(new MobEffectInstance(TRUltimaEffect.TIMESTOP.get()).m_19544_()))
                && !entity.m_5833_()
                && !(entity instanceof Player player && player.m_7500_());
    }

    public static void gainEPOnKill(@NotNull LivingEntity target, LivingEntity attacker) {
        // Acts only on a target already at zero health or below, killed by a player. Example:
        // target EP 1000 with the EP_GAIN rule at 50 gives 1000 * 0.5 / 2 = 250 EP gained.
        if (target.m_21223_() <= 0 && attacker instanceof Player) {
            TensuraEPCapability.getFrom(attacker).ifPresent((cap) -> {
                double ownerEP = cap.getEP();
                double targetEP = TensuraEPCapability.getEP(target);
                double epGainRule = target.m_9236_().m_46469_().m_46215_(TensuraGameRules.EP_GAIN);
                double gainedEP = targetEP * (epGainRule / 100) / 2;
                double finalEP = ownerEP + gainedEP;
                // Both total and current EP are set to the new total, so the kill also refills the
                // attacker's EP.
                cap.setEP(attacker, finalEP, true);
                cap.setCurrentEP(attacker, finalEP);
                // The target is removed as killed right after its EP has been read.
                target.m_142687_(Entity.RemovalReason.KILLED);
                TensuraPlayerCapability.getFrom((Player) attacker).ifPresent((playerCap -> {
                    // The same gain is added to base magicule and to base aura, and each current
                    // value is refilled to its new base.
                    playerCap.setBaseMagicule(playerCap.getBaseMagicule() + gainedEP, attacker);
                    playerCap.setMagicule(playerCap.getBaseMagicule());
                    playerCap.setBaseAura(playerCap.getBaseAura() + gainedEP, attacker);
                    playerCap.setAura(playerCap.getBaseAura());
                }));
                // Syncing and updateEP come after every value has been set.
                TensuraPlayerCapability.sync((Player) attacker);
            });
            TensuraEPCapability.updateEP(attacker, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        // Temporary skill id and the flag marking it as granted; logout forgets the skill so the
        // player does not keep it.
        String tempSkillName = player.getPersistentData().m_128461_("TempSkill");
        boolean skillObtained = player.getPersistentData().m_128471_("SkillObtained");

        if (!tempSkillName.isEmpty() && skillObtained) {
            // The stored string must parse as a resource location. The keys are removed only when
            // the registry finds the skill, so an unknown id stays stored.
            ResourceLocation tempSkillId = new ResourceLocation(tempSkillName);
            ManasSkill tempSkill = SkillAPI.getSkillRegistry().getValue(tempSkillId);

            if (tempSkill != null) {
                SkillAPI.getSkillsFrom(player).forgetSkill(tempSkill);
                player.getPersistentData().m_128473_("TempSkill");
                player.getPersistentData().m_128473_("SkillObtained");
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick instead of once for each
        // phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.f_19853_.f_46443_) return;

        // Temporary skills are only kept while the player has Chaos Ruler or Xi Shen
        if (!SkillUtils.hasSkill(player, TRUltimaSkills.CHAOSRULER.get()) &&
                !SkillUtils.hasSkill(player, TRUltimaSkills.XISHEN.get())) {
            // Player doesn't have the required skill, check for temp skill logic
            String tempSkillName = player.getPersistentData().m_128461_("TempSkill");
            // Same removal as at logout, repeated every tick while neither skill is held, so
            // losing them also drops the temporary skill.
            boolean skillObtained = player.getPersistentData().m_128471_("SkillObtained");

            if (!tempSkillName.isEmpty() && skillObtained) {
                ResourceLocation tempSkillId = new ResourceLocation(tempSkillName);
                ManasSkill tempSkill = SkillAPI.getSkillRegistry().getValue(tempSkillId);

                if (tempSkill != null) {
                    SkillAPI.getSkillsFrom(player).forgetSkill(tempSkill);
                    player.getPersistentData().m_128473_("TempSkill");
                    player.getPersistentData().m_128473_("SkillObtained");
                }
            }
        }

        // The effect is removed every tick unless the player holds the Tailed Beast skill or has a
        // kitsune or deity beast race.
        if (!SkillUtils.hasSkill(player, TRUltimaSkills.TAILED_BEAST.get()) && !shouldKeepKitsune(player)) {
            player.m_21195_(TRUltimaEffect.TAILEDBEAST.get());
        }
    }

    // Whether the player's race is a kitsune or deity beast race
    private static boolean shouldKeepKitsune(Player player) {
        // The race is looked up again for each test; a null race fails every instanceof, so the
        // result is false.
        return (TensuraPlayerCapability.getRace(player) instanceof DeityBeastRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof ITailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof IITailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof IIITailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof IVTailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof VTailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof VITailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof VIITailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof VIIITailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof IXTailedKitsuneRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof KitsuneSpiritRace) ||
                (TensuraPlayerCapability.getRace(player) instanceof MysticalKitsuneRace);
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;

        Player player = e.player;
        if (player.f_19853_.f_46443_) return;

        // Players without Projection in a skill slot neither gain energy nor see the readout.
        if (!TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.PROJECTION.get())) return;

        // Sampled every 20 ticks, once per second. On ticks that are multiples of 60 both branches
        // run, and the sample comes first.
        if (player.f_19797_ % 20 == 0) {
            tickFrameEnergy(player);
        }

        if (player.f_19797_ % 30 == 0) {
            // Shown every 30 ticks in dark green through the btrultima.frame_energy key, with the
            // current value as its argument.
            float e1 = getFrameEnergy(player);
            player.m_5661_(
                    Component.m_237110_("btrultima.frame_energy", e1)
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GREEN)),
                    true
            );
        }
    }

    /**
     * Changes energy by the horizontal distance travelled since the last sample; height changes
     * are ignored.
     */
    private static void tickFrameEnergy(Player player) {
        long now = player.f_19853_.m_46467_();
        CompoundTag data = player.getPersistentData();
        data.m_128356_(KEY_LAST_TICK, now);

        double x = player.m_20185_();
        double z = player.m_20189_();

        // With no stored position yet, the current one becomes the baseline and energy stays
        // unchanged until the next sample.
        if (!data.m_128441_(KEY_LAST_X)) {
            data.m_128347_(KEY_LAST_X, x);
            data.m_128347_(KEY_LAST_Z, z);
            return;
        }

        float dx = (float) (x - data.m_128459_(KEY_LAST_X));
        float dz = (float) (z - data.m_128459_(KEY_LAST_Z));

        // The new position is stored before energy is computed, so each sample measures only the
        // last interval.
        data.m_128347_(KEY_LAST_X, x);
        data.m_128347_(KEY_LAST_Z, z);

        float distSq = dx * dx + dz * dz;

        float energy = data.m_128457_(KEY_ENERGY);

        // Distance is compared squared: under 700, about 26.5 blocks per second, the player loses
        // 4.
        if (distSq < 700.0f) {
            energy -= 4.0f;
        } else {

            // From 700 up to below 900 the gain is scaled by 0.35, and at 900 (30 blocks) or more
            // it is full. Examples: distSq 800 gives 0.35 * 10 + 0.889 * 0.35 * 1.2 ≈ 3.87; 900
            // gives 10 + 1.2 = 11.2; 1600 gives 10 + 1.778 * 1.2 ≈ 12.13.
            float bucketMul = (distSq >= 900.0f) ? 1.0f : 0.35f;

            float norm = distSq / 900.0f;
            if (norm < 0.0f) norm = 0.0f;

            float gain = (10.0f * bucketMul) + (norm * bucketMul * 1.1999999f);
            energy += gain;
        }

        boolean mastered = data.m_128471_(KEY_PROJ_MASTERED);
        float maxEnergy = mastered ? 200.0f : 100.0f;

        // Clamped after the change, so if the mastery flag is cleared, energy above 100 drops to
        // 100 at the next sample.
        if (energy < 0.0f) energy = 0.0f;
        if (energy > maxEnergy) energy = maxEnergy;

        data.m_128350_(KEY_ENERGY, energy);
    }

    /**
     * Reads the value stored by tickFrameEnergy without updating it.
     */
    public static float getFrameEnergy(LivingEntity entity) {
        return entity.getPersistentData().m_128457_(KEY_ENERGY);
    }
}
