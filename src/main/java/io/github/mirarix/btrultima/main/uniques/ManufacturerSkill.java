/*
 * Implements a two-mode unique skill whose whole behaviour runs from onPressed, which branches on
 * the instance's mode. Mode 1 (synthesis) does one of three things. It can fuse a looked-at
 * Charybdis core into configured skills plus an MP gain, through fusingCore. It can synthesise a
 * weakened spiritual creature to copy or take its skills and plunder its EP. With no living
 * target, it opens a crafting or enchantment menu. Mode 2 (separate) either strips effects, takes
 * common and extra skills from weaker targets, or reworks the looked-at ore, copper or waxed
 * block. The only per-instance state is the synthesisedList NBT compound, which limits EP plunder
 * to once per entity type.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.api.entity.subclass.IElementalSpirit;
import com.github.manasmods.tensura.block.CharybdisCoreBlock;
import com.github.manasmods.tensura.block.entity.CharybdisCoreBlockEntity;
import com.github.manasmods.tensura.block.entity.PrayingPathBlockEntity;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.event.SkillGriefEvent;
import com.github.manasmods.tensura.event.SkillPlunderEvent;
import com.github.manasmods.tensura.menu.DegenerateCraftingMenu;
import com.github.manasmods.tensura.menu.DegenerateEnchantmentMenu;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no fields of its own; mode, cooldown, mastery and the NBT tag all live on the
 * ManasSkillInstance passed into each call.
 */
