/*
 * Defines an ultimate skill that only one player in the world may own, recorded in SkillOwnerData
 * under the skill's registry name. Unlocking requires two game rules, 50 or more subordinates,
 * true-hero status, 1000 HOPE_SHARD in the stat read below, and the HOPE skill; learning it then
 * replaces HOPE and grants four flame skills. Each tick a player holder may gain mastery and buff
 * allies (when toggled), copy skills from nearby entities (when in a slot), and shed configured
 * effects. Presses act by mode 1–3, and the damage, projectile and death hooks cancel harm or
 * revive the player, gated by cooldown and the FIREAVATAR effect that mode 3 grants.
 */
package io.github.mirarix.btrultima.main.ultimates_god;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.google.common.collect.ImmutableList;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.main.extras.Raphael_Acceleration;
import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;
import io.github.mirarix.btrultima.main.ultimates.BeelzebuthSkill;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;
import io.github.mirarix.btrultima.world.saveData.SkillOwnerData;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class PhoenixSkill extends Skill {
	/**
	 * Passed to Raphael_Acceleration.onToggle both when toggling on and off, so the same id must
	 * be used in both calls.
	 */
	protected static final UUID ACCELERATION = UUID.fromString("5a739c98-54ea-4a86-8a25-2780c2cf6009");

	/**
	 * Starts empty and is only filled by loadConfig; until that runs, the cleansing step in onTick
	 * does nothing. Being static, one list is shared by every instance of the skill.
	 */
	public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();

    public PhoenixSkill() {
        super(SkillType.ULTIMATE);
    }

	@Override
	public ResourceLocation getSkillIcon(){
        return new ResourceLocation("btrultima", "textures/skill/ultimate/phoenix.png" );
    }

    @Override
    public boolean meetEPRequirement(final Player entity, final double newEP){
		if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) return false;
		if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.GOD_ULTIMA)) return false;

		if (!(entity.f_19853_ instanceof ServerLevel)) return false;
		ResourceLocation skillId = TRUltimaSkills.PHOENIX.get().getRegistryName();
		SkillOwnerData data = SkillOwnerData.get(entity.f_19853_);

		// If another UUID already owns the skill, this player is refused; the one-time message is
		// marked as sent so later calls stay silent until onLearnSkill stores a new owner with the
		// flag cleared.
		SkillOwnerData.SkillStatus status = data.getStatus(skillId);
		if (status.owner != null && !status.owner.equals(entity.m_20148_())) {
            if (!status.messageSent) {
                entity.m_5661_(Component.m_237115_("btrultima.skill.ultimate_upgrade_failed"), false);
                // Update data with new message status
                data.setStatus(skillId, status.owner, true);
            }
            return false;
        }

		// Stays 0 when the entity matches neither player type, which fails the 1000-shard check
		// below.
		int hopeShard = 0;

		if (entity.f_19853_.f_46443_) {
			if (entity instanceof LocalPlayer localPlayer) {
				hopeShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.HOPE_SHARD.get()));
			}
		} else if (entity instanceof ServerPlayer serverPlayer) {
			hopeShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.HOPE_SHARD.get()));
		}

        Level level = entity.m_9236_();
        float radius = 500;
        // Counts entities passing the filter, which excludes the player and requires
        // SkillHelper.isSubordinate(entity, living).
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius),
                living -> !living.m_7306_(entity) && living.m_6084_() && SkillHelper.isSubordinate(entity, living));

        int quantity = list.size();

		// Example: 50 subordinates, true hero and 1000 shards go on to the HOPE evolution check;
		// 49 subordinates or 999 shards return false whatever else holds.
		if(quantity >= 50 && TensuraPlayerCapability.isTrueHero(entity) && hopeShard >= 1000){
			List<TensuraSkill> requiredSkills = List.of(TRUltimaSkills.HOPE.get());
			return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
		}
		return false;
	}

	@Override
	public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
		// Only permanent instances with mastery of 0 or more run the unlock logic; other instances
		// pass through untouched.
		if (instance.getMastery() >= 0 && !instance.isTemporarySkill()){
			if (!(entity instanceof Player player)) return;

			ResourceLocation skillId = TRUltimaSkills.PHOENIX.get().getRegistryName();
			SkillOwnerData data = SkillOwnerData.get(player.f_19853_);

			SkillOwnerData.SkillStatus status = data.getStatus(skillId);
			SkillStorage storage = SkillAPI.getSkillsFrom(entity);

			// Same single-owner rule as meetEPRequirement, but here the unlock event is cancelled
			// so the skill is not granted.
			if (status.owner != null && !status.owner.equals(player.m_20148_())) {
				if (!status.messageSent) {
					player.m_5661_(Component.m_237115_("btrultima.skill.ultimate_upgrade_failed"), false);
					data.setStatus(skillId, status.owner, true);
				}
				event.setCanceled(true);
				return;
			}

			// Without HOPE mastered this returns before HOPE is removed, the flame skills are
			// granted or ownership is stored, so the owner record stays as it was.
			if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.HOPE.get())) return;

			var previousSkill = TRUltimaSkills.HOPE.get();
			var currentSkill = instance.getSkill();

			// HOPE is forgotten only if the player still has it; the upgrade message and grants
			// below run either way.
			if (storage.getSkill(previousSkill).isPresent()) {
				storage.forgetSkill(previousSkill);
			}

			player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade1", previousSkill.getName(), currentSkill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_BLUE)), false);

			SkillUtils.learnSkill(player, ResistanceSkills.FLAME_ATTACK_RESISTANCE.get());
			SkillUtils.learnSkill(player, ResistanceSkills.FLAME_ATTACK_NULLIFICATION.get());
			SkillUtils.learnSkill(player, ExtraSkills.FLAME_MANIPULATION.get());
			SkillUtils.learnSkill(player, ExtraSkills.FLAME_DOMINATION.get());
			// Records this player as owner with the message flag cleared, so the next other player
			// who tries gets exactly one refusal message.
			data.setStatus(skillId, player.m_20148_(), false);
		}
	}

	/**
	 * Mastery cap for this skill.
	 */
	public int getMaxMastery(){return 5000;}

	@Override
	public int getMasteryOnEPAcquirement(@NotNull Player entity) {
		return 0;
	}

	public double getObtainingEpCost() {
		return 60000000.0;
	}

	/**
	 * Counts calls in the instance tag under "activatedTimes" and adds a mastery point when the
	 * count before incrementing is a multiple of 12. Example: the first call (count 0) adds a
	 * point, calls 2–12 add none, the 13th (count 12) adds the next.
	 */
	private void gainMastery(ManasSkillInstance instance, LivingEntity entity){
		CompoundTag tag = instance.getOrCreateTag();
		int time = tag.m_128451_("activatedTimes");
		if(time % 12 == 0){
			this.addMasteryPoint(instance,entity);
		}
		tag.m_128405_("activatedTimes",time +1);
	}

	public static void loadConfig() {
		// Each configured string becomes a ResourceLocation and is looked up in the Forge effect
		// registry; ids with no registered effect are dropped, and a null list leaves an empty
		// one.
		List<String> effectList = (List<String>) TRUltimaConfig.INSTANCE.truskillconfig.PhoenixEffect.get();
		if (effectList != null) {
			harmfulEffects = ImmutableList.copyOf(
					effectList.stream().map(ResourceLocation::new).map(ForgeRegistries.MOB_EFFECTS::getValue).filter(Objects::nonNull).collect(Collectors.toList())
			);
		} else {
			harmfulEffects = ImmutableList.of();
		}
	}

	@Override
	public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity livingEntity) {
		return true;
	}

	@Override
	public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity livingEntity) {
		// Both helpers receive the same flag on toggle on and off, so their effects start and stop
		// together.
		Raphael_Acceleration.onToggle(instance, livingEntity, ACCELERATION,  true);
		SkillInfinitePerception.onToggle(livingEntity, true);
	}

	@Override
	public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity livingEntity) {
		Raphael_Acceleration.onToggle(instance, livingEntity, ACCELERATION, false);
		SkillInfinitePerception.onToggle(livingEntity, false);
	}

	@Override
	public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
		return true;
	}

	@Override
	public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
		// Every tick action, including the cleansing at the end, runs only for players; other
		// holders get nothing.
		if (entity instanceof Player player) {
			if(instance.isToggled()){
				// Mastery grows through the 12-call counter on every tick the skill is toggled.
				gainMastery(instance, player);

				List<LivingEntity> list2 = player.m_9236_().m_6443_(LivingEntity.class, (player).m_20191_().m_82400_(55.0D),
						(living) -> (!living.m_7306_(player)) && (living.m_6084_() && living.m_7307_(player)));
				if (!list2.isEmpty()) {
					for (LivingEntity target : list2) {
						// Allies in a subordinate relation with the player are skipped. Later
						// targets, the skill-copy step and the effect cleansing still run.
						if (SkillHelper.isSubordinate(target, player)) {
							continue;
						}
						// Inspiration for 3600 ticks at amplifier 20, re-applied on each tick the
						// ally stays within 55 of the player.
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.INSPIRATION.get(), 3600, 20, false, false, false), player);
					}
				}
			}

			// Skill copying runs whenever the skill is in a slot, toggled or not.
			if (isInSlot(player)){
				List<LivingEntity> nearby = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(15.0),
						(living) -> (!living.m_7306_(player)) && living.m_6084_());
				for (LivingEntity target : nearby) {
					// Keeps the target's permanent skills with mastery 0 or more that
					// BeelzebuthSkill.canGain accepts, excluding this skill itself.
					var entitySkills = SkillAPI.getSkillsFrom(target).getLearnedSkills().stream()
							.filter(skills -> BeelzebuthSkill.canGain(skills.getSkill()))
							.filter(skills -> !skills.isTemporarySkill() && skills.getMastery() >= 0 && skills.getSkill() != this).toList();

					var allSkills = entitySkills.stream()
							.filter(inst -> inst.getSkill() instanceof Skill).toList();

					for (var targetInstance : allSkills) {
						// Only a skill the player actually learns sets the 5 cooldown, adds a
						// mastery point and sends the message; skills not learned on this call
						// produce no message.
						if (SkillUtils.learnSkill(player, targetInstance.getSkill())){
							instance.setCoolDown(5);
							addMasteryPoint(instance,entity);
							player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated", targetInstance.getSkill().getName()).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
						}
					}
				}
			}

           // One level of each configured effect is removed on every tick, independent of toggle
           // or slot state.
           if (harmfulEffects != null && !harmfulEffects.isEmpty()) {
			   for (MobEffect effect : harmfulEffects) {
                   SkillHelper.removeLevelsOfEffect(entity, effect, 1);
               }
            }
        }
	}

	@Override
	public int modes() {
		return 3;
	}

	@Override
	public int nextMode(@NotNull LivingEntity livingEntity, @NotNull TensuraSkillInstance tensuraSkillInstance, boolean shiftKeyDown) {
		if(shiftKeyDown){
			return tensuraSkillInstance.getMode() == 1 ? 3 : tensuraSkillInstance.getMode() - 1;
		}
		else return tensuraSkillInstance.getMode() == 3 ? 1 : tensuraSkillInstance.getMode() + 1;
	}

	@Override
	public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
		// Any mode outside 1–3 costs nothing.
		return switch (instance.getMode()) {
			case 1 -> 4000;
			case 2 -> 3500;
			case 3 -> 5000;
			default -> 0;
		};
	}

	@Override
	@NotNull
	public Component getModeName(int mode) {
		return switch (mode) {
			case 1 -> Component.m_237115_("btrultima.skill.mode.phoenix.negation");
			case 2 -> Component.m_237115_("btrultima.skill.mode.phoenix.flames");
			case 3 -> Component.m_237115_("btrultima.skill.mode.phoenix.avatar");
			default -> Component.m_237119_();
		};
	}

	@Override
	public void onPressed(@NotNull ManasSkillInstance instance, LivingEntity entity) {
		// The three mode checks are separate ifs, but nothing changes the mode between them, so at
		// most one branch runs per press.
		Level level = entity.m_9236_();

		if (instance.getMode() == 1) {
			// Mode 1 targets living, non-allied entities within 30 other than the caster; with
			// none found it returns before the sound and cooldown.
			List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(30), living -> living.m_6084_() && !living.m_7306_(entity) && !living.m_7307_(entity));
			if (list.isEmpty()) {
				return;
			}
			level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.4F, 1.0F);
			for (LivingEntity target : list) {
				// Each of the three blockade effects lasts 12000 ticks at amplifier 0.
				target.m_147207_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), 12000, 0, false, false, true), entity);
				target.m_147207_(new MobEffectInstance(TensuraMobEffects.ENERGY_BLOCKADE.get(), 12000, 0, false, false, true), entity);
				target.m_147207_(new MobEffectInstance(TensuraMobEffects.ANTI_SKILL.get(), 12000, 0, false, false, true), entity);
				TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123760_, 1.0);
			}
			instance.setCoolDown(5);
		}

		// Mode 2 applies only to player casters, since the caster's base EP is read through the
		// player capability.
		if (instance.getMode() == 2 && entity instanceof Player) {
			List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(50), living -> living.m_6084_() && !living.m_7306_(entity) && !living.m_7307_(entity));
			if (list.isEmpty()) {
				return;
			}
			for (LivingEntity target : list) {
				// The caster is cast to Player here; mode 2 only runs for player users.
				double maxEpEntity = TensuraPlayerCapability.getBaseEP((Player) entity);
				if (target instanceof Player) {
					double maxEpPlayer = TensuraPlayerCapability.getBaseEP((Player) target);
					// Players are blocked only if their base EP is below 80% of the caster's.
					// Example: caster base EP 1,000,000 blocks a player at 790,000 but not one at
					// 800,000.
					if (maxEpPlayer < (maxEpEntity * .8)) {
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), 12000, 0, false, false, false), entity);
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.ENERGY_BLOCKADE.get(), 12000, 0, false, false, false), entity);
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.ANTI_SKILL.get(), 12000, 0, false, false, false), entity);
						TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123760_, 1.0);
					}
				} else {
					// Non-player targets compare their EP against the caster's full base EP,
					// without the 80% factor.
					double maxEpTarget = TensuraEPCapability.getEP(target);
					if (maxEpTarget < maxEpEntity) {
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), 12000, 0, false, false, false), entity);
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.ENERGY_BLOCKADE.get(), 12000, 0, false, false, false), entity);
						target.m_147207_(new MobEffectInstance(TensuraMobEffects.ANTI_SKILL.get(), 12000, 0, false, false, false), entity);
						TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123760_, 1.0);
					}
				}
			}

			List<LivingEntity> list2 = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(50),
					living -> !living.m_7306_(entity) && living.m_6084_() && living.m_7307_(entity));
			if (!list2.isEmpty()) {
				for (LivingEntity target : list2) {
					if (SkillHelper.isSubordinate(target, entity)) {
						// Subordinate allies are skipped. The speed effect and the 10 cooldown
						// below are still applied.
						continue;
					}
					// This line and the harmful-effect removal act on the caster, not the ally,
					// and repeat once for each non-subordinate ally.
					entity.f_19802_ = Math.max(200, entity.f_19802_);

					Predicate<MobEffect> predicate = effect -> ((MobEffect)effect).m_19483_() == MobEffectCategory.HARMFUL;
					SkillHelper.removePredicateEffect(entity, predicate);

					// Each non-subordinate ally gets instant regeneration for 3600 ticks at
					// amplifier 20.
					target.m_147207_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 3600, 20, false, false, false), entity);
				}
			}
			// Reached only when at least one enemy was found above, since an empty enemy list
			// returns before the ally pass.
			entity.m_147207_(new MobEffectInstance(MobEffects.f_19596_, 2000, 5, false, false, false), entity);
			instance.setCoolDown(10);
		}

		if (instance.getMode() == 3) {
			if (entity instanceof Player player) {
				// FIREAVATAR for 6000 ticks; while it lasts the revive and block hooks ignore
				// cooldown and fire damage is multiplied by 25.
				player.m_147207_(new MobEffectInstance(TRUltimaEffect.FIREAVATAR.get(), 6000, 0, false, false, false), player);
				TensuraParticleHelper.addServerParticlesAroundSelf(player, ParticleTypes.f_123744_, 2.0);
				instance.getMastery();
				// The 250 cooldown is set only for player casters, as the whole branch is.
				instance.setCoolDown(250);
			}
		}
	}

	@Override
	public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
		if (instance.isToggled()) {
			// Example: a 4-point fire hit becomes 100 under the avatar effect and 20 without it;
			// non-fire damage is unchanged.
			if (attacker.m_21023_(TRUltimaEffect.FIREAVATAR.get()) && DamageSourceHelper.isFireDamage(e.getSource())) {
				// Fire damage is multiplied by 25 under the avatar effect, otherwise by 5.
				e.setAmount(e.getAmount() * 25);
			} else if (DamageSourceHelper.isFireDamage(e.getSource())) {
					e.setAmount(e.getAmount() * 5);
				}
		}

		// This runs whether or not the skill is toggled, and after any multiplier above.
		if (isInSlot(attacker)) {
			LivingEntity target = e.getEntity();
			// Passes 160 when the skill is mastered for the attacker, otherwise 120.
			target.m_20254_(isMastered(instance, attacker) ? 160 : 120);
			attacker.m_9236_().m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), SoundEvents.f_11909_, SoundSource.PLAYERS, 0.5F, 1.0F);
			TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123744_, 1.0);
		}
	}

	public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
		if (!event.isCanceled()) {
			LivingEntity entity = event.getEntity();
			if (!(entity instanceof Player)) return;
			// && binds before ||, so this returns when the skill is on cooldown without
			// FIREAVATAR, or when m_21223_() is at least m_21233_(). Example: on cooldown with the
			// avatar and m_21223_() below m_21233_() goes on.
			if (instance.onCoolDown() && !entity.m_21023_(TRUltimaEffect.FIREAVATAR.get()) || entity.m_21223_() >= entity.m_21233_()) return;

			DamageSource damageSource = event.getSource();
			// Only cancels when the source's two entity getters return the same non-null entity.
			if (damageSource.m_7640_() == null || damageSource.m_7640_() != damageSource.m_7639_()) return;

			TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123766_, 1.0);
			entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);
			// Cancelling the attack event means no damage is applied, and it sets no cooldown.
			event.setCanceled(true);
		}
	}

	public void onProjectileHit(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull ProjectileImpactEvent event) {
		// Same gating as onBeingDamaged, but without the damage-source check, so any projectile
		// impact on a qualifying player is cancelled.
		if (instance.onCoolDown() && !entity.m_21023_(TRUltimaEffect.FIREAVATAR.get())) return;
		if (!(entity instanceof Player)) return;
		if (entity.m_21223_() >= entity.m_21233_()) return;

		TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123766_, 1.0);
		entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);
		event.setCanceled(true);
	}
	public void onDeath(@NotNull ManasSkillInstance instance, LivingDeathEvent event) {
		if (!event.isCanceled()) {
			DamageSource source = event.getSource();
			LivingEntity entity = event.getEntity();
			if (!(entity instanceof Player)) return;

			// The revive only proceeds once m_6084_() reports false for the player.
			if (!entity.m_6084_()){
				if (instance.onCoolDown() && !entity.m_21023_(TRUltimaEffect.FIREAVATAR.get())) return;

				// A death caused by the player itself or by the entity
				// SkillHelper.getSubordinateOwner returns for the player is not prevented.
				if (source.m_7639_() != null){
					if (source.m_7639_() == entity) return;
					if (source.m_7639_() == SkillHelper.getSubordinateOwner(entity)) return;
				}

				// m_21153_ is given the larger of m_21223_() and m_21233_().
				entity.m_21153_(Math.max(entity.m_21223_(), entity.m_21233_()));
				entity.f_19802_ = Math.max(200, entity.f_19802_);

				Predicate<MobEffect> predicate = (effect) -> ((MobEffect)effect).m_19483_() == MobEffectCategory.HARMFUL;
				SkillHelper.removePredicateEffect(entity, predicate);

				TensuraEffectsCapability.resetEverything(entity, false, false);
				TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
					// A maximum EP of 0 or less is reset to 100; otherwise only an empty current
					// EP is refilled to the maximum.
					if (cap.getEP() <= 0.0) {
						cap.setEP(entity, 100, false);
					} else if (cap.getCurrentEP() <= 0.0) {
						cap.setCurrentEP(entity, cap.getEP());
					}

					double maxSpiritualHealth = entity.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
					// Spiritual health is restored to full only below half. Example: with a
					// maximum of 200, 90 becomes 200 while 100 is kept.
					if (cap.getSpiritualHealth() < maxSpiritualHealth * 0.5) {
						cap.setSpiritualHealth(maxSpiritualHealth);
					}
				});
				TensuraEPCapability.sync(entity);

				if (entity instanceof Player player) {
					TensuraPlayerCapability.getFrom(player).ifPresent((cap) -> {
						float multiplier = 1.0F;
						// With the multiplier at 1.0, magicule and aura are raised to at least
						// their attribute maximums and never lowered.
						cap.setMagicule(Math.max(cap.getMagicule(), player.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get()) * multiplier));
						cap.setAura(Math.max(cap.getAura(), player.m_21133_(TensuraAttributeRegistry.MAX_AURA.get()) * multiplier));
						TensuraPlayerCapability.sync(player);
					});
				}
				this.addMasteryPoint(instance, entity);
				// Under FIREAVATAR no cooldown is set, and the cooldown check above is skipped
				// too, so revivals can repeat while it lasts.
				if (!entity.m_21023_(TRUltimaEffect.FIREAVATAR.get())){
					instance.setCoolDown(55);
				}

				// Cancelling the death event is what keeps the player alive; the healing above
				// happens before it.
				event.setCanceled(true);
				entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
				TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 1.0);
				TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 2.0);
				TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123747_, 1.0);
			}
		}
	}
}
