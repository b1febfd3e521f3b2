/*
 * Defines an ultimate skill whose acquisition requires a gamerule, a soul or hero-egg gate and two
 * prerequisite skills. On learning, it grants fixed resistances and dominations, removes the
 * prerequisites and unlocks every smithing schematic. While it ticks, it sets player ability
 * flags, and while toggled it earns mastery and adds flat damage to spatial and gravity hits.
 * onPressed splits on the three modes from nextMode: appraisal drives the shared analysis
 * capability, synthesis absorbs cores, spiritual targets or opens crafting menus, and separation
 * plunders skills, clears effects or reworks ores and copper. Mastery, cooldown and the
 * synthesised-type list all live on the skill instance and its tag.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.api.entity.subclass.IElementalSpirit;
import com.github.manasmods.tensura.block.CharybdisCoreBlock;
import com.github.manasmods.tensura.block.entity.CharybdisCoreBlockEntity;
import com.github.manasmods.tensura.block.entity.PrayingPathBlockEntity;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.event.SkillGriefEvent;
import com.github.manasmods.tensura.event.SkillPlunderEvent;
import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import com.github.manasmods.tensura.menu.DegenerateCraftingMenu;
import com.github.manasmods.tensura.menu.DegenerateEnchantmentMenu;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class YaoyorozuSkill extends Skill {
    /**
     * Fixed attribute-modifier id passed to ThoughtAccelerationSkill.onToggle on both toggle on
     * and toggle off, so the modifier added when the skill turns on can be matched and removed
     * when it turns off.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");

    public YaoyorozuSkill() {
        super(SkillType.ULTIMATE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/yaoyorozu.png");
    }

    @Override
    public int getMaxMastery() {
        // Mastery caps at 3000 points; the point sources are the toggle tick counter, synthesis,
        // separation plunders, ore and copper work.
        return 3000;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        // Acquiring the skill through EP grants no starting mastery, so it starts at 0 and not
        // partly mastered.
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        // EP threshold checked by the evolution system before meetEPRequirement runs its extra
        // gates.
        return 750_000;
    }

    @Override
    public boolean meetEPRequirement(Player entity, double newEP) {

        // Make sure ultima evolution is allowed
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) {
            return false;
        }

        // Check if the player has the soul requirement or an awakened hero egg
        if (TRUEventsHelper.getSoulPoints(entity) < 5_000_000 && !TRUEventsHelper.isHeroEgg(entity)) {
            return false;
        }

        final List<TensuraSkill> requiredSkills = List.of(TRUltimaSkills.ANALYST.get(), TRUltimaSkills.MANUFACTURER.get());

        return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
    }


    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {

        // Temporary copies and instances with negative mastery get neither the bonus skills nor
        // the prerequisite removal, so plundered or borrowed copies stay plain.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ExtraSkills.GRAVITY_DOMINATION.get());
            SkillUtils.learnSkill(entity, TRUltimaSkills.TIME_DOMINATION.get());

            // The early return fires only when neither Manufacturer nor Analyst is mastered; with
            // at least one of them mastered, both are removed and the schematics unlock.
            if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.MANUFACTURER.get())
                    && !SkillUtils.isSkillMastered(entity, TRUltimaSkills.ANALYST.get())) return;

            final Skill previousSkill = TRUltimaSkills.MANUFACTURER.get();
            final Skill previousSkill2 = TRUltimaSkills.ANALYST.get();
            final Skill currentSkill = (Skill) instance.getSkill();

            // Removal, the chat message and the schematic unlock need a ServerPlayer; other living
            // entities still keep the five skills granted above.
            if (entity instanceof ServerPlayer player) {
                final SkillStorage storage = SkillAPI.getSkillsFrom(entity);

                // Remove analyst and manufacturer
                if (storage.getSkill(previousSkill).isPresent()) {
                    storage.forgetSkill(previousSkill);
                }
                if (storage.getSkill(previousSkill2).isPresent()) {
                    storage.forgetSkill(previousSkill2);
                }

                // The message receives the two removed skills' names and this skill's name as
                // translation arguments, in that order.
                player.m_5661_(Component
                        .m_237110_("btrultima.skill.ultimate_upgrade2", previousSkill.getName(), previousSkill2.getName(), currentSkill.getName())
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false
                );

                // Unlock every smithing schematic for the player
                SmithingCapability.getFrom(player).ifPresent(cap -> {
                    // Walks the whole item registry and unlocks each SmithingSchematicItem not yet
                    // held, so repeat calls add only missing schematics.
                    for (final Item item: ForgeRegistries.ITEMS) {
                        if (item instanceof final SmithingSchematicItem schematic && !cap.hasSchematic(item))
                            cap.unlockSchematic(new ItemStack(schematic));
                    }
                    // One sync after the loop sends all new schematics at once; the advancement is
                    // granted each time the capability is present, even when nothing new was
                    // unlocked.
                    SmithingCapability.sync(player);
                    TensuraAdvancementsHelper.grant(player, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
                });
            }
        }
    }

    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        // Add a mastery point on every 12th tick while toggled
        CompoundTag tag = instance.getOrCreateTag();
        final int time = tag.m_128451_("activatedTimes");

        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }

        // The counter is written back after the check, so it advances only on ticks where onTick
        // saw the skill toggled.
        tag.m_128405_("activatedTimes", time + 1);
    }


    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {

        // Mastery builds only while toggled, while the ability block below runs on every tick for
        // players.
        if (instance.isToggled()) {
            gainMastery(instance, entity);
        }

        if (entity instanceof Player player) {
            // Writes the two ability flags and the 0.09 value only when f_35936_ is false, then
            // calls m_6885_; once the flag is set, later ticks skip this block.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.09f);
                player.m_6885_();
            }
        }
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity sLivingEntity) {
        // Shares the thought-acceleration toggle logic, keyed by ACCELERATION so the matching off
        // call can undo it.
        ThoughtAccelerationSkill.onToggle(instance, sLivingEntity, ACCELERATION, true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity sLivingEntity) {
        ThoughtAccelerationSkill.onToggle(instance, sLivingEntity, ACCELERATION, false);
    }

    @Override
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {

        // Adds a flat 10 while toggled, e.g. a 25 damage spatial hit becomes 35; the else-if means
        // a source passing both checks still gets only one bonus of 10.
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 10f);
            } else if (DamageSourceHelper.isGravityDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 10f);
            }
        }
    }

    @Override
    public int modes() {
        // Modes are numbered 1 to 3 and match the cases in getModeName and onPressed.
        return 3;
    }

    /**
     * Cycles through the modes 1 to 3
     *
     * @param reverse false: use original order; true: use reverse order
     */
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {

        if (reverse) {
            // Wraps at the ends: reverse from 1 gives 3, forward from 3 gives 1, otherwise it
            // steps by one, e.g. forward from 2 gives 3.
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    @Override
    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.yaoyorozu.appraisal");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.yaoyorozu.synthesis");
            case 3 -> component = Component.m_237115_("btrultima.skill.mode.yaoyorozu.separate");
            // Any mode outside 1 to 3 gets an empty name, not an error.
            default -> component = Component.m_237119_();
        }
        return component;
    }

    @Override
    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        final int mode = instance.getMode();
        // Appraisal always ignores cooldown; synthesis does so only while entity.m_6144_() is
        // true, and separation never does.
        return mode == 1 || (mode == 2 && entity.m_6144_());
    }

    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {

        // Mode 1: Appraisal
        if (instance.getMode() == 1 && entity instanceof Player player) {
            // All appraisal state lives in the shared skill capability, not in this instance, so
            // other analysis skills read and overwrite the same values.
            TensuraSkillCapability.getFrom(player).ifPresent(cap -> {

                if (player.m_6047_()) { // Cycle the analysis mode
                    final int mode = cap.getAnalysisMode();

                    // Cycles 1 to 2 to 0 and back to 1; any value outside 1 and 2, including 0,
                    // lands on 1.
                    switch (mode) {
                        case 1 -> { // Set Analysis Mode to block
                            cap.setAnalysisMode(2);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.block").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        case 2 -> { // Set Analysis Mode to both
                            cap.setAnalysisMode(0);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.both").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        default -> { // Set Analysis Mode to entity
                            cap.setAnalysisMode(1);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.entity").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                    }
                    player.m_6330_(SoundEvents.f_11887_, SoundSource.PLAYERS, 1f, 1f);
                    // Sync is needed so the client-side overlay picks up the new analysis mode.
                    TensuraSkillCapability.sync(player);
                } else { // Toggle the analysis on or off
                    // Mastered gives analysis level 18 and range 40, otherwise 8 and 35. Pressing
                    // when the stored level equals this value turns analysis off; a different
                    // stored level, such as 8 left by another skill while this one is mastered, is
                    // replaced and not turned off.
                    final int level = instance.isMastered(entity) ? 18 : 8;
                    if (cap.getAnalysisLevel() != level) {
                        cap.setAnalysisLevel(level);
                        cap.setAnalysisDistance(instance.isMastered(entity) ? 40 : 35);
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1, 1);
                    } else {
                        cap.setAnalysisLevel(0);
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1, 1);
                    }
                    TensuraSkillCapability.sync(player);
                }
            });

        }
        // Mode 2: Synthesis
        if (instance.getMode() == 2) {

            final Level level = entity.m_9236_();
            final double ownerEP = TensuraEPCapability.getEP(entity);

            // Check if the player has the rest mode effect
            if (entity.m_21023_(TRUltimaEffect.RESTMODE.get())) {
                // A holder with the rest mode effect can do nothing in synthesis, not even open
                // the crafting menus.
                return;
            }

            // Block ray reaches 5 blocks while entity targeting below reaches 15, so a core needs
            // to be close and, when hit, it wins over any entity.
            final BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 5);
            final BlockPos pos = result.m_82425_();
            final BlockEntity blockEntity = level.m_7702_(pos);

            // Core block prioritized
            if (blockEntity instanceof CharybdisCoreBlockEntity core) {
                // Inactive and active cores grant their configured skill lists plus the core's own
                // EP; a core in cooldown grants the inert list and a fixed EP from config instead
                // of its own.
                switch (level.m_8055_(pos).m_61143_(CharybdisCoreBlock.MODE)) {
                    case INACTIVE ->
                            fusingCore(entity, TensuraConfig.INSTANCE.blocksConfig.fusingInactiveCoreSkills.get(), core.getEP());
                    case ACTIVE ->
                            fusingCore(entity, TensuraConfig.INSTANCE.blocksConfig.fusingActiveCoreSkills.get(), core.getEP());
                    case COOLDOWN ->
                            fusingCore(entity, TensuraConfig.INSTANCE.blocksConfig.fusingInertCoreSkills.get(), TensuraConfig.INSTANCE.blocksConfig.fusingCoreEP.get());
                }
                // The core position is passed to m_46961_ after the fuse, then particles and sound
                // play and the method returns so no entity synthesis follows.
                level.m_46961_(pos, false);
                TensuraParticleHelper.addServerParticlesAroundPos(level.f_46441_, level, Vec3.m_82512_(pos), ParticleTypes.f_235898_, 1);
                TensuraParticleHelper.addServerParticlesAroundPos(level.f_46441_, level, Vec3.m_82512_(pos), TensuraParticles.SOUL.get(), 1);
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1, 1);
                return;
            }

            // Targets are looked up within 15 blocks; a dead or missing target falls through to
            // the menu branch below.
            final LivingEntity target = SkillHelper.getTargetingEntity(entity, 15, false);

            // Entity targeted
            if (target != null && target.m_6084_()) {

                // Do not take creative or spectator players as target
                if (target instanceof Player targetPlayer) {
                    if (targetPlayer.m_150110_().f_35934_) {
                        return;
                    }
                }

                // Only spiritual targets below half health or below a quarter of the owner's EP can be synthesised, summoned spirits never
                if (!RaceHelper.isSpiritual(target) || (target.m_21223_() > target.m_21233_() * 0.5 && TensuraEPCapability.getEP(target) >= ownerEP * 0.25) || (target instanceof IElementalSpirit spirit && spirit.getSummoningTick() > 0)) {
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237115_("tensura.targeting.not_allowed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                    }
                    return;
                }

                // Damage of 20 times max health is meant to finish the target; when hurt returns
                // false, nothing is absorbed and the method returns.
                if (target.m_6469_(TensuraDamageSources.synthesise(entity), target.m_21233_() * 20)) {

                    // Add spirit if applicable
                    if (target instanceof IElementalSpirit elementalSpirit && entity instanceof Player player) {
                        TensuraSkillCapability.getFrom(player).ifPresent(cap -> {
                            if (cap.setSpiritLevel(player, elementalSpirit.getElemental().getId(), elementalSpirit.getSpiritLevel().getId())) {
                                TensuraSkillCapability.sync(player);
                                PrayingPathBlockEntity.grantSpiritMagic(player, elementalSpirit.getElemental(), elementalSpirit.getSpiritLevel());
                                PrayingPathBlockEntity.grantManipulation(player, elementalSpirit.getElemental());
                            }
                        });
                    }

                    if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {

                        List<ManasSkill> learntSkill = new ArrayList<>();

                        for (ManasSkillInstance targetSkill : SkillAPI.getSkillsFrom(target).getLearnedSkills()) {

                            // Temporary skills, negative-mastery skills and this skill itself are
                            // never taken.
                            if (targetSkill.isTemporarySkill()) continue;
                            if (targetSkill.getMastery() < 0) continue;
                            if (targetSkill.getSkill() == this) continue;

                            ManasSkill steal = targetSkill.getSkill();
                            if (steal instanceof Skill skill) {
                                SkillPlunderEvent event = new SkillPlunderEvent(target, entity, TensuraGameRules.canStealSkill(level), skill);
                                // post returns true when a handler cancels, so only uncancelled
                                // events continue; the learned skill is event.getSkill(), which a
                                // handler may have swapped.
                                if (!MinecraftForge.EVENT_BUS.post(event)) {

                                    // Learn the skill with the instance's remove time
                                    if (SkillUtils.learnSkill(entity, event.getSkill(), instance.getRemoveTime())) {
                                        learntSkill.add(event.getSkill());
                                    }
                                }
                            }
                        }
                        // Skills are removed from the target only after the loop and only when the
                        // steal gamerule allows it; otherwise they are copied and the target keeps
                        // them.
                        if (TensuraGameRules.canStealSkill(level)) {
                            learntSkill.forEach(skillToForget -> {
                                SkillAPI.getSkillsFrom(target).forgetSkill(skillToForget);
                            });
                            SkillAPI.getSkillsFrom(target).syncChanges();
                        }
                    }

                    // Record the synthesised entity type
                    final CompoundTag tag = instance.getOrCreateTag();
                    // Each entity type is recorded once by its registry id in "synthesisedList". A
                    // repeat type returns here after skill plunder, so EP gain, mastery and
                    // cooldown only happen on the first synthesis of each type.
                    if (tag.m_128441_("synthesisedList")) {
                        final CompoundTag synthesisedList = (CompoundTag) tag.m_128423_("synthesisedList");
                        // A missing entry under an existing key ends the press without recording
                        // or EP gain.
                        if (synthesisedList == null) {
                            return;
                        }
                        final String targetID = EntityType.m_20613_(target.m_6095_()).toString();
                        if (synthesisedList.m_128441_(targetID)) {
                            return;
                        } else {
                            synthesisedList.m_128379_(targetID, true);
                        }
                    } else {
                        final CompoundTag synthesisedList = new CompoundTag();
                        synthesisedList.m_128379_(EntityType.m_20613_(target.m_6095_()).toString(), true);
                        tag.m_128365_("synthesisedList", synthesisedList);
                    }

                    // The gain is capped by the configured maximum steal, then split evenly
                    // between max MP and max AP below.
                    final double difference =
                            Math.min(SkillUtils.getEPGain(target, entity), TensuraConfig.INSTANCE.skillsConfig.maximumEPSteal.get());
                    if (target instanceof Player targetPlayer) {
                        // Player targets need the EP steal gamerule; without it the owner only
                        // gets a refusal message, although skills may already have been plundered
                        // above.
                        if (TensuraGameRules.canEpSteal(level)) {
                            DamageSourceHelper.markHurt(target, entity);
                            SkillHelper.gainMaxMP(entity, difference / 2);
                            SkillHelper.gainMaxAP(entity, difference / 2);
                            // Marks the target so its later EP drop is skipped, since its base
                            // stats are cut directly in the block below.
                            TensuraEPCapability.setSkippingEPDrop(target, true);
                            TensuraPlayerCapability.getFrom(targetPlayer).ifPresent(cap -> {
                                double reducedAura = cap.getBaseAura() - (difference / 2);
                                double reducedMana = cap.getBaseMagicule() - (difference / 2);
                                // Moves any negative shortfall onto the other stat and sets the
                                // emptied one to 100. With base aura 1,000, base mana 5,000 and
                                // difference 4,000, each drops by 2,000: aura reaches -1,000, so
                                // mana becomes 2,000 and aura 100.
                                if (reducedAura < 0) {
                                    reducedMana -= (reducedAura * -1);
                                    reducedAura = 100;
                                } else if (reducedMana < 0) {
                                    reducedAura -= (reducedMana * -1);
                                    reducedMana = 100;
                                }
                                //Subtracting the magicule that goes under the new base magicule
                                double minusMP = cap.getBaseMagicule() - reducedMana;
                                cap.setMagicule(cap.getMagicule() - minusMP);
                                //Do the same thing with aura
                                double minusAP = cap.getBaseAura() - reducedAura;
                                cap.setAura(cap.getAura() - minusAP);
                                //Finally setting the base stats
                                cap.setBaseMagicule(reducedMana, targetPlayer);
                                cap.setBaseAura(reducedAura, targetPlayer);
                            });
                            TensuraPlayerCapability.sync(targetPlayer);
                            this.addMasteryPoint(instance, entity);
                            // Mastered holders wait 3 before the next synthesis, others 5, in the
                            // units setCoolDown takes.
                            instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
                            entity.m_21011_(InteractionHand.MAIN_HAND, true);
                            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.6f, 1f);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123792_, 1);
                        } else {
                            if (entity instanceof Player player) {
                                player.m_5661_(Component.m_237115_("tensura.targeting.not_allowed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                            }
                        }
                    } else {
                        // Types tagged against EP plunder stop here, before markHurt, EP gain,
                        // mastery and cooldown, though skill plunder above has already run.
                        if (target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) {
                            return;
                        }

                        DamageSourceHelper.markHurt(target, entity);
                        SkillHelper.gainMaxMP(entity, difference / 2);
                        SkillHelper.gainMaxAP(entity, difference / 2);
                        // The target loses the full difference while the owner gains half of it to
                        // max MP and half to max AP.
                        TensuraEPCapability.getFrom(target).ifPresent(cap -> cap.setEP(target, cap.getEP() - difference));
                        this.addMasteryPoint(instance, entity);
                        instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
                        entity.m_21011_(InteractionHand.MAIN_HAND, true);
                        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.6f, 1f);
                        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123792_, 1);
                    }
                }
                // Returns after any live target, absorbed or not, so nothing below runs in this
                // press.
                return;
            } else if (entity instanceof ServerPlayer serverPlayer) {

                // Open craft GUI
                if (serverPlayer.m_6047_()) {
                    NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((pContainerId, pPlayerInventory, pPlayer) ->
                            new DegenerateEnchantmentMenu(pContainerId, pPlayerInventory, ContainerLevelAccess.m_39289_(level, serverPlayer.m_20183_())), Component.m_237119_()));
                } else {
                    NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((pContainerId, pPlayerInventory, pPlayer) ->
                            new DegenerateCraftingMenu(pContainerId, pPlayerInventory, ContainerLevelAccess.m_39289_(level, serverPlayer.m_20183_())), Component.m_237119_()));
                }
                serverPlayer.m_6330_(SoundEvents.f_11889_, SoundSource.PLAYERS, 0.5f, 1f);
                return;
            }
        }

        // Mode 3: Separation
        if (instance.getMode() == 3) {
            final Level level = entity.m_9236_();
            // Separation looks for targets within 10 blocks; with none found it works on the block
            // in view or on the user.
            final LivingEntity target = SkillHelper.getTargetingEntity(entity, 10, false);

            if (target != null) { // Entity Aim

                if (!target.m_6084_()) return;

                if (target instanceof Player targetPlayer) {
                    if (targetPlayer.m_150110_().f_35934_) {
                        return;
                    }
                }

                // For a subordinate, while m_6144_() is true, separation only clears effects and
                // takes no skills. The predicate keeps any TensuraMobEffect whose m_19486_() is
                // true and lets every other effect go, for magiculeCost.
                if (SkillHelper.isSubordinate(entity, target) && entity.m_6144_()) {
                    Predicate<MobEffect> predicate = effect -> !(effect instanceof TensuraMobEffect) || !effect.m_19486_();
                    if (SkillHelper.removePredicateEffect(target, predicate, magiculeCost(entity, instance))) {
                        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 1);
                    }
                } else {
                    // Plunder is refused for tagged types and for targets with at least 35% of the
                    // owner's EP: with owner EP 100,000, a 35,000 target is refused and 34,999
                    // proceeds.
                    if (target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER) || (TensuraEPCapability.getEP(target) >= (TensuraEPCapability.getEP(entity) * 0.35f))) {
                        if (entity instanceof Player player) {
                            player.m_5661_(Component.m_237115_("tensura.targeting.ep_not_meet").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
                        }
                    } else {
                        for (ManasSkillInstance targetSkill : SkillAPI.getSkillsFrom(target).getLearnedSkills()) {

                            if (targetSkill.isTemporarySkill()) continue;
                            if (targetSkill.getMastery() < 0) continue;
                            if (targetSkill.getSkill() == this) continue;

                            // Acquire the skill if it is common or extra skill
                            ManasSkill steal = targetSkill.getSkill();
                            // Only COMMON and EXTRA skills can be taken here, unlike synthesis
                            // which takes any Skill.
                            if (steal instanceof Skill skill && (skill.getType().equals(SkillType.COMMON)
                                    || skill.getType().equals(SkillType.EXTRA))) {

                                // Whether the skill is taken from the target or only copied
                                boolean steal2 = TensuraGameRules.canStealSkill(level);

                                // Let other handlers cancel the plunder
                                SkillPlunderEvent event = new SkillPlunderEvent(target, entity, steal2, targetSkill.getSkill());
                                if (!MinecraftForge.EVENT_BUS.post(event)) {

                                    // Learn the skill with the instance's remove time
                                    if (SkillUtils.learnSkill(entity, targetSkill.getSkill(), instance.getRemoveTime())) {
                                        if (steal2) {
                                            SkillAPI.getSkillsFrom(target).forgetSkill(targetSkill);
                                        }

                                        TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123792_, 1);

                                        if (entity instanceof Player player) {
                                            player.m_5661_(Component.m_237110_("tensura.skill.acquire", skill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                        }

                                        // Each skill taken adds one mastery point, so a target
                                        // with three eligible skills gives three.
                                        addMasteryPoint(instance, entity);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after the refusal message as well as after plunder, so the target is
                    // marked hurt either way.
                    DamageSourceHelper.markHurt(target, entity);
                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1, 1);
                }
            } else { // No Entity Aim
                // The ray reaches 10 blocks, matching the entity range above.
                final BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 10);
                final BlockPos pos = result.m_82425_();
                final BlockState state = level.m_8055_(pos);

                // When state.m_60795_() holds, the user's own effects are cleared with the same
                // predicate; the cooldown is 5 when mastered and 3 otherwise.
                if (state.m_60795_()) {
                    Predicate<MobEffect> predicate = effect -> !(effect instanceof TensuraMobEffect) || !effect.m_19486_();
                    if (SkillHelper.removePredicateEffect(entity, predicate, magiculeCost(entity, instance))) {
                        instance.setCoolDown(instance.isMastered(entity) ? 5 : 3);
                        TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 1);
                    }
                } else if (state.m_204336_(Tags.Blocks.ORES)) {
                    // Mastery is granted before the Pre event, so a cancelled grief still adds a
                    // point.
                    if (!TensuraGameRules.canSkillGrief(level)) return;

                    this.addMasteryPoint(instance, entity);

                    SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(entity, instance, pos);
                    if (MinecraftForge.EVENT_BUS.post(preGrief)) return;

                    // Each ore-ground tag has its own fixed replacement block; an ore with none of
                    // the three tags is left unchanged but still fires the Post event.
                    if (state.m_204336_(Tags.Blocks.ORES_IN_GROUND_STONE)) {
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
                    // Non-ore blocks also need the grief gamerule and an uncancelled Pre event
                    // before they change.
                    if (!TensuraGameRules.canSkillGrief(level)) return;

                    SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(entity, instance, pos);
                    if (MinecraftForge.EVENT_BUS.post(preGrief)) return;

                    // Only WeatheringCopper blocks add mastery; the block becomes the state from
                    // m_154899_ when one is present and stays as is otherwise.
                    if (state.m_60734_() instanceof WeatheringCopper) {
                        this.addMasteryPoint(instance, entity);
                        WeatheringCopper.m_154899_(state).ifPresent(blockState -> level.m_46597_(pos, blockState));
                    } else {
                        // Other blocks are looked up in the HoneycombItem.f_150864_ map; unmapped
                        // blocks are left alone, but Post still fires.
                        Optional.ofNullable(HoneycombItem.f_150864_.get().get(state.m_60734_())).map(block -> block.m_152465_(state)).ifPresent(waxOff -> level.m_46597_(pos, waxOff));
                    }
                    MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(entity, instance, pos));
                }
            }
            // Runs for every mode 3 path that did not return early, including after the entity
            // branch's own swing and sound.
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1, 1);
        }
    }

    @SuppressWarnings("deprecation")
    private void fusingCore(LivingEntity entity, List<? extends String> strings, double EP) {
        // Names that do not resolve in the skill registry are dropped, so a typo in the config
        // skips that entry and never throws.
        List<ManasSkill> list = strings.stream().map((skillName) -> SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skillName))).filter(Objects::nonNull).toList();
        if (!list.isEmpty()) {
            for (ManasSkill skill : list) {
                // The acquire message shows only for players and only when learnSkill reports a
                // new skill.
                if (SkillUtils.learnSkill(entity, skill) && entity instanceof Player player) {
                    player.m_5661_((Component.m_237110_("tensura.skill.acquire", skill.getName())).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                }
            }
        }
        // EP goes to max MP and then to current MP even when the list is empty or every skill was
        // already known.
        SkillHelper.gainMaxMP(entity, EP);
        SkillHelper.gainMP(entity, EP, false);
    }
}
