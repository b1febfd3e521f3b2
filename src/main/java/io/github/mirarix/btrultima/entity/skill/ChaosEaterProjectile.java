/*
 * Fires a breath projectile that devours what it touches. When it hits a projectile while consume
 * mode is on, it swallows that projectile. When it hits a living target instead, it damages it
 * with a devour damage source that carries the skill and its MP cost, and the rest runs only when
 * that damage call returns true. A surviving target loses MP, has a 30% chance of losing skills
 * and gets corrosion. A killed target gives up all its skills and EP at a 0.3 share, and a player
 * owner collects the items dropped near it. All hit work is skipped when m_5776_ reports true, and
 * spawnParticle only draws effects around the breath parts.
 */
package io.github.mirarix.btrultima.entity.skill;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.magic.breath.BreathPart;
import com.github.manasmods.tensura.entity.magic.breath.PredatorMistProjectile;
import com.github.manasmods.tensura.event.SkillPlunderEvent;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaParticle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public class ChaosEaterProjectile extends PredatorMistProjectile {

	public ChaosEaterProjectile(EntityType<? extends ChaosEaterProjectile> entityType, Level level) {
		super(entityType, level);
		this.m_20242_(true);
	}
	/**
	 * Chains to the registry constructor with the CHAOS_EATER type, then passes the shooter to
	 * m_5602_; the hit handler later reads the owner back through m_37282_.
	 */
	public ChaosEaterProjectile(Level level, LivingEntity entity) {
		this(TRUltimaEntity.CHAOS_EATER.get(), level);
		this.m_5602_(entity);
	}

	protected void m_5790_(EntityHitResult entityHitResult) {
		if (!this.f_19853_.m_5776_()) {
			Entity entity = entityHitResult.m_82443_();
			if (this.isConsumeProjectile() && (Object) entity instanceof Projectile) {
				Projectile projectile = (Projectile)(Object) entity;
				this.devourProjectile(projectile);
			} else if (entity.m_6084_() && entity instanceof LivingEntity target) {
				// A player whose abilities flag f_35934_ is set takes no damage, drain or theft,
				// because the method returns before anything else runs.
				if (target instanceof Player) {
					Player player = (Player)target;
					if (player.m_150110_().f_35934_) {
						return;
					}
				}

				// The generic DEVOURED source is used only when the owner is missing or not
				// living; otherwise the source is bound to the owner as attacker.
				DamageSource damageSource = TensuraDamageSources.DEVOURED;
				Entity ownerEntity = this.m_37282_();
				if (ownerEntity instanceof LivingEntity) {
					LivingEntity attacker = (LivingEntity)ownerEntity;
					damageSource = TensuraDamageSources.devour(attacker);
				}

				// The owner is read again after the damage call, and only a living owner receives
				// the MP, skills, EP and items.
				if (entity.m_6469_(DamageSourceHelper.addSkillAndCost(damageSource, (double)this.getMpCost(), this.getSkill()), 100.0F)) {
					ownerEntity = this.m_37282_();
					if (ownerEntity instanceof LivingEntity) {
						LivingEntity owner = (LivingEntity)ownerEntity;
						// Entity types tagged NO_SKILL_PLUNDER keep their MP here, and
						// devourRandomSkill checks the same tag again.
						if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
							SkillHelper.drainMP(target, owner, 2500.0, false);
						}

						if (target.m_6084_()) {
							// The random float lies in [0, 1), so a roll below 0.3 gives roughly a
							// 30% chance of stealing skills on each hit that the target survives.
							if (target.m_217043_().m_188501_() < 0.3F) {
								this.devourRandomSkill(target, owner);
							}

							SkillHelper.checkThenAddEffectSource(target, owner, (MobEffect)TensuraMobEffects.CORROSION.get(), 100, 1, false, false, true, true);
						} else {
							this.devourAllSkills(target, owner);
							this.devourEP(target, owner, 0.3F);
							if (owner instanceof Player) {
								Player ownerPlayer = (Player)owner;
								// Gathers item entities in a box of size 2 on each axis centred on
								// the target. Each item is offered first to spatial storage, then
								// to ownerPlayer.m_36356_, and is removed when either returns
								// true; otherwise it is moved to the owner's position.
								Iterator iterator = owner.f_19853_.m_45976_(ItemEntity.class, AABB.m_165882_(target.m_20182_(), 2.0, 2.0, 2.0)).iterator();

								while(iterator.hasNext()) {
									ItemEntity item = (ItemEntity)iterator.next();
									if (this.addItemToSpatialStorage(ownerPlayer, item.m_32055_())) {
										item.m_146870_();
									} else if (ownerPlayer.m_36356_(item.m_32055_())) {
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
		}

	}

	/**
	 * Makes up to three attempts, each picking a random devourable skill of the target. A
	 * cancelled plunder event leaves the skill in the list, so the same skill can be drawn again.
	 * A skill whose event was not cancelled is removed from the list whether or not learning
	 * succeeded. For example, with two candidates that are both learned, the third pass finds the
	 * list empty and returns.
	 */
	protected void devourRandomSkill(LivingEntity target, LivingEntity owner) {
		if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
			// The stream result is copied into an ArrayList because the list returned by toList()
			// cannot be modified, and entries are removed from it later.
			List<ManasSkillInstance> collection = new ArrayList(SkillAPI.getSkillsFrom(target).getLearnedSkills().stream().filter((instance) -> {
				return this.canDevour(instance);
			}).toList());

			for(int i = 0; i <= 2; ++i) {
				if (collection.isEmpty()) {
					return;
				}

				ManasSkillInstance instance = (ManasSkillInstance)collection.get(target.m_217043_().m_188503_(collection.size()));
				// The stolen instance is tagged NoMagiculeCost before the plunder event is posted,
				// and the tag is taken off again if the skill is not learned.
				boolean hadNoCost = instance.getOrCreateTag().m_128471_("NoMagiculeCost");
				instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
				SkillPlunderEvent event = new SkillPlunderEvent(target, owner, false, instance.getSkill());
				boolean learned = false;
				if (!MinecraftForge.EVENT_BUS.post(event)) {
					if (SkillUtils.learnSkill(owner, event.getSkill(), this.getSkill().getRemoveTime())) {
						learned = true;
						if (owner instanceof Player) {
							Player player = (Player)owner;
							player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{event.getSkill().getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
						}

						owner.m_9236_().m_6263_((Player)null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
					}

					collection.remove(instance);
				}

				// The tag stays set when the target's instance already had NoMagiculeCost before
				// this attempt.
				if (!learned && !hadNoCost) {
					instance.getOrCreateTag().m_128473_("NoMagiculeCost");
				}
			}
		}

	}

	public void spawnParticle() {
		Iterator<BreathPart> iterator = this.parts.iterator();
		while (iterator.hasNext()) {
			var part = iterator.next();
			TensuraParticleHelper.addParticlesAroundSelf(part, TRUltimaParticle.REDMARK.get(), 0.9);
			// In addition to the REDMARK particles, each part gets dust particles only on ticks
			// where the random boolean comes up true.
			if (this.f_19796_.m_188499_()) {
				TensuraParticleHelper.addParticlesAroundSelf(part, new DustParticleOptions(new Vector3f(Vec3.m_82501_(12659166)), 1.0F), 0.7);
			}
		}
	}
}
