/*
 * Defines an ultimate skill with four modes (1 to 4). Obtaining it needs the ULTIMA_SKILL game
 * rule, 30 nearby subordinates, true-hero status and enough PRIDE_SHARD stats, and learning it
 * removes a mastered Chosen One. While the skill is toggled, onSubordinateDeath leaves
 * TarnishedSoulEntity souls that mode 1 later revives. While toggled, onTick also buffs the user
 * and allies, and the damage hooks add dodging, projectile deflection and extra critical hits.
 * Mode 2 awakens an owned player, mode 3 mind-controls nearby creatures, and mode 4 runs Hero Haki
 * while held. Mastery comes from presses, holds and a per-tick counter kept in the instance tag
 * "activatedTimes".
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.manascore.attribute.ManasCoreAttributes;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.HakiSkill;
import com.github.manasmods.tensura.ability.skill.extra.HeroHakiSkill;
import com.github.manasmods.tensura.ability.skill.intrinsic.CharmSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.event.SkillPlunderEvent;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.entity.skill.TarnishedSoulEntity;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class TrueHeroSkill extends Skill {
    public TrueHeroSkill() {
        super(SkillType.ULTIMATE);
        // With MULTIPLY_TOTAL the attribute is scaled by (1 + amount), so -0.95 leaves 5% of it.
        // getAttributeModifierAmplifier scales this amount, addHeldAttributeModifiers limits it to
        // mode 4, and onRelease looks it up again by the same UUID string.
        this.addHeldAttributeModifier(Attributes.f_22279_, "bc1c5f82-48cf-43f5-89f7-d4c898fcc171", -0.949999988079071, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/true_hero.png");
    }

    public int getMaxMastery() {
        return 3500;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public double getObtainingEpCost() {
        return 2000000.0;
    }

    /**
     * Returns true only if every gate passes: the game rule is on, at least 30 living subordinates
     * are found, the player is a true hero, the shard count reaches the config value, and
     * TRUltimaHelper.ultimateEvolution accepts the required skill list.
     */
    public boolean meetEPRequirement(Player entity, double newEP) {
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) {
            return false;
        } else {
            Level level = entity.m_9236_();
            float radius = 500.0F;
            // The player itself is excluded and only living entities that SkillHelper counts as
            // the player's subordinates are kept, so only the size of this list matters below.
            List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_((double)radius), (living) -> {
                return !living.m_7306_(entity) && living.m_6084_() && SkillHelper.isSubordinate(entity, living);
            });
            int shard = 0;
            // The shard count comes from the LocalPlayer's stats on the branch that allows it, and
            // otherwise from the ServerPlayer's stats. Any other player type leaves shard at 0,
            // which fails any positive shard requirement.
            if (entity.f_19853_.f_46443_) {
                if (entity instanceof LocalPlayer localPlayer) {
                    shard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_((Item) TRUltimaMobDrops.PRIDE_SHARD.get()));
                }
            } else if (entity instanceof ServerPlayer serverPlayer) {
                shard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_((Item) TRUltimaMobDrops.PRIDE_SHARD.get()));
            }

            // The config integer is widened to double only so that it can be compared with the
            // shard count cast to double.
            double requiredShards = (double) ((Integer) TRUltimaConfig.INSTANCE.truskillconfig.ShardsForUltsEvo.get()).intValue();
            int quantity = list.size();
            // Example: 29 subordinates fails even if the player is a true hero with every shard,
            // and 30 subordinates with one shard fewer than the config value also fails.
            if (quantity >= 30 && TensuraPlayerCapability.isTrueHero(entity) && (double) shard >= requiredShards) {
                List<TensuraSkill> requiredSkills = List.of((TensuraSkill) UniqueSkills.CHOSEN_ONE.get());
                return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
            } else {
                return false;
            }
        }
    }

    /**
     * Temporary instances and negative mastery are ignored. Chosen One is replaced only if the
     * entity has already mastered it, and only players lose it and get the upgrade message.
     */
    public void onLearnSkill(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            if (!SkillUtils.isSkillMastered(entity, (ManasSkill) UniqueSkills.CHOSEN_ONE.get())) {
                return;
            }
            Skill previousSkill = (Skill) UniqueSkills.CHOSEN_ONE.get();
            Skill currentSkill = (Skill) instance.getSkill();
            if (entity instanceof Player player) {
                SkillStorage storage = SkillAPI.getSkillsFrom(entity);
                // forgetSkill is called only when Chosen One is actually stored, so learning this
                // skill without holding Chosen One does nothing further.
                if (storage.getSkill(previousSkill).isPresent()) {
                    storage.forgetSkill(previousSkill);
                }

                player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade1", new Object[]{previousSkill.getName(), currentSkill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
            }
        }
    }

    public int modes() {
        return 4;
    }

    /**
     * Mastery of this skill itself gates mode 2, so hero action stays out of the mode cycle until
     * the skill is mastered.
     */
    private boolean canHeroAction(LivingEntity entity) {
        return SkillUtils.isSkillMastered(entity, (ManasSkill) TRUltimaSkills.TRUE_HERO.get());
    }

    /**
     * The forward cycle is 1→2→3→4→1, or 1→3 when the skill is not mastered. The reverse cycle is
     * 4→3→2→1→4, or 3→1 when not mastered. Reverse maps an unknown mode to 0, and forward maps one
     * to 1.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        int i;
        if (reverse) {
            switch (instance.getMode()) {
                case 1:
                    i = 4;
                    break;
                case 2:
                    i = 1;
                    break;
                case 3:
                    i = this.canHeroAction(entity) ? 2 : 1;
                    break;
                case 4:
                    i = 3;
                    break;
                default:
                    i = 0;
            }

            return i;
        } else {
            switch (instance.getMode()) {
                case 1:
                    i = this.canHeroAction(entity) ? 2 : 3;
                    break;
                case 2:
                    i = 3;
                    break;
                case 3:
                    i = 4;
                    break;
                default:
                    i = 1;
            }

            return i;
        }
    }

    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.true_hero.supreme_king");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.true_hero.hero_action");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.true_hero.hero_charisma");
                break;
            case 4:
                component = Component.m_237115_("btrultima.skill.mode.true_hero.hero_haki");
                break;
            default:
                component = Component.m_237119_();
        }

        return component;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double d;
        switch (instance.getMode()) {
            case 2:
                d = 25000.0;
                break;
            case 3:
                d = 250.0;
                break;
            case 4:
                d = 30.0;
                break;
            default:
                d = 0.0;
        }

        return d;
    }

    /**
     * A mastered instance scales the modifier by 18/19, so -0.95 becomes -0.9 and keeps 10% of the
     * attribute instead of 5%. Without mastery the amount is used unchanged.
     */
    public double getAttributeModifierAmplifier(ManasSkillInstance instance, @NotNull LivingEntity entity, AttributeModifier modifier) {
        return modifier.m_22218_() * (instance.isMastered(entity) ? 0.9473684210526315 : 1.0);
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.getMode() == 4) {
            super.addHeldAttributeModifiers(instance, entity);
        }

    }

    /**
     * In Hero Haki mode, scrolling changes how much EP the haki uses, through HakiSkill.
     */
    public void onScroll(ManasSkillInstance instance, @NotNull LivingEntity entity, double delta) {
        if (instance.getMode() == 4) {
            HakiSkill.changeEPUsed(instance, entity, delta);
        }

    }

    /**
     * Holding is refused while on cooldown and in every mode except 4. In mode 4 a mastery point
     * is added at held ticks 60, 120, 180 and so on, and the haki is activated from tick 2 on;
     * returning true keeps the hold going.
     */
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        if (instance.onCoolDown()) {
            return false;
        } else {
            if (instance.getMode() == 4) {
                if (heldTicks % 60 == 0 && heldTicks > 0) {
                    this.addMasteryPoint(instance, entity);
                }

                if (heldTicks > 1) {
                    HeroHakiSkill.activateHeroHaki(instance, entity, heldTicks);
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onRelease(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        if (instance.getMode() == 4) {
            if (this.hasAttributeApplied(entity, Attributes.f_22279_, "bc1c5f82-48cf-43f5-89f7-d4c898fcc171")) {
                instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
            }

        }
    }

    /**
     * Each mode has its own if block, and none of the blocks changes the mode, so a single press
     * runs at most one of them.
     */
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.getMode() == 1) {
            // Mode 1 looks for a TarnishedSoulEntity within 50 that still holds the saved mob
            // data. Only a Player caster can revive it, and a Player caster who fails any check
            // gets the invalid message instead.
            TarnishedSoulEntity soul = (TarnishedSoulEntity) SkillHelper.getTargetingEntity(TarnishedSoulEntity.class, entity, (double)50.0F, (double)0.0F, true);
            if (soul != null && soul.m_6084_() && soul.hasOriginalMobData() && entity instanceof Player owner) {
                this.reviveAlly(instance, soul, owner);
                instance.addMasteryPoint(entity);
            } else {
                if (entity instanceof Player player) {
                    player.m_5661_(Component.m_237115_("btrultima.skill.mode.true_hero.supreme_king.invalid").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                }
            }
        }

        if (instance.getMode() == 2) {
            // Hero action works only for players, since awakenAlly needs the owner's player
            // capability.
            if (!(entity instanceof Player player)) {
                return;
            }

            LivingEntity target = (LivingEntity) SkillHelper.getTargetingEntity(LivingEntity.class, player, (double)20.0F, (double)0.0F, false);

            if (target == null) {
                return;
            }

            // The target must be permanently owned by the caster (compared by UUID), so temporary
            // owners set by mode 3 do not qualify.
            if (!Objects.equals(TensuraEPCapability.getPermanentOwner(target), entity.m_20148_())) {
                return;
            }

            // The mastery point is added after the call no matter which branch awakenAlly took.
            this.awakenAlly(target, player);
            instance.addMasteryPoint(entity);
        }

        if (instance.getMode() == 3) {
            Level level = entity.m_9236_();
            // Candidates are living entities within 30 that are not the user and not allied to it.
            List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_((double)30.0F), (candidate) -> {
                return !candidate.m_7306_(entity) && candidate.m_6084_() && !candidate.m_7307_(entity);
            });
            // Nothing happens and no mastery is gained unless there is at least one candidate and
            // SkillHelper.outOfMagicule returns false. The press earns a single mastery point
            // however many targets are affected.
            if (!list.isEmpty() && !SkillHelper.outOfMagicule(entity, instance)) {
                this.addMasteryPoint(instance, entity);
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11868_, SoundSource.PLAYERS, 0.6F, 1.0F);

                for (LivingEntity target : list) {
                    // Targets are skipped if they are tagged NO_CHARISMA, cannot be
                    // mind-controlled, are under RAMPAGE, are a Mob or NeutralMob for which the
                    // checked flag is true, or already have a subordinate owner.
                    if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_CHARISMA)
                            && CharmSkill.canMindControl(target, level)
                            && !target.m_21023_((MobEffect)TensuraMobEffects.RAMPAGE.get())
                            && !(target instanceof Mob && ((Mob)target).m_5912_())
                            && !(target instanceof NeutralMob && ((NeutralMob)target).m_21660_())
                            && SkillHelper.getSubordinateOwner(target) == null) {
                        // Targets with Spatial Attack Nullification toggled get 4000 ticks of mind
                        // control instead of 10000.
                        int duration = SkillUtils.isSkillToggled(target, (ManasSkill)ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? 4000 : 10000;
                        SkillHelper.checkThenAddEffectSource(target, entity, (MobEffect)TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                        // checkThenAddEffectSource may fail to apply the effect, so ownership is
                        // claimed only if MIND_CONTROL is actually present afterwards.
                        if (target.m_21023_((MobEffect)TensuraMobEffects.MIND_CONTROL.get())) {
                            TensuraEPCapability.getFrom(target).ifPresent((cap) -> {
                                // If the caster is already the temporary owner, everything is
                                // skipped, so the sync, the swing and the particles happen only on
                                // a new capture. A Player caster also tames a TamableAnimal or a
                                // TensuraHorseEntity.
                                if (!Objects.equals(cap.getTemporaryOwner(), entity.m_20148_())) {
                                    cap.setTemporaryOwner(entity.m_20148_());
                                    if (entity instanceof Player player) {
                                        if (target instanceof TamableAnimal) {
                                            ((TamableAnimal)target).m_21828_(player);
                                        } else if (target instanceof TensuraHorseEntity) {
                                            ((TensuraHorseEntity)target).m_30637_(player);
                                        }
                                    }

                                    TensuraEPCapability.sync(target);
                                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                    TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123750_);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds mastery when the counter is a multiple of 12 before it is incremented. Example: the
     * counter values 0, 12 and 24 each give a point, so one point per 12 calls.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }

        tag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    /**
     * Removes the two effects that onTick keeps renewing, so they do not last the rest of their
     * 240 ticks after toggling off.
     */
    public void onToggleOff(@NotNull ManasSkillInstance instance, LivingEntity entity) {
        entity.m_21195_(MobEffects.f_19595_);
        entity.m_21195_(MobEffects.f_19621_);
    }

    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return instance.isToggled();
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.isToggled()) {
            this.gainMastery(instance, entity);
            // Both effects last 240 ticks at amplifier 5 and are re-added every tick, so they
            // never run out while the skill stays toggled.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 240, 5, false, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 240, 5, false, false, false));
        }

        // Allies within 55 that are not the entity's subordinates get INSPIRATION and ALLY_BOOST
        // for 240 ticks, at amplifier 10 when mastered and 6 otherwise. This runs whenever onTick
        // is called, whether or not the earlier toggled check passed.
        List<LivingEntity> allies = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_((double)55.0F), (living) -> {
            return !living.m_7306_(entity) && living.m_6084_() && living.m_7307_(entity);
        });
        if (!allies.isEmpty()) {
            int amplifier = instance.isMastered(entity) ? 10 : 6;

            for (LivingEntity target : allies) {
                // The arguments are (target, entity), so this asks whether the entity is the
                // target's subordinate, and such allies are skipped.
                if (SkillHelper.isSubordinate(target, entity)) {
                    continue;
                }

                target.m_147207_(new MobEffectInstance((MobEffect)TensuraMobEffects.INSPIRATION.get(), 240, amplifier, false, false, false), entity);
                target.m_147207_(new MobEffectInstance((MobEffect)TensuraMobEffects.ALLY_BOOST.get(), 240, amplifier, false, false, false), entity);
            }
        }
    }

    /**
     * Two independent parts: skill plunder when someone other than the owner killed the
     * subordinate, then a soul spawn if the skill is toggled. They do not depend on each other.
     */
    public void onSubordinateDeath(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner, @NotNull LivingDeathEvent e) {
        if (e.getSource().m_7639_() != owner) {
            LivingEntity entity = e.getEntity();
            // Entities tagged NO_SKILL_PLUNDER are spared. A player subordinate is plundered only
            // when the level data flag checked by m_5466_ is set.
            if (!entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER) && (!(entity instanceof Player) || entity.m_9236_().m_6106_().m_5466_())) {
                // The learned skills are copied first because forgetSkill below changes the same
                // storage during the loop.
                List<ManasSkillInstance> list = List.copyOf(SkillAPI.getSkillsFrom(entity).getLearnedSkills());
                if (!list.isEmpty()) {
                    for (ManasSkillInstance targetInstance : list) {
                        // Temporary skills, negative mastery, this skill itself and SpiritualMagic
                        // are never transferred.
                        if (!targetInstance.isTemporarySkill() && targetInstance.getMastery() >= 0 && targetInstance.getSkill() != this && !(targetInstance.getSkill() instanceof SpiritualMagic)) {
                            SkillPlunderEvent event = new SkillPlunderEvent(entity, owner, true, targetInstance.getSkill());
                            // A canceled SkillPlunderEvent stops the transfer. The skill is
                            // removed from the victim only after the owner has learned it, and it
                            // is taken from event.getSkill(), which listeners may have replaced.
                            if (!MinecraftForge.EVENT_BUS.post(event) && SkillUtils.learnSkill(owner, event.getSkill(), instance.getRemoveTime())) {
                                SkillAPI.getSkillsFrom(entity).forgetSkill(event.getSkill());
                                if (owner instanceof Player) {
                                    Player player = (Player)owner;
                                    player.m_5661_(Component.m_237110_("tensura.skill.acquire_fallen", new Object[]{event.getSkill().getName(), entity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                    player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (instance.isToggled()) {
            LivingEntity originalEntity = e.getEntity();
            // Only Mob subordinates get a soul, and only when the distance measured by m_20270_ is
            // 50 or less. The soul is spawned only on a ServerLevel.
            if (originalEntity instanceof Mob && !(originalEntity.m_20270_(owner) > 50.0F)) {
                Level level = owner.m_9236_();
                if (level instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)level;

                    try {
                        TarnishedSoulEntity soul = new TarnishedSoulEntity(level, originalEntity.m_20183_());
                        soul.setOriginalMobData(originalEntity);
                        // The soul is given UUID.randomUUID() before it is added to the level.
                        soul.m_20084_(UUID.randomUUID());
                        // A failed add throws so that the catch below logs the error, and the
                        // owner then gets no spawn message.
                        if (!serverLevel.m_7967_(soul)) {
                            throw new RuntimeException("Failed to add LingeringSoulEntity to the server");
                        }

                        if (owner instanceof Player) {
                            Player p = (Player)owner;
                            p.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.supreme_king.spawned", new Object[]{originalEntity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
                        }
                    } catch (Exception ex) {
                        System.err.println("Error spawning LingeringSoulEntity: " + ex.getMessage());
                        ex.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Rebuilds the mob from the soul's saved tag with an identity lambda, so the entity is used
     * exactly as EntityType.m_20645_ created it. If that returns null, nothing happens: no
     * cooldown is set and the soul stays.
     */
    private void reviveAlly(ManasSkillInstance instance, TarnishedSoulEntity soul, Player owner) {
        if (soul != null && soul.m_6084_()) {
            if (!soul.hasOriginalMobData()) {
                System.out.println("LingeringSoulEntity has no mob data.");
            } else {
                Level level = soul.m_9236_();
                CompoundTag mobData = soul.getOriginalMobData();
                LivingEntity revivedEntity = (LivingEntity)EntityType.m_20645_(mobData, level, (entity) -> {
                    return entity;
                });
                if (revivedEntity != null) {
                    // The revived entity is set to half of what m_21233_ returns and gets two
                    // 200-tick effects before it is added to the level.
                    revivedEntity.m_21153_(revivedEntity.m_21233_() / 2.0F);
                    level.m_5594_((Player)null, revivedEntity.m_20183_(), SoundEvents.f_12513_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    TensuraParticleHelper.addServerParticlesAroundSelf(revivedEntity, ParticleTypes.f_123767_, (double)2.0F);
                    revivedEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2));
                    revivedEntity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 3));
                    level.m_7967_(revivedEntity);
                    // Reviving sets a cooldown of 35 when mastered and 60 otherwise; onHeld
                    // refuses while the instance is on cooldown.
                    if (instance.isMastered(owner)) {
                        instance.setCoolDown(35);
                    } else {
                        instance.setCoolDown(60);
                    }

                    // The soul is removed only when m_5776_ is false, so each soul is used once on
                    // that side.
                    if (!level.m_5776_()) {
                        soul.m_146870_();
                    }

                    owner.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.supreme_king.revived", new Object[]{revivedEntity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)), false);
                }
            }
        }
    }

    /**
     * Costs 10,000,000 soul points, and the message shows cost/1000, so 10000. Non-player targets
     * are ignored, and a target that is already a true hero gets no awakening and costs nothing.
     */
    private void awakenAlly(LivingEntity target, Player owner) {
        TensuraPlayerCapability.getFrom(owner).ifPresent((ownerCap) -> {
            int ownerSoulPoints = ownerCap.getSoulPoints();
            int evolutionCost = 10000000;
            if (ownerSoulPoints < evolutionCost) {
                owner.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.hero_action.required_souls", new Object[]{evolutionCost / 1000}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
            } else if (target instanceof Player) {
                TensuraPlayerCapability.getFrom((Player)target).ifPresent((cap) -> {
                    if (cap.isTrueHero()) {
                        owner.m_5661_(Component.m_237115_("btrultima.skill.mode.true_hero.hero_action.already_hero").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                    } else {
                        cap.setTrueHero(true);
                        RaceHelper.awakening((Player)target, true);
                        // Soul points are charged only after the target has been marked true hero
                        // and awakened, and only the owner's capability is synced here.
                        ownerCap.setSoulPoints(ownerSoulPoints - evolutionCost);
                        TensuraPlayerCapability.sync(owner);
                    }

                });
            }

        });
    }

    /**
     * Dodge applies only to a source that passes neither the m_19378_ nor the m_19387_ check and
     * has a direct entity equal to its cause. m_188501_ must be at most 0.75, which with its usual
     * 0 to 1 range is about a 75% chance.
     */
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        if (!event.isCanceled()) {
            LivingEntity entity = event.getEntity();
            if (instance.isToggled()) {
                DamageSource damageSource = event.getSource();
                if (!damageSource.m_19378_() && !damageSource.m_19387_() && damageSource.m_7640_() != null && damageSource.m_7640_() == damageSource.m_7639_() && !((double)entity.m_217043_().m_188501_() > 0.75)) {
                    entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    // The attack is canceled first and then allowed again if the source can negate
                    // dodges. The dodge sound has already played in that case.
                    event.setCanceled(true);
                    if (SkillUtils.canNegateDodge(entity, damageSource)) {
                        event.setCanceled(false);
                    }

                }
            }
        }
    }

    /**
     * While toggled, a projectile that is not marked always-hit is stopped when the roll is at
     * most 0.5, roughly half of the time.
     */
    public void onProjectileHit(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull ProjectileImpactEvent event) {
        if (instance.isToggled() && !SkillUtils.isProjectileAlwaysHit(event.getProjectile())) {
            if ((double)entity.m_217043_().m_188501_() > 0.5) {
                return;
            }

            entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 0.5F, 1.0F);
            event.setCanceled(true);
        }

    }

    /**
     * Boosts only physical attacks whose direct entity is the attacker, and only on a roll above
     * about 0.9, roughly 10%. Targets that negate crit chance are excluded.
     */
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled()) {
            DamageSource source = e.getSource();
            if (source.m_7640_() == attacker) {
                if (!DamageSourceHelper.isPhysicalAttack(source)) {
                    return;
                }

                if (!((double)attacker.m_217043_().m_188501_() <= 0.8999999761581421)) {
                    LivingEntity entity = e.getEntity();
                    if (!SkillUtils.canNegateCritChance(entity)) {
                        double critical = attacker.m_21133_((Attribute)ManasCoreAttributes.CRIT_MULTIPLIER.get());
                        // The damage is multiplied by the attacker's CRIT_MULTIPLIER attribute.
                        // Example: 8 damage with a multiplier of 1.5 becomes 12.
                        e.setAmount((float)((double)e.getAmount() * critical));
                        entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12313_, attacker.m_5720_(), 0.5F, 1.0F);
                        Level attackerLevel = attacker.m_9236_();
                        // The animate packet is sent only from a ServerLevel, through its chunk
                        // source, to players tracking the attacker.
                        if (attackerLevel instanceof ServerLevel) {
                            ServerLevel level = (ServerLevel)attackerLevel;
                            level.m_7726_().m_8394_(attacker, new ClientboundAnimatePacket(entity, 4));
                        }

                    }
                }
            }
        }
    }
}
