/*
 * Defines an ultimate skill that a player evolves into through meetEPRequirement and that, once
 * learned, grants resistances and can absorb two mastered prerequisite skills. Its work is spread
 * across engine callbacks. onTick and the toggle hooks handle passive effects, and onDamageEntity
 * and onTakenDamage react to combat. onPressed and onHeld dispatch on the current mode from 1 to
 * 6, and magiculeCost gives each mode's price. Mode 3 keeps its own sub-mode in the entity's
 * persistent data under the key "mode", which both magiculeCost and onPressed read. The MULTILAYER
 * barrier modifier that mode 4 toggles is state that mode 6's held modifiers also check.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.DemonLordHakiSkill;
import com.github.manasmods.tensura.ability.skill.extra.SpatialMotionSkill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.ability.skill.intrinsic.CharmSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.effect.template.MobEffectHelper;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import com.github.manasmods.tensura.menu.SpatialMenu;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.blocks.TensuraBlocks;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import io.github.mirarix.btrultima.handler.TemptationHandler;
import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;
import io.github.mirarix.btrultima.main.uniques.TempterSkill;
import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Ultimate-tier skill. The UUID constants are fixed attribute-modifier ids, so a modifier can
 * later be found or removed by the same id instead of stacking new copies.
 */
public class AzazelSkill extends Skill {
    /**
     * Modifier id handed to ThoughtAccelerationSkill.onToggle in both onToggleOn and onToggleOff,
     * so both calls work on the same id.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");
    protected static final UUID RPERCEPTION = UUID.fromString("bada5cc2-4526-4f04-9108-81e113492530");
    /**
     * Id of the barrier modifier that multidimensional adds and removes; addHeldAttributeModifiers
     * checks for it in mode 6.
     */
    protected static final UUID MULTILAYER = UUID.fromString("2c03b682-5705-11ee-8c99-0242ac120002");

