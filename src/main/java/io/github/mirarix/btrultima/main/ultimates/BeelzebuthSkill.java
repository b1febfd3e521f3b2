/*
 * Implements an ultimate skill. A player can obtain it only when the ultima game rule is on, they
 * have enough soul points or the hero-egg status, and the Gluttony and Merciless evolution check
 * passes; once learned it removes those two skills. nextMode cycles seven modes. onHeld runs modes
 * 1 to 3 once per held tick, onPressed handles modes 1 and 4 to 7, and onScroll adjusts the mode 1
 * range. Per-player state lives in the instance tag under range, blockMode, BreathEntity,
 * SpatialStorage, predationList, storedMP and storedAP. While the skill sits in a slot, hits apply
 * soul drain and the held attribute modifier applies.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.ISpatialStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.intrinsic.AbsorbDissolveSkill;
import com.github.manasmods.tensura.ability.skill.unique.StarvedSkill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2client.RequestFxSpawningPacket;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.items.TensuraMaterialItems;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class BeelzebuthSkill extends Skill implements ISpatialStorage {

  /**
   * Identifier string for the held attribute modifier registered in the constructor, so the same
   * modifier can be found again while the skill is held.
   */
  private static final String CORROSION = "8c4fec2d-6913-435e-9bfd-a111b8eadf62";

  @Override
  public ResourceLocation getSkillIcon() {
    return new ResourceLocation("btrultima", "textures/skill/ultimate/beelzebuth.png");
  }

  public BeelzebuthSkill() {
    super(SkillType.ULTIMATE);
    // MULTIPLY_TOTAL with -0.5 scales the attribute's final value by (1 - 0.5), halving it;
    // addHeldAttributeModifiers below applies it only while the skill is in a slot.
    addHeldAttributeModifier(Attributes.f_22279_, CORROSION, -0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
  }

  /**
   * Mastery runs from 0 to 2500; isMastered is what shortens the isolation cooldown.
   */
  @Override
  public int getMaxMastery() {
    return 2500;
  }

  /**
   * Gaining EP never grants mastery points toward this skill.
   */
  public int getMasteryOnEPAcquirement(@NotNull Player entity) {
    return 0;
  }

  /**
   * EP cost for obtaining the skill, paired with the requirement check below.
   */
  @Override
  public double getObtainingEpCost() {
    return 350000;
  }

  /**
   * Checks run in order, and the first failure returns false: the ULTIMA_SKILL game rule must be
   * on; then soul points must reach 7,500,000 unless the player is a hero egg; then
   * TRUltimaHelper.ultimateEvolution decides using Gluttony and Merciless as the required skills.
   */
  @Override
  public boolean meetEPRequirement(Player entity, double newEP) {
    if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) return false;
    // With 7,400,000 soul points and no hero egg the method returns false here; the same points
    // with a hero egg continue to the skill check.
    if (TRUEventsHelper.getSoulPoints(entity) < 7500000 && !TRUEventsHelper.isHeroEgg(entity)) return false;
    List<TensuraSkill> requiredSkills = List.of(
            (TensuraSkill) UniqueSkills.GLUTTONY.get(),
            (TensuraSkill) UniqueSkills.MERCILESS.get()
    );
    return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
  }

  /**
   * Runs only for a permanent instance with non-negative mastery, and only if Merciless or
   * Gluttony is mastered, since the early return fires only when neither is. For a player,
   * whichever of the two is present is forgotten, then a dark purple message names both old skills
   * and this one. Non-player entities keep their skills and get no message.
   */
  @Override
  public void onLearnSkill(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
    if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
      if (!SkillUtils.isSkillMastered(entity, UniqueSkills.MERCILESS.get()) && !SkillUtils.isSkillMastered(entity, UniqueSkills.GLUTTONY.get())) {
        return;
      }
      Skill gluttonySkill = UniqueSkills.GLUTTONY.get();
      Skill mercilessSkill = UniqueSkills.MERCILESS.get();
      Skill currentSkill = (Skill) instance.getSkill();
      if (entity instanceof Player player) {
        // Each skill is forgotten only if present, so a player holding just one of them loses only
        // that one.
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        if (storage.getSkill(gluttonySkill).isPresent()) {
          storage.forgetSkill(gluttonySkill);
        }
        if (storage.getSkill(mercilessSkill).isPresent()) {
          storage.forgetSkill(mercilessSkill);
        }
        player.m_5661_(
                Component.m_237110_(
                        "btrultima.skill.ultimate_upgrade2",
                        new Object[]{gluttonySkill.getName(), mercilessSkill.getName(), currentSkill.getName()}
                ).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false
        );
      }
    }
  }

  /**
   * Must agree with the wraparound in nextMode and the cases in getModeName, magiculeCost, onHeld
   * and onPressed.
   */
  @Override
  public int modes() {
    return 7;
  }

  // --- Modes (1-7):
  //   1 Predation — predation mist; sneak-press cycles the block mode
  //   2 Corrosion — damages nearby entities, plunders skills and EP from those it kills
  //   3 Soul consumption — kills nearby weakened, low-EP or terrified entities
  //   4 Imaginary space — open the spatial storage container
  //   5 Isolation — clear severance and harmful effects, or dissolve the held item
  //   6 Mimicry — shows a coming-soon message
  //   7 Receive — learn the non-ultimate skills of a targeted subordinate
  @Override
  public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
    // Wraps at both ends: forward from 7 returns 1, and backward from 1 returns 7; every other
    // mode moves by one.
    if (reverse)
      return instance.getMode() == 1 ? 7 : instance.getMode() - 1;
    return instance.getMode() == 7 ? 1 : instance.getMode() + 1;
  }

  /**
   * Any mode outside 1 to 7 gets an empty component instead of a translation key.
   */
  @Override
  @NotNull
  public Component getModeName(int mode) {
    MutableComponent component = switch (mode) {
      case 1 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.beelzebuth_predation");
      case 2 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.beelzebuth_corrosion");
      case 3 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.soul_consumption");
      case 4 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.imaginary_space");
      case 5 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.beelzebuth_isolation");
      case 6 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.beelzebuth_mimicry");
      case 7 -> Component.m_237115_("btrultima.skill.mode.beelzebuth.beelzebuth_receive");
      default -> Component.m_237119_();
    };
    return component;
  }

  /**
   * Mode 2 costs 500, modes 1 and 3 cost 250, mode 5 costs 2000 and mode 7 costs 20000; modes 4
   * and 6 cost nothing. The same value is passed to the predation mist and to harmful-effect
   * removal in isolation.
   */
  @Override
  public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
    return switch (instance.getMode()) {
      case 1, 3 -> 250.00;
      case 2 -> 500.00;
      case 5 -> 2000.00;
      case 7 -> 20000.00;
      default -> 0.00;
    };
  }

  /**
   * Both mode comparisons must hold at once, and one mode cannot equal both 1 and 4.
   */
  @Override
  public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
    return instance.getMode() == 1 && entity.m_6144_() && instance.getMode() == 4;
  }

  // --- Spatial storage:
  @Override
  @NotNull
  public SpatialStorageContainer getSpatialStorage(ManasSkillInstance instance) {
    // A new container is built on every call and filled from the tag's SpatialStorage list, read
    // as a list of compound tags (NBT type 10); an absent list gives an empty container.
    SpatialStorageContainer container = new SpatialStorageContainer(9999, 999);
    container.m_7797_(instance.getOrCreateTag().m_128437_("SpatialStorage", 10));
    return container;
  }

  /**
   * While on cooldown nothing runs and false is returned. Mode 1 is handled inline, modes 2 and 3
   * delegate to corrosion and soulconsumption, and every other mode returns false.
   */
  @Override
  public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
    if (instance.onCoolDown())
      return false;
    switch (instance.getMode()) {
      case 1 -> {
        // Held while sneaking does nothing, because a sneaking press in onPressed is what cycles
        // the block mode.
        if (entity.m_6144_())
          return false;
        // If SkillHelper.isSubordinate reports the user as a subordinate of itself, no mist is
        // spawned.
        if (SkillHelper.isSubordinate(entity, entity))
          return false;
        CompoundTag tag = instance.getOrCreateTag();
        // An absent range reads as 0, so the first use stores the default of 20; any stored value
        // from 3 up is kept.
        if (tag.m_128459_("range") < 3.0D)
          tag.m_128347_("range", 20.0D);
        // One mastery point per 45 held ticks: at ticks 45, 90, 135 and so on, never at tick 0.
        if (heldTicks % 45 == 0 && heldTicks > 0)
          addMasteryPoint(instance, entity);
        // The mist uses the Gluttony mist entity type with this mode's magicule cost, the stored
        // range and the stored blockMode, and is spawned on every held tick.
        BreathEntity.spawnPredationMist(
                (EntityType<? extends BreathEntity>) TensuraEntityTypes.GLUTTONY_MIST.get(),
                entity,
                instance,
                magiculeCost(entity, instance),
                (float) tag.m_128459_("range"),
                tag.m_128451_("blockMode"),
                true
        );
        entity.m_9236_()
                .m_6263_(
                        null,
                        entity.m_20185_(),
                        entity.m_20186_(),
                        entity.m_20189_(),
                        SoundEvents.f_11705_,
                        SoundSource.PLAYERS,
                        0.6F,
                        1.0F
                );
        return true;
      }
      case 2 -> {
        return corrosion(instance, entity, heldTicks);
      }
      case 3 -> {
        return soulconsumption(instance, entity, heldTicks);
      }
      default -> {
        return false;
      }
    }
  }

  /**
   * Only mode 1 reacts. The scroll delta is added to the range, which wraps between 3 and 30: 30
   * plus 1 gives 31, which becomes 3; 3 minus 1 gives 2, which becomes 30.
   */
  @Override
  public void onScroll(ManasSkillInstance instance, @NotNull LivingEntity entity, double delta) {
    if (instance.getMode() == 1) {
      CompoundTag tag = instance.getOrCreateTag();
      double newRange = tag.m_128459_("range") + delta;
      if (newRange > 30.0D) {
        newRange = 3.0D;
      } else if (newRange < 3.0D) {
        newRange = 30.0D;
      }
      // Nothing is written, shown or marked dirty when the wrapped range equals the stored one.
      if (tag.m_128459_("range") != newRange) {
        tag.m_128347_("range", newRange);
        if (entity instanceof Player player)
          player.m_5661_(
                  Component.m_237110_("tensura.skill.range", new Object[]{newRange})
                          .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)),
                  true
          );
        instance.markDirty();
      }
    }
  }

  /**
   * Skills that are not Skill instances, and any Skill of ULTIMATE type, can never be taken; mode
   * 7 uses this filter.
   */
  public static boolean canGain(ManasSkill manasSkill) {
    if (manasSkill instanceof Skill skill)
      return !skill.getType().equals(SkillType.ULTIMATE);
    return false;
  }

  /**
   * Each mode returns after its own work, except mode 1, which falls through the later mode checks
   * without matching any of them.
   */
  @Override
  public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
    Level level = entity.f_19853_;
    CompoundTag tag = instance.getOrCreateTag();
    if (instance.getMode() == 1) {
      // Every mode 1 press resets the BreathEntity value in the tag to 0.
      instance.getOrCreateTag().m_128405_("BreathEntity", 0);
      if (entity.m_6144_() && entity instanceof Player player) {
        byte newMode;
        // blockMode advances 0 or 4 (by default) to 1, 1 to 2, 2 to 3 and 3 to 4; each step shows
        // the message for the state being left behind. An unset tag reads as 0 and goes to 1.
        switch (tag.m_128451_("blockMode")) {
          case 1 -> {
            newMode = 2;
            player.m_5661_(
                    Component.m_237110_("tensura.skill.predator.block_mode.blocks", new Object[]{this.getName()})
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)),
                    true
            );
          }
          case 2 -> {
            newMode = 3;
            player.m_5661_(
                    Component.m_237110_("tensura.skill.predator.block_mode.fluid", new Object[]{this.getName()})
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)),
                    true
            );
          }
          case 3 -> {
            newMode = 4;
            player.m_5661_(
                    Component.m_237110_("tensura.skill.predator.block_mode.all", new Object[]{this.getName()})
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)),
                    true
            );
          }
          default -> {
            newMode = 1;
            player.m_5661_(
                    Component.m_237110_("tensura.skill.predator.block_mode.none", new Object[]{this.getName()})
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)),
                    true
            );
          }
        }
        tag.m_128405_("blockMode", newMode);
      }
      // The tag is marked dirty on every mode 1 press, sneaking or not, because of the
      // BreathEntity reset.
      instance.markDirty();
    }
    if (instance.getMode() == 4) {
      openSpatialStorage(entity, instance);
      return;
    }
    if (instance.getMode() == 6) {
      SkillHelper.comingSoonMessage(entity, "§fMimicry");
      return;
    }
    if (instance.getMode() == 5) {
      isolation(instance, entity);
      return;
    }
    // Receive takes skills from a subordinate the user is looking at within 5 blocks. The target
    // must be alive, a subordinate of the user, and not tagged NO_SKILL_PLUNDER.
    if (instance.getMode() == 7) {
      LivingEntity living = SkillHelper.getTargetingEntity(entity, 5.0D, false);
      if (living == null || !living.m_6084_())
        return;
      if (!SkillHelper.isSubordinate(entity, living))
        return;
      if (living.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER))
        return;
      // Only permanent non-ultimate skills are candidates; the loop then also requires
      // non-negative mastery and a skill other than this one.
      List<ManasSkillInstance> collection = SkillAPI.getSkillsFrom(living)
              .getLearnedSkills()
              .stream()
              .filter(sub -> canGain(sub.getSkill()))
              .filter(sub -> !sub.isTemporarySkill())
              .toList();
      // Stays true unless at least one learnSkill call succeeds, so the failure message and sound
      // come only when nothing was learned.
      boolean failed = true;
      for (ManasSkillInstance targetInstance : collection) {
        // Each skill learned this way gets the instance's remove time, and each success plays its
        // own sound and soul-particle burst at the user.
        if (!targetInstance.isTemporarySkill() && targetInstance.getMastery() >= 0 && targetInstance.getSkill() != this && SkillUtils.learnSkill(entity, targetInstance.getSkill(), instance.getRemoveTime())) {
          failed = false;
          if (entity instanceof Player player) {
            player.m_5661_(
                    Component.m_237110_("btrultima.skill.ability.activated",
                                    new Object[]{targetInstance.getSkill().getName()})
                            .m_130948_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)),
                    false
            );
          }
          level.m_6263_(null,
                  entity.m_20185_(),
                  entity.m_20186_(),
                  entity.m_20189_(),
                  SoundEvents.f_12275_,
                  SoundSource.PLAYERS,
                  0.5F,
                  1.0F
          );
          ((ServerLevel) level).m_8767_(ParticleTypes.f_175828_,
                  entity.m_20185_(),
                  entity.m_20186_() + entity.m_20206_() / 2.0D,
                  entity.m_20189_(),
                  20,
                  0.08,
                  0.08,
                  0.08,
                  0.15
          );
        }
      }
      if (failed && entity instanceof Player player) {
        player.m_5661_(
                Component.m_237115_("btrultima.skill.ability.failed2")
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.LIGHT_PURPLE)),
                false
        );
        level.m_6263_(null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                SoundEvents.f_12318_,
                SoundSource.PLAYERS,
                0.5F,
                1.0F
        );
      }
    }
  }

  /**
   * With an empty main hand it cleanses a target within 3 blocks, or the user if no target is
   * found, and returns false. With an item in hand it dissolves that item for magicule and healing
   * and returns true. onPressed ignores the returned value.
   */
  private boolean isolation(ManasSkillInstance instance, LivingEntity entity) {
    Level level = entity.m_9236_();
    ItemStack itemStack = entity.m_21205_();
    // The main-hand swing is shown whichever branch follows.
    entity.m_21011_(InteractionHand.MAIN_HAND, true);
    if (itemStack.m_41619_()) {
      LivingEntity target = SkillHelper.getTargetingEntity(entity, 3.0D, false);
      boolean success;
      if (target != null) {
        // Severance is always reset to 0. Success holds if severance had been above 0.
        success = TensuraEffectsCapability.getSeverance(target) > 0.0D;
        TensuraEffectsCapability.getFrom(target).ifPresent(cap -> cap.setSeveranceAmount(0.0D));
        Predicate<MobEffect> predicate = effect -> effect.m_19483_() == MobEffectCategory.HARMFUL;
        // Because of the short-circuit, harmful effects are removed only when there was no
        // severance to clear.
        success = (success || SkillHelper.removePredicateEffect(target, predicate, magiculeCost(entity, instance)));
        if (success)
          TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 2.0D);
      } else {
        success = TensuraEffectsCapability.getSeverance(entity) > 0.0D;
        TensuraEffectsCapability.getFrom(entity).ifPresent(cap -> cap.setSeveranceAmount(0.0D));
        Predicate<MobEffect> predicate = effect -> effect.m_19483_() == MobEffectCategory.HARMFUL;
        success = (success || SkillHelper.removePredicateEffect(entity, predicate, magiculeCost(entity, instance)));
        if (success)
          TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 2.0D);
      }
      if (success) {
        // A cooldown is set only on success: 3 if the skill is mastered, otherwise 5.
        instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
        level.m_6263_(null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                SoundEvents.f_12275_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
      }
      return false;
    }
    // Every Dissolving entry whose item matches the held stack is applied, each removing one item
    // from the stack.
    for (AbsorbDissolveSkill.Dissolving dissolving : AbsorbDissolveSkill.Dissolving.values()) {
      if (dissolving.getItem().equals(itemStack.m_41720_())) {
        itemStack.m_41774_(1);
        if (entity instanceof ServerPlayer serverPlayer) {
          if (itemStack.m_41720_().equals(TensuraMaterialItems.SLIME_IN_A_BUCKET.get()))
            TensuraAdvancementsHelper.grant(serverPlayer, TensuraAdvancementsHelper.Advancements.TRAITOR);
          serverPlayer.m_36246_(Stats.f_12982_.m_12902_(itemStack.m_41720_()));
        }
        if (entity instanceof Player player) {
          TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
            // Dissolving gives twice the entry's magicule, capped at the MAX_MAGICULE attribute:
            // with 900 of 1000 magicule and an entry worth 100, the sum 1100 is clamped to 1000.
            cap.setMagicule(cap.getMagicule() + dissolving.getMagicule() * 2);
            if (cap.getMagicule() > player.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get()))
              cap.setMagicule(player.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get()));
          });
        }
        // Healing happens only for entries with positive heal; it applies to any living entity,
        // while magicule applies only to players.
        if (dissolving.getHeal() > 0.0F)
          entity.m_5634_(dissolving.getHeal());
        level.m_6263_(null,
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                SoundEvents.f_12321_,
                SoundSource.PLAYERS,
                0.5F,
                1.0F
        );
      }
    }
    return true;
  }

  /**
   * Works only while the skill is in a slot. Each hit applies soul drain for 240 ticks at
   * amplifier 0; a player attacker does so only when SkillHelper.outOfMagicule returns false.
   */
  @Override
  public void onDamageEntity(@NotNull ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
    if (isInSlot(attacker)) {
      LivingEntity target = e.getEntity();
      if (attacker instanceof Player player) {
        if (!SkillHelper.outOfMagicule(player, instance))
          SkillHelper.addEffectWithSource(target, player, (MobEffect) TensuraMobEffects.SOUL_DRAIN.get(), 240, 0);
      } else {
        // Non-player attackers apply the effect directly with no magicule check, with particles
        // and icon hidden.
        target.m_147207_(new MobEffectInstance((MobEffect) TensuraMobEffects.SOUL_DRAIN.get(), 240, 0, false, false), attacker);
      }
    }
  }

  /**
   * Once per 20 held ticks the magicule check can end the hold by returning false; otherwise the
   * result is always true, whether or not anyone is nearby. Sound and soul particles play on every
   * tick.
   */
  private boolean soulconsumption(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
    if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance))
      return false;
    // One mastery point per 60 held ticks, never at tick 0.
    if (heldTicks % 60 == 0 && heldTicks > 0)
      addMasteryPoint(instance, entity);
    entity.m_9236_()
            .m_6263_(
                    null,
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    SoundEvents.f_12404_,
                    SoundSource.PLAYERS,
                    0.4F,
                    1.0F
            );
    TensuraParticleHelper.addServerParticlesAroundSelf(
            entity,
            (ParticleOptions) TensuraParticles.SOUL.get(),
            1.0D
    );
    // Scans a box 25 blocks larger on each side than the user's bounding box, on every held tick,
    // leaving out the user itself and entities that are not alive.
    List<LivingEntity> list = entity.m_9236_()
            .m_6443_(
                    LivingEntity.class,
                    entity.m_20191_().m_82400_(25.0D),
                    living -> (!living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity))
            );
    if (!list.isEmpty()) {
      double ownerEP = TensuraEPCapability.getEP(entity);
      for (LivingEntity target : list) {
        // Players whose abilities flag is set are never consumed.
        if (target instanceof Player player && player.m_150110_().f_35934_)
          continue;
        MobEffectInstance fear = target.m_21124_(TensuraMobEffects.FEAR.get());
        // Any one condition is enough. With max health 40, a target below 4 health qualifies; with
        // the user at 50,000 EP, a target below 5,000 EP qualifies; so does a target with Fear at
        // amplifier 3 or higher.
        boolean shouldConsume = (target.m_21223_() < target.m_21233_() * 0.1D
                || TensuraEPCapability.getEP(target) < ownerEP * 0.1D
                || (fear != null && fear.m_19564_() >= 3));
        if (shouldConsume) {
          // Damage is ten times the target's max health, so a 40-health target takes 400.
          target.m_6469_(sourceWithMP(TensuraDamageSources.soulConsume(entity), entity, instance), target.m_21233_() * 10.0F);
          TensuraParticleHelper.addServerParticlesAroundSelf(
                  target,
                  (ParticleOptions) TensuraParticles.SOUL.get(),
                  1.0D
          );
        }
      }
      return true;
    }
    return true;
  }

  /**
   * The held modifier from the constructor is added only while the skill is in a slot.
   */
  @Override
  public void addHeldAttributeModifiers(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
    if (isInSlot(entity))
      super.addHeldAttributeModifiers(instance, entity);
  }

  /**
   * Ends the hold only when the 20-tick magicule check fails; otherwise it returns true. The sound
   * plays every tick, while the effect packet and the damage pass both run every 10 ticks.
   */
  private boolean corrosion(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
    if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance))
      return false;
    // One mastery point per 100 held ticks, never at tick 0.
    if (heldTicks % 100 == 0 && heldTicks > 0)
      addMasteryPoint(instance, entity);
    Level level = entity.m_9236_();
    level.m_6263_(null,
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_(),
            SoundEvents.f_12031_,
            SoundSource.PLAYERS,
            0.3F,
            1.0F
    );
    // Sent to the user and every client tracking it, so the corrosion effect is seen around the
    // user.
    if (heldTicks % 10 == 0)
      TensuraNetwork.INSTANCE.send(
              PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
              new RequestFxSpawningPacket(
                      new ResourceLocation("tensura:gluttony_corrosion"),
                      entity.m_19879_(),
                      0.0D,
                      1.0D,
                      0.0D,
                      true
              )
      );
    // Every 10 ticks each entity in the 25-block box takes 65 corrosion damage; plunder follows
    // only if the damage applies and leaves the target dead or dying.
    if (heldTicks % 10 == 0) {
      List<LivingEntity> list = level.m_6443_(
              LivingEntity.class,
              entity.m_20191_().m_82400_(25.0D),
              living -> (!living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity))
      );
      if (!list.isEmpty()) {
        for (LivingEntity target : list) {
          if (target.m_6469_(sourceWithMP(TensuraDamageSources.corrosion(entity), entity, instance), 65.0F) && target.m_21224_()) {
            // Skills pass StarvedSkill.canGain plus the same permanent, non-negative-mastery and
            // not-this checks as mode 7; the kill itself does not fail when learnSkill fails.
            if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
              List<ManasSkillInstance> targetSkills = SkillAPI.getSkillsFrom(target)
                      .getLearnedSkills()
                      .stream()
                      .filter(skillInstance -> StarvedSkill.canGain(skillInstance.getSkill()))
                      .toList();
              for (ManasSkillInstance targetInstance : targetSkills) {
                if (!targetInstance.isTemporarySkill() &&
                        targetInstance.getMastery() >= 0 &&
                        targetInstance.getSkill() != this &&
                        SkillUtils.learnSkill(entity, targetInstance.getSkill(), instance.getRemoveTime()) &&
                        entity instanceof Player player)
                  player.m_5661_(
                          Component.m_237110_(
                                          "btrultima.skill.ability.activated",
                                          new Object[]{targetInstance.getSkill().getName()}
                                  )
                                  .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GREEN)),
                          false
                  );
              }
            }
            // predationList records each entity type's registry id after its first kill. A later
            // kill of a type already listed skips the EP plunder below, so EP is gained only once
            // per entity type.
            CompoundTag tag = instance.getOrCreateTag();
            if (tag.m_128441_("predationList")) {
              CompoundTag predationList = (CompoundTag) tag.m_128423_("predationList");
              if (predationList == null)
                continue;
              String targetID = EntityType.m_20613_(target.m_6095_()).toString();
              if (predationList.m_128441_(targetID))
                continue;
              predationList.m_128379_(targetID, true);
            } else {
              CompoundTag predationList = new CompoundTag();
              predationList.m_128379_(EntityType.m_20613_(target.m_6095_()).toString(), true);
              tag.m_128365_("predationList", predationList);
            }
            if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) {
              // EP is capped by the configured maximumEPSteal: if getEPGain gives 30,000 and the
              // cap is 20,000, EP is 20,000.
              double EP = Math.min(SkillUtils.getEPGain(target, entity), ((Double) TensuraConfig.INSTANCE.skillsConfig.maximumEPSteal.get()).doubleValue());
              // Player targets give EP only when the EP-steal game rule allows it, after
              // subtracting a positive minimum EP. With EP 10,000 and minimum 2,000, EP becomes
              // 8,000, so max and current MP and AP each rise by 3,200. A result of 0 or less
              // skips this target.
              if (target instanceof Player player) {
                if (TensuraGameRules.canEpSteal(target.m_9236_())) {
                  int minEP = TensuraGameRules.getMinEp(level);
                  if (minEP > 0)
                    EP -= minEP;
                  if (EP <= 0.0D)
                    continue;
                  SkillHelper.gainMaxMP(entity, EP * 0.4D);
                  SkillHelper.gainMaxAP(entity, EP * 0.4D);
                  TensuraEPCapability.setSkippingEPDrop(target, true);
                  SkillHelper.gainMP(entity, EP * 0.4D, false);
                  SkillHelper.gainAP(entity, EP * 0.4D, false);
                  TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                    // The victim's base magicule and aura are each set to half the minimum EP;
                    // with minimum 2,000, each becomes 1,000.
                    cap.setBaseMagicule(minEP / 2.0D, player);
                    cap.setBaseAura(minEP / 2.0D, player);
                  });
                  TensuraPlayerCapability.sync(player);
                }
              } else {
                // Non-player targets give 40% of EP to each of max MP, max AP, MP and AP, then
                // have their EP reduced through SkillHelper.reduceEP.
                SkillHelper.gainMaxMP(entity, EP * 0.4D);
                SkillHelper.gainMaxAP(entity, EP * 0.4D);
                TensuraEPCapability.setSkippingEPDrop(target, true);
                SkillHelper.gainMP(entity, EP * 0.4D, false);
                SkillHelper.gainAP(entity, EP * 0.4D, false);
                // setSkippingEPDrop is called before the EP reduction, so the kill does not also
                // drop EP.
                SkillHelper.reduceEP(target, entity, 1.0D, true, true);
              }
              // A tenth of EP is added to both storedMP and storedAP. For a player target this
              // also happens when the game rule forbids stealing, using the capped EP before any
              // minimum is subtracted.
              tag.m_128347_("storedMP", tag.m_128459_("storedMP") + EP * 0.1D);
              tag.m_128347_("storedAP", tag.m_128459_("storedAP") + EP * 0.1D);
              instance.markDirty();
            }
          }
        }
        return true;
      }
    }
    return true;
  }
}
