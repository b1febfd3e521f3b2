/*
 * Implements a three-mode unique skill: mode 1 spawns a predation mist while held, with a
 * scroll-set range and a block filter cycled on press; mode 2 kills up to five owned tamed animals
 * across presses and then trades health for strong effects; mode 3 opens a spatial storage read
 * from the skill tag. onTick advances counters in the entity's persistent data that lead to
 * periodic draws granting a random unique skill, either temporarily or permanently. Damage hooks
 * place mind control or insanity on attackers, cancel most incoming damage under a reality field,
 * and add damage and barrier handling on outgoing hits. State is shared through the instance tag
 * (range, blockMode, activatedTimes, SpatialStorage) and the entity's persistent data
 * (FifteenMinutes, SkillObtained, TempSkill, CSacrificed).
 */
package io.github.mirarix.btrultima.main.uniques;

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
import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class ChaosRulerSkill extends Skill implements ISpatialStorage {
    /**
     * Modifier id checked on the BARRIER attribute in addHeldAttributeModifiers; the held
     * modifiers are added only while a modifier with this id is present.
     */
    protected static final UUID MULTILAYER = UUID.fromString("2c03b682-5705-11ee-8c99-0242ac120002");

    public ChaosRulerSkill(){
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon(){
        return new ResourceLocation("btrultima", "textures/skill/unique/chaos_ruler.png");
    }

    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary copies and negative mastery grant nothing, and non-players return early, so
        // only a player who truly learns the skill gets the four resistance or extra skills and
        // TIME_MANIPULATION.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            if (!(entity instanceof Player player)) {
                return;
            }
            SkillUtils.learnSkill(player, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
            SkillUtils.learnSkill(player, ResistanceSkills.GRAVITY_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(player, ResistanceSkills.SPATIAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(player, ExtraSkills.GRAVITY_MANIPULATION.get());

            SkillUtils.learnSkill(player, TRUltimaSkills.TIME_MANIPULATION.get());
        }
    }

    public int getMaxMastery() {
        return 1000;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public double getObtainingEpCost() {
        return 2.0E5;
    }

    public int modes() {
        return 3;
    }

    /**
     * Cycles modes 1, 2, 3 and wraps around: forward from 3 gives 1, reverse from 1 gives 3, and
     * reverse from 2 gives 1.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        }
        else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    /**
     * Mode 1's 200 is also passed straight into spawnPredationMist by onHeld; mode 3 and any
     * unknown mode cost nothing.
     */
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double cost;
        switch (instance.getMode()) {
            case 1 -> cost = 200.0;
            case 2 -> cost = 2000.0;
            case 3 -> cost = 0.0;
            default -> cost = 0.0;
        }

        return cost;
    }

    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.chaos_ruler.chaos_eater");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.chaos_ruler.chaos_insanity");
            case 3 -> component = Component.m_237115_("btrultima.skill.mode.chaos_ruler.reality_space");
            // An unknown mode number yields the empty component rather than a translation key.
            default -> component = Component.m_237119_();
        }

        return component;
    }

    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Mode 3 always skips the cooldown, while mode 1 skips it only when m_6144_ is true; mode
        // 2 never does.
        return instance.getMode() == 1 && entity.m_6144_() || instance.getMode() == 3;
    }

    /**
     * Counts calls in the instance tag and awards a point whenever the count read before
     * incrementing is a multiple of 12, so calls with counts 0, 12, 24 and so on score, one point
     * in every twelve calls.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity){
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0)
            addMasteryPoint(instance, entity);
        tag.m_128405_("activatedTimes", (time + 1));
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
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            // While toggled, each tick goes through gainMastery, giving one mastery point per
            // twelve ticks.
            if(instance.isToggled()){
                gainMastery(instance, entity);
            }

            // Runs on every tick for any player, whatever the toggle or mastery state, and
            // rewrites these fields whenever f_35936_ is found false.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.06f);
                player.m_6885_();}

            // A player holding XISHEN stops here, so none of the counters or skill draws below run
            // for them.
            if (SkillUtils.hasSkill(player, TRUltimaSkills.XISHEN.get())) {
                return;
            }

            if (instance.isMastered(player)) {
                // Both values are read before this tick's increment, so the checks below see the
                // previous count.
                int fifteenMinutes = entity.getPersistentData().m_128451_("FifteenMinutes");
                int fiveMinutes = entity.getPersistentData().m_128451_("FiveMinutes");
                boolean skillObtained = player.getPersistentData().m_128471_("SkillObtained");

                // Capped at 180, the value that triggers the draw further down.
                if (fifteenMinutes < 180) {
                    entity.getPersistentData().m_128405_("FifteenMinutes", (fifteenMinutes + 1));
                }

                if (fiveMinutes < 60) {
                    entity.getPersistentData().m_128405_("FiveMinutes", (fiveMinutes + 1));
                }

                // Undoes the 40% branch, which stores TempSkill and sets SkillObtained, on a later
                // tick where the counter is at least 60. If the stored name matches no registered
                // skill, the flag stays true and the lookup repeats each tick.
                if (fifteenMinutes >= 60 && skillObtained) {
                    String tempSkillName = player.getPersistentData().m_128461_("TempSkill");
                    SkillStorage storage = SkillAPI.getSkillsFrom(player);
                    ManasSkill tempSkill = SkillAPI.getSkillRegistry().getValue(new ResourceLocation(tempSkillName));

                    if (tempSkill != null) {
                        storage.forgetSkill(tempSkill);

                        player.getPersistentData().m_128379_("SkillObtained", false);
                    }
                }

                if (fifteenMinutes >= 180) {
                    // Candidates are every registered Skill of type UNIQUE that the player does
                    // not yet have, minus CARNATION; this skill itself drops out because the
                    // player owns it.
                    List<ManasSkill> tempSkills = SkillAPI.getSkillRegistry().getValues().stream()
                            .filter(manasSkill -> manasSkill instanceof Skill skill &&
                                    skill.getType() == SkillType.UNIQUE &&
                                    !SkillUtils.hasSkill(player, skill) && skill != TRUltimaSkills.CARNATION.get()).toList();

                    // With no candidates the method returns before touching FifteenMinutes, so the
                    // draw is tried again on every following tick.
                    if (tempSkills.isEmpty()) {
                        return;
                    }

                    // The list holds only Skill objects, which the filter above checked, so this
                    // cast succeeds; the pick uses an index bounded by the list size.
                    TensuraSkill randomSkill = (TensuraSkill) tempSkills.get(player.m_217043_().m_188503_(tempSkills.size()));
                    TensuraSkillInstance instance2 = new TensuraSkillInstance(randomSkill);

                    // Two separate draws: the first, compared with 0.005, makes the skill
                    // permanent and ends the tick; only if it misses is the second draw compared
                    // with 0.4 for a temporary grant.
                    if (player.m_217043_().m_188500_() < 0.005) {
                        SkillUtils.learnSkill(player, instance2);
                        player.m_5661_(Component.m_237115_("\u00a7eThe \u00a7bskill, \u00a7c" + randomSkill.getName().getString() + " \u00a7ehas been \u00a7cpermanently \u00a7eengraved into your \u00a74soul!"), false);
                        player.getPersistentData().m_128379_("SkillObtained", false);
                        player.getPersistentData().m_128473_("FifteenMinutes");
                        return;
                    }

                    if (player.m_217043_().m_188500_() < 0.4) {
                        // The grant is flagged NoMagiculeCost on its tag before being learned.
                        instance2.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                        if (instance2.isTemporarySkill()) {}
                        SkillUtils.learnSkill(player, instance2);
                        player.m_5661_(Component.m_237115_("\u00a7fYou have \u00a7ewon \u00a7fthe \u00a7b40% \u00a7fchance and gotten a new \u00a71Skill, \u00a7c" + randomSkill.getName().getString() + "\u00a71!"), false);
                        // Stores the registry name as text so the forget block above can look the
                        // skill up again; requireNonNull throws if the skill has no registry name.
                        player.getPersistentData().m_128359_("TempSkill", ((ResourceLocation)Objects.requireNonNull(randomSkill.getRegistryName())).toString());
                        player.getPersistentData().m_128379_("SkillObtained", true);
                        player.getPersistentData().m_128473_("FifteenMinutes");
                    } else {
                        player.m_5661_(Component.m_237115_("\u00a7fYou have \u00a7clost \u00a7fthe \u00a7b40% \u00a7fchance. \u00a77How unlucky."), false);
                        player.getPersistentData().m_128473_("FifteenMinutes");
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(ManasSkillInstance instance, @NotNull LivingEntity entity, double delta) {
        // Range scrolling applies only in mode 1 and wraps at both ends: 25 plus a delta of 1
        // gives 26, which becomes 3, and 3 minus 1 gives 2, which becomes 25.
        if (instance.getMode() == 1) {
            CompoundTag range = instance.getOrCreateTag();
            double newRange = range.m_128459_("range") + delta;
            if (newRange > 25.0) {
                newRange = 3.0;
            } else if (newRange < 3.0) {
                newRange = 25.0;
            }

            // A scroll that leaves the value unchanged sends no message and does not mark the
            // instance dirty.
            if (range.m_128459_("range") != newRange) {
                range.m_128347_("range", newRange);
                if (entity instanceof Player player) {
                    player.m_5661_(Component.m_237110_("tensura.skill.range", new Object[]{newRange}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                }

                instance.markDirty();
            }
        }
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        Level level = entity.f_19853_;
        CompoundTag tag = instance.getOrCreateTag();
        // The sacrifice count lives in persistent data, so it carries over between presses until
        // the buff fires.
        int sacrificed = entity.getPersistentData().m_128451_("CSacrificed");
        byte newMode;
        switch (instance.getMode()) {
            case 1 -> {
                // Each mode-1 press resets BreathEntity to 0, whether or not blockMode changes.
                instance.getOrCreateTag().m_128405_("BreathEntity", 0);
                if (entity.m_6144_() && entity instanceof Player player) {
                    // Sneaking players step blockMode from 1 to 2, 2 to 3 and 3 to 4, and anything
                    // else, including 4, goes back to 1; onHeld passes the stored value to
                    // spawnPredationMist.
                    switch (tag.m_128451_("blockMode")) {
                        case 1 -> {
                            newMode = 2;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.blocks", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        case 2 -> {
                            newMode = 3;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.fluid", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        case 3 -> {
                            newMode = 4;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.all", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        default -> {
                            newMode = 1;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.none", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                    }

                    tag.m_128405_("blockMode", newMode);
                }

                instance.markDirty();
            }
            case 2 -> {
                if (!(entity instanceof Player)) {
                    return;
                }

                else {
                    // The search box is the user's bounding box grown by 50; the filter checks
                    // m_21824_, then null-checks m_21805_ before comparing it with the user's
                    // m_20148_.
                    List<TamableAnimal> tamedAllies = level.m_6443_(TamableAnimal.class, entity.m_20191_().m_82400_(50.0), (tamed) -> tamed.m_21824_() && tamed.m_21805_() != null && tamed.m_21805_().equals(entity.m_20148_()));

                    //Sacrifice owned tamed allies nearby, up to five in total
                    for(TamableAnimal ally : tamedAllies) {
                        // Only living allies count, and any past the fifth are left alone; for
                        // example, three killed on one press and two on the next reach five. The
                        // count is written after each kill.
                        if (sacrificed < 5 && ally.m_6084_()) {
                            ally.m_21153_(0.0F);
                            sacrificed++;
                            entity.getPersistentData().m_128405_("CSacrificed", sacrificed);
                        }
                    }

                    //After five sacrifices, pay 30% of max health (never below 1) for strong buffs
                    if (sacrificed >= 5) {
                        // Example: max health 40 gives a loss of 12, so current health 20 drops to
                        // 8, while current health 10 would go to -2 and is held at 1.
                        double maxHealth = entity.m_21233_();
                        double healthLoss = maxHealth * 0.3;
                        entity.m_21153_(Math.max(1.0F, (float)(entity.m_21223_() - healthLoss)));

                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1800, 10, false, false, false));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 1800, 10, false, false, false));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1800, 10, false, false, false));
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1800, 10, false, false, false));
                        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSANITY.get(), 400, 3, false, false, false));
                        // Clearing the count means the next buff needs five new sacrifices; the
                        // cooldown of 40 applies only after a completed buff.
                        entity.getPersistentData().m_128473_("CSacrificed");

                        addMasteryPoint(instance, entity);
                        instance.setCoolDown(40);
                    }

                    break;
                }
            }
            case 3 -> {
                // The container comes from getSpatialStorage below, through ISpatialStorage.
                this.openSpatialStorage(entity, instance);
            }
        }

    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        // A skill on cooldown does nothing while held, and returning false ends the hold for all
        // modes.
        if (instance.onCoolDown()) {
            return false;
        }

        if (instance.getMode() == 1) {
            // The same m_6144_ check that lets a press cycle blockMode stops the mist here, so the
            // two uses do not overlap.
            if (entity.m_6144_()) {
                return false;
            } else if (SkillHelper.isSubordinate(entity, entity)) {
                return false;
            }
            CompoundTag range = instance.getOrCreateTag();
            // Any stored range below the scroll minimum of 3 is replaced by 20 before the mist
            // spawns.
            if (range.m_128459_("range") < 3.0) {
                range.m_128347_("range", 20.0);
            }

            // Held ticks 45, 90, 135 and so on each give one mastery point; tick 0 gives none.
            if (heldTicks % 45 == 0 && heldTicks > 0) {
                addMasteryPoint(instance, entity);
            }

            BreathEntity.spawnPredationMist(TRUltimaEntity.CHAOS_EATER.get(), entity, instance, this.magiculeCost(entity, instance), (float)range.m_128459_("range"), range.m_128451_("blockMode"), true);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 0.6F, 1.0F);
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    @NotNull
    public SpatialStorageContainer getSpatialStorage(ManasSkillInstance instance) {
        // A new container is built on each call and filled from the SpatialStorage list, read with
        // NBT tag type 10, the compound type, so the skill tag stays the only lasting store.
        SpatialStorageContainer container = new SpatialStorageContainer(200, 999);
        container.m_7797_(instance.getOrCreateTag().m_128437_("SpatialStorage", 10));
        return container;
    }

    /**
     * A reality field counts as active when the Attributes.f_22279_ attribute carries a modifier
     * with this fixed id; entities without that attribute never have one.
     */
    public static boolean hasRealityField(LivingEntity entity) {
        AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);
        if (attributeInstance == null) {
            return false;
        }
        return attributeInstance.m_22111_(UUID.fromString("9e5add62-dbfa-4130-ab0b-6612a8f4c4aa")) != null;
    }

    @Override
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        // Nothing here runs unless the skill sits in one of the entity's skill slots.
        if (this.isInSlot(entity)) {
            Entity attackerEntity;
            if (entity instanceof Player player) {
                // A damage source with no living attacker returns from the whole method, so the
                // reality-field cancel below is skipped for such damage as well.
                attackerEntity = event.getSource().m_7639_();
                if (!(attackerEntity instanceof LivingEntity attacker)) {
                    return;
                }

                if (!attacker.m_7306_(player) && attacker.m_6084_()) {
                    int duration;
                    double maxEpEntity;
                    double maxEpAttacker;
                    if (!(attacker instanceof Player)) {
                        // Non-player attackers are mind-controlled only when their EP is under a
                        // quarter of the player's base EP; with a base of 800000, that means under
                        // 200000. SPIRITUAL_ATTACK_NULLIFICATION shortens the duration from 144000
                        // to 100800.
                        duration = SkillUtils.isSkillToggled(attackerEntity, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get()) ? 100800 : 144000;
                        maxEpEntity = TensuraPlayerCapability.getBaseEP(player);
                        maxEpAttacker = TensuraEPCapability.getEP(attacker);
                        if (maxEpAttacker < maxEpEntity * 0.25) {
                            SkillHelper.checkThenAddEffectSource(attacker, player, (MobEffect) TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                        }
                    }

                    if (attacker instanceof Player) {
                        // Player attackers face a higher threshold of 95% of the defender's base
                        // EP and half the durations; at or above it they get INSANITY at amplifier
                        // 5 for 2000 instead.
                        duration = SkillUtils.isSkillToggled(attackerEntity, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get()) ? 50400 : 72000;
                        maxEpEntity = TensuraPlayerCapability.getBaseEP(player);
                        maxEpAttacker = TensuraPlayerCapability.getBaseEP((Player)attacker);
                        if (maxEpAttacker < maxEpEntity * 0.95) {
                            SkillHelper.checkThenAddEffectSource(attacker, player, (MobEffect)TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                        } else {
                            SkillHelper.checkThenAddEffectSource(attacker, player, (MobEffect)TensuraMobEffects.INSANITY.get(), 2000, 5, false, false, false, true);
                        }
                    }

                    // Checks the effect whether it came from this hit or from earlier, and rebinds
                    // the attacker only when its temporary owner is not already this player, so
                    // the sync and particles fire only on a change.
                    if (attacker.m_21023_((MobEffect)TensuraMobEffects.MIND_CONTROL.get())) {
                        TensuraEPCapability.getFrom(attacker).ifPresent((cap) -> {
                            if (!Objects.equals(cap.getTemporaryOwner(), player.m_20148_())) {
                                cap.setTemporaryOwner(player.m_20148_());
                                if (attacker instanceof TamableAnimal animal) {
                                    animal.m_21828_(player);
                                } else if (attacker instanceof TensuraHorseEntity horse) {
                                    horse.m_30637_(player);
                                }

                                TensuraEPCapability.sync(attacker);
                                TensuraParticleHelper.addServerParticlesAroundSelf(attacker, ParticleTypes.f_123750_);
                            }

                        });
                    }
                }
            }

            //With a Reality Field active, only severance or invulnerability-bypassing damage gets through
            if (instance.isMastered(entity) && hasRealityField(entity)) {
                DamageSource damageSource = event.getSource();
                // Damage is cancelled unless m_19378_ holds for the source or it counts as a
                // severance attack against this entity.
                if (!damageSource.m_19378_() && !SkillUtils.haveSeveranceAttack(damageSource, entity)) {
                    event.setCanceled(true);
                }
            }
        }
    }

    //Bonus spatial/gravity damage while toggled; hits strip the target's barrier while in a skill slot
    @Override
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        // Spatial and gravity bonuses are exclusive through the else-if, so a hit gets at most +5;
        // for example, 10 becomes 15.
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 5.0F);
            } else if (DamageSourceHelper.isGravityDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 5.0F);
            }
        }

        // Unlike the bonus above, this runs on every hit while the skill is slotted, toggled or
        // not; a target without a BARRIER attribute gets neither the m_22132_ call nor the sound.
        if (this.isInSlot(attacker)) {
            LivingEntity target = e.getEntity();
            AttributeInstance attribute = target.m_21051_((Attribute)TensuraAttributeRegistry.BARRIER.get());
            if (attribute != null) {
                attribute.m_22132_();
                target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.AMBIENT, 0.4F, 1.0F);
            }
        }

    }

    @Override
    public void addHeldAttributeModifiers(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // The parent's held modifiers are added only when mastered, slotted, and the BARRIER
        // attribute already carries the MULTILAYER modifier.
        if (instance.isMastered(entity) && this.isInSlot(entity)) {
            AttributeInstance attributeInstance = entity.m_21051_((Attribute) TensuraAttributeRegistry.BARRIER.get());
            if (attributeInstance != null && attributeInstance.m_22111_(MULTILAYER) != null) {
                super.addHeldAttributeModifiers(instance, entity);
            }
        }
    }
}