public class ManufacturerSkill extends Skill {
    public ManufacturerSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public @NotNull ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/manufacturer.png");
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
        // EP needed to obtain the skill is 25000.
        return 25000.0;
    }

    @Override
    public int modes() {
        return 2;
    }

    /**
     * Cycles through the two modes with wraparound: forward from 2 gives 1, reverse from 1 gives
     * 2, and any other case moves the mode by one.
     */
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 2 : instance.getMode() - 1;
            } else {
            return instance.getMode() == 2 ? 1 : instance.getMode() + 1;
            }
    }

    /**
     * Mode 1 maps to the synthesis key and mode 2 to the separate key; any other value yields
     * Component.m_237119_().
     */
    public @NotNull Component getModeName(int mode) {
        return switch (mode) {
            case 1 -> Component.m_237115_("btrultima.skill.mode.manufacturer.synthesis");
            case 2 -> Component.m_237115_("btrultima.skill.mode.manufacturer.separate");
            default -> Component.m_237119_();
        };
    }

    /**
     * The cooldown is bypassed only in mode 1 while entity.m_6144_() is true; mode 2 always
     * respects it.
     */
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int mode = instance.getMode();
        return mode == 1 && entity.m_6144_();
    }

    /**
     * In mode 1 the block hit within 5 blocks is checked before any entity, so a core block entity
     * in view takes priority over a creature. Mode 2 looks for an entity within 10 blocks first
     * and falls back to the block in view. Most branches end in early returns rather than shared
     * cleanup.
     */
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.getMode() == 1) {
            Level level = entity.m_9236_();
            double ownerEP = TensuraEPCapability.getEP(entity);
            // Mode 1 does nothing while m_21023_ returns true for TRUltimaEffect.RESTMODE; mode 2
            // has no such check.
            if (entity.m_21023_(TRUltimaEffect.RESTMODE.get())) {
                return;
            }
            BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 5.0);
            BlockPos pos = result.m_82425_();
            BlockEntity blockEntity = level.m_7702_(pos);
            // The core's MODE property picks the config skill list. INACTIVE and ACTIVE pass the
            // core's own EP, while COOLDOWN passes the fixed fusingCoreEP config value instead.
            if (blockEntity instanceof CharybdisCoreBlockEntity core) {
                switch (level.m_8055_(pos).m_61143_(CharybdisCoreBlock.MODE)) {
                    case INACTIVE -> fusingCore(entity, (List<String>)TensuraConfig.INSTANCE.blocksConfig.fusingInactiveCoreSkills.get(), core.getEP());
                    case ACTIVE -> fusingCore(entity, (List<String>)TensuraConfig.INSTANCE.blocksConfig.fusingActiveCoreSkills.get(), core.getEP());
                    case COOLDOWN -> fusingCore(entity, (List<String>)TensuraConfig.INSTANCE.blocksConfig.fusingInertCoreSkills.get(), ((Double)TensuraConfig.INSTANCE.blocksConfig.fusingCoreEP.get()));
                }

                // The core block is removed after fusing, whatever its mode, and then particles
                // and a sound play at the core and the user.
                level.m_46961_(pos, false);
                TensuraParticleHelper.addServerParticlesAroundPos(level.f_46441_, level, Vec3.m_82512_(pos), ParticleTypes.f_235898_, 1.0);
                TensuraParticleHelper.addServerParticlesAroundPos(level.f_46441_, level, Vec3.m_82512_(pos), (ParticleOptions)TensuraParticles.SOUL.get(), 1.0);
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                // Reached only when the 5-block ray found no core block entity; the entity search
                // reaches 15 blocks.
                LivingEntity target = SkillHelper.getTargetingEntity(entity, 15.0, false);
                if (target != null && target.m_6084_()) {
                    // Players whose m_150110_().f_35934_ flag is set are skipped silently.
                    if (target instanceof Player player && (player.m_150110_().f_35934_)) {
                        return;
                    }

                    // Only weakened spiritual targets that are not summoned spirits can be synthesised
                    if (!RaceHelper.isSpiritual(target) || target.m_21223_() > target.m_21233_() * 0.4000000059604645 && !(TensuraEPCapability.getEP(target) < (ownerEP * 0.2)) || target instanceof IElementalSpirit spirit && spirit.getSummoningTick() > 0) {
                        // Example with owner EP 10000: a spiritual target with EP 1500 is under
                        // the 2000 threshold and passes whatever its m_21223_. A target with EP
                        // 3000 passes only if m_21223_ is at most 40% of m_21233_. Summoned
                        // elemental spirits with a summoning tick above 0 always fail. Only
                        // players get the refusal message.
                        if (entity instanceof Player player1) {
                            player1.m_5661_(Component.m_237115_("tensura.targeting.not_allowed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                        }

                        return;
                    }

                    // The synthesise source is applied with 20 times m_21233_. If m_6469_ returns
                    // false, nothing else happens: no skills, EP, mastery or cooldown.
                    if (!target.m_6469_(TensuraDamageSources.synthesise(entity), target.m_21233_() * 20.0F)) {
                        return;
                    }

                    // A player who synthesises an elemental spirit records its element and spirit
                    // level. Only when setSpiritLevel reports true are the capability synced and
                    // the matching spirit magic and manipulation granted.
                    if (target instanceof IElementalSpirit elemental && entity instanceof Player player) {
                        TensuraSkillCapability.getFrom(player).ifPresent((cap) -> {
                            if (cap.setSpiritLevel(player, elemental.getElemental().getId(), elemental.getSpiritLevel().getId())) {
                                TensuraSkillCapability.sync(player);
                                PrayingPathBlockEntity.grantSpiritMagic(player, elemental.getElemental(), elemental.getSpiritLevel());
                                PrayingPathBlockEntity.grantManipulation(player, elemental.getElemental());
                            }

                        });
                    }

                    // Skills are copied unless the type is tagged NO_SKILL_PLUNDER. Temporary
                    // skills, negative mastery and this skill itself are excluded. Every other
                    // Skill goes through a SkillPlunderEvent, whose listeners can cancel it or
                    // change event.getSkill(), and that returned skill is what is learned and
                    // recorded.
                    if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
                        List<ManasSkill> learntSkill = new ArrayList<>();
                        for (ManasSkillInstance targetSkill : SkillAPI.getSkillsFrom(target).getLearnedSkills()) {
                            if (!targetSkill.isTemporarySkill() && targetSkill.getMastery() >= 0 && targetSkill.getSkill() != this) {
                                if (targetSkill.getSkill() instanceof Skill skill) {
                                    SkillPlunderEvent event = new SkillPlunderEvent(target, entity, TensuraGameRules.canStealSkill(level), skill);
                                    if (!MinecraftForge.EVENT_BUS.post(event) && SkillUtils.learnSkill(entity, event.getSkill(), instance.getRemoveTime())) {
                                        learntSkill.add(event.getSkill());
                                    }
                                }
                            }
                        }

                        // Removal from the target happens in a second pass after iteration, and
                        // only under the canStealSkill rule; otherwise the user gets copies and
                        // the target keeps everything. Changes are synced once.
                        if (TensuraGameRules.canStealSkill(level)) {
                            learntSkill.forEach((skill) -> {
                                SkillAPI.getSkillsFrom(target).forgetSkill(skill);
                            });
                            SkillAPI.getSkillsFrom(target).syncChanges();
                        }
                    }

                    // Each entity type grants EP only the first time it is synthesised
                    CompoundTag tag = instance.getOrCreateTag();
                    // Keys are the entity type's registry id strings. A repeated type returns
                    // here, so the skill copying above still runs but EP gain, mastery, cooldown,
                    // swing and sound are skipped.
                    if (tag.m_128441_("synthesisedList")) {
                        CompoundTag synthesisedList = (CompoundTag)tag.m_128423_("synthesisedList");
                        if (synthesisedList == null) {
                            return;
                        }

                        String targetID = EntityType.m_20613_(target.m_6095_()).toString();
                        if (synthesisedList.m_128441_(targetID)) {
                            return;
                        }

                        synthesisedList.m_128379_(targetID, true);
                    } else {
                        CompoundTag synthesisedList = new CompoundTag();
                        synthesisedList.m_128379_(EntityType.m_20613_(target.m_6095_()).toString(), true);
                        tag.m_128365_("synthesisedList", synthesisedList);
                    }

                    // EP gain is capped by maximumEPSteal and split evenly between max MP and max
                    // AP. Example: getEPGain 3000 with a cap of 2000 gives a difference of 2000,
                    // so each pool grows by 1000.
                    double difference = Math.min(SkillUtils.getEPGain(target, entity), (Double)TensuraConfig.INSTANCE.skillsConfig.maximumEPSteal.get());
                    // Player targets need the canEpSteal rule; without it the user is told and the
                    // call stops, after skills were already copied and the type recorded.
                    if (target instanceof Player playerTarget) {
                        if (!TensuraGameRules.canEpSteal(level)) {
                            if (entity instanceof Player player2) {
                                player2.m_5661_(Component.m_237115_("tensura.targeting.not_allowed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                            }

                            return;
                        }

                        DamageSourceHelper.markHurt(target, entity);
                        SkillHelper.gainMaxMP(entity, difference / 2.0);
                        SkillHelper.gainMaxAP(entity, difference / 2.0);
                        // setSkippingEPDrop is set on the player target before its base pools
                        // shrink.
                        TensuraEPCapability.setSkippingEPDrop(target, true);
                        TensuraPlayerCapability.getFrom(playerTarget).ifPresent((cap) -> {
                            // Each base pool loses half the difference, and a negative result
                            // carries over to the other pool. Example: base aura 800, base
                            // magicule 5000, difference 2000. Aura becomes -200 and mana 4000, so
                            // mana drops 200 more to 3800 and aura is set to 100. Current pools
                            // then fall by 1200 magicule and 700 aura before the new bases are
                            // written.
                            double reducedAura = cap.getBaseAura() - difference / 2.0;
                            double reducedMana = cap.getBaseMagicule() - difference / 2.0;
                            if (reducedAura < 0.0) {
                                reducedMana -= reducedAura * -1.0;
                                reducedAura = 100.0;
                            } else if (reducedMana < 0.0) {
                                reducedAura -= reducedMana * -1.0;
                                reducedMana = 100.0;
                            }

                            double minusMP = cap.getBaseMagicule() - reducedMana;
                            cap.setMagicule(cap.getMagicule() - minusMP);
                            double minusAP = cap.getBaseAura() - reducedAura;
                            cap.setAura(cap.getAura() - minusAP);
                            cap.setBaseMagicule(reducedMana, playerTarget);
                            cap.setBaseAura(reducedAura, playerTarget);
                        });
                        TensuraPlayerCapability.sync(playerTarget);
                    } else {
                        // Non-player targets tagged NO_EP_PLUNDER give no EP; others lose the full
                        // difference from their EP capability while the user gains it as above.
                        if (target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) {
                            return;
                        }

                        DamageSourceHelper.markHurt(target, entity);
                        SkillHelper.gainMaxMP(entity, difference / 2.0);
                        SkillHelper.gainMaxAP(entity, difference / 2.0);
                        TensuraEPCapability.getFrom(target).ifPresent((cap) -> {
                            cap.setEP(target, cap.getEP() - difference);
                        });
                    }

                    // Reached only when synthesis has passed every check above, including the
                    // first-time type check; the cooldown is 3 when mastered and 5 otherwise.
                    this.addMasteryPoint(instance, entity);
                    instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.6F, 1.0F);
                    TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123792_, 1.0);
                } else {
                    // With no living target, a ServerPlayer gets a menu bound to its own position:
                    // enchantment when serverPlayer.m_6047_() is true, crafting otherwise. Other
                    // entities get nothing.
                    if (entity instanceof ServerPlayer serverPlayer) {
                        if (serverPlayer.m_6047_()) {
                            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((containerId, playerInventory, p) -> {
                                return new DegenerateEnchantmentMenu(containerId, playerInventory, ContainerLevelAccess.m_39289_(level, serverPlayer.m_20183_()));
                            }, Component.m_237119_()));
                        } else {
                            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((containerId, playerInventory, p) -> {
                                return new DegenerateCraftingMenu(containerId, playerInventory, ContainerLevelAccess.m_39289_(level, serverPlayer.m_20183_()));
                            }, Component.m_237119_()));
                        }

                        serverPlayer.m_6330_(SoundEvents.f_11889_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    }

                    return;
                }
            }

        } else if (instance.getMode() == 2) {
            Level level = entity.m_9236_();
            // The entity search here reaches 10 blocks, shorter than mode 1's 15.
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 10.0, false);
            if (target != null) {
                if (!target.m_6084_()) {
                    return;
                }

                if (target instanceof Player player && (player.m_150110_().f_35934_)) {
                    return;
                }

                // A subordinate target, while entity.m_6144_() holds, has effects removed instead
                // of skills taken. The predicate matches effects that are not TensuraMobEffect or
                // whose m_19486_() is false. magiculeCost is passed to removePredicateEffect, and
                // its true result triggers the particles.
                if (SkillHelper.isSubordinate(entity, target) && entity.m_6144_()) {
                    Predicate<MobEffect> predicate = (effect) -> {
                        return !(effect instanceof TensuraMobEffect) || !effect.m_19486_();
                    };
                    if (SkillHelper.removePredicateEffect(target, predicate, this.magiculeCost(entity, instance))) {
                        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 1.0);
                    }
                } else {
                    // Separation needs the target's EP below 40% of the user's (under 4000 against
                    // 10000) and a type not tagged NO_SKILL_PLUNDER. Otherwise players get
                    // ep_not_meet, and the target is still marked hurt below.
                    if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER) && TensuraEPCapability.getEP(target) < TensuraEPCapability.getEP(entity) * 0.4000000059604645) {
                        // Iterates a copy so that forgetting skills inside the loop does not
                        // change the collection being walked.
                        for (ManasSkillInstance targetSkill : List.copyOf(SkillAPI.getSkillsFrom(target).getLearnedSkills())) {
                            if (targetSkill.isTemporarySkill() || targetSkill.getMastery() < 0 || targetSkill.getSkill() == this) {
                                continue;
                            }

                            // Only common and extra skills can be separated
                            if (targetSkill.getSkill() instanceof Skill steal) {
                                if (steal.getType().equals(SkillType.COMMON) || steal.getType().equals(SkillType.EXTRA)) {
                                    boolean steal2 = TensuraGameRules.canStealSkill(level);
                                    SkillPlunderEvent event = new SkillPlunderEvent(target, entity, steal2, targetSkill.getSkill());
                                    // Unlike mode 1, this learns the original skill rather than
                                    // event.getSkill(), and removes it from the target at once
                                    // when steal2 is set. Each success sends a message and adds
                                    // one mastery point.
                                    if (!MinecraftForge.EVENT_BUS.post(event) && SkillUtils.learnSkill(entity, targetSkill.getSkill(), instance.getRemoveTime())) {
                                        if (steal2) {
                                            SkillAPI.getSkillsFrom(target).forgetSkill(targetSkill);
                                        }

                                        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123792_, 1.0);
                                        if (entity instanceof Player player) {
                                            player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{steal.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                        }

                                        this.addMasteryPoint(instance, entity);
                                    }
                                }
                            }
                        }
                    } else if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237115_("tensura.targeting.ep_not_meet").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                    }

                    // Runs for every living, non-skipped, non-subordinate-cleanse target, whether
                    // or not any skill moved.
                    DamageSourceHelper.markHurt(target, entity);
                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            } else {
                // With no entity in range, the skill acts on the block hit within 10 blocks.
                BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 10.0);
                BlockPos pos = result.m_82425_();
                BlockState state = level.m_8055_(pos);
                // When state.m_60795_() is true, the user cleanses their own effects with the same
                // predicate. A cooldown is set only if something was removed: 5 when mastered, 3
                // otherwise.
                if (state.m_60795_()) {
                    Predicate<MobEffect> predicate = (effect) -> {
                        return !(effect instanceof TensuraMobEffect) || !effect.m_19486_();
                    };
                    if (SkillHelper.removePredicateEffect(entity, predicate, this.magiculeCost(entity, instance))) {
                        instance.setCoolDown(instance.isMastered(entity) ? 5 : 3);
                        TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 1.0);
                    }
                } else if (state.m_204336_(Tags.Blocks.ORES)) {
                    // Block changes need the canSkillGrief rule and an uncancelled
                    // SkillGriefEvent.Pre, with Post posted afterwards.
                    if (!TensuraGameRules.canSkillGrief(level)) {
                        return;
                    }

                    // The mastery point is added before the Pre event, so it counts even if a
                    // listener cancels. An ore in none of the three ground tags passes through
                    // both events unchanged.
                    this.addMasteryPoint(instance, entity);
                    SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(entity, instance, pos);
                    if (MinecraftForge.EVENT_BUS.post(preGrief)) {
                        return;
                    }

                    // Drop the ore and leave its host block behind
                    if (state.m_204336_(Tags.Blocks.ORES_IN_GROUND_STONE)) {
                        // The ore is broken with drops, credited to entity, and then replaced by
                        // the default state of the host block for its tag.
                        level.m_46953_(pos, true, entity);
                        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
                    } else if (state.m_204336_(Tags.Blocks.ORES_IN_GROUND_DEEPSLATE)) {
                        level.m_46953_(pos, true, entity);
                        level.m_46597_(pos, Blocks.f_152550_.m_49966_());
                    } else if (state.m_204336_(Tags.Blocks.ORES_IN_GROUND_NETHERRACK)) {
                        level.m_46953_(pos, true, entity);
                        level.m_46597_(pos, Blocks.f_50134_.m_49966_());
                    }

                    MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(entity, instance, pos));
                } else {
                    if (!TensuraGameRules.canSkillGrief(level)) {
                        return;
                    }

                    SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(entity, instance, pos);
                    if (MinecraftForge.EVENT_BUS.post(preGrief)) {
                        return;
                    }

                    // Revert oxidation, otherwise remove wax
                    if (state.m_60734_() instanceof WeatheringCopper) {
                        // Only the copper path gives mastery; when m_154899_ returns empty, the
                        // block stays as it is.
                        this.addMasteryPoint(instance, entity);
                        WeatheringCopper.m_154899_(state).ifPresent((blockState) -> {
                            level.m_46597_(pos, blockState);
                        });
                    } else {
                        // A block with no entry in HoneycombItem.f_150864_ yields null, which
                        // Optional.ofNullable turns into no change; a mapped block's
                        // m_152465_(state) result replaces the block.
                        Optional.ofNullable(HoneycombItem.f_150864_.get().get(state.m_60734_())).map((block) -> {
                            return block.m_152465_(state);
                        }).ifPresent((waxOff) -> {
                            level.m_46597_(pos, waxOff);
                        });
                    }

                    // Post fires even when neither branch changed the block.
                    MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(entity, instance, pos));
                }
            }

            // Shared ending for every mode-2 path that did not return early.
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    /**
     * Resolves each configured id to a registered skill, dropping ids with no registry entry, and
     * teaches each one; players get one acquire message per newly learned skill. The EP is added
     * to max MP and MP even when the list is empty or nothing was learned.
     */
    private void fusingCore(LivingEntity entity, List<? extends String> strings, double EP) {
        List<ManasSkill> list = strings.stream().map((skill) -> {
            return (ManasSkill)SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skill));
        }).filter(Objects::nonNull).toList();
        if (!list.isEmpty()) {
            for (ManasSkill skill : list) {
                if (SkillUtils.learnSkill(entity, skill) && entity instanceof Player player) {
                    player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[]{skill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                }
            }
        }

        SkillHelper.gainMaxMP(entity, EP);
        SkillHelper.gainMP(entity, EP, false);
    }
}
