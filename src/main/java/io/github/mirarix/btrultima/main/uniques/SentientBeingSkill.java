/*
 * A unique skill with two modes that builds a per-owner score for named allies and turns that
 * score into rewards when those allies die. In mode 1, a press puts mind control on a nearby
 * weaker target and claims it as temporary owner; in mode 2, a press reports a target's score.
 * While toggled, each tick inspires nearby non-subordinate allies and updates the "SentientList"
 * compound in the instance tag, keyed by entity UUID string. onSubordinateDeath reads that score
 * to pay out EP, mastery and copied skills, with isNamed deciding who counts and canGainSkill
 * deciding which skills transfer.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.world.TensuraGameRules;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.jetbrains.annotations.NotNull;

public class SentientBeingSkill extends Skill {

    public SentientBeingSkill() {
        super(SkillType.UNIQUE);
    }

    public @NotNull ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima","textures/skill/unique/sentient_being.png");
    }

    public int getMaxMastery() {
        return 1000;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 40000;
    }

    @Override
    public int modes() {
        return 2;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // With two modes, both directions simply swap: forward, 1 goes to 2 and 2 wraps to 1; in
        // reverse, 1 wraps to 2 and 2 goes to 1.
        return reverse ? instance.getMode() == 1 ? 2 : instance.getMode() - 1 : instance.getMode() == 2 ? 1 : instance.getMode() + 1;
    }

    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> {
                component = Component.m_237115_("btrultima.skill.mode.sentient_being.family_bond");
            }
            case 2 -> {
                component = Component.m_237115_("btrultima.skill.mode.sentient_being.family_point");
            }
            // Any mode outside 1 and 2 gets an empty component.
            default -> component = Component.m_237119_();
        }
        return component;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        // Only the mind-control mode costs magicules; reading scores in mode 2 is free.
        return instance.getMode() == 1 ? 5000D : 0D;
    }

    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Mode 1 needs a Player user, since both branches cast the user to Player to read base EP
        // and to tame.
        if(instance.getMode() == 1 && entity instanceof Player) {
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 10D, false);
            // The user itself, targets with RAMPAGE and spiritual life forms are skipped; the
            // search reach is 10.
            if(target != null && !target.m_7306_(entity) && target.m_6084_() && !target.m_21023_(TensuraMobEffects.RAMPAGE.get()) && !RaceHelper.isSpiritualLifeForm(target)) {
                // Non-player targets get 24400 ticks, or 20000 if spatial attack nullification is
                // toggled. The effect applies only when the target's EP is under half the user's
                // base EP: a base of 100000 allows targets below 50000.
                if(!(target instanceof Player)){
                    int duration = 24400;
                    if(SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get())){
                        duration = 20000;
                    }
                    double maxEpEntity = TensuraPlayerCapability.getBaseEP((Player) entity);
                    double maxEpAttacker = TensuraEPCapability.getEP(target);
                    if(maxEpAttacker < maxEpEntity * 0.5D){
                        SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                    }
                }
                // Player targets get 12000 or 10000 ticks and a looser 0.7 ratio, comparing base
                // EP on both sides: a base of 100000 allows players below 70000.
                if(target instanceof Player){
                    int duration = 12000;
                    if(SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get())){
                        duration = 10000;
                    }
                    double maxEpEntity = TensuraPlayerCapability.getBaseEP((Player) entity);
                    double maxEpAttacker = TensuraPlayerCapability.getBaseEP((Player) target);
                    if(maxEpAttacker < maxEpEntity * 0.7D){
                        SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                    }
                }
                // This is checked after the attempt, so a target already under mind control from
                // elsewhere is claimed too. The owner comparison means repeat presses on an
                // already-claimed target add no mastery and resend nothing.
                if(target.m_21023_(TensuraMobEffects.MIND_CONTROL.get())) {
                    TensuraEPCapability.getFrom(target).ifPresent(cap -> {
                        if(!Objects.equals(cap.getTemporaryOwner(), entity.m_20148_())){
                            cap.setTemporaryOwner(entity.m_20148_());
                            if(target instanceof TamableAnimal animal) {
                                animal.m_21828_((Player) entity);
                            }else if(target instanceof TensuraHorseEntity horse){
                                horse.m_30637_((Player) entity);
                            }
                            TensuraEPCapability.sync(target);
                            addMasteryPoint(instance, entity);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123750_);
                        }
                    });
                }
            }
        }
        // A separate if, not an else, from mode 1; reach is 30 and the target must pass m_7307_
        // with the user.
        if(instance.getMode() == 2){
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 30D, false);
            if(target != null && target.m_7307_(entity) && entity instanceof Player player){
                player.m_5661_(Component.m_237110_("btrultima.skill.mode.sentient_being.points", target.m_7755_(), getSentientPoint(instance, target)).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.AQUA)), true);
            }
        }
    }

    /**
     * onTick only runs while toggled (see canTick), so a point is added on stored counts 0, 12, 24
     * and so on: one per twelve ticks.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity){
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return instance.isToggled();
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        gainMastery(instance, entity);
        List<LivingEntity> nearby = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(30D), (living) -> !living.m_7306_(entity) && living.m_6084_() && living.m_7307_(entity));
        if (!nearby.isEmpty()) {
            // Mastery raises the INSPIRATION amplifier from 3 to 5. Each application lasts 240
            // ticks, and subordinates are left out.
            int level = instance.isMastered(entity) ? 5 : 3;

            for(LivingEntity target : nearby) {
                if (SkillHelper.isSubordinate(target, entity)) {
                    continue;
                }

                target.m_147207_(new MobEffectInstance(TensuraMobEffects.INSPIRATION.get(), 240, level, false, false, false), entity);
            }
        }
        // UUID strings of every entity in range that isNamed accepts. Keys matched below are
        // removed from this collection, so only newcomers remain for the step after.
        Collection<String> uuidList = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(30D), candidate -> isNamed(entity, candidate)).stream()
                .map(Entity::m_20149_).collect(Collectors.toList());
        CompoundTag tag = instance.getOrCreateTag();

        if (tag.m_128441_("SentientList")) {
            CompoundTag list = (CompoundTag) tag.m_128423_("SentientList");
            if(list == null) return;
            // Keys are copied first because the loop below removes entries from the same compound.
            List<String> keyList = List.copyOf(list.m_128431_());
            if (!keyList.isEmpty()) {
                for(String key : keyList) {
                    if (uuidList.contains(key)) {
                        // An entry in range gains +3 per tick when mastered and +2 otherwise, with
                        // no cap in this branch. An entry out of range loses 1 per tick and is
                        // removed at 0 or below, so 5 points disappear after five ticks away.
                        list.m_128405_(key, list.m_128451_(key) + (instance.isMastered(entity) ? 3 : 2));
                        uuidList.remove(key);
                    } else {
                        int point = list.m_128451_(key) - 1;
                        list.m_128405_(key, point);
                        if (point <= 0) {
                            list.m_128473_(key);
                        }
                    }
                }
            }

            if (!uuidList.isEmpty()) {
                for(String key : uuidList) {
                    // Newcomers get min(current + 10, 1200), so the 1200 cap applies only on this
                    // path.
                    list.m_128405_(key, Math.min(list.m_128451_(key) + 10, 1200));
                }
            }

            // The instance is marked dirty on every tick that a list exists, even when nothing
            // changed.
            instance.markDirty();
        } else if (!uuidList.isEmpty()) {
            for (String uuid : uuidList) {
                CompoundTag list = new CompoundTag();
                list.m_128405_(uuid, 1);
                tag.m_128365_("SentientList", list);
            }

            instance.markDirty();
        }
    }

    public void onSubordinateDeath(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner, LivingDeathEvent e) {
        LivingEntity entity = e.getEntity();
        // Skipped when the owner is the source's m_7639_(), so an owner killing its own named ally
        // gets nothing.
        if (e.getSource().m_7639_() != owner && this.isNamed(owner, entity)) {
            // The score converts at 120 per point, capped at 10: 600 gives 5, 1200 or more gives
            // 10, and under 120 gives 0. The entry is removed before any payout, even at 0.
            int sentientPoint = Math.min(this.getSentientPoint(instance, entity) / 120, 10);
            this.removeSentient(instance, entity);
            if (sentientPoint >= 1) {
                this.addMasteryPoint(instance, entity, sentientPoint);
                TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
                    // Worked example: a victim with 50000 EP and 5 points gives 25000, split as
                    // 12500 to MP and 12500 to AP.
                    double epGain = cap.getEP() * 0.1 * (double)sentientPoint;
                    SkillHelper.gainMP(owner, epGain / 2.0, false);
                    SkillHelper.gainAP(owner, epGain / 2.0, false);
                    if (owner instanceof Player) {
                        Player player = (Player)owner;
                        player.m_5661_(Component.m_237110_("tensura.ep.acquire_fallen", new Object[]{epGain, entity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    }

                    // Player victims lose EP, and raise the owner's maxima, only when the EP-steal
                    // game rule allows it; otherwise the owner gains current MP and AP only.
                    boolean canGainMax = !(entity instanceof Player) || TensuraGameRules.canEpSteal(entity.m_9236_());
                    if (canGainMax) {
                        SkillHelper.gainMaxMP(owner, epGain / 2.0);
                        SkillHelper.gainMaxAP(owner, epGain / 2.0);
                        cap.setEP(entity, cap.getEP() - epGain);
                        cap.setSkipEPDrop(true);
                    }

                });
                // Skill copying is blocked for NO_SKILL_PLUNDER types, and for player victims it
                // also depends on the m_5466_() flag of entity.m_9236_().m_6106_().
                if (!entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER) && (!(entity instanceof Player) || entity.m_9236_().m_6106_().m_5466_())) {
                    // The list is copied before iterating. Each skill that passes canGainSkill and
                    // is learned adds one mastery point and sends a message to a player owner; the
                    // learned copy takes this instance's remove time.
                    List<ManasSkillInstance> list = List.copyOf(SkillAPI.getSkillsFrom(entity).getLearnedSkills());
                    if (!list.isEmpty()) {
                        for (ManasSkillInstance targetInstance : list) {
                            if (this.canGainSkill(targetInstance, sentientPoint) && SkillUtils.learnSkill(owner, targetInstance.getSkill(), instance.getRemoveTime())) {
                                this.addMasteryPoint(instance, entity);
                                if (owner instanceof Player) {
                                    Player player = (Player)owner;
                                    player.m_5661_(Component.m_237110_("tensura.skill.acquire_fallen", new Object[]{targetInstance.getSkill().getName(), entity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                    player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private int getSentientPoint(ManasSkillInstance instance, LivingEntity target) {
        CompoundTag tag = instance.getOrCreateTag();
        // No list, or a null entry under the key, yields 0.
        if (!tag.m_128441_("SentientList")) {
            return 0;
        } else {
            CompoundTag list = (CompoundTag)tag.m_128423_("SentientList");
            return list == null ? 0 : list.m_128451_(target.m_20149_());
        }
    }

    private void removeSentient(ManasSkillInstance instance, LivingEntity target) {
        CompoundTag tag = instance.getOrCreateTag();
        if (tag.m_128441_("SentientList")) {
            CompoundTag list = (CompoundTag)tag.m_128423_("SentientList");
            if (list == null) {
                return;
            }

            list.m_128473_(target.m_20149_());
        }

        // The instance is marked dirty even when no list exists.
        instance.markDirty();
    }

    private boolean isNamed(LivingEntity owner, LivingEntity entity) {
        // Requires m_7307_ with the owner and excludes NO_EP_PLUNDER types. After that, the owner
        // matches as temporary or permanent owner, and if neither matches,
        // SkillHelper.isSubordinate decides.
        if (!entity.m_7307_(owner)) {
            return false;
        } else if (entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) {
            return false;
        } else {
            if (TensuraEPCapability.getName(entity) != null) {
                UUID perm = TensuraEPCapability.getPermanentOwner(entity);
                if (perm != null && Objects.equals(perm, owner.m_20148_())) {
                    return true;
                }
            }
            UUID tmp = TensuraEPCapability.getTemporaryOwner(entity);
            if (tmp != null && Objects.equals(tmp, owner.m_20148_())) {
                return true;
            } else {
                UUID perm = TensuraEPCapability.getPermanentOwner(entity);
                if (perm != null && Objects.equals(perm, owner.m_20148_())) {
                    return true;
                } else {
                    return SkillHelper.isSubordinate(entity, owner);
                }
            }
        }
    }

    private boolean canGainSkill(ManasSkillInstance targetInstance, int point) {
        // This skill is never copied, and temporary instances or those with negative mastery are
        // refused. Unique skills need at least 5 points, which means a score of 600 or more.
        // Ultimate skills never transfer, and everything else, including non-Skill ManasSkills,
        // does.
        if (targetInstance.getSkill() == this) {
            return false;
        } else if (!targetInstance.isTemporarySkill() && targetInstance.getMastery() >= 0) {
            ManasSkill manasSkill = targetInstance.getSkill();
            if (manasSkill instanceof Skill) {
                Skill skill = (Skill)manasSkill;
                if (skill.getType() == SkillType.UNIQUE) {
                    return point >= 5;
                } else {
                    return skill.getType() != SkillType.ULTIMATE;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
