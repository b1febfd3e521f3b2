/*
 * Drives a breath projectile whose power, never below 1, scales its reach. On each server tick it
 * keeps going only while its owner is a living player, its skill is set, and the owner holds
 * AZATHOTH or XISHEN; otherwise it discards itself. consume then pulls nearby living entities
 * toward the player and runs the hit handler on entities around the player, five passes per tick.
 * After that it casts 60 randomly turned rays that clear blocks and fluids in a sphere around the
 * player, when skill grief is allowed. The hit handler follows the devour pattern with much larger
 * figures, and devourEP records which entity types each skill instance has already fed on.
 */
package io.github.mirarix.btrultima.entity.skill;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.magic.breath.BreathPart;
import com.github.manasmods.tensura.entity.magic.breath.PredatorMistProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.StoneShotProjectile;
import com.github.manasmods.tensura.event.SkillGriefEvent;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.Memoires.trmysticism.registry.dimensions.MysticismDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaParticle;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class DarknessVoidProjectile extends PredatorMistProjectile {
	/**
	 * Sets the block radius as min(20 + power, 100) and the area effect growth as 5 + power. For
	 * example, power 30 gives a radius of 50, and any power of 80 or more caps the radius at 100.
	 * setPower clamps anything below 1 up to 1.
	 */
	private int power = 1;
	public void setPower(int power) {
		this.power = Math.max(1, power);
	}

	/**
	 * Both of these overrides return false unconditionally, whatever surrounds the projectile.
	 */
	@Override
	public boolean m_20069_() {
		return false;
	}

	@Override
	public boolean m_20077_() {
		return false;
	}

	public DarknessVoidProjectile(EntityType<? extends DarknessVoidProjectile> entityType, Level level) {
		super(entityType, level);
		this.m_20242_(true);
	}

	/**
	 * Unlike the registry constructor, this one calls super directly, so m_20242_(true) is not
	 * applied on this path.
	 */
	public DarknessVoidProjectile(Level levelIn, LivingEntity entity) {
		super(TRUltimaEntity.DARKNESSVOID.get(), levelIn);
		this.m_5602_(entity);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The client only runs the parent tick. The projectile discards itself once its owner is
		// not a living player, its skill is null, or the owner holds neither AZATHOTH nor XISHEN.
		if (this.f_19853_.f_46443_) return;

		if (this.m_37282_() instanceof Player player && player.m_6084_()) {

			if (this.skill == null) {this.m_146870_(); return;}

			if (!SkillUtils.hasSkill(player, TRUltimaSkills.AZATHOTH.get()) && !SkillUtils.hasSkill(player, TRUltimaSkills.XISHEN.get())) {this.m_146870_(); return;}

			this.consume();
		} else {
			this.m_146870_();
		}
	}

	/**
	 * Each tick runs five pull passes and five area effect passes, so an entity near the player
	 * goes through the hit handler five times per tick. After that come the 60 ray iterations.
	 */
	protected void consume() {
		Entity ownerEntity =this.m_37282_();
		if (ownerEntity instanceof Player player) {
			double radius = Math.min(20.0 + power, 100.0);

		for (int i = 0; i < 5; i++) {
			this.pullEntities(player, 80.0);
			applyAoEEffect(player);
		}

			for (int i = 0; i < 60; i++) {
				// Takes the owner's look vector, normalised, and turns it three times by random
				// amounts in [0, radius), giving a scattered direction for each ray.
				Vec3 lookAngle =
						this.m_37282_().m_20154_().m_82541_().m_82496_((float) (this.m_9236_().f_46441_.m_188501_() * radius)).m_82524_((float) ((this.m_9236_().f_46441_.m_188501_() * radius))).m_82535_((float) ((this.m_9236_().f_46441_.m_188501_() * radius)));
				if (TensuraGameRules.canSkillGrief(this.f_19853_)) {
					// return, not continue: in either excluded dimension, the first iteration ends
					// the whole consume call, so no ray runs there.
					if (this.f_19853_.m_46472_() == MysticismDimensions.FANTASY_WORLD || this.f_19853_.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD) {
						return;
					}

					this.breakBlocks(player, lookAngle);
					this.consumeFluid(player, lookAngle);
				}
			}
		}
	}

	/**
	 * Queries a box reaching radius blocks each way from the player, 80 as called, so 160 blocks
	 * across. Each living entity gets a unit vector pointing toward the player, scaled by 0.1,
	 * added to its current motion. With five calls per tick, that adds about 0.5 per tick.
	 * Experience orbs in the box are removed.
	 */
	private void pullEntities(Player player, double radius) {
		if (player == null) return;

		Vec3 playerPos = player.m_20182_();

		List<Entity> entities = player.m_9236_().m_45933_(player, new AABB(
				playerPos.f_82479_ - radius, playerPos.f_82480_ - radius, playerPos.f_82481_ - radius,
				playerPos.f_82479_ + radius, playerPos.f_82480_ + radius, playerPos.f_82481_ + radius));

		for (Entity entity : entities) {
			if (entity instanceof LivingEntity && entity != player) {
				Vec3 direction = playerPos.m_82546_(entity.m_20182_()).m_82541_();

				double pullStrength = 0.1;
				entity.m_20256_(entity.m_20184_().m_82549_(direction.m_82490_(pullStrength)));
			}
			else if (entity instanceof ExperienceOrb) {
				entity.m_146870_();
			}
		}
	}



		/**
		 * Casts a ray from player.m_146892_() along lookAngle for radius blocks, with any fluid
		 * counted. Only when the ray hits a block does clearing start. The sphere it clears is
		 * centred on the player's block position, not on the hit point. Every non-air position
		 * inside it whose block has an m_155943_ value above -1 is set to the Blocks.f_50016_
		 * default state. A cancelled Pre grief event spares that position, and Post is posted
		 * after each change.
		 */
		protected void breakBlocks(Player player, Vec3 lookAngle) {
			double radius = Math.min(20.0 + power, 100.0);
		Vec3 start = player.m_146892_();
		Vec3 end = start.m_82549_(lookAngle.m_82490_(radius));
		BlockHitResult result = this.f_19853_.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, this));
		if (result.m_6662_() == HitResult.Type.BLOCK) {
			BlockPos center = player.m_20183_();
			// Each axis runs from center - radius up to but not including center + radius. With
			// radius 21, that is 42 steps per axis, or 74,088 positions tested per call.
			for(float x = (float)center.m_123341_() - (float)radius; x < (float)center.m_123341_() + (float)radius; ++x) {
				for(float y = (float)center.m_123342_() - (float)radius; y < (float)center.m_123342_() + (float)radius; ++y) {
					for(float z = (float)center.m_123343_() - (float)radius; z < (float)center.m_123343_() + (float)radius; ++z) {
						// Positions strictly inside the sphere pass. For example, with the centre
						// at 0,0,0 and radius 21, the position 20,5,0 gives 441 - 400 - 25 = 16,
						// which is above 0, so it is included.
						float cmp = (float)(radius * radius - (double)((center.m_123341_() - x) * (center.m_123341_() - x)) - (double)((center.m_123342_() - y) * (center.m_123342_() - y)) - (double)((center.m_123343_() - z) * (center.m_123343_() - z)));
						if (cmp > 0.0F) {
							BlockPos tmp = new BlockPos(Mth.m_14143_(x), Mth.m_14143_(y), Mth.m_14143_(z));
							BlockState state = this.f_19853_.m_8055_(tmp);
							if (!state.m_60795_() && !((double)state.m_60734_().m_155943_() <= -1.0)) {
								SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(this.m_37282_(), this.getSkill(), tmp);
								if (!MinecraftForge.EVENT_BUS.post(preGrief)) {
									this.f_19853_.m_7731_(tmp, Blocks.f_50016_.m_49966_(), 3);
									MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(this.m_37282_(), this.getSkill(), tmp));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the same ray gate and spherical scan as breakBlocks, but it selects positions whose
	 * fluid state m_76178_ reports false, whatever their block is. It replaces them with the same
	 * default state and posts the same grief events.
	 */
	protected void consumeFluid(Player player, Vec3 lookAngle) {
		double radius = Math.min(20.0 + power, 100.0);
		Vec3 start = player.m_146892_();
		Vec3 end = start.m_82549_(lookAngle.m_82490_(radius));
		BlockHitResult result = this.f_19853_.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, this));
		if (result.m_6662_() == HitResult.Type.BLOCK) {
			BlockPos center = player.m_20183_();
			for(float x = (float)center.m_123341_() - (float)radius; x < (float)center.m_123341_() + (float)radius; ++x) {
				for(float y = (float)center.m_123342_() - (float)radius; y < (float)center.m_123342_() + (float)radius; ++y) {
					for(float z = (float)center.m_123343_() - (float)radius; z < (float)center.m_123343_() + (float)radius; ++z) {
						float cmp = (float)(radius * radius - (double)((center.m_123341_() - x) * (center.m_123341_() - x)) - (double)((center.m_123342_() - y) * (center.m_123342_() - y)) - (double)((center.m_123343_() - z) * (center.m_123343_() - z)));
						if (cmp > 0.0F) {
							BlockPos tmp = new BlockPos(Mth.m_14143_(x), Mth.m_14143_(y), Mth.m_14143_(z));
							BlockState state = this.f_19853_.m_8055_(tmp);
							if (!state.m_60819_().m_76178_()) {
								SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(this.m_37282_(), this.getSkill(), tmp);
								if (!MinecraftForge.EVENT_BUS.post(preGrief)) {
									this.f_19853_.m_7731_(tmp, Blocks.f_50016_.m_49966_(), 3);
									MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(this.m_37282_(), this.getSkill(), tmp));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rejects temporary instances, those with negative mastery, and the skill that fired this
	 * projectile. Of the rest, only instances whose skill is a Tensura Skill are accepted.
	 */
	@Override
	protected boolean canDevour(ManasSkillInstance instance) {
		if (!instance.isTemporarySkill() && instance.getMastery() >= 0) {
			if (instance.getSkill() == this.getSkill().getSkill()) {
				return false;
			} else {
				return instance.getSkill() instanceof Skill;
			}
		} else {
			return false;
		}
	}

	/**
	 * Unlike the Chaos Eater handler, this one has no side check. The target's armour is broken
	 * with 200000 before the f_35934_ check, so a flagged player still loses armour but takes no
	 * damage.
	 */
	protected void m_5790_(@NotNull EntityHitResult entityHitResult) {
		Entity entity = entityHitResult.m_82443_();
		if (this.isConsumeProjectile() && (Object) entity instanceof Projectile) {
			Projectile projectile = (Projectile)(Object) entity;
			this.devourProjectile(projectile);
		} else if (entity.m_6084_() && entity instanceof LivingEntity target) {
			StoneShotProjectile.breakTargetArmor(target, 200000);
			if (target instanceof Player) {
				Player player = (Player) target;
				if (player.m_150110_().f_35934_) {
					return;
				}
			}

			DamageSource damageSource = TensuraDamageSources.DEVOURED;
			Entity ownerEntity = this.m_37282_();
			if (ownerEntity instanceof LivingEntity) {
				LivingEntity attacker = (LivingEntity) ownerEntity;
				damageSource = TensuraDamageSources.devour(attacker);
			}

			if (entity.m_6469_(DamageSourceHelper.addSkillAndCost(damageSource, (double) this.getMpCost(), this.getSkill()), 200000.0F)) {
				ownerEntity = this.m_37282_();
				if (ownerEntity instanceof LivingEntity) {
					LivingEntity owner = (LivingEntity) ownerEntity;
					if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
						SkillHelper.drainMP(target, owner, 200000.0, false);
					}

					if (target.m_6084_()) {
						// A living target has only a 10% chance per hit of losing skills here,
						// against 30% for Chaos Eater.
						if (target.m_217043_().m_188501_() < 0.1F) {
							this.devourRandomSkill(target, owner);
						}
					} else {
						this.devourAllSkills(target, owner);
						this.devourEP(target, owner, 1.0F);
						// A kill gives all EP to max MP, because the share is 1.0. Items are
						// gathered from a box of size 35 on each axis, and ownerEntity is used as
						// the player receiving them.
						Iterator iterator = owner.f_19853_.m_45976_(ItemEntity.class, AABB.m_165882_(target.m_20182_(), 35.0, 35.0, 35.0)).iterator();

						while (iterator.hasNext()) {
							ItemEntity item = (ItemEntity) iterator.next();
							if (this.addItemToSpatialStorage((Player) ownerEntity, item.m_32055_())) {
								item.m_146870_();
							} else if (((Player) ownerEntity).m_36356_(item.m_32055_())) {
								item.m_146870_();
							} else {
								item.m_20219_(owner.m_20182_());
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Grows the centre entity's bounding box by 5 + power on every side, which is 6 at the minimum
	 * power. Each entity inside it, other than the owner, that has m_6087_ true is passed to the
	 * hit handler as if the projectile had struck it.
	 */
	private void applyAoEEffect(Entity centerEntity) {
		Entity owner =this.m_37282_();
		double radius = 5.0 + this.power;
		AABB effectArea = centerEntity.m_20191_().m_82400_(radius);
		for (Entity entity : this.f_19853_.m_6249_(null, effectArea, e ->
				e != owner &&
						e.m_6087_()
		)) {
			EntityHitResult entityHitResult = new EntityHitResult(entity);
			this.m_5790_(entityHitResult);
		}
	}

	/**
	 * Each entity type pays EP only once per skill instance. Its id is stored in the instance
	 * tag's predationList, and a later kill of the same type returns early. The id is recorded and
	 * synced before the game rule and minimum EP checks, so a player whose theft is refused still
	 * counts as eaten.
	 */
	@Override
	protected void devourEP(LivingEntity target, LivingEntity owner, float amountToMax) {
		if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) {
			SkillStorage storage = SkillAPI.getSkillsFrom(owner);
			Optional<ManasSkillInstance> vortexskill = storage.getSkill(this.skill.getSkill());
			if (vortexskill.isPresent()) {
				ManasSkillInstance instance = (ManasSkillInstance) vortexskill.get();
				if (!instance.isTemporarySkill()) {
					CompoundTag tag = instance.getOrCreateTag();
					CompoundTag predationList;
					if (tag.m_128441_("predationList")) {
						predationList = (CompoundTag) tag.m_128423_("predationList");
						if (predationList == null) {
							return;
						}

						String targetID = EntityType.m_20613_(target.m_6095_()).toString();
						if (predationList.m_128441_(targetID)) {
							return;
						}

						predationList.m_128379_(targetID, true);
						instance.markDirty();
					} else {
						predationList = new CompoundTag();
						predationList.m_128379_(EntityType.m_20613_(target.m_6095_()).toString(), true);
						tag.m_128365_("predationList", predationList);
						instance.markDirty();
					}

					storage.syncChanges();
					// EP is capped at the configured maximum divided by amountToMax. The max MP
					// gain is EP × amountToMax, and storage receives EP × (1 - amountToMax). At
					// the 1.0 share used here, storage gets nothing.
					double EP = Math.min(SkillUtils.getEPGain(target, owner), (Double) TensuraConfig.INSTANCE.skillsConfig.maximumEPSteal.get() / (double) amountToMax);
					if (target instanceof Player playerTarget) {
						if (!TensuraGameRules.canEpSteal(target.m_9236_())) {
							return;
						}

						// Worked example: EP 1000 with a minimum of 200 leaves 800. The owner
						// gains 800 max MP, and the target player's base magicule and base aura
						// each drop by 400.
						int minEP = TensuraGameRules.getMinEp(target.m_9236_());
						if (minEP > 0) {
							EP -= (double) minEP;
						}

						if (EP <= 0.0) {
							return;
						}

						SkillHelper.gainMaxMP(owner, EP * (double) amountToMax);
						TensuraEPCapability.setSkippingEPDrop(target, true);
						this.saveMagiculeIntoStorage(owner, EP * (double) (1.0F - amountToMax));
						double finalEP = EP;
						TensuraPlayerCapability.getFrom(playerTarget).ifPresent((cap) -> {
							cap.setBaseMagicule(cap.getBaseMagicule() - finalEP / 2.0, playerTarget);
							cap.setBaseAura(cap.getBaseAura() - finalEP / 2.0, playerTarget);
						});
						TensuraPlayerCapability.sync(playerTarget);
					} else {
						SkillHelper.gainMaxMP(owner, EP * (double) amountToMax);
						this.saveMagiculeIntoStorage(owner, EP * (double) (1.0F - amountToMax));
						SkillHelper.reduceEP(target, owner, 1.0, true, true);
						TensuraEPCapability.setSkippingEPDrop(target, true);
					}
				}
			}
		}
	}

	/**
	 * Chooses the particle type per part on every call. REDMARK is used when the owner holds
	 * XISHEN, otherwise ParticleTypes.f_123765_.
	 */
	public void spawnParticle() {
		Iterator<BreathPart> iterator = this.parts.iterator();
		while (iterator.hasNext()) {
			var part = iterator.next();
			if (SkillUtils.hasSkill(this.m_37282_(), TRUltimaSkills.XISHEN.get())) {
				TensuraParticleHelper.addParticlesAroundSelf(part, TRUltimaParticle.REDMARK.get(), 0.7);
			} else {
				TensuraParticleHelper.addParticlesAroundSelf(part, ParticleTypes.f_123765_, 0.7);
			}
		}
	}

	public int getPower() {
		return power;
	}
}
