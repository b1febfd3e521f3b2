/*
 * Defines an ultimate skill whose behaviour is chosen by a mode from 1 to 4. Mode 1 sacrifices
 * nearby tamed allies for long effects, mode 2 spends the owner's soul points to make a player
 * subordinate a true demon lord, mode 3 mind-controls nearby non-allies and takes temporary
 * ownership of them, and mode 4 is a held haki with a held attribute modifier. Being toggled,
 * rather than the mode, drives self effects and ally buffs each tick, dodging, projectile evasion
 * and critical hits. nextMode, getModeName, magiculeCost and the press, hold, release and scroll
 * handlers all read the same mode numbers, so a renumbering must touch each of them. Obtaining the
 * skill depends on a gamerule, soul points, true demon lord status, greed shards and a Villain
 * check. Learning it removes a mastered Villain, and when a subordinate dies to someone other than
 * the owner, the owner plunders the dead subordinate's skills.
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
import com.github.manasmods.tensura.ability.skill.extra.DemonLordHakiSkill;
import com.github.manasmods.tensura.ability.skill.extra.HakiSkill;
import com.github.manasmods.tensura.ability.skill.intrinsic.CharmSkill;
import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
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
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.Packet;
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

/**
 * Subclass of the Tensura Skill base that overrides its callbacks. The modes live on the instance,
 * while the per-entity DSacrificed counter lives in the entity's persistent data.
 */
public class TrueDemonLordSkill extends Skill {
    public TrueDemonLordSkill() {
        super(SkillType.ULTIMATE);
        // Registers one held modifier on Attributes.f_22279_ with a fixed UUID string and a
        // MULTIPLY_TOTAL amount of -0.95. onRelease looks the modifier up by the same UUID string,
        // so the two must stay identical.
        this.addHeldAttributeModifier(Attributes.f_22279_,
                "bc1c5f82-48cf-43f5-89f7-d4c898fcc171", -0.95F,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima",
                "textures/skill/ultimate/true_demon_lord.png");
    }

    @Override
    public int getMaxMastery() {
        // Mastery cap of 3500 points.
        return 3500;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        // Gaining EP never adds mastery to this skill, whatever the player.
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        // EP cost of obtaining the skill, 2,000,000.
        return 2000000.0D;
    }