    public AzazelSkill() {
        super(SkillType.ULTIMATE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/azazel.png");
    }

    @Override
    public int getMaxMastery() {
        // Mastery cap of 2500 points; gainMastery, onHeld and onPressed all add toward it.
        return 2500;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        // Gaining the skill through EP starts it with no mastery.
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        // EP price of obtaining the skill: 5,000,000.
        return 5000000;
    }

    @Override
    public boolean meetEPRequirement(Player entity, double newEP) {
        // The ULTIMA_SKILL gamerule gates evolution entirely; when it is off, no other check runs.
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) {
            return false;
        }
        Level level = entity.m_9236_();
        float radius = 500;
        // Counts nearby subordinates: entities in a box sized by radius 500, kept only if they
        // pass the m_7306_, m_6084_ and SkillHelper.isSubordinate checks against entity.
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_((double) radius), (living) -> {
            return !living.m_7306_(entity) && living.m_6084_() && SkillHelper.isSubordinate(entity, living);
        });
        int quantity = list.size();
        // Either path qualifies: at least 25 such subordinates while TRUEventsHelper.isHeroEgg
        // holds, or at least 25,000,000 soul points with no subordinate count needed. For example,
        // 30 subordinates without the hero egg and 1,000,000 soul points fails both.
        if((quantity >= 25 && TRUEventsHelper.isHeroEgg(entity)) || TRUEventsHelper.getSoulPoints(entity) >= 25000000) {
            // Both paths still need the three prerequisite skills, and
            // TRUltimaHelper.ultimateEvolution's result becomes the answer.
            List<TensuraSkill> requiredSkills = List.of(TRUltimaSkills.SEEKER.get(), TRUltimaSkills.TEMPTER.get(), TRUltimaSkills.SPACETIME_DOMINATION.get());
            return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
        }
        return false;
    }


    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary copies of the skill get no learning rewards; any other instance learns the
        // three nullification resistances.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get());
            // The prerequisites are absorbed only when both Tempter and Seeker are mastered;
            // otherwise they stay learned alongside this skill.
            if (SkillUtils.isSkillMastered(entity, TRUltimaSkills.TEMPTER.get()) && SkillUtils.isSkillMastered(entity, TRUltimaSkills.SEEKER.get())) {
                Skill previousSkill = TRUltimaSkills.TEMPTER.get();
                Skill previousSkillSeeker = TRUltimaSkills.SEEKER.get();
                Skill currentSkill = (Skill) instance.getSkill();
                // Forgetting skills, the chat message and the schematic unlock all need a
                // server-side player; other entities stop after the resistances.
                if (entity instanceof ServerPlayer) {
                    ServerPlayer player = (ServerPlayer) entity;
                    SkillStorage storage = SkillAPI.getSkillsFrom(entity);
                    // Each prerequisite is forgotten only if storage still holds it, but the
                    // upgrade message below is sent either way.
                    if (storage.getSkill(previousSkill).isPresent()) {
                        storage.forgetSkill(previousSkill);
                    }
                    if (storage.getSkill(previousSkillSeeker).isPresent()) {
                        storage.forgetSkill(previousSkillSeeker);
                    }
                    player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade2", new Object[]{previousSkill.getName(), previousSkillSeeker.getName(), currentSkill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_RED)), false);
                    // Unlock every smithing schematic at once
                    SmithingCapability.getFrom(player).ifPresent((cap) -> {
                        // Walks the whole item registry and unlocks each SmithingSchematicItem the
                        // capability lacks, then syncs once and grants MASTER_SMITH. If the
                        // capability is absent, none of this runs.
                        Iterator itemIterator = ForgeRegistries.ITEMS.iterator();

                        while(itemIterator.hasNext()) {
                            Item item = (Item)itemIterator.next();
                            if (item instanceof SmithingSchematicItem schematic) {
                                if (!cap.hasSchematic(item)) {
                                    cap.unlockSchematic(new ItemStack(schematic));
                                }
                            }
                        }

                        SmithingCapability.sync(player);
                        TensuraAdvancementsHelper.grant(player, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
                    });
                }

            }
        }
    }

    /**
     * Called each tick while toggled. The counter is read before it is incremented, so points land
     * on counts 0, 12, 24 and so on: one point per 12 toggled ticks, the first on the very first
     * tick.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            addMasteryPoint(instance, entity);
        }

        // Kept in the instance tag so the count carries over from tick to tick.
        tag.m_128405_("activatedTimes", time + 1);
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
        // Only the mastery gain depends on the toggle; the player logic below runs on every tick
        // whether or not the skill is toggled.
        if (instance.isToggled()) {
            gainMastery(instance, entity);
        }
        Level level = entity.m_9236_();
        CompoundTag tag = instance.getOrCreateTag();
        if (entity instanceof Player player) {
            // Runs only when f_35936_ is false, so the four writes and the m_6885_ call happen
            // once and are skipped on later ticks while the flag stays set.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.1F);
                player.m_6885_();
            }
            // Inside TEMPTATION_WORLD the buff is renewed only for the owner of that world. The
            // tag must hold a TemptationOwner equal to the player's id, and
            // TempterSkill.getInstance must return this very instance, compared by reference.
            if (level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD && SkillUtils.hasSkill(player, TRUltimaSkills.AZAZEL.get())) {
                if (!tag.m_128403_("TemptationOwner")) {
                    return;
                }

                if (!player.m_20148_().equals(tag.m_128342_("TemptationOwner"))) {
                    return;
                }
                ManasSkillInstance active = TempterSkill.getInstance(player);
                if (active == null) {
                    return;
                }
                if (active != instance) {
                    return;
                }
                // The 110-tick effect is reapplied on each qualifying tick, so it lasts while the
                // conditions hold and ends within 110 ticks after they stop.
                player.m_7292_(new MobEffectInstance(TRUltimaEffect.TEMPTATIONBUFF.get(), 110, 0, false, false, false));
            }

        }
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Toggling on and off pass the same ACCELERATION id to the same two helpers, with only the
        // flag flipped, so the two calls mirror each other.
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
        SkillInfinitePerception.onToggle(entity, true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
        SkillInfinitePerception.onToggle(entity, false);
    }

    /**
     * Two independent bonuses. While toggled, spatial or gravity damage gets a flat +8; it is
     * added once even if a source were both, because the checks are else-if.
     */
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 8.0F);
            } else if (DamageSourceHelper.isGravityDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 8.0F);
            }
        }
        // Whenever the skill sits in a slot, the target gets VOIDVACUUM for 220 ticks at amplifier
        // 4, plus a sound. A player attacker must pass SkillHelper.outOfMagicule with the instance
        // first, so the price follows the current mode's magiculeCost; other attackers apply it
        // with no magicule check.
        if (isInSlot(attacker)){
            LivingEntity target = e.getEntity();
            if (attacker instanceof Player player){

                if (!SkillHelper.outOfMagicule(player, instance)) {
                    SkillHelper.addEffectWithSource(target, player, TRUltimaEffect.VOIDVACUUM.get(), 220, 4);
                    target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 7.5F, 1.0F);
                }
            }
            else {
                target.m_147207_(new MobEffectInstance(TRUltimaEffect.VOIDVACUUM.get(), 220, 4, false, false), attacker);
                target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 7.5F, 1.0F);
            }
        }
    }

    @Override
    public int modes(){
        // Six modes, numbered 1 to 6; nextMode and getModeName use this range.
        return 6;
    }

    /**
     * Cycles with wraparound at both ends: forward from 6 gives 1, reverse from 1 gives 6, and
     * forward from 3 gives 4.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse){
        if(reverse){
            return instance.getMode() == 1 ? 6 : instance.getMode() - 1;
        }
        return instance.getMode() == 6 ? 1 : instance.getMode() + 1;
    }

    @Override
    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.azazel.temptation_world");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.azazel.lord_haki");
            case 3 -> component = Component.m_237115_("btrultima.skill.mode.azazel.spacetime_domination");
            case 4 -> component = Component.m_237115_("btrultima.skill.mode.azazel.multidimensional");
            case 5 -> component = Component.m_237115_("btrultima.skill.mode.azazel.punitive_domination");
            case 6 -> component = Component.m_237115_("btrultima.skill.mode.azazel.charm_domination");
            // Any number outside 1 to 6 gets an empty name rather than an error.
            default -> component = Component.m_237119_();
        }
        return component;
    }

    /**
     * Modes 5 and 6 price per target: onPressed multiplies their 100 by the number of targets, so
     * 4 targets cost 400. Mode 2 matches no case and costs 0.
     */
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        // Sub-mode of spacetime domination, kept in the entity's persistent data
        int mode = entity.getPersistentData().m_128451_("mode");
        double cost = 0;
        switch (instance.getMode()) {
            case 1:
                cost = 30000.0D;
                break;
            case 3:
                // Mode 3 is priced by sub-mode: 1 costs 500, 2 costs 50,000, and any other value,
                // 3 included, costs 0.
                switch (mode) {
                    case 1:
                        cost = 500.0D;
                        return cost;
                    case 2:
                        cost = 50000.0D;
                        return cost;
                    default:
                        cost = 0.0D;
                        return cost;
                }
            case 4:
                cost = 5000.0D;
                break;
            case 5:
            case 6:
                cost = 100.0D;
                break;
        }
        return cost;
    }

    @Override
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity){
        Level level = entity.m_9236_();
        // Only mode 1 inside TEMPTATION_WORLD ignores the cooldown, so a cooldown set on entering
        // does not hold back the press that leaves.
        return instance.getMode() == 1 && level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD;
    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks){
        // Only mode 2 reacts to holding. Mastery comes every 80 held ticks with tick 0 excluded,
        // so a 200-tick hold gives points at 80 and 160; the haki helper runs on every held tick.
        switch (instance.getMode()){
            case 2:
                if(heldTicks % 80 == 0 && heldTicks > 0){
                    addMasteryPoint(instance, entity);
                }
                DemonLordHakiSkill.activateDemonLordHaki(instance, entity, heldTicks);
                break;
        }
        return true;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Read before the switch, so mode 3 prices and dispatches on the sub-mode as it was before
        // any sneaking cycle below.
        int mode = entity.getPersistentData().m_128451_("mode");
        Level level = entity.m_9236_();
        UUID uuid = entity.m_20148_();
        switch (instance.getMode()){
            case 1:
                // Each press alternates between leaving and entering. Inside the temptation world
                // it removes the buff and exits; elsewhere it loads that world's server level
                // through TemptationHandler before entering.
                if (level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD){
                    entity.m_21195_(TRUltimaEffect.TEMPTATIONBUFF.get());
                    TempterSkill.handleExit((Player) entity, instance);
                }
                else {
                    ResourceKey<Level> dimension = TRUltimaDimensions.TEMPTATION_WORLD;
                    ServerLevel serverLevel = Objects.requireNonNull(entity.m_20194_()).m_129880_(dimension);
                    assert serverLevel != null;
                    TemptationHandler.loadTemptation(serverLevel);
                    TempterSkill.enterTemptationWorld((Player) entity, instance);
                }
                // Every mode 1 press earns a point, whether entering or leaving.
                instance.addMasteryPoint(entity);
                break;
            case 3:
                // Cycling also needs enough magicule for the current sub-mode's cost, so at
                // sub-mode 2 a short supply blocks switching as well as using. Using sub-mode 2
                // charges its cost where it is used; the other uses charge it here.
                if ((mode == 2 && !(entity.m_6144_() && entity instanceof Player)) || !SkillHelper.outOfMagicule(entity, instance)){
                    // Sneaking cycles the sub-mode instead of using it
                    if (entity.m_6144_() && entity instanceof Player player) {
                        // Writing 2 first means a sub-mode outside 1 to 3, including one never
                        // set, moves to 2. Otherwise the sub-mode steps 1 to 2 to 3 to 1, and the
                        // message sent names the sub-mode just selected.
                        player.getPersistentData().m_128405_("mode", 2);
                        switch (mode) {
                            case 1:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.time_stop").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                player.getPersistentData().m_128405_("mode", 2);
                                break;
                            case 2:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.time_warp").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                player.getPersistentData().m_128405_("mode", 3);
                                break;
                            case 3:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.instant_motion").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                player.getPersistentData().m_128405_("mode", 1);
                                break;
                        }
                        if(instance.onCoolDown()){
                            instance.setCoolDown(instance.getCoolDown());
                        }
                    }
                    else switch (mode) {
                        case 1:
                            // Sub-mode 1 teleports to a position taken from a 200-range look
                            // trace. A labyrinth barrier block there only plays a sound and
                            // returns, before any distance charge.
                            BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 200);
                            BlockPos pos = result.m_82425_().m_121945_(result.m_82434_());
                            if (level.m_8055_(pos).m_60713_((Block) TensuraBlocks.LABYRINTH_BARRIER_BLOCK.get())) {
                                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                return;
                            }

                            // On top of the sub-mode price already taken by the outer check, the
                            // jump costs 5 times the square root of m_20275_ to the target, so a
                            // value of 400 costs 100 more magicule. Running short stops the jump.
                            if (SkillHelper.outOfMagicule(entity, 5.0 * Math.sqrt(entity.m_20275_((double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_())))) {
                                return;
                            }

                            SpatialMotionSkill.warp(entity, (double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_());
                            this.addMasteryPoint(instance, entity);
                            // Mastered users get a 3-tick cooldown instead of 5.
                            instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
                            break;
                        case 2:
                            // Sub-mode 2 takes its 50,000 here, because the outer check let it
                            // through without charging.
                            if(!SkillHelper.outOfMagicule(entity, instance)) {
                                addMasteryPoint(instance, entity);
                                // With the TIME_STOP gamerule off, the magicule, one mastery point
                                // and the 1500-tick cooldown are still spent, but no effect is
                                // applied.
                                if(entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.TIME_STOP)) {
                                    entity.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP_CORE.get(), 3600, 1, true, true, true));
                                    // The user gets TIMESTOP_CORE and every other living entity
                                    // DrawCircle returns at 190 gets TIMESTOP, each for 3600
                                    // ticks. Each frozen entity adds another mastery point, so
                                    // freezing 5 gives 6 points in all.
                                    List<Entity> list = TRUltimaHelper.DrawCircle(entity, 190, false);
                                    for (Entity nearby : list) {
                                        if (nearby instanceof LivingEntity living) {
                                            if(living == entity) {
                                                continue;
                                            }
                                            living.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP.get(), 3600, 1, true, true, true));
                                            addMasteryPoint(instance, entity);
                                        }
                                    }
                                }
                                instance.setCoolDown(1500);
                                break;
                            }
                            break;
                        case 3:
                            // Sub-mode 3 refuses when teleporting is blocked for the entity, and
                            // tells players why.
                            if(MobEffectHelper.noTeleportation(entity)){
                                if(entity instanceof Player player) {
                                    player.m_5661_(Component.m_237115_("tensura.skill.spatial_blockade").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                }
                                return;
                            }
                            // Only server players reach the spatial menu; in the labyrinth they
                            // get a failure sound and message instead. Either way WARPING is
                            // removed and a 5-tick cooldown is set, so a failed attempt still
                            // costs the cooldown.
                            if(entity instanceof ServerPlayer serverPlayer){
                                if(level.m_46472_() == TensuraDimensions.LABYRINTH){
                                    serverPlayer.m_6330_(SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                    serverPlayer.m_5661_(Component.m_237115_("tensura.ability.activation_failed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                }
                                else {
                                    NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(SpatialMenu::new, Component.m_237119_()), (buf) -> {
                                        buf.writeBoolean(false);
                                    });
                                    serverPlayer.m_6330_(SoundEvents.f_11889_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                }

                                entity.m_21195_((MobEffect)TensuraMobEffects.WARPING.get());
                                instance.setCoolDown(5);
                            }
                            break;
                    }
                }
                break;
            case 4:
                // Mode 4 adds or removes the multilayer barrier; see multidimensional.
                multidimensional(instance, entity);
                break;
            case 5:
                // Mode 5 gathers entities within 50 that carry MIND_CONTROL, whoever controls
                // them. An empty list returns before any cost or cooldown. Otherwise the price is
                // 100 per gathered entity, counting ones controlled by someone else, and it is
                // taken before the owner check below.
                float radius = 50;
                List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_((double) radius), (livingEntity) -> {
                    return !livingEntity.m_7306_(entity) && livingEntity.m_6084_() && livingEntity.m_21023_(TensuraMobEffects.MIND_CONTROL.get());
                });
                if (list.isEmpty()) {
                    return;
                }
                else if (SkillHelper.outOfMagicule(entity, magiculeCost(entity, instance) * (double)list.size())) {
                    return;
                }
                instance.setCoolDown(50);
                entity.m_21011_(InteractionHand.MAIN_HAND, true);

                addMasteryPoint(instance, entity);
                Iterator targetIterator = list.iterator();

                // Kill every mind-controlled entity this user owns
                while(targetIterator.hasNext()) {
                    LivingEntity target = (LivingEntity)targetIterator.next();
                    // Only targets whose temporary owner matches this user's UUID take damage
                    // equal to m_21223_, through a self-kill source wrapped by sourceWithMP.
                    // Effect removal and particles follow only when m_6469_ returns true.
                    if (Objects.equals(uuid, TensuraEPCapability.getTemporaryOwner(target))) {
                        float damage = target.m_21223_();
                        if (target.m_6469_(sourceWithMP(TensuraDamageSources.selfKill(entity), entity, instance),damage)) {
                            entity.m_21195_(MobEffects.f_19595_);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target,ParticleTypes.f_123808_);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target,ParticleTypes.f_123792_);
                        }
                    }
                }
                break;
            case 6:
                float size = 30;
                // Mode 6 targets every other living entity within 30 that passes m_7306_ and
                // m_6084_; 7 of them cost 700, even if some cannot be charmed.
                List<LivingEntity> everyone = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_((double) size), (livingEntity) -> !livingEntity.m_7306_(entity) && livingEntity.m_6084_());
                if (everyone.isEmpty()) {
                    return;
                }
                else if (SkillHelper.outOfMagicule(entity, magiculeCost(entity, instance) * (double)everyone.size())) {
                    return;
                }

                addMasteryPoint(instance, entity);
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11733_, SoundSource.PLAYERS, 0.7F, 1.0F);
                Iterator charmIterator = everyone.iterator();

                while(charmIterator.hasNext()) {
                    LivingEntity target = (LivingEntity)charmIterator.next();
                    // Skipped here: targets CharmSkill.canMindControl rejects, those under
                    // RAMPAGE, and spiritual life forms.
                    if (CharmSkill.canMindControl(target, level) && !target.m_21023_(TensuraMobEffects.RAMPAGE.get())) {
                        if (RaceHelper.isSpiritualLifeForm(target)) {
                            continue;
                        }

                        // Spiritual attack nullification, when toggled on the target, halves the
                        // control duration from 60,000 to 30,000 ticks.
                        int duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get()) ? 30000 : 60000;
                        SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 0);
                        // Ownership is taken only if the effect actually landed. If the user
                        // already owns the target, only the cooldown is set. Otherwise the owner
                        // is reassigned, tamable animals and Tensura horses are bound to a player
                        // user, and the capability is synced.
                        if (target.m_21023_(TensuraMobEffects.MIND_CONTROL.get())) {
                            TensuraEPCapability.getFrom(target).ifPresent((cap) -> {
                                if (!Objects.equals(cap.getTemporaryOwner(), uuid)) {
                                    cap.setTemporaryOwner(uuid);
                                    if (entity instanceof Player) {
                                        Player player = (Player)entity;
                                        if (target instanceof TamableAnimal) {
                                            TamableAnimal tamable = (TamableAnimal)target;
                                            tamable.m_21828_(player);
                                        } else if (target instanceof TensuraHorseEntity) {
                                            TensuraHorseEntity tamable = (TensuraHorseEntity)target;
                                            tamable.m_30637_(player);
                                        }
                                    }

                                    TensuraEPCapability.sync(target);
                                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                    TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123798_);
                                }

                                // Set once for each target under control; if none took the effect,
                                // mode 6 leaves no cooldown.
                                instance.setCoolDown(25);
                            });
                        }
                    }
                }
                break;
        }
    }

    public void onSubordinateDeath(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner, @NotNull LivingDeathEvent e){
        // Each subordinate's death removes f_19595_ from the owner, just as mode 5 does after each
        // kill that lands.
        owner.m_21195_(MobEffects.f_19595_);
    }

    private void multidimensional(ManasSkillInstance instance, LivingEntity entity) {
        // The 5,000 mode-4 price is charged for removing the barrier as well as adding it; without
        // enough magicule nothing changes.
        if(SkillHelper.outOfMagicule(entity, instance)) return;
        // Throws if the entity has no BARRIER attribute.
        AttributeInstance attributeInstance = Objects.requireNonNull(entity.m_21051_((Attribute) TensuraAttributeRegistry.BARRIER.get()));
        // The fixed MULTILAYER id turns this into a switch: an existing modifier is removed,
        // otherwise one is added, so presses alternate.
        if (attributeInstance.m_22111_(MULTILAYER) != null) {
            attributeInstance.m_22127_(MULTILAYER);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.5F, 1.0F);
        } else {
            // Only adding grants mastery and the 200-tick cooldown; removing costs neither.
            addMasteryPoint(instance, entity);
            instance.setCoolDown(200);
            // Barrier points are seven times m_21233_, so 20 gives 140.
            double barrierPoints = entity.m_21233_() * 7.0;
            attributeInstance.m_22125_(new AttributeModifier(MULTILAYER, "Multilayer Barrier", barrierPoints, AttributeModifier.Operation.ADDITION));
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

    @Override
    public void onTakenDamage(@NotNull ManasSkillInstance instance, LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        // The fault field pays for damage with magicule, except for sources where m_19378_ is true
        // or that count as severance attacks.
        if (hasFaultField(entity)) {
            DamageSource damageSource = event.getSource();
            if (!damageSource.m_19378_() && !SkillUtils.haveSeveranceAttack(damageSource, entity)) {
                // The amount is truncated to whole points before charging, so 30.7 incoming
                // charges 30 magicule.
                float damageCanceled = (int)event.getAmount();
                double lackedMagicule = SkillHelper.outOfMagiculeStillConsume(entity, (double)damageCanceled);
                // When magicule runs short, each 10 lacking lets 1 point through. With 30 to
                // cancel and 100 lacking, 20 is cancelled and 10.7 of 30.7 gets through. Damage
                // paid in full cancels the event.
                if (lackedMagicule > 0.0) {
                    damageCanceled = (float)((double)damageCanceled - lackedMagicule / 10.0);
                    event.setAmount(event.getAmount() - damageCanceled);
                } else {
                    event.setCanceled(true);
                }
            }
        }

    }

    // The fault field is marked by a movement speed modifier with this id
    public static boolean hasFaultField(LivingEntity entity) {
        // An entity without the movement speed attribute counts as having no field.
        AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);
        if (attributeInstance == null) {
            return false;
        } else {
            return attributeInstance.m_22111_(UUID.fromString("9e5add62-dbfa-4130-ab0b-6612a8f4c4aa")) != null;
        }
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // The parent's held modifiers apply only in mode 6, and only while mode 4's multilayer
        // barrier is up.
        if(instance.getMode() == 6){
            AttributeInstance attributeInstance = entity.m_21051_((Attribute) TensuraAttributeRegistry.BARRIER.get());
            if(attributeInstance != null && attributeInstance.m_22111_(MULTILAYER) != null) {
                super.addHeldAttributeModifiers(instance, entity);
            }
        }
    }
}
