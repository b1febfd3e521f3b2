/*
 * Defines an extra skill with four modes that the user cycles through: a held distortion field, a
 * targeted warp, a time stop, and a spatial travel menu. Holding the skill in mode 1 applies the
 * held attribute modifier from the constructor, and hasFaultField detects that modifier's UUID so
 * onTakenDamage can soak incoming damage with magicules while the field is up. Separately, having
 * the skill in a slot makes every hit the user lands apply a void vacuum effect. Learning this
 * skill requires SPACETIME_MANIPULATION to be mastered, and that skill is removed from players
 * once this one is learned.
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
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class SkillSpacetimeDomination extends Skill {

    public SkillSpacetimeDomination() {
        super(SkillType.EXTRA);
        // The UUID here must match the one in hasFaultField, because that check is the only way
        // the field is detected. MULTIPLY_TOTAL with -0.5 halves the attribute while the modifier
        // is applied, which addHeldAttributeModifiers limits to mode 1.
        this.addHeldAttributeModifier(Attributes.f_22279_, "9e5add62-dbfa-4130-ab0b-6612a8f4c4aa", -0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/extra/spacetimemd.png");
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance skill, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public double learningCost() {
        return 350.0D;
    }

    @Override
    public int getMaxMastery() {
        return 700;
    }

    /**
     * Both conditions must hold: SPACETIME_MANIPULATION must be mastered, and the new EP must be
     * strictly above 6,000,000. EP of exactly 6,000,000 fails.
     */
    @Override
    public boolean meetEPRequirement(@NotNull Player player, double newEP) {
        if (!SkillUtils.isSkillMastered(player, TRUltimaSkills.SPACETIME_MANIPULATION.get())) {
            return false;
        } else {
            return newEP > 6000000.0;
        }
    }

    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance skill, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary copies and negative mastery skip the swap. Non-players pass the mastery check
        // and then nothing further happens.
        if (skill.getMastery() >= 0 && !skill.isTemporarySkill()) {
            if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.SPACETIME_MANIPULATION.get())) return;
            Skill lastSkill = (Skill) TRUltimaSkills.SPACETIME_MANIPULATION.get();
            Skill currentSkill = (Skill) skill.getSkill();

            if (entity instanceof Player player) {
                SkillStorage storage = SkillAPI.getSkillsFrom(entity);
                // The prerequisite skill is forgotten only when it is present in storage, so the
                // announcement below is still sent if it was already gone.
                if (storage.getSkill(lastSkill).isPresent()) storage.forgetSkill(lastSkill);
                player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade2", lastSkill.getName(), currentSkill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_BLUE)), false);
            }
        }
    }

    @Override
    public int modes() {
        return 4;
    }

    /**
     * Modes wrap within 1 to 4. Shift goes backwards, so 1 becomes 4; otherwise it goes forwards,
     * so 4 becomes 1 and 2 becomes 3.
     */
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean shifting) {
        if (shifting) {
            return instance.getMode() == 1 ? 4 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 4 ? 1 : instance.getMode() + 1;
        }
    }

    @Override
    public @NotNull Component getModeName(int mode) {
        return switch (mode) {
            case 1 ->
                    Component.m_237115_("btrultima.skill.mode.domination_spacetime.distortion_field");
            case 2 -> Component.m_237115_("btrultima.skill.mode.domination_spacetime.instant_motion");
            case 3 -> Component.m_237115_("btrultima.skill.mode.domination_spacetime.time_stop");
            case 4 -> Component.m_237115_("btrultima.skill.mode.domination_spacetime.time_warp");
            default -> Component.m_237119_();
        };
    }

    /**
     * Mode 4 costs nothing here. Mode 2's actual charge is computed from distance in onPressed.
     */
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        return switch (instance.getMode()) {
            case 1, 2 -> 500.0;
            case 3 -> 50000.0;
            default -> 0;
        };
    }

    @Override
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull LivingHurtEvent event) {
        // While toggled, spatial damage the user deals gains a flat 7, for example 10 becomes 17.
        if (instance.isToggled() && DamageSourceHelper.isSpatialDamage(event.getSource())) {
            event.setAmount(event.getAmount() + 7.0F);
        }
        // The void vacuum lasts 160 ticks at amplifier 4. Players get it only if the instance's
        // magicule payment succeeds; non-player users apply it at no cost.
        if (this.isInSlot(entity)) {
            LivingEntity target = event.getEntity();
            if (entity instanceof Player player) {
                if (!SkillHelper.outOfMagicule(player, instance)) {
                    SkillHelper.addEffectWithSource(target, player, TRUltimaEffect.VOIDVACUUM.get(), 160, 4);
                    target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 6.5F, 1.0F);
                }
            } else {
                target.m_147207_(new MobEffectInstance(TRUltimaEffect.VOIDVACUUM.get(), 160, 4, false, false), entity);
                target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 6.5F, 1.0F);
            }
        }
    }

    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        Level world = entity.m_9236_();
        if (instance.getMode() == 2) {
            // The warp target is the block beside the face hit by a 200-block sight ray. This
            // lands the user against the surface rather than inside it.
            BlockHitResult result = SkillHelper.getPlayerPOVHitResult(world, entity, ClipContext.Fluid.NONE, 200.0);
            BlockPos positon = result.m_82425_().m_121945_(result.m_82434_());
            if (world.m_8055_(positon).m_60713_(TensuraBlocks.LABYRINTH_BARRIER_BLOCK.get())) {
                world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                return;
            }

            // This value is squared, which is why the cost takes its square root. For example, a
            // target 20 blocks away gives 400, and 5 × √400 = 100 magicules.
            double distance = entity.m_20275_(positon.m_123341_(), positon.m_123342_(), positon.m_123343_());

            if (SkillHelper.outOfMagicule(entity, 5.0 * Math.sqrt(distance))) return;

            SpatialMotionSkill.warp(entity, positon.m_123341_(), positon.m_123342_(), positon.m_123343_());

            this.addMasteryPoint(instance, entity);
            // The cooldown is set only after a successful warp. A barrier hit or a lack of
            // magicules returns before any cooldown.
            instance.setCoolDown(instance.isMastered(entity) ? 2 : 5);
        }
        // Mastery and the 2000 cooldown follow a successful payment even when the TIME_STOP
        // gamerule is off and no effect is applied.
        if (instance.getMode() == 3 && !SkillHelper.outOfMagicule(entity, instance)) {
            this.addMasteryPoint(instance, entity);
            if (entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.TIME_STOP)) {
                entity.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP_CORE.get(), 3600, 1, true, true, true));
                List<Entity> list = TRUltimaHelper.DrawCircle(entity, 180, false);
                for (Entity listed : list) {
                    // The user receives the core effect above, so the caster is excluded here to
                    // avoid being frozen too.
                    if (listed instanceof LivingEntity smoked && smoked != entity) {
                        smoked.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP.get(), 3600, 1, true, true, true));
                    }
                }
            }
            instance.setCoolDown(2000);
        }
        if (instance.getMode() == 4) {
            // A teleport-blocking effect stops mode 4 before any cooldown or WARPING removal.
            if (MobEffectHelper.noTeleportation(entity)) {
                if (entity instanceof Player player)
                    player.m_5661_(Component.m_237115_("tensura.skill.spatial_blockade").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                return;
            }
            if (entity instanceof ServerPlayer player) {
                // Inside the labyrinth dimension the menu is refused. The code still falls through
                // to clear WARPING and set the cooldown of 5.
                if (world.m_46472_() == TensuraDimensions.LABYRINTH) {
                    player.m_6330_(SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    player.m_5661_(Component.m_237115_("tensura.ability.activation_failed")
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                } else {
                    // The screen buffer carries a single false flag, which SpatialMenu reads on
                    // the client.
                    NetworkHooks.openScreen(player, new SimpleMenuProvider(SpatialMenu::new, Component.m_237119_()), (buf) -> buf.writeBoolean(false));
                    player.m_6330_(SoundEvents.f_11889_, SoundSource.PLAYERS, 0.5F, 1.0F);
                }
            }
            entity.m_21195_(TensuraMobEffects.WARPING.get());
            instance.setCoolDown(5);
        }
    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int ticks) {
        if (instance.getMode() != 1) return false;
        // The field is charged once every 20 ticks. A failed payment returns false and ends the
        // hold.
        if (ticks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) {
            return false;
        }
        // The ticks > 0 check stops tick 0 from granting mastery. After that, a point is granted
        // every 60 ticks held, at 60, 120 and so on.
        if (ticks % 60 == 0 && ticks > 0) this.addMasteryPoint(instance, entity);
        return true;
    }

    @Override
    public void onTakenDamage(@NotNull ManasSkillInstance instance, LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (hasFaultField(entity)) {
            DamageSource source = event.getSource();
            // Damage for which m_19378_ is true, and severance attacks, pass through the field
            // untouched.
            if (!source.m_19378_() && !SkillUtils.haveSeveranceAttack(source, entity)) {
                // Damage is absorbed at 10 magicules per point; only the part that can be paid for is cancelled
                float damageCanceled = (int) event.getAmount();
                // This returns the magicule shortfall. For 12.7 damage, the truncated 12 costs
                // 120; a shortfall of 40 means 12 − 4 = 8 is cancelled, leaving 4.7. With no
                // shortfall the whole event is cancelled, including the 0.7 fraction that was
                // never paid for.
                double lackedMagicule = SkillHelper.outOfMagiculeStillConsume(entity, damageCanceled * 10.0F);
                if (lackedMagicule > 0.0) {
                    damageCanceled = (float) ((double) damageCanceled - lackedMagicule / 10.0);
                    event.setAmount(event.getAmount() - damageCanceled);
                } else event.setCanceled(true);
            }
        }
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance, @NotNull LivingEntity user) {
        // Gating the modifier on mode 1 means the field, and the damage absorption that depends on
        // it, exists only while mode 1 is held.
        if (instance.getMode() == 1) {
            super.addHeldAttributeModifiers(instance, user);
        }
    }

    /**
     * Returns true only when the entity has this attribute and carries the modifier added by the
     * constructor. Entities without the attribute return false.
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