    @Override
    public boolean meetEPRequirement(Player entity, double newEP) {
        // The gamerule gate is checked first; when it is off, no stats or capabilities are read.
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL))
            return false;
        // Number of greed shards the player has picked up
        int shard = 0;
        // The shard count comes from the client stats on a LocalPlayer and from the server stats
        // on a ServerPlayer. Any other Player subtype keeps shard at 0, which passes only if the
        // configured requirement is 0 or below.
        if (entity.f_19853_.f_46443_) {
            if (entity instanceof LocalPlayer) {
                LocalPlayer localPlayer = (LocalPlayer) entity;
                shard = localPlayer.m_108630_()
                        .m_13015_(Stats.f_12982_.m_12902_((Item) TRUltimaMobDrops.GREED_SHARD.get()));
            }
        } else if (entity instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) entity;
            shard = serverPlayer.m_8951_()
                    .m_13015_(Stats.f_12982_.m_12902_((Item) TRUltimaMobDrops.GREED_SHARD.get()));
        }
        // The configured integer is widened to double only for the comparison with shard.
        double requiredShards = ((Integer) TRUltimaConfig.INSTANCE.truskillconfig.ShardsForUltsEvo
                .get()).intValue();
        // All three conditions must hold. For example, exactly 30,000,000 soul points passes the
        // first test, while 29,999,999 fails before the capability or the shards are checked.
        if (TRUEventsHelper.getSoulPoints(entity) >= 30000000 &&
                TensuraPlayerCapability.isTrueDemonLord(entity) &&
                shard >= requiredShards) {
            List<TensuraSkill> requiredSkills = List
                    .of((TensuraSkill) UniqueSkills.VILLAIN.get());
            // The final decision goes to the helper, with Villain as the only required skill in
            // the list.
            return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
        }
        return false;
    }

    @Override
    public void onLearnSkill(ManasSkillInstance instance,
            @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary instances and those with negative mastery are ignored, so they never consume
        // Villain.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            // Villain must be mastered; otherwise the method returns without removing anything or
            // sending a message.
            if (!SkillUtils.isSkillMastered(entity,
                    (ManasSkill) UniqueSkills.VILLAIN.get()))
                return;
            Skill previousSkill = (Skill) UniqueSkills.VILLAIN.get();
            Skill currentSkill = (Skill) instance.getSkill();
            if (entity instanceof Player) {
                Player player = (Player) entity;
                SkillStorage storage = SkillAPI.getSkillsFrom(entity);
                // Villain is forgotten only if storage actually holds it, so learning the skill
                // without Villain still sends the message.
                if (storage.getSkill(previousSkill).isPresent())
                    storage.forgetSkill(previousSkill);
                // Sends the upgrade message, with the old and new skill names as arguments, in
                // dark purple.
                player.m_5661_(
                        Component.m_237110_("btrultima.skill.ultimate_upgrade1",
                                new Object[] { previousSkill.getName(), currentSkill.getName() }).m_6270_(
                                        Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)),
                        false);
            }
        }
    }

    @Override
    public int modes() {
        return 4;
    }

    /**
     * True when this skill, looked up through its registry entry, is mastered by the entity;
     * nextMode uses it to decide whether mode 2 can be reached.
     */
    private boolean canVillainAction(LivingEntity entity) {
        return SkillUtils.isSkillMastered(entity,
                (ManasSkill) TRUltimaSkills.TRUE_DEMON_LORD.get());
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity,
            @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Reverse order runs 1→4→3→2→1, with 2 skipped so that 3 goes straight to 1 until the
        // skill is mastered. Any unknown mode gives 0.
        if (reverse)
            switch (instance.getMode()) {
                case 3:
                    return canVillainAction(entity) ? 2 : 1;
                case 4:
                    return 3;
                case 1:
                    return 4;
                case 2:
                    return 1;
                default:
                    return 0;
            }
        else
            switch (instance.getMode()) {
                // Forward order runs 1→2→3→4→1, with 1 going to 3 until mastered. Mode 4 and any
                // unknown mode fall out of the switch and return 1.
                case 3:
                    return 4;
                case 1:
                    return canVillainAction(entity) ? 2 : 3;
                case 2:
                    return 3;
            }
        return 1;
    }

    @Override
    @NotNull
    public Component getModeName(int mode) {
        // Modes outside 1–4 get an empty component rather than a name.
        return switch (mode) {
            case 1 -> Component.m_237115_(
                    "btrultima.skill.mode.true_demon_lord.fallen_king");
            case 2 -> Component.m_237115_(
                    "btrultima.skill.mode.true_demon_lord.villain_action");
            case 3 -> Component.m_237115_(
                    "btrultima.skill.mode.true_demon_lord.villain_charisma");
            case 4 -> Component.m_237115_(
                    "btrultima.skill.mode.true_demon_lord.demon_haki");
            default -> Component.m_237119_();
        };
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity,
            ManasSkillInstance instance) {
        double cost = 0.0D;
        // Magicule cost is 25,000 in mode 2, 250 in mode 3 and 30 in mode 4; mode 1 and unknown
        // modes leave cost at 0. Case 4 falls out of the switch to the final return.
        switch (instance.getMode()) {
            case 2:
                cost = 25000.0d;
                return cost;
            case 3:
                cost = 250.0d;
                return cost;
            case 4:
                cost = 30.0D;
        }
        return cost;
    }

    @Override
    public double getAttributeModifierAmplifier(ManasSkillInstance instance,
            @NotNull LivingEntity entity, AttributeModifier modifier) {
        // When mastered, the amount is scaled by 18/19. For the -0.95 modifier, -0.95 × 0.947368…
        // = -0.9, so MULTIPLY_TOTAL leaves 10% of the attribute instead of 5%.
        return modifier.m_22218_() *
                (instance.isMastered(entity) ? 0.9473684210526315D : 1.0D);
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance,
            @NotNull LivingEntity entity) {
        // Only mode 4 applies the held modifier, so holding in any other mode leaves the attribute
        // untouched.
        if (instance.getMode() == 4)
            super.addHeldAttributeModifiers(instance, entity);
    }

    @Override
    public void onScroll(ManasSkillInstance instance,
            @NotNull LivingEntity entity, double delta) {
        // In mode 4 the scroll delta adjusts how much EP the haki uses, through HakiSkill's shared
        // logic.
        if (instance.getMode() == 4)
            HakiSkill.changeEPUsed(instance, entity, delta);
    }

    public boolean onHeld(ManasSkillInstance instance,
            @NotNull LivingEntity entity, int heldTicks) {
        // While on cooldown, holding does nothing and returns false.
        if (instance.onCoolDown()) {
            return false;
        }
        if (instance.getMode() == 4) {
            // One mastery point every 60 held ticks, at tick 60, 120 and so on; tick 0 is excluded
            // by the heldTicks > 0 test.
            if (heldTicks % 60 == 0 && heldTicks > 0)
                addMasteryPoint(instance, entity);
            // The haki starts firing on the second held tick and repeats every tick after that.
            if (heldTicks > 1)
                DemonLordHakiSkill.activateDemonLordHaki(instance, entity,
                        heldTicks);
            // Returning true keeps the hold going in mode 4; every other mode returns false.
            return true;
        }
        return false;
    }

    @Override
    public void onRelease(@NotNull ManasSkillInstance instance,
            @NotNull LivingEntity entity, int heldTicks) {
        // The cooldown is set only if the held modifier with the constructor's UUID is still on
        // the entity at release: 3 when mastered, 5 otherwise.
        if (instance.getMode() == 4 &&
                hasAttributeApplied(entity, Attributes.f_22279_,
                        "bc1c5f82-48cf-43f5-89f7-d4c898fcc171"))
            instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
    }

    // Awards a mastery point on every 12th activation
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        // The counter lives in the instance tag, and a missing key reads as 0. The first call
        // therefore awards a point, then the 13th, the 25th and so on, because the test runs
        // before the increment.
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0)
            addMasteryPoint(instance, entity);
        tag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance,
            @NotNull LivingEntity living) {
        // Returns true for every instance and entity.
        return true;
    }

    public void onToggleOff(@NotNull ManasSkillInstance instance,
            LivingEntity entity) {
        // Removes the two effects that onTick keeps reapplying, so they end at once instead of
        // running out their 240 ticks.
        entity.m_21195_(MobEffects.f_19594_);
        entity.m_21195_(MobEffects.f_19600_);
    }

    public boolean canTick(ManasSkillInstance instance,
            @NotNull LivingEntity entity) {
        return instance.isToggled();
    }

    public void onTick(@NotNull ManasSkillInstance instance,
            @NotNull LivingEntity entity) {
        if (instance.isToggled()) {
            // Every toggled tick counts as one activation for gainMastery.
            gainMastery(instance, entity);
            // Both self effects are reapplied each tick with 240 ticks and amplifier 5, so they
            // never lapse while toggled.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 240, 5,
                    false, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 240, 5,
                    false, false, false));
        }
        // Collects living allies of the entity in its bounding box inflated by 55 on every side,
        // excluding the entity itself.
        List<LivingEntity> list2 = entity.m_9236_().m_6443_(
                LivingEntity.class, entity.m_20191_().m_82400_(55.0D),
                living -> (!living.m_7306_(entity) && living.m_6084_() &&
                        living.m_7307_(entity)));
        if (!list2.isEmpty()) {
            // The buff amplifier is 10 once mastered and 6 before.
            int level = instance.isMastered(entity) ? 10 : 6;
            for (LivingEntity target : list2) {
                // Subordinates are skipped; only non-subordinate allies receive Rampage and
                // Inspiration, with the entity recorded as their source.
                if (SkillHelper.isSubordinate(target, entity))
                    continue;
                target.m_147207_(
                        new MobEffectInstance(
                                (MobEffect) TensuraMobEffects.RAMPAGE.get(), 240,
                                level, false, false, false),
                        entity);
                target.m_147207_(
                        new MobEffectInstance(
                                (MobEffect) TensuraMobEffects.INSPIRATION.get(),
                                240, level, false, false, false),
                        entity);
            }
        }
    }

    public void onSubordinateDeath(@NotNull ManasSkillInstance instance,
            @NotNull LivingEntity owner, @NotNull LivingDeathEvent e) {
        // A subordinate killed by the owner's own hand gives no plunder.
        if (e.getSource().m_7639_() == owner)
            return;
        LivingEntity entity = e.getEntity();
        // Entity types tagged NO_SKILL_PLUNDER are excluded. Player victims are excluded unless
        // the level data's m_5466_ flag is set.
        if (entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER) ||
                entity instanceof Player && !entity.m_9236_().m_6106_().m_5466_())
            return;
        // The skills are copied first because forgetSkill inside the loop changes the victim's
        // storage while it is being walked.
        List<ManasSkillInstance> list = List
                .copyOf(SkillAPI.getSkillsFrom(entity).getLearnedSkills());
        if (!list.isEmpty())
            for (ManasSkillInstance targetInstance : list) {
                // Skips temporary skills, skills with negative mastery, this skill itself and any
                // SpiritualMagic.
                if (targetInstance.isTemporarySkill() ||
                        targetInstance.getMastery() < 0 ||
                        targetInstance.getSkill() == this ||
                        targetInstance.getSkill() instanceof SpiritualMagic)
                    continue;
                // Listeners may cancel the event or swap its skill, and the code uses
                // event.getSkill() from here on, so a swapped skill is the one moved.
                SkillPlunderEvent event = new SkillPlunderEvent(entity, owner, true,
                        targetInstance.getSkill());
                // The victim forgets the skill only when the event was not cancelled and the owner
                // actually learned it, with the instance's remove time.
                if (!MinecraftForge.EVENT_BUS.post(event) &&
                        SkillUtils.learnSkill(owner, event.getSkill(),
                                instance.getRemoveTime())) {
                    SkillAPI.getSkillsFrom(entity).forgetSkill(event.getSkill());
                    if (owner instanceof Player) {
                        Player player = (Player) owner;
                        // A player owner gets a gold message naming the skill and the victim, and
                        // a sound.
                        player.m_5661_(
                                Component.m_237110_("tensura.skill.acquire_fallen",
                                        new Object[] { event.getSkill().getName(),
                                                entity.m_7755_() }).m_6270_(
                                                        Style.f_131099_.m_131140_(ChatFormatting.GOLD)),
                                false);
                        player.m_6330_(SoundEvents.f_12275_,
                                SoundSource.PLAYERS, 0.5F, 1.0F);
                    }
                }
            }
    }

    // Spends the owner's souls to make a player subordinate a true demon lord
    private void awakenAlly(LivingEntity target, Player owner) {
        // An owner without the player capability gets no message and no effect.
        TensuraPlayerCapability.getFrom(owner).ifPresent(ownerCapability -> {
            ITensuraPlayerCapability ownerCap = (ITensuraPlayerCapability) ownerCapability;
            int ownerSoulPoints = ownerCap.getSoulPoints();
            // The cost is 10,000,000 soul points; the red message shows it divided by 1000, which
            // is 10000.
            int evolutionCost = 10000000;
            if (ownerSoulPoints < evolutionCost) {
                owner.m_5661_(Component.m_237110_(
                        "btrultima.skill.mode.true_demon_lord.villain_action.required_souls",
                        new Object[] { Integer.valueOf(evolutionCost / 1000) }).m_6270_(
                                Style.f_131099_.m_131140_(ChatFormatting.RED)),
                        false);
            } else if (target instanceof Player) {
                Player player = (Player) target;
                TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                    ITensuraPlayerCapability targetCap = (ITensuraPlayerCapability) cap;
                    // A target that is already a true demon lord gets no souls spent, only a red
                    // notice to the owner.
                    if (targetCap.isTrueDemonLord()) {
                        owner.m_5661_(Component.m_237115_(
                                "btrultima.skill.mode.true_demon_lord.villain_action.already_lord")
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                    } else {
                        // Flags the target, runs the race awakening, deducts the cost from the
                        // owner and syncs only the owner's capability.
                        targetCap.setTrueDemonLord(true);
                        RaceHelper.awakening((Player) target, true);
                        ownerCap.setSoulPoints(ownerSoulPoints - evolutionCost);
                        TensuraPlayerCapability.sync(owner);
                    }
                });
            }
        });
    }

    @Override
    public void onPressed(ManasSkillInstance instance,
            @NotNull LivingEntity entity) {
        Level level = entity.m_9236_();
        // The sacrifice count persists in the entity's data between presses, so five sacrifices
        // may be spread over several uses.
        int sacrificed = entity.getPersistentData().m_128451_("DSacrificed");
        if (instance.getMode() == 1) {
            // Sacrifice nearby tamed allies; five sacrifices grant the buffs
            if (!(entity instanceof Player))
                return;
            // Picks tamed animals within 50 blocks whose owner UUID equals the entity's.
            List<TamableAnimal> tamedAllies = level.m_6443_(
                    TamableAnimal.class, entity.m_20191_().m_82400_(50.0D),
                    tamed -> (tamed.m_21824_() && tamed.m_21805_() != null &&
                            tamed.m_21805_().equals(entity.m_20148_())));
            for (TamableAnimal ally : tamedAllies) {
                // The count stops at 5. For example, with 3 stored, only two more living allies
                // are killed; the count is saved after each kill, so partial progress survives.
                if (sacrificed < 5 && ally.m_6084_()) {
                    ally.m_21153_(0.0F);
                    sacrificed++;
                    entity.getPersistentData().m_128405_("DSacrificed",
                            sacrificed);
                }
            }
            // At 5, four effects of 2400 ticks at amplifier 15 are granted, the counter is removed
            // so the next round starts at 0, a mastery point is added and a 20-tick cooldown is
            // set.
            if (sacrificed >= 5) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2400,
                        15, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 2400,
                        15, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2400,
                        15, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400,
                        15, false, false, false));
                entity.getPersistentData().m_128473_("DSacrificed");
                addMasteryPoint(instance, entity);
                instance.setCoolDown(20);
            }
        }
        if (instance.getMode() == 2) {
            LivingEntity target;
            if (!(entity instanceof Player player))
                return;
            // Finds the living entity the player is aiming at within 20 blocks.
            target = (LivingEntity) SkillHelper.getTargetingEntity(
                    LivingEntity.class, player, 20.0D, 0.0D, false);
            if (target == null)
                return;
            // Only the target's permanent owner counts; a temporary owner such as one set by mode
            // 3 does not qualify.
            if (!Objects.equals(TensuraEPCapability.getPermanentOwner(target), entity.m_20148_()))
                return;
            awakenAlly(target, player);
            instance.addMasteryPoint(entity);
        }
        if (instance.getMode() == 3) {
            // Candidates are living non-allies within 30 blocks, excluding the entity itself.
            List<LivingEntity> list = level.m_6443_(LivingEntity.class,
                    entity.m_20191_().m_82400_(30.0D),
                    candidate -> (!candidate.m_7306_(entity) &&
                            candidate.m_6084_() && !candidate.m_7307_(entity)));
            // The empty-list test runs first, so outOfMagicule is not reached when nobody is in
            // range.
            if (list.isEmpty() || SkillHelper.outOfMagicule(entity, instance))
                return;
            addMasteryPoint(instance, entity);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(),
                    entity.m_20189_(), SoundEvents.f_11868_, SoundSource.PLAYERS,
                    0.6F, 1.0F);
            for (LivingEntity target : list) {
                // Skips entity types tagged NO_CHARISMA and targets that CharmSkill says cannot be
                // mind controlled in this level.
                if (target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_CHARISMA) ||
                        !CharmSkill.canMindControl(target, level))
                    continue;
                // Skips targets with Rampage, Mobs whose m_5912_ is true, NeutralMobs whose
                // m_21660_ is true, and anything that already has a subordinate owner.
                if (target.m_21023_(
                        (MobEffect) TensuraMobEffects.RAMPAGE.get()) ||
                        target instanceof Mob &&
                                ((Mob) target).m_5912_() ||
                        target instanceof NeutralMob &&
                                ((NeutralMob) target).m_21660_() ||
                        SkillHelper.getSubordinateOwner(target) != null)
                    continue;
                // The duration is 4000 ticks if the target has the spatial attack nullification
                // resistance toggled, otherwise 10000.
                int duration = SkillUtils.isSkillToggled(target,
                        (ManasSkill) ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION
                                .get()) ? 4000 : 10000;
                SkillHelper.checkThenAddEffectSource(target, entity,
                        (MobEffect) TensuraMobEffects.MIND_CONTROL.get(),
                        duration, 1, false, false, false, true);
                // The helper may decline to apply the effect, so only targets that really carry
                // mind control go on.
                if (!target.m_21023_(
                        (MobEffect) TensuraMobEffects.MIND_CONTROL.get()))
                    continue;
                TensuraEPCapability.getFrom(target).ifPresent(capability -> {
                    ITensuraEPCapability cap = (ITensuraEPCapability) capability;
                    // Targets whose temporary owner is already this entity skip taming, sync and
                    // particles.
                    if (!Objects.equals(cap.getTemporaryOwner(),
                            entity.m_20148_())) {
                        cap.setTemporaryOwner(entity.m_20148_());
                        if (entity instanceof Player) {
                            Player player = (Player) entity;
                            // A player caster also tames the target: TamableAnimal through
                            // m_21828_, TensuraHorseEntity through m_30637_.
                            if (target instanceof TamableAnimal) {
                                TamableAnimal tamableAnimal = (TamableAnimal) target;
                                tamableAnimal.m_21828_(player);
                            } else if (target instanceof TensuraHorseEntity) {
                                TensuraHorseEntity tensuraHorse = (TensuraHorseEntity) target;
                                tensuraHorse.m_30637_(player);
                            }
                        }
                        // Syncs the new owner to clients, swings the caster's main hand and shows
                        // particles around the target.
                        TensuraEPCapability.sync(target);
                        entity.m_21011_(InteractionHand.MAIN_HAND, true);
                        TensuraParticleHelper.addServerParticlesAroundSelf(
                                target, ParticleTypes.f_123750_);
                    }
                });
            }
        }
    }

    @Override
    public void onBeingDamaged(@NotNull ManasSkillInstance instance,
            LivingAttackEvent event) {
        // An event already cancelled elsewhere is left alone.
        if (event.isCanceled())
            return;
        LivingEntity entity = event.getEntity();
        if (instance.isToggled()) {
            DamageSource damageSource = event.getSource();
            // Sources with either of these two flags set cannot be dodged.
            if (damageSource.m_19378_() || damageSource.m_19387_())
                return;
            // Only direct attacks can be dodged
            if (damageSource.m_7640_() == null ||
                    damageSource.m_7640_() != damageSource.m_7639_())
                return;
            // 50% dodge chance: a roll of 0.3 dodges, while 0.7 returns here.
            if (entity.m_217043_().m_188501_() > 0.5F)
                return;
            entity.m_9236_().m_6263_(null, entity.m_20185_(),
                    entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_12318_, SoundSource.PLAYERS,
                    0.5F, 1.0F);
            // The event is cancelled and then restored if the source can negate dodges, so the
            // sound plays even when the hit lands.
            event.setCanceled(true);
            if (SkillUtils.canNegateDodge(entity, damageSource))
                event.setCanceled(false);
        }
    }

    @Override
    public void onProjectileHit(ManasSkillInstance instance,
            @NotNull LivingEntity entity,
            @NotNull ProjectileImpactEvent event) {
        // Nothing happens when the skill is not toggled or the projectile is marked always-hit.
        if (!instance.isToggled() ||
                SkillUtils.isProjectileAlwaysHit(event.getProjectile()))
            return;
        // 75% evasion chance: a roll above 0.75 lets the projectile hit.
        if (entity.m_217043_().m_188501_() > 0.75F)
            return;
        entity.m_9236_().m_6263_(null, entity.m_20185_(),
                entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_,
                SoundSource.PLAYERS, 0.5F, 1.0F);
        event.setCanceled(true);
    }

    @Override
    public void onDamageEntity(ManasSkillInstance instance,
            @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled()) {
            DamageSource source = e.getSource();
            // Only direct physical attacks, where the direct entity is the attacker itself, can
            // crit.
            if (source.m_7640_() != attacker ||
                    !DamageSourceHelper.isPhysicalAttack(source))
                return;
            // Critical hit on the top tenth of rolls
            if (attacker.m_217043_().m_188501_() > 0.9F) {
                LivingEntity entity = e.getEntity();
                // Victims that can negate crit chance take normal damage.
                if (SkillUtils.canNegateCritChance(entity))
                    return;
                // The damage is multiplied by the attacker's CRIT_MULTIPLIER attribute; for
                // example, 10 damage with a multiplier of 1.5 becomes 15.
                double critical = attacker.m_21133_(
                        (Attribute) ManasCoreAttributes.CRIT_MULTIPLIER
                                .get());
                e.setAmount((float) (e.getAmount() * critical));
                entity.m_9236_().m_6263_(null, entity.m_20185_(),
                        entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_12313_, attacker.m_5720_(),
                        0.5F, 1.0F);
                Level attackerLevel = attacker.m_9236_();
                // The animate packet (action 4 for the victim) is sent only when the attacker's
                // level is a ServerLevel.
                if (attackerLevel instanceof ServerLevel) {
                    ServerLevel level = (ServerLevel) attackerLevel;
                    level.m_7726_().m_8394_(
                            attacker,
                            (Packet) new ClientboundAnimatePacket(
                                    entity, 4));
                }
            }
        }
    }
}
