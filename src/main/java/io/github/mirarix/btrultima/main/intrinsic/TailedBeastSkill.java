/*
 * Turns a kitsune player's tail count into a toggled transformation effect. tailedBeast maps the
 * player's race to a tail count from 0 to 10, and nextMode uses that count so the selected mode
 * can only cycle up or down to levels the player's tails allow. onPressed starts or ends an effect
 * whose amplifier is the selected mode. While that effect is active, canTick lets onTick run, and
 * onTick adds a mastery point every six ticks using a counter kept in the skill instance's tag.
 */
package io.github.mirarix.btrultima.main.intrinsic;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;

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
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class TailedBeastSkill extends Skill {
    /**
     * Registered as an intrinsic skill, so the type is fixed here rather than chosen by callers.
     */
    public TailedBeastSkill() {
        super(SkillType.INTRINSIC);
    }

    // Skill Icon setup
    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/intrinsic/tailed_beast.png");
    }

    // Maximum Mastery of Skill
    @Override
    public int getMaxMastery() {
        return 1000;
    }

    // No mastery gained on EP acquirement
    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    /**
     * Ten modes: slots 1 to 9 stand for one to nine tails and slot 10 for the mystical form,
     * matching the numbers tailedBeast can return and the names in getModeName.
     */
    @Override
    public int modes() {
        return 10;
    }


    // Race checks
    public int tailedBeast(LivingEntity entity) {

        // Only players have a race here, so any other living entity falls through to 0. The chain
        // stops at the first race that matches.
        if (entity instanceof Player player) {
            if (TensuraPlayerCapability.getRace(player) instanceof ITailedKitsuneRace) {
                return 1;
            } else if (TensuraPlayerCapability.getRace(player) instanceof IITailedKitsuneRace) {
                return 2;
            } else if (TensuraPlayerCapability.getRace(player) instanceof IIITailedKitsuneRace) {
                return 3;
            } else if (TensuraPlayerCapability.getRace(player) instanceof IVTailedKitsuneRace) {
                return 4;
            } else if (TensuraPlayerCapability.getRace(player) instanceof VTailedKitsuneRace) {
                return 5;
            } else if (TensuraPlayerCapability.getRace(player) instanceof VITailedKitsuneRace) {
                return 6;
            } else if (TensuraPlayerCapability.getRace(player) instanceof VIITailedKitsuneRace) {
                return 7;
            } else if (TensuraPlayerCapability.getRace(player) instanceof VIIITailedKitsuneRace) {
                return 8;
            } else if (TensuraPlayerCapability.getRace(player) instanceof IXTailedKitsuneRace) {
                return 9;
            } else if (TensuraPlayerCapability.getRace(player) instanceof KitsuneSpiritRace) {
                // The spirit race counts as nine tails, so it shares the nine-tail ceiling and
                // nextMode never lets it reach mode 10.
                return 9;
            } else if (TensuraPlayerCapability.getRace(player) instanceof MysticalKitsuneRace) {
                return 10;
            }
        }
        // A result of 0 means no tails; onPressed then does nothing, and nextMode returns 0 for
        // every mode that falls to its default branch.
        return 0;
    }

    // Mode Checks according to Tails
    public boolean canAccessMode(int tails, int requiredTails) {
        // The check is inclusive: with 3 tails, modes up to 3 pass, and mode 4 does not.
        return tails >= requiredTails;
    }

    // Next mode according to Tails
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Trace: with 3 tails and mode 3 going forward, canAccessMode(3, 4) fails, so the mode
        // stays 3; going in reverse from 3, canAccessMode(3, 2) passes and the mode becomes 2.
        int tails = tailedBeast(entity);
        // In reverse each mode steps down by one, and it stays put if the player lacks the tails
        // for the lower step.
        if (reverse) {
            return switch (instance.getMode()) {
                case 2 -> canAccessMode(tails, 1) ? 1 : 2;
                case 3 -> canAccessMode(tails, 2) ? 2 : 3;
                case 4 -> canAccessMode(tails, 3) ? 3 : 4;
                case 5 -> canAccessMode(tails, 4) ? 4 : 5;
                case 6 -> canAccessMode(tails, 5) ? 5 : 6;
                case 7 -> canAccessMode(tails, 6) ? 6 : 7;
                case 8 -> canAccessMode(tails, 7) ? 7 : 8;
                case 9 -> canAccessMode(tails, 8) ? 8 : 9;
                case 10 -> canAccessMode(tails, 9) ? 9 : 10;
                // Mode 1, mode 0 and any value above 10 land here, so reversing from 1 stays at 1
                // when the player has a tail and gives 0 when they have none.
                default -> canAccessMode(tails, 1) ? 1 : 0;
            };
        }
        // Going forward each mode steps up by one only if the tails allow it; otherwise the
        // current mode is kept.
        return switch (instance.getMode()) {
            case 1 -> canAccessMode(tails, 2) ? 2 : 1;
            case 2 -> canAccessMode(tails, 3) ? 3 : 2;
            case 3 -> canAccessMode(tails, 4) ? 4 : 3;
            case 4 -> canAccessMode(tails, 5) ? 5 : 4;
            case 5 -> canAccessMode(tails, 6) ? 6 : 5;
            case 6 -> canAccessMode(tails, 7) ? 7 : 6;
            case 7 -> canAccessMode(tails, 8) ? 8 : 7;
            case 8 -> canAccessMode(tails, 9) ? 9 : 8;
            case 9 -> canAccessMode(tails, 10) ? 10 : 9;
            // Mode 10 has no case of its own, so stepping forward from it wraps back to 1. Mode 0
            // also moves to 1 once the player has at least one tail.
            default -> canAccessMode(tails, 1) ? 1 : 0;
        };
    }

    // Mode Names
    @Override
    public @NotNull Component getModeName(int slot) {
        return switch (slot) {
            case 1 -> Component.m_237115_("btrultima.skill.mode.i_tails");
            case 2 -> Component.m_237115_("btrultima.skill.mode.ii_tails");
            case 3 -> Component.m_237115_("btrultima.skill.mode.iii_tails");
            case 4 -> Component.m_237115_("btrultima.skill.mode.iv_tails");
            case 5 -> Component.m_237115_("btrultima.skill.mode.v_tails");
            case 6 -> Component.m_237115_("btrultima.skill.mode.vi_tails");
            case 7 -> Component.m_237115_("btrultima.skill.mode.vii_tails");
            case 8 -> Component.m_237115_("btrultima.skill.mode.viii_tails");
            case 9 -> Component.m_237115_("btrultima.skill.mode.ix_tails");
            case 10 -> Component.m_237115_("btrultima.skill.mode.mystical_tails");
            // Slot 0 and anything outside 1 to 10 get an empty name.
            default -> Component.m_237119_();
        };
    }

    /**
     * Cooldowns never block this skill, so the short cooldown set in onPressed when turning the
     * effect off does not stop the next press.
     */
    @Override
    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    /**
     * A cost of zero means turning the effect on draws no magicules.
     */
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, @NotNull ManasSkillInstance instance) {
        return 0;
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Ticking depends only on the effect being present, not on the race, so mastery stops as
        // soon as onPressed removes the effect.
        MobEffectInstance tailed = entity.m_21124_(TRUltimaEffect.TAILEDBEAST.get());
        return tailed != null;
    }


    public void onTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        // A missing key reads as 0, so the first tick after the skill is learned counts as tick 0.
        int time = tag.m_128451_("activatedTimes");
        // Points are awarded at counter values 0, 6, 12 and so on, which is one point for every
        // six ticks the effect is active.
        if (time % 6 == 0) {
            this.addMasteryPoint(instance, entity);
        }
        // The counter is stored back in the instance tag and is never reset, so the six-tick
        // rhythm continues across separate activations.
        tag.m_128405_("activatedTimes", time + 1);
    }



    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Base Effect A (Allow me to transform)
        if (tailedBeast(entity) >= 1) {
        // Integer.MAX_VALUE as the duration keeps the effect from running out on its own; only the
        // removal branch below ends it.
        int infiniteDuration = Integer.MAX_VALUE;
        // The selected mode becomes the effect's amplifier, so mode 4 gives amplifier 4; nextMode
        // is what keeps the mode within the player's tail count.
        int tails = instance.getMode();
             // Allows effect check
            if (!entity.m_21023_(TRUltimaEffect.TAILEDBEAST.get())) {
                // This check returns before any sound, effect or particles when the magicule check
                // fails.
                if (SkillHelper.outOfMagicule(entity, instance)) {
                    return;
                }
                // Sounds
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_215769_, SoundSource.PLAYERS, 0.8F, 1.0F);
                // Effect From Refernce and Infinite Duration until manually turned off
                entity.m_7292_(new MobEffectInstance(TRUltimaEffect.TAILEDBEAST.get(), infiniteDuration, tails, false, false, false));
                // Particles
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123809_);
                // Fifty-five spark particles are spawned at the entity's position with a small
                // spread of 0.08 on each axis.
                TensuraParticleHelper.spawnServerParticles(entity.f_19853_, TensuraParticles.LIGHTNING_SPARK.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 55, 0.08, 0.08, 0.08, 0.5, true);
        // Base Effect B (Removes effect if turned off)
        } else {
            // Effect Removal in case player wants to reverse
            entity.m_21195_(TRUltimaEffect.TAILEDBEAST.get());
            // Sound
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 1.4F, 1.0F);
            // Short cooldown
            instance.setCoolDown(2);
        }
        }
    }
}
