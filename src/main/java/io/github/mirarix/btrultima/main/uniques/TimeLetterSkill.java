/*
 * Implements a unique skill with five modes, each with its own magicule cost and its own trigger.
 * onTick runs the passive part on every tick. A player gets flight and a FrierenStaff if none is
 * carried, and one level of each effect in harmfulEffects is removed. harmfulEffects stays empty
 * until loadConfig has filled it from the config. While a FrierenStaff is in the main hand,
 * onDamageEntity adds bonus damage and can clear the target's barrier. Mode 1 is a held beam
 * handled by onHeld and closed by onRelease; modes 2 to 5 fire from onPressed, which hands modes 4
 * and 5 to recovery and hexbarrier.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.magic.beam.BeamProjectile;
import com.github.manasmods.tensura.entity.magic.lightning.LightningBolt;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.google.common.collect.ImmutableList;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.main.weapons.FrierenStaff;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.registry.main.TRUltimaTools;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class TimeLetterSkill extends Skill {

    public TimeLetterSkill() {
        super(Skill.SkillType.UNIQUE);
        // MULTIPLY_TOTAL with -0.5 scales the final f_22279_ value by (1 - 0.5), so it is halved
        // while the modifier is applied; onHeld adds it and both onHeld and onRelease take it off.
        this.addHeldAttributeModifier(Attributes.f_22279_, "9e544d62-dbfa-4130-ab0b-6612a8f4c4aa", -0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /**
     * Starts empty and is replaced as a whole by loadConfig, so onTick strips nothing until the
     * config has been loaded.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();
    /**
     * A fixed UUID lets hexbarrier find the modifier it added earlier and remove that same
     * modifier on the next press.
     */
    protected static final UUID MULTILAYER = UUID.fromString("2c03b682-5705-11ee-8c99-0242ac120002");
    
    /**
     * Only the stack from m_21205_ is checked, so a staff that is elsewhere in the inventory does
     * not enable the staff-gated abilities.
     */
    public static boolean FrierenHand(Player player) {
        ItemStack mainHandItem = player.m_21205_();
        return mainHandItem.m_41720_() instanceof FrierenStaff;
    }

    /**
     * Each config string becomes a ResourceLocation and is looked up in the mob effect registry.
     * Ids with no registered effect give null and are filtered out, so unknown names are dropped
     * silently. A null list resets the effects to empty.
     */
    public static void loadConfig() {
        List<String> effectList = (List<String>) TRUltimaConfig.INSTANCE.truskillconfig.TimeLetterEffect.get();
        if (effectList != null) {
            harmfulEffects = ImmutableList.copyOf(
                    effectList.stream()
                            .map(ResourceLocation::new)
                            .map(ForgeRegistries.MOB_EFFECTS::getValue)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList())
            );
        } else {
            harmfulEffects = ImmutableList.of();
        }
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/time_letter.png");
    }

    @Override
    public int getMaxMastery() {
        // Mastery runs from 0 to 1000; onHeld, onPressed, recovery and hexbarrier each add points
        // toward it through addMasteryPoint.
        return 1000;
    }
    
    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 50000;
    }

    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Mastery is never negative in normal use, so the real gate is that temporary copies of
        // the skill do not grant the two resistance skills.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.MAGIC_RESISTANCE.get());
        }
    }
    
    @Override
    public int modes() {
        return 5;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Cycles through 1 to 5 with wrap-around: forward from 5 gives 1 and forward from 3 gives
        // 4; reverse from 1 gives 5 and reverse from 4 gives 3.
        return reverse ? instance.getMode() == 1 ? 5 : instance.getMode() - 1 : instance.getMode() == 5 ? 1 : instance.getMode() + 1;
    }

    @NotNull
    @Override
    public Component getModeName(int mode) {
        // Any value outside 1 to 5 falls through to an empty component.
        return switch(mode) {
            case 1 -> Component.m_237115_("btrultima.skill.mode.time_letter.zoltraak");
            case 2 -> Component.m_237115_("btrultima.skill.mode.time_letter.judradjim");
            case 3 -> Component.m_237115_("btrultima.skill.mode.time_letter.beauty_field");
            case 4 -> Component.m_237115_("btrultima.skill.mode.time_letter.recovery");
            case 5 -> Component.m_237115_("btrultima.skill.mode.time_letter.hex_barrier");
            default -> Component.m_237119_();
        };
    }
    
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        // Mode 1 costs 0 here, so the beam in onHeld gets 0 as both of its cost arguments; the
        // press modes are checked against these values by SkillHelper.outOfMagicule.
        return switch (instance.getMode()) {
            case 2 -> 10000;
            case 3 -> 1000;
            case 4 -> 30000;
            case 5 -> 5000;
            default -> 0;
        };
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            // Grant flight if the player cannot fly yet
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.08f);
                player.m_6885_();
            }
            // The staff check scans the f_35974_ list of the inventory first, then the stack from
            // m_21206_. A new staff is inserted only when neither holds a FrierenStaff, so one
            // staff is never duplicated.
            if (SkillUtils.hasSkill(entity, TRUltimaSkills.TIME_LETTER.get())) {
                boolean hasFrierenStaff = false;
                for (ItemStack stack : player.m_150109_().f_35974_) {
                    if (stack.m_41720_() instanceof FrierenStaff) {
                        hasFrierenStaff = true;
                        break;
                    }
                }
                if (!hasFrierenStaff && (player.m_21206_().m_41720_() instanceof FrierenStaff)) {
                    hasFrierenStaff = true;
                }
                if (!hasFrierenStaff) {
                    ItemStack frierenStaff = new ItemStack((ItemLike) TRUltimaTools.FRIEREN_STAFF.get());
                    player.m_150109_().m_150079_(frierenStaff);
                }
            }
        }
        // Runs for every living entity, not only players. Each tick takes one level off each
        // configured effect, so an amplifier-2 effect is gone after three ticks. Having the
        // RESTMODE effect pauses this stripping.
        if (!entity.m_21023_(TRUltimaEffect.RESTMODE.get()) && harmfulEffects != null && !harmfulEffects.isEmpty()) {
            for (MobEffect effect : harmfulEffects) {
                SkillHelper.removeLevelsOfEffect(entity, effect, 1);
            }
        }
    }

    @Override
    public void onDamageEntity(@NotNull ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent event) {
        if (!(attacker instanceof Player)) return;

        if (FrierenHand((Player) attacker)) {
            // The else-if chain adds at most one bonus per hit, even if a source matches more than
            // one type. A 20-damage fire hit becomes 35, and a hit of any other type stays at 20.
            if (instance.isToggled()) {
                if (DamageSourceHelper.isSpatialDamage(event.getSource())) {
                    event.setAmount((float) (event.getAmount() + 15F));
                } else if (DamageSourceHelper.isLightningDamage(event.getSource())) {
                    event.setAmount((float) (event.getAmount() + 15F));
                } else if (DamageSourceHelper.isEarthDamage(event.getSource())) {
                    event.setAmount((float) (event.getAmount() + 15F));
                } else if (DamageSourceHelper.isFireDamage(event.getSource())) {
                    event.setAmount((float) (event.getAmount() + 15F));
                }
            }

            // Runs whether or not the skill is toggled, but still needs the staff in the main
            // hand.
            if (isInSlot(attacker)) {
                LivingEntity target = event.getEntity();
                // Strip the target's barrier unless its EP is far above the attacker's
                if (!(TensuraEPCapability.getEP(target) > TensuraEPCapability.getEP(attacker) * 1.5)) {
                    AttributeInstance attribute = target.m_21051_(TensuraAttributeRegistry.BARRIER.get());
                    if (attribute != null) {
                        attribute.m_22132_();
                        attacker.m_9236_().m_5594_(null, attacker.m_20183_(), SoundEvents.f_11983_, SoundSource.AMBIENT, 0.3F, 1.0F);
                    }
                }
            }
        }
    }

    @Override
    public boolean onHeld(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {

        // Only mode 1 responds to holding, and only with the staff in the main hand; returning
        // false otherwise ends the hold at once.
        if (FrierenHand((Player) entity) && instance.getMode() == 1) {

            // The hold is cut off once heldTicks passes 100, so the check for every 60th tick can
            // only award one point per hold, at tick 60.
            if (heldTicks % 60 == 0 && heldTicks > 0) {
                this.addMasteryPoint(instance, entity);
            }

            double cost = this.magiculeCost(entity, instance);
            addHeldAttributeModifiers(instance, entity);
            // The beam is re-spawned or extended on every held tick, with 800 as its damage-like
            // value once mastered and 500 otherwise.
            BeamProjectile.spawnLastingBeam(TensuraEntityTypes.SPATIAL_RAY.get(), instance.isMastered(entity) ? 800.0F : 500.0F, 0.8F, entity, instance, cost, cost, heldTicks);
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 0.8F, 0.5F);
            // The beam lasts at most 101 ticks. The skill then goes on cooldown (3 when mastered,
            // otherwise 5), the held modifiers are removed, and returning false stops the hold.
            if (heldTicks > 100) {
                instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);

                this.removeHeldAttributeModifiers(instance, entity);
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRelease(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        super.onRelease(instance, entity, heldTicks);

        // A release before the 100-tick limit still sets a cooldown of 1 and removes the held
        // modifiers, so the attribute penalty never outlives the beam.
        if (instance.getMode() == 1) {
            instance.setCoolDown(1);
            this.removeHeldAttributeModifiers(instance, entity);
        }
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        Level level = entity.m_9236_();

        if (FrierenHand((Player) entity)) {

            // Mode 2 aims at an entity within 40 blocks and otherwise at the block hit along the
            // view, up to 40 blocks. Cooldown, mastery and the bolt itself only happen when enough
            // magicules remain.
            if (instance.getMode() == 2) { // Judradjim

                if (!SkillHelper.outOfMagicule(entity, instance)) {

                    Entity target = SkillHelper.getTargetingEntity(entity, 40, false, false);

                    Vec3 pos;

                    if (target != null) {
                        pos = target.m_20182_();
                    } else {
                        BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 40);
                        pos = result.m_82450_();
                    }

                    LightningBolt bolt = new LightningBolt(level, entity);
                    // The bolt's owner is set only for a ServerPlayer; any other caster leaves it
                    // null.
                    bolt.m_20879_(entity instanceof ServerPlayer serverPlayer ? serverPlayer : null);
                    // The bolt carries the mode 2 cost of 10000 itself, alongside 350 damage in a
                    // radius of 8.
                    bolt.setMpCost(this.magiculeCost(entity, instance));
                    bolt.setTensuraDamage(350F);
                    bolt.setAdditionalVisual(8);
                    bolt.setRadius(8.0F);
                    bolt.setSkill(instance);
                    bolt.m_146884_(pos);
                    level.m_7967_(bolt);
                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    this.addMasteryPoint(instance, entity);
                    instance.setCoolDown(2);
                }
                return;
            }
            // Gives the caster a 20-tick BEAUTYFIELD effect at amplifier 0 with all three
            // visibility flags off. Cooldown is 35 when mastered and 65 otherwise.
            if (instance.getMode() == 3) { // Beauty Field
                if (SkillHelper.outOfMagicule(entity, instance)) return;

                SkillHelper.checkThenAddEffectSource(entity, entity, new MobEffectInstance(TRUltimaEffect.BEAUTYFIELD.get(), 20, 0, false, false, false));
                instance.setCoolDown(instance.isMastered(entity) ? 35 : 65);
                this.addMasteryPoint(instance, entity);
                return;
            }
            if (instance.getMode() == 4) { // Recovery
                recovery(instance, entity);
                return;
            }
            // Mode 1 is not handled on press; it only acts through onHeld.
            if (instance.getMode() == 5) { // Barrier Multilayering
                hexbarrier(instance, entity);
            }
        }
    }

    /**
     * Heals the entity targeted within 5 blocks if there is one, otherwise the caster. Amplifier 1
     * means level II of the INSTANT_REGENERATION effect for 40 ticks. Cost is 30000, and cooldown
     * is 30 when mastered and 60 otherwise.
     */
    private void recovery(ManasSkillInstance instance, LivingEntity entity) {
        if (SkillHelper.outOfMagicule(entity, instance)) return;
        {
            Level level = entity.m_9236_();
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            // This overload is called without the second flag used by the mode 2 targeting.
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 5, false);
            if (target != null) {
                TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 2.0);
                target.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 40, 1, false, false, false));
            }else {
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 2.0);
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 40, 1, false, false, false));
            }

            this.addMasteryPoint(instance, entity);
            instance.setCoolDown(instance.isMastered(entity) ? 30 : 60);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

    /**
     * Acts as a toggle keyed by MULTILAYER: one press adds the barrier modifier and the next press
     * removes it. Both presses need the mode 5 cost of 5000. Only adding grants mastery and sets a
     * cooldown of 5.
     */
    private void hexbarrier(ManasSkillInstance instance, LivingEntity entity) {
        if (!SkillHelper.outOfMagicule(entity, instance)) {
            // requireNonNull makes this throw a NullPointerException for an entity that has no
            // BARRIER attribute instance.
            AttributeInstance attributeInstance = Objects.requireNonNull(entity.m_21051_(TensuraAttributeRegistry.BARRIER.get()));

            if (attributeInstance.m_22111_(MULTILAYER) != null) {
                attributeInstance.m_22127_(MULTILAYER);
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.5F, 1.0F);

            }else {
                this.addMasteryPoint(instance, entity);
                instance.setCoolDown(5);
                // The bonus is three times the value of m_21233_ at the moment of casting, added
                // as flat ADDITION; a value of 20 gives 60 barrier points. It is not recomputed if
                // that value changes later.
                double barrierPoints = entity.m_21233_() * 3;
                attributeInstance.m_22125_(new AttributeModifier(MULTILAYER, "Multilayer Barrier", barrierPoints, AttributeModifier.Operation.ADDITION));
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        }
    }
}
