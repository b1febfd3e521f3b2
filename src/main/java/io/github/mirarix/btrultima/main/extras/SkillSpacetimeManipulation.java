/*
 * Defines a three-mode extra skill that joins the time and spatial skills. Learning it removes the
 * four predecessor skills. Mode 1 is held to raise a fault field, mode 2 warps to the block being
 * looked at, and mode 3 opens the spatial menu. The constructor's held attribute modifier is
 * applied only in mode 1, and hasFaultField finds it by the same UUID, so onTakenDamage absorbs
 * damage only while mode 1 is held. Toggling adds flat spatial damage, and keeping the skill in a
 * slot puts a void effect on each target hit.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.SpatialMotionSkill;
import com.github.manasmods.tensura.effect.template.MobEffectHelper;
import com.github.manasmods.tensura.menu.SpatialMenu;
import com.github.manasmods.tensura.registry.blocks.TensuraBlocks;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class SkillSpacetimeManipulation extends Skill {
    public SkillSpacetimeManipulation() {
        super(SkillType.EXTRA);
        // The UUID string must match the one in hasFaultField exactly, because that lookup is the
        // only link between holding mode 1 and the damage absorption in onTakenDamage.
        // MULTIPLY_TOTAL with -0.5 halves the attribute's total while the modifier is held.
        this.addHeldAttributeModifier(Attributes.f_22279_, "9e5add62-dbfa-4130-ab0b-6612a8f4c4aa", -0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/extra/spacetimemd.png");
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    public double learningCost() {
        return 300;
    }

    public int getMaxMastery() {
        return 600;
    }

    /**
     * Refuses if the domination-tier skill is already owned, then requires both time and spatial
     * domination to be mastered. The EP test is strict, so exactly 5,500,000 fails.
     */
    public boolean meetEPRequirement(@NotNull Player entity, double newEP) {
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.SPACETIME_DOMINATION.get())) {
            return false;
        }
        if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.TIME_DOMINATION.get()) ||
        !SkillUtils.isSkillMastered(entity, ExtraSkills.SPATIAL_DOMINATION.get())) {
            return false;
        }

        return newEP > 5500000;
    }

    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Negative mastery or a temporary grant skips the upgrade, so no predecessor is removed.
        if (instance.getMastery() < 0 || instance.isTemporarySkill()) {return;}

        // This mastery check must run before the forgets below, because once the domination skills
        // are forgotten it could no longer pass.
        if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.TIME_DOMINATION.get()) ||
                !SkillUtils.isSkillMastered(entity, ExtraSkills.SPATIAL_DOMINATION.get())) {
            return;
        }

        Skill previousSkill = (Skill) TRUltimaSkills.TIME_MANIPULATION.get();
        Skill previousSkill2 = (Skill) ExtraSkills.SPATIAL_MANIPULATION.get();
        Skill previousSkill3 = (Skill) TRUltimaSkills.TIME_DOMINATION.get();
        Skill previousSkill4 = (Skill) ExtraSkills.SPATIAL_DOMINATION.get();
        Skill currentSkill = (Skill) instance.getSkill();

        // Non-players return here, before any forgetting, so they keep all four predecessor
        // skills.
        if (!(entity instanceof Player player)) {return;}

        SkillStorage storage = SkillAPI.getSkillsFrom(entity);

        // Each forget is guarded by a presence check, so a predecessor the entity lacks is
        // skipped.
        if (storage.getSkill(previousSkill).isPresent()) {
            storage.forgetSkill(previousSkill);
        }
        if (storage.getSkill(previousSkill2).isPresent()) {
            storage.forgetSkill(previousSkill2);
        }
        if (storage.getSkill(previousSkill3).isPresent()) {
            storage.forgetSkill(previousSkill3);
        }
        if (storage.getSkill(previousSkill4).isPresent()) {
            storage.forgetSkill(previousSkill4);
        }

        // The message gets three arguments: the names of time manipulation, spatial manipulation
        // and this skill.
        player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade2",
                new Object[]{previousSkill.getName(), previousSkill2.getName(), currentSkill.getName()})
                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_BLUE)), false);
    }

    public int modes() {
        return 3;
    }

    /**
     * Cycles 1, 2, 3, 1 forward and 1, 3, 2, 1 in reverse. For example, mode 3 forward gives 1,
     * and mode 1 reversed gives 3.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch(mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.manipulation_spacetime.dimension_fault");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.manipulation_spacetime.instant_motion");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.manipulation_spacetime.time_warp");
                break;
            default:
                component = Component.m_237119_();
        }
        return component;
    }

    /**
     * Modes 1 and 2 cost 500 and mode 3 costs 0. This is the amount that outOfMagicule(entity,
     * instance) charges, for example in onHeld's periodic check.
     */
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double baseCost = 0;
        switch(instance.getMode()) {
            case 1, 2:
                baseCost = 500;
                break;
            default:
                break;

        }
        return baseCost;
    }

    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent event) {
        // The flat +6 on spatial damage depends only on the toggle, not on the slot check below.
        if (instance.isToggled() && DamageSourceHelper.isSpatialDamage(event.getSource())) {
            event.setAmount(event.getAmount() + 6);
        }
        // Players pay the instance cost for the current mode (0 in mode 3) and apply nothing if
        // they run short. Other attackers apply the effect without any cost. Both paths give 120
        // ticks at amplifier 4.
        if (isInSlot(attacker)) {
            LivingEntity target = event.getEntity();
            if (attacker instanceof Player player) {
                if (SkillHelper.outOfMagicule(player, instance)) {return;}
                SkillHelper.addEffectWithSource(target, player, (MobEffect)TRUltimaEffect.VOIDVACUUM.get(), 120, 4);
                target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 5.5F, 1.0F);
            } else {
                target.m_147207_(new MobEffectInstance((MobEffect)TRUltimaEffect.VOIDVACUUM.get(), 120, 4, false, false), attacker);
                target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 5.5F, 1.0F);
            }
        }
    }

    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        Level level = entity.m_9236_();
        if (instance.getMode() == 2) {
            // Mode 2 takes its target from a view ray of up to 200 blocks that ignores fluids. The
            // position is derived from the hit block and the face that was hit.
            BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 200.0);
            BlockPos pos = result.m_82425_().m_121945_(result.m_82434_());
            // A labyrinth barrier at the target ends the press with only a sound: no magicule,
            // mastery or cooldown.
            if (level.m_8055_(pos).m_60713_((Block)TensuraBlocks.LABYRINTH_BARRIER_BLOCK.get())) {
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                return;
            }

            // The cost grows with the target: 5 times the square root of the m_20275_ value for
            // pos. For example, a value of 400 costs 100 magicule.
            if (SkillHelper.outOfMagicule(entity, 5.0 * Math.sqrt(entity.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())))) {
                return;
            }

            SpatialMotionSkill.warp(entity, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            this.addMasteryPoint(instance, entity);
            // The cooldown is 2 once mastered and 5 before.
            instance.setCoolDown(instance.isMastered(entity) ? 2 : 5);
        }
        if (instance.getMode() == 3) {
            // A teleport-blocked entity ends the press here with no cooldown; players also get a
            // red action-bar message.
            if (MobEffectHelper.noTeleportation(entity)) {
                if (entity instanceof Player) {
                    Player player = (Player)entity;
                    player.m_5661_(Component.m_237115_("tensura.skill.spatial_blockade").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                }
                return;
            }

            // Only server players get the menu. In the labyrinth dimension they get a failure
            // sound and message instead, yet the effect removal and cooldown below still run.
            if (entity instanceof ServerPlayer) {
                ServerPlayer player = (ServerPlayer)entity;
                if (level.m_46472_() == TensuraDimensions.LABYRINTH) {
                    player.m_6330_(SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    player.m_5661_(Component.m_237115_("tensura.ability.activation_failed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                } else {
                    // The extra data sent with the open request is a single false boolean.
                    NetworkHooks.openScreen(player, new SimpleMenuProvider(SpatialMenu::new, Component.m_237119_()), (buf) -> {buf.writeBoolean(false);});
                    player.m_6330_(SoundEvents.f_11889_, SoundSource.PLAYERS, 0.5F, 1.0F);
                }
            }
            // Every entity that reaches this point loses WARPING and gets a cooldown of 5,
            // including non-players and labyrinth failures.
            entity.m_21195_((MobEffect)TensuraMobEffects.WARPING.get());
            instance.setCoolDown(5);
        }
    }

    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        // Only mode 1 can be held; returning false ends the hold.
        if ((instance.getMode() != 1)) {
            return false;
        }
        // At heldTicks 0, 20, 40 and so on, the mode's 500 cost is charged, and running short
        // stops the hold.
        if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) {
            return false;
        }
        // Gives one mastery point per 60 held ticks; the heldTicks > 0 test skips tick 0.
        if (heldTicks % 60 == 0 && heldTicks > 0) {
            this.addMasteryPoint(instance, entity);
        }
        return true;
    }

    public void onTakenDamage(@NotNull ManasSkillInstance instance, LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        // Absorption applies only while the mode 1 modifier is on the entity.
        if (hasFaultField(entity)) {
            DamageSource damageSource = event.getSource();
            // Sources that are spiritual, count as severance, or return true from m_19378_ pass
            // through untouched.
            if (damageSource.m_19378_() || DamageSourceHelper.isSpiritual(damageSource) ||
            SkillUtils.haveSeveranceAttack(damageSource, entity)) {
                return;
            }
            // Damage is cut to whole points at 10 magicule each, and outOfMagiculeStillConsume
            // returns the shortfall. Example: 12.7 damage gives 12 points and a 120 magicule
            // charge; with 50 short, 12 - 5 = 7 is cancelled and 5.7 gets through. With no
            // shortfall the whole event is cancelled, fractional part included.
            float damageCanceled = (int)event.getAmount();
            double lackedMagicule = SkillHelper.outOfMagiculeStillConsume(entity, (double)(damageCanceled * 10));
            if (lackedMagicule > 0) {
                damageCanceled = (float)((double)damageCanceled - lackedMagicule / 10L);
                event.setAmount(event.getAmount() - damageCanceled);
            } else {
                event.setCanceled(true);
            }
        }
    }

    public void addHeldAttributeModifiers(ManasSkillInstance instance, LivingEntity entity) {
        // Limiting the constructor's modifier to mode 1 is what makes hasFaultField true only in
        // that mode.
        if (instance.getMode() == 1) {
            super.addHeldAttributeModifiers(instance, entity);
        }
    }


    /**
     * Returns true when a modifier with the constructor's UUID is on the attribute; an entity
     * without that attribute returns false.
     */
    public static boolean hasFaultField(LivingEntity entity) {
        AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);
        if (attributeInstance == null) {
            return false;
        } else {
            return attributeInstance.m_22111_(UUID.fromString("9e5add62-dbfa-4130-ab0b-6612a8f4c4aa")) != null;
        }
    }
}
