/*
 * Defines a unique skill that has three pressed modes, adds a flat bonus to poison damage while
 * toggled, and adds an MP-scaled strike with a cursed poison effect when isInSlot holds and the
 * player deals direct damage. onPressed checks magicule and then runs one mode: blade fires a
 * poison cutter projectile, demonBite hits a nearby target and heals for half the health it
 * removes, and toxicLinks binds a targeted entity for 1200 ticks. The binding lives in a static
 * map keyed by player UUID. onBeingDamaged and onProjectileHit read that map to pass attacks on to
 * the linked target or cancel projectile impacts, and they drop stale entries. The bite and the
 * on-hit strike both use computeBonusDamage and computeCursedPoisonAmp, so they scale the same way
 * from the player's magicule.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.entity.magic.projectile.PoisonCutterProjectile;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class CursedPoisonSkill extends Skill {

    public CursedPoisonSkill() {
        super(Skill.SkillType.UNIQUE);
    }

    public ResourceLocation getSkillIcon() {

        return new ResourceLocation("btrultima", "textures/skill/unique/cursed_poison.png");
    }

    /**
     * One map is shared by every instance of this skill, and each player holds at most one link,
     * because put replaces the old one. Entries are removed only on toggle-off or when a damage or
     * projectile check finds them expired.
     */
    private static final Map<UUID, twistedLink> toxicLinks = new HashMap<>();

    /**
     * Records a linked entity and the absolute tick on the level clock after which the link no
     * longer applies.
     */
    private static class twistedLink {
        public final LivingEntity target;
        public final long endTime;

        public twistedLink(LivingEntity target, long durationTicks) {
            this.target = target;
            // The end tick is taken from the target's level clock plus the duration. A 1200-tick
            // link made at tick 5000 ends after tick 6200.
            this.endTime = target.f_19853_.m_46467_() + durationTicks;
        }

        public boolean isExpired(Level level) {
            // A link also counts as expired as soon as the target's m_6084_ returns false, even if
            // time remains.
            return level.m_46467_() > endTime || !target.m_6084_();
        }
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
        return 80000;
    }

    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // A temporary instance grants nothing. Any other instance grants the same six resistance
        // and nullification skills that toggleSpecificResistances switches off on victims.
        if (instance.getMastery() >= 0) {
            if (!instance.isTemporarySkill()) {
                SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
                SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
                SkillUtils.learnSkill(entity, ResistanceSkills.POISON_NULLIFICATION.get());
                SkillUtils.learnSkill(entity, ResistanceSkills.POISON_RESISTANCE.get());
                SkillUtils.learnSkill(entity, ResistanceSkills.CORROSION_NULLIFICATION.get());
                SkillUtils.learnSkill(entity, ResistanceSkills.CORROSION_RESISTANCE.get());
            }
        }
    }

    /**
     * Counts toggled ticks in the instance tag, under a key that persists with the instance.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        // A point is added when the stored count is 0, 12, 24 and so on, which gives one point per
        // 12 toggled ticks. The first tick always scores because the count starts at 0.
        if (time % 12 == 0) {
            addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", (time + 1));
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // canTick always returns true, so mastery only grows while the skill is toggled.
        if (instance.isToggled())
            gainMastery(instance, entity);
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity livingEntity) {
        return true;
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Turning the skill off ends any active link at once. Only players can hold links, because
        // toxicLinks requires a Player.
        if (entity instanceof Player player) {
            toxicLinks.remove(player.m_20148_());
        }
    }

    @Override
    public int modes() {
        return 3;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            // Modes wrap around. Going back from 1 gives 3, and going forward from 3 gives 1.
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    @NotNull
    @Override
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> {
                component = Component.m_237115_("btrultima.skill.mode.cursed_poison.blade");
            }
            case 2 -> {
                component = Component.m_237115_("btrultima.skill.mode.cursed_poison.bite");
            }
            case 3 -> {
                component = Component.m_237115_("btrultima.skill.mode.cursed_poison.link");
            }
            // A mode outside 1 to 3 gets an empty name instead of failing.
            default -> component = Component.m_237119_();
        }
        return component;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double d;
        switch (instance.getMode()) {
            // The blade and the link cost 2000, the bite costs 1000, and any other mode costs
            // nothing. blade also passes its cost to its projectile.
            case 1, 3 -> {
                d = 2000.0;
            }
            case 2 -> {
                d = 1000.0;
            }
            default -> d = 0.0;
        }
        return d;
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // The mode action runs only when outOfMagicule returns false. A mode outside 1 to 3 does
        // nothing.
        if (!SkillHelper.outOfMagicule(entity, instance)) {
            switch (instance.getMode()) {
                case 1 -> {
                    blade(instance, entity);
                }
                case 2 -> {
                    demonBite(instance, entity);
                }
                case 3 -> {
                    toxicLinks(instance, entity);
                }
            }
        }
    }

    @Override
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            UUID playerId = player.m_20148_();

            // Attacks on players without a link are left untouched.
            if (!toxicLinks.containsKey(playerId)) {
                return;
            }

            twistedLink link = toxicLinks.get(playerId);
            LivingEntity target = link.target;
            // A stale link is dropped here, and the attack goes through normally.
            if (link.isExpired(player.f_19853_) || !target.m_6084_()) {
                toxicLinks.remove(playerId);
                return;
            }

            // This field is set on every attack while a link is active, whether or not the
            // redirect succeeds.
            player.f_19802_ = 10;

            // The same source and amount are applied to the linked target. The event is cancelled
            // only when that call returns true, so a rejected hit still lands on the player.
            if (target.m_6469_(event.getSource(), event.getAmount())) {
                player.f_19853_.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12552_, SoundSource.HOSTILE, 1.0F, 0.9F);
                event.setCanceled(true);
            }
        }
    }

    @Override
    public void onProjectileHit(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull ProjectileImpactEvent event) {
        if (entity instanceof Player player) {
            UUID playerId = player.m_20148_();

            if (!toxicLinks.containsKey(playerId)) {
                return;
            }
            twistedLink link = toxicLinks.get(playerId);
            LivingEntity target = link.target;
            if (link.isExpired(player.f_19853_) || !target.m_6084_()) {
                toxicLinks.remove(playerId);
                return;
            }
            // While linked, every projectile impact on the player is cancelled, whatever the
            // target does.
            player.f_19802_ = 10;
            event.setCanceled(true);
        }
    }

    public void onDamageEntity(@NotNull ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (attacker instanceof Player player) {
            // This flat bonus, 15 or 25 when mastered, applies only to poison sources. It stacks
            // with the slot bonus below.
            if (instance.isToggled() && DamageSourceHelper.isPoison(e.getSource())) {
                float multiplier = instance.isMastered(player) ? 25F : 15F;
                e.setAmount(e.getAmount() + multiplier);
            }
            // The strike requires the player to be the direct entity of the source and the level
            // to not be client-side. Projectile or indirect hits skip it.
            if (isInSlot(player)) {
                if (e.getSource().m_7640_() != player) {
                    return;
                }
                Level level = player.f_19853_;
                LivingEntity target = e.getEntity();
                if (level.f_46443_) {
                    return;
                }
                // The victim's resistance skills are switched off before the poison effect is
                // applied.
                toggleSpecificResistances(target);
                float bonus = computeBonusDamage(player, instance.isMastered(player));
                int amp = computeCursedPoisonAmp(bonus, instance.isMastered(player));
                e.setAmount(e.getAmount() + bonus);
                // The effect lasts 250 ticks, longer than the bite's 100.
                target.m_7292_(new MobEffectInstance(TRUltimaEffect.CURSEDPOISON.get(), 250, amp));
                // Knockback grows with the bonus. A bonus of 637.5 gives about 0.64.
                SkillHelper.knockBack(player, target, 0.001F * bonus);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0F, 1.1F);
            }
        }
    }

    /**
     * Only toggles the matching skills off and calls their toggle-off hook. The skills stay
     * learned, so the victim can toggle them back on.
     */
    private static void toggleSpecificResistances(LivingEntity target) {
        for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(target).getLearnedSkills()) {
            if (instance.getSkill().equals(ResistanceSkills.CORROSION_RESISTANCE.get())
                    || instance.getSkill().equals(ResistanceSkills.POISON_RESISTANCE.get())
                    || instance.getSkill().equals(ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get())
                    || instance.getSkill().equals(ResistanceSkills.CORROSION_NULLIFICATION.get())
                    || instance.getSkill().equals(ResistanceSkills.POISON_NULLIFICATION.get())
                    || instance.getSkill().equals(ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get())
            ) {
                instance.setToggled(false);
                instance.onToggleOff(target);
            }
        }
    }

    public void toxicLinks(ManasSkillInstance instance, LivingEntity entity) {
        LivingEntity target = SkillHelper.getTargetingEntity(entity, 10, false);
        // A link needs a target within range 10 whose m_7307_ check against the user passes, and
        // the user must be a player. Otherwise nothing happens and no cooldown is set.
        if (target != null && target.m_7307_(entity) && entity instanceof Player player) {
            // 1200 ticks. Any earlier link of this player is replaced.
            toxicLinks.put(entity.m_20148_(), new twistedLink(target, 1200));
            instance.setCoolDown(35);
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11887_, SoundSource.PLAYERS, 0.7F, 0.8F);
            player.m_213846_(Component.m_237115_("btrultima.skill.cursed_poison.linked").m_130940_(ChatFormatting.DARK_PURPLE));
        }
    }

    public void blade(ManasSkillInstance instance, LivingEntity entity) {
        // onPressed has already run the same magicule check before calling this.
        if (SkillHelper.outOfMagicule(entity, instance))
            return;
        PoisonCutterProjectile projectile = new PoisonCutterProjectile(entity.m_9236_(), entity);
        projectile.setSpeed(5.0f);
        projectile.setDamage(60f);
        // Gives the projectile the mode 1 cost of 2000.
        projectile.setMpCost(magiculeCost(entity, instance));
        projectile.setSkill(instance);
        projectile.setPosAndShoot(entity);
        entity.m_9236_().m_7967_(projectile);
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
        // The short cooldown of 2 allows rapid fire, and each shot adds a mastery point.
        instance.setCoolDown(2);
        addMasteryPoint(instance, entity);
    }

    public void demonBite(ManasSkillInstance instance, LivingEntity user) {
        // The bite needs a player for whom m_20096_ returns true. Otherwise it does nothing.
        if (user instanceof Player player && player.m_20096_()) {
            float bonus = computeBonusDamage(player, instance.isMastered(player));
            int amp = computeCursedPoisonAmp(bonus, instance.isMastered(player));
            LivingEntity target = SkillHelper.getTargetingEntity(player, 3, false);
            // With no target within range 3, no cooldown or mastery is applied.
            if (target != null) {
                Level level = player.f_19853_;
                float targetHealthBefore = target.m_21223_();
                DamageSource source = DamageSourceHelper.addSkillAndCost(DamageSource.m_19344_(player), bonus, instance);
                if (target.m_6469_(source, bonus)) {
                    // Healing uses the health actually removed, not the nominal bonus. If 400 is
                    // dealt but the target had 100 left, the player heals 50, capped at the
                    // m_21233_ value.
                    float damageDealt = targetHealthBefore - target.m_21223_();
                    float healing = damageDealt * 0.5F;
                    player.m_21153_(Math.min(player.m_21223_() + healing, player.m_21233_()));
                }
                // The effect is applied even when the damage call returns false.
                target.m_7292_(new MobEffectInstance(TRUltimaEffect.CURSEDPOISON.get() , 100, amp));
                SkillHelper.knockBack(player, target, 0.5F);
                addMasteryPoint(instance, player);
                // Cooldown and mastery apply on every bite that finds a target.
                instance.setCoolDown(12);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12316_, SoundSource.NEUTRAL, 0.7F, 1.0F);
            }
        }
    }

    // Soft-cap helper: max * (x / (x + k))
    private static float softCap(float x, float max, float k) {
        // When x equals k, the result is half of max. With k of 20 and max of 850, x of 20 gives
        // 425. Zero or negative input gives 0.
        if (x <= 0f) return 0f;
        return max * (x / (x + k));
    }

    // Convert raw MP -> approximate "power" value (tunable).
    // We use sqrt to give diminishing returns to extremely large MP pools
    private static float mpToPower(long mp) {
        if (mp <= 0) return 0f;
        // normalize MP then apply sqrt for diminishing returns
        float x = mp / 10000f;
        return (float) Math.sqrt(Math.max(0f, x));
    }

    // Clamp helper
    private static float clamp(float v, float lo, float hi) {
        // Values below lo become lo, and values above hi become hi.
        return v < lo ? lo : Math.min(v, hi);
    }

    // Computes the MP-scaled bonus damage
    // mastered: whether the skill is mastered
    private static float computeBonusDamage(Player player, boolean mastered) {
        // The magicule value is cast to long, so any fraction is dropped before scaling.
        long mp = (long) TensuraPlayerCapability.getMagicule(player);
        float power = mpToPower(mp);
        float rawScale = mastered ? 7.5f : 6.0f; // curve multiplier
        float raw = power * rawScale;

        // Soft-cap tuning: max bonus and a k determines curve shape
        float max = mastered ? 2000f : 850f; // max bonus
        float k = mastered ? 26f : 20f;  // smaller k => reaches max faster

        // Unmastered, 1,000,000 MP gives raw 60 and a bonus of 850*60/80, which is 637.5.
        // Mastered, it gives raw 75 and 2000*75/101, about 1485.
        float bonus = softCap(raw, max, k);

        // keep the bonus within [0, max]
        bonus = clamp(bonus, 0f, max);

        return bonus;
    }

    // apply scaled cursed poison amplifier based on bonus
    private static int computeCursedPoisonAmp(float bonusDamage, boolean mastered) {
        // One amplifier level per 12 bonus damage. A bonus of 24.76 from 100 MP gives 2.
        int amp = (int) (bonusDamage / 12f);
        if (mastered) {
            amp += 1;
        }
        // The cap is reached quickly. An unmastered bonus of 96 or more already gives 8, so even
        // 10,000 MP, with a bonus of about 196, saturates it.
        amp = Math.max(0, Math.min(8, amp)); // ensure 0..8

        return amp;
    }

}
