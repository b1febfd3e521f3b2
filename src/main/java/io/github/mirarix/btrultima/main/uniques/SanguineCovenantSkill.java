/*
 * Implements a four-mode unique skill that also serves as spatial storage. Mode 1 imprisons the
 * targeted entity or releases it if already imprisoned. Mode 2 fires a severance cutter
 * projectile. Mode 3, while held, pulses damage and an effect onto weaker nearby entities. Mode 4
 * opens a container backed by the SpatialStorage list in the skill tag. In every mode,
 * onBeingDamaged and onTakenDamage, while the skill is in a slot, cancel or absorb attacks from
 * sources with under 75% of the holder's EP, paying 25 magicules per point of damage.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.ISpatialStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.SeveranceCutterProjectile;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2client.RequestFxSpawningPacket;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;

import io.github.Memoires.trmysticism.util.damage.MysticismDamageSources;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class SanguineCovenantSkill extends Skill implements ISpatialStorage {
	public SanguineCovenantSkill() {
		super(Skill.SkillType.UNIQUE);
	}

	public ResourceLocation getSkillIcon() {
		return new ResourceLocation("btrultima", "textures/skill/unique/sanguine_covenant.png");
	}

	@Override
	public int getMaxMastery() {
		return 1200;
	}

	public int getMasteryOnEPAcquirement(@NotNull Player entity) {
		return 0;
	}

	public double getObtainingEpCost() {
		return 0.0D;
	}

	public int modes() {
		return 4;
	}

	/**
	 * Cycles forward 1, 2, 3, 4, 1 and in reverse 4, 3, 2, 1, 4. It assumes the current mode is
	 * already within 1 to 4.
	 */
	public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
		if (reverse)
			return instance.getMode() == 1 ? 4 : instance.getMode() - 1;
		else
			return instance.getMode() == 4 ? 1 : instance.getMode() + 1;
	}

	public @NotNull Component getModeName(int mode) {
		return switch (mode) {
			case 1 -> (Component) Component.m_237115_("btrultima.skill.mode.sanguine_covenant.shackles");
			case 2 -> (Component) Component.m_237115_("btrultima.skill.mode.sanguine_covenant.severance");
			case 3 -> (Component) Component.m_237115_("btrultima.skill.mode.sanguine_covenant.descent");
			case 4 -> (Component) Component.m_237115_("btrultima.skill.mode.sanguine_covenant.vault");
			// Any mode outside 1 to 4 gets an empty name.
			default -> Component.m_237119_();
		};
	}

	@Override
	public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
		// Mode 1 costs 5000 per use and modes 2 and 3 cost 500; mode 4 is free. For mode 3, onHeld
		// charges this amount once every 20 held ticks rather than once per press.
		return switch (instance.getMode()) {
			case 1 -> 5000;
			case 2, 3 -> 500;
			default -> 0;
		};
	}

	@Override
	public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
		// Only mode 4 skips the cooldown, so the storage opens even right after another mode has
		// set one.
		return (instance.getMode() == 4);
	}

	@Override
	public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
		if (instance.getMode() == 1) {
			// Looks for a living target within 30 blocks. On a miss, players are told, and the
			// cooldown still starts: 10 ticks when mastered, 20 otherwise.
			LivingEntity target = SkillHelper.getTargetingEntity(LivingEntity.class, entity, 30.0D, 0.2D, false, true);
			if (target == null) {
				if (entity instanceof Player player) {
					player.m_5661_(Component.m_237115_("tensura.targeting.not_targeted")
							.m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
				}
				instance.setCoolDown(instance.isMastered(entity) ? 10 : 20);
				return;
			}
			// Pressing on an already imprisoned target releases it
			if (target.m_21023_(TensuraMobEffects.INFINITE_IMPRISONMENT.get())) {
				target.m_21195_(TensuraMobEffects.INFINITE_IMPRISONMENT.get());
				entity.m_21011_(InteractionHand.MAIN_HAND, true);
				entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
				TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123747_, 1.0D);
				TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 1.0D);
				return;
			} else {
				// A targeted player whose abilities flag f_35934_ is set is left alone, with no
				// cost and no cooldown.
				if (target instanceof Player && ((Player) target).m_150110_().f_35934_)
					return;

				// Magicules are only checked after the release branch, so releasing is free. An
				// unaffordable cast returns before mastery or cooldown is applied. Mastery raises
				// the duration from 10000 to 15000.
				if (SkillHelper.outOfMagicule(entity, instance)) return;
				addMasteryPoint(instance, entity);
				instance.setCoolDown(instance.isMastered(entity) ? 10 : 20);
				int duration = isMastered(instance, entity) ? 15000 : 10000;
				SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.INFINITE_IMPRISONMENT.get(), duration, 0, false, false, false, true);
				DamageSourceHelper.markHurt(target, entity);
				entity.m_21011_(InteractionHand.MAIN_HAND, true);
				TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123747_, 1.0D);
				TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123813_, 1.0D);
				entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
		} else if (instance.getMode() == 2) {
			if (SkillHelper.outOfMagicule(entity, instance)) return;
			// Mastery raises the cutter's damage from 100 to 500 and its size from 8 to 12. The
			// projectile also carries the 500 magicule cost and the skill instance.
			SeveranceCutterProjectile spaceCutter = new SeveranceCutterProjectile(entity.m_9236_(), entity);
			spaceCutter.setSpeed(4.0F);
			spaceCutter.setDamage(isMastered(instance, entity) ? 500.0F : 100.0F);
			spaceCutter.setSize(isMastered(instance, entity) ? 12.0F : 8.0F);
			spaceCutter.setMpCost(magiculeCost(entity, instance));
			spaceCutter.setSkill(instance);
			spaceCutter.m_20242_(true);
			spaceCutter.setPosAndShoot(entity);
			spaceCutter.setPosDirection(entity, TensuraProjectile.PositionDirection.MIDDLE);
			entity.m_9236_().m_7967_((Entity)spaceCutter);
			instance.addMasteryPoint(entity);
			instance.setCoolDown(5);
			entity.m_21011_(InteractionHand.MAIN_HAND, true);
			entity.m_21011_(InteractionHand.OFF_HAND, true);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.7F, 1.0F);
		}
		// This is a separate check after the mode 1 and 2 chain. Mode 3 does nothing on press; it
		// is handled entirely by onHeld.
		if (instance.getMode() == 4) openSpatialStorage(entity, instance);
	}

	@Override
	public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
		if (instance.getMode() == 3) {
			// Every 20 held ticks, starting at tick 0, the mode cost is charged, and a shortfall
			// ends the hold. A mastery point is added every 60 ticks after the start, and the
			// strength_sap effect is sent every 10 ticks.
			if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) return false;
			if (heldTicks % 60 == 0 && heldTicks > 0) addMasteryPoint(instance, entity);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12362_, SoundSource.PLAYERS, 0.5F, 0.5F);
			if (heldTicks % 10 == 0) TensuraNetwork.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new RequestFxSpawningPacket(new ResourceLocation("tensura:strength_sap"), entity.m_19879_(), 0.0D, 1.0D, 0.0D, true));
			// Candidates are living entities in the user's bounding box grown by 15 that pass the
			// three checks against the user. With none found, the hold continues without any
			// effect.
			List<LivingEntity> list = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(15.0D), (living) -> (!living.m_7306_((Entity)entity) && living.m_6084_() && !living.m_7307_((Entity)entity)));
			if (list.isEmpty()) return true;
			double ownerEP = TensuraEPCapability.getEP((LivingEntity)entity);
			// Only targets with sufficiently lower EP than the owner are affected
			for (LivingEntity target : list) {
				if (target instanceof Player && ((Player) target).m_150110_().f_35934_)
					continue;

				int amount = instance.isMastered(entity) ? 100 : 50;
				double targetEP = TensuraEPCapability.getEP(target);
				// Gives 0.6 minus the target-to-owner EP ratio, plus 0.2 when mastered. For
				// example, owner 1000 and target 250 give 0.35, so level 1 + 3 = 4. A target above
				// 60% of the owner's EP is skipped, or above 80% when mastered.
				double difference = 1.0D - targetEP / ownerEP - 0.4D;
				if (instance.isMastered((LivingEntity)entity)) difference += 0.2D;
				if (difference < 0.0D)
					continue;
				int level = 1 + (int)(difference / 0.1D);
				// The effect lasts 200 ticks with that level as amplifier. Each pulse also deals
				// 50 damage, or 100 when mastered, through the destroyerHaki source.
				target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, level));
				target.m_6469_(MysticismDamageSources.destroyerHaki((LivingEntity)entity), amount);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
		if (event.isCanceled()) return;
		LivingEntity entity = (LivingEntity) event.getEntity();
		if (!isInSlot(entity)) return;
		DamageSource damageSource = event.getSource();
		// Attacks pass untouched when the source answers true to m_19378_, or when it is a Tensura
		// source ignoring barriers at level 2 or more. They also pass when there is no living
		// m_7639_ entity, or when that entity has at least 75% of the holder's EP.
		if (damageSource.m_19378_()) return;
		if (damageSource instanceof TensuraDamageSource tensuraSource &&
				tensuraSource.getIgnoreBarrier() >= 2.0F) return;
		Entity player = damageSource.m_7639_();
		if (!(player instanceof LivingEntity source)) return;
		if (TensuraEPCapability.getEP(source) >= TensuraEPCapability.getEP(entity) * 0.75D) return;
		// Players pay 25 magicules per point of damage to block the attack
		if (entity instanceof Player player1) {
			double cost = (event.getAmount() * 25.0F);
			if (TensuraPlayerCapability.getMagicule(player1) < cost) return;
			TensuraPlayerCapability.decreaseMagicule(player1, cost);
		}
		event.setCanceled(true);
	}

	@Override
	public void onTakenDamage(@NotNull ManasSkillInstance instance, LivingDamageEvent event) {
		if (event.isCanceled() || !isInSlot((LivingEntity)event.getEntity())) return;
		DamageSource damageSource = event.getSource();
		if (damageSource.m_19378_()) return;
		if (damageSource instanceof TensuraDamageSource tensuraSource &&
				tensuraSource.getIgnoreBarrier() >= 2.0F) return;
		Entity amount = damageSource.m_7639_();
		if (!(amount instanceof LivingEntity source)) return;
		if (TensuraEPCapability.getEP(source) >= TensuraEPCapability.getEP(event.getEntity()) * 0.75D) return;
		float amount2 = event.getAmount();
		// Consumes up to 25 magicules per damage point, and the returned shortfall turns back into
		// damage that goes through. For example, 40 damage with 600 magicules has a cost of 1000
		// and a shortfall of 400, so amount2 becomes 40 - 16 = 24 absorbed.
		double lackedMana = SkillHelper.outOfMagiculeStillConsume((LivingEntity)event.getEntity(), (int)(amount2 * 25.0F));
		if (lackedMana > 0.0D) amount2 = (float)(amount2 - lackedMana / 25.0D);
		if (damageSource instanceof TensuraDamageSource tensuraSource1 && tensuraSource1.getMpCost() > 0.0D) {
			CompoundTag tag = instance.getOrCreateTag();
			// Stores the source's MP cost scaled by the absorbed share. Absorbing 24 of 40 damage
			// adds 60% of that cost to mpStorage.
			double mp = tag.m_128459_("mpStorage") + tensuraSource1.getMpCost() * amount2 / event.getAmount();
			tag.m_128347_("mpStorage", mp);
			instance.markDirty();
		}
		// With partial absorption, only the unabsorbed remainder is dealt (16 in the example
		// above). Full absorption cancels the event.
		if (amount2 < event.getAmount()) {
			event.setAmount(event.getAmount() - amount2);
		} else {
			event.setCanceled(true);
		}
	}

	@NotNull
	public SpatialStorageContainer getSpatialStorage(ManasSkillInstance instance) {
		// A new container is rebuilt on each call from the SpatialStorage list of compound tags
		// (NBT type 10) in the skill tag.
		SpatialStorageContainer container = new SpatialStorageContainer(90, 999);
		container.m_7797_(instance.getOrCreateTag().m_128437_("SpatialStorage", 10));
		return container;
	}
}
