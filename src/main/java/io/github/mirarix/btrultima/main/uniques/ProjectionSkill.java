/*
 * Implements a unique skill in which pressing the key opens a short tick window, kept in the
 * player's persistent data, during which the next hit locks the target with FRAMELOCK.
 * onDamageEntity adds bonus damage scaled from the player's frame energy to each hit the player
 * deals. If the target is already framelocked, that bonus is multiplied by six, frame energy is
 * reset to zero and both window keys are cleared. onTick refreshes an effect whose amplifier grows
 * with frame energy. While the skill is toggled, onTick also drains magicules to keep AFTERIMAGE
 * running and records the mastery state as a persistent flag.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.util.TRUEventsHelper;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("removal")
public class ProjectionSkill extends Skill {
    /**
     * Persistent-data key holding the absolute tick at which the lock window closes. onPressed
     * writes it, and onDamageEntity removes it once a lock lands or a locked target is struck.
     */
    private static final String KEY_FE_WINDOW_UNTIL = "btrultima_fe_window_until";
    /**
     * Persistent-data key for the UUID of the target last locked. It is written on a successful
     * lock and removed on each new press and whenever a locked target is struck.
     */
    private static final String KEY_FE_LOCK_TARGET = "btrultima_fe_lock_target";

    public ProjectionSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/projection.png");
    }

    @Override
    public int getMaxMastery() {
        return 1000;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 25000;
    }

    @Override
    public @NotNull Component getModeName(int mode) {
    	return Component.m_237115_("btrultima.skill.mode.projection.enforcement");
    }

    @Override
	public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
		// Only players carry the window state in persistent data, so other entities do nothing on
		// press.
		if (!(entity instanceof Player player))
			return;

		if (player.f_19853_.f_46443_)
			return;

		// Mastery lengthens the window in which the next hit applies Framelock
		int window = instance.isMastered(player) ? 100 : 40;
		long now = player.f_19853_.m_46467_();

		CompoundTag data = player.getPersistentData();
		// Stores an absolute deadline rather than a countdown. For example, now 1000 when not
		// mastered gives 1040. onDamageEntity only rejects now > until, so a hit at tick 1040
		// still locks.
		data.m_128356_(KEY_FE_WINDOW_UNTIL, now + window);
		// A fresh press starts with no recorded lock target.
		data.m_128473_(KEY_FE_LOCK_TARGET);

		TensuraParticleHelper.addServerParticlesAroundSelf(player, ParticleTypes.f_123747_);
		instance.setCoolDown(5);
	}

    /**
     * Counts activations in the skill tag and awards a point when the count before incrementing is
     * a multiple of 12. Calls 0, 12 and 24 award mastery, so the very first call already gives
     * one. onTick calls this on every tick while the skill is toggled.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity){
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

    public void onDamageEntity(@NotNull ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {

		if (!(attacker instanceof Player player))
			return;

		if (!isInSlot(player))
			return;

		// Only hits whose source m_7640_ entity is the player itself get the bonus or can lock.
		if (e.getSource().m_7640_() != player)
			return;

		Level level = player.f_19853_;
		LivingEntity target = e.getEntity();

		if (level.f_46443_)
			return;

		CompoundTag data = player.getPersistentData();
		long now = player.f_19853_.m_46467_();
		long until = data.m_128454_(KEY_FE_WINDOW_UNTIL);
		
		float damage;
		
		// The bonus uses a steeper rate from 101 energy up. At 100 energy it is 200; at 101 it
		// jumps to 606.
		if(TRUEventsHelper.getFrameEnergy(player)>=101){
			damage = TRUEventsHelper.getFrameEnergy(player) *6.0f;
		} else {
			damage = TRUEventsHelper.getFrameEnergy(player)*2.0f;
		}

        // Striking an already framelocked target spends the combo: six times the bonus is added
        // (1200 at 100 energy) and a longer cooldown of 50 is set. Returning here skips the
        // knockback and any re-lock.
        if (target.m_21023_(TRUltimaEffect.FRAMELOCK.get())) {
            e.setAmount(e.getAmount() + (damage*6.0f));
            player.getPersistentData().m_128350_("btrultima_frame_energy", 0.0f);

            data.m_128473_(KEY_FE_LOCK_TARGET);
            data.m_128473_(KEY_FE_WINDOW_UNTIL);
            
            instance.setCoolDown(50);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                           SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0f, 1.1f);
            return;
        }
        e.setAmount(e.getAmount() + damage);

        // Knockback is proportional to the bonus; a 200 bonus pushes with strength 0.2.
        SkillHelper.knockBack(player, target, 0.001f * damage);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                       SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0f, 1.1f);

        // The bonus applies to every hit, but only a hit inside an open window goes on to lock. A
        // missing key reads as 0, which counts as no window.
        if (until == 0L || now > until)
            return;

        // The lock lasts 50 ticks at amplifier 0. Removing the window key right after means one
        // press locks at most one target.
        target.m_7292_(new MobEffectInstance(TRUltimaEffect.FRAMELOCK.get(), 50, 0));

        data.m_128362_(KEY_FE_LOCK_TARGET, target.m_20148_());
        data.m_128473_(KEY_FE_WINDOW_UNTIL);

        TensuraParticleHelper.spawnServerParticles(target.f_19853_, (ParticleOptions) TensuraParticles.LIGHTNING_SPARK.get(),
				target.m_20185_(), target.m_20186_(), target.m_20189_(), 35, 0.08, 0.08, 0.08, 0.5, true);
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                       SoundEvents.f_11913_, SoundSource.PLAYERS, 0.3f, 1.1f);
        instance.setCoolDown(10);
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
	public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
		return true;
	}

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        if (!(living instanceof Player player))
            return;

        if (player.f_19853_.f_46443_)
            return;

        // The amplifier is 2% of frame energy, truncated and capped at 4: 150 energy gives 3, and
        // 250 or more gives 4. The 110-tick duration is reapplied each tick so the effect does not
        // lapse while the skill ticks.
        int amp = Math.min(4, (int)(TRUEventsHelper.getFrameEnergy(player) * 0.02f));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 110, amp));

        if (instance.isToggled()) {
            this.gainMastery(instance, player);
            TensuraPlayerCapability.getFrom(player).ifPresent(capability -> {
                ITensuraPlayerCapability cap = (ITensuraPlayerCapability)capability;
                // The cost is 0.55% of the current magicules on every tick. If outOfMagicule
                // reports too little, AFTERIMAGE is removed and the toggle is switched off;
                // otherwise AFTERIMAGE is refreshed for 110 ticks.
                double MPCost = cap.getMagicule() * 0.0055f;
                if (SkillHelper.outOfMagicule(player, MPCost)) {
                	player.m_21195_((MobEffect) TRUltimaEffect.AFTERIMAGE.get());
                    instance.setToggled(false);
                } else {
                    player.m_7292_(new MobEffectInstance(TRUltimaEffect.AFTERIMAGE.get(), 110, 0));
                }
            });
        }
        
        CompoundTag data = player.getPersistentData();
		// Copies mastery into persistent data on every tick so it can be read from the player
		// without the skill instance.
		data.m_128379_("btrultima_projection_mastered", instance.isMastered(player));
    }
}
