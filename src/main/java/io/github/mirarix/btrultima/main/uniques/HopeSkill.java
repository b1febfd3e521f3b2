/*
 * Implements a unique skill with a passive aura and three pressed modes. While the skill is
 * toggled and its owner is a player, each tick advances a mastery counter and applies four effects
 * to nearby entities that the area predicate keeps. If the skill also sits in one of the player's
 * slots, the same tick strips one level from every effect in the shared static list that
 * loadConfig fills from config. Pressing runs the branch for the current mode: 1 puts three
 * effects on nearby holders of a unique skill, 2 buffs the user, and 3 copies skills from nearby
 * entities whose EP does not exceed the user's base EP.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.google.common.collect.ImmutableList;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.main.ultimates.BeelzebuthSkill;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class HopeSkill extends Skill {
    public HopeSkill() {
        super(SkillType.UNIQUE);
    }

    /**
     * Shared by all instances and read on every tick. It starts empty, so cleansing does nothing
     * until loadConfig replaces it. It is always reassigned whole and never edited in place.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/hope.png");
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
        return 50000;
    }

    // Grants one mastery point every 12 activations
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity){
        // The stored count is tested before it is incremented, so points come at counts 0, 12, 24
        // and so on. With a count starting at 0, the 1st, 13th and 25th calls each grant one
        // point.
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");

        if (time % 12 == 0)
            this.addMasteryPoint(instance, entity);

        tag.m_128405_("activatedTimes", time + 1);
    }

    public static void loadConfig() {
        List<String> effectList = TRUltimaConfig.INSTANCE.truskillconfig.HopeEffect.get();

        if (effectList != null) {
            // Each configured string becomes a ResourceLocation and is looked up in the Forge
            // mob-effect registry. Ids with no registered effect come back null and are dropped,
            // so three ids with one unknown yield two effects.
            harmfulEffects = ImmutableList.copyOf(effectList.stream()
                    .map(ResourceLocation::new)
                    .map(ForgeRegistries.MOB_EFFECTS::getValue)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList()));
        } else
            harmfulEffects = ImmutableList.of();
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity){
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Only a player owner with the skill toggled gets any of this. gainMastery runs on every
        // such tick, so mastery grows with time held on, at one point per 12 ticks.
        if (entity instanceof Player player && instance.isToggled()) {
            this.gainMastery(instance, player);

            // The query radius is 55D around the player. The predicate drops the player itself and
            // keeps only entities that pass the other two checks.
            List<LivingEntity> list = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_()
                    .m_82400_(55D), livingEntity -> !livingEntity.m_7306_(player) && livingEntity.m_6084_() && livingEntity.m_7307_(player));
            if (!list.isEmpty()) {
                // All four effects use amplifier 3 when mastered and 1 otherwise.
                int level = instance.isMastered(entity) ? 3 : 1;
                for(LivingEntity target : list) {
                    // A subordinate is skipped. Targets after it, and the cleansing below, still
                    // run for that tick.
                    if (SkillHelper.isSubordinate(target, player))
                        continue;
                    // Durations are 1200 ticks for the first two effects and 3600 for the
                    // regeneration pair. They are reapplied on every tick that the target stays in
                    // the list.
                    target.m_147207_(new MobEffectInstance(MobEffects.f_19600_, 1200, level, false, false, false), player);
                    target.m_147207_(new MobEffectInstance(MobEffects.f_19596_, 1200, level, false, false, false), player);
                    target.m_147207_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 3600, level, false, false, false), player);
                    target.m_147207_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 3600, level, false, false, false), player);
                }
            }

            // Cleansing needs the skill in one of the player's slots, and being toggled is not
            // enough. The aura above has already run by this point whatever this check returns.
            if (!TensuraSkillCapability.isSkillInSlot(player, this))
                return;

            if (harmfulEffects == null || harmfulEffects.isEmpty())
                return;

            // Weaken the configured harmful effects on the user
            for (MobEffect effect : harmfulEffects ) {
                // Called with 1 for each listed effect, once per tick.
                SkillHelper.removeLevelsOfEffect(entity, effect, 1);
            }
        }
    }

    @Override
    public int modes() {
        return 3;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Cycles 1, 2, 3, 1 forward and 1, 3, 2, 1 in reverse, so reverse from mode 1 gives 3.
        if (reverse)
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        else
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
    }

    /**
     * The cost is chosen from the instance's current mode, not from a passed mode, so it follows
     * whatever nextMode last selected. Values outside 1 to 3 cost nothing.
     */
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        return switch (instance.getMode()) {
            case 1 -> 4000D;
            case 2 -> 3500D;
            case 3 -> 5000D;
            default -> 0D;
        };
    }

    @Override
    public @NotNull Component getModeName(int mode) {
        return switch (mode) {
            case 1 -> Component.m_237115_("btrultima.skill.mode.hope.regulation");
            case 2 -> Component.m_237115_("btrultima.skill.mode.hope.amplification");
            case 3 -> Component.m_237115_("btrultima.skill.mode.hope.mimicry");
            // Mode numbers other than 1 to 3 get an empty component instead of a translation key.
            default -> Component.m_237119_();
        };
    }

    public static boolean hasUniqueSkill(LivingEntity entity){
        // Scans every registered skill and returns true on the first one of type UNIQUE that the
        // entity has. Each call therefore costs up to one check per registered skill, and
        // onPressed runs it once for each nearby target.
        return SkillAPI.getSkillRegistry().getValues().stream().anyMatch(skill -> skill instanceof Skill && ((Skill) skill).getType() == SkillType.UNIQUE && SkillUtils.hasSkill(entity, skill));
    }

    public static boolean hasUltimateSkill(LivingEntity entity){
        // Uses the same scan as hasUniqueSkill, but for type ULTIMATE. In mode 1 it runs inside
        // the query predicate, so entities holding any ultimate are never targeted.
        return SkillAPI.getSkillRegistry().getValues().stream().anyMatch(skill -> skill instanceof Skill && ((Skill) skill).getType() == SkillType.ULTIMATE && SkillUtils.hasSkill(entity, skill));
    }

    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity){
        // The mode checks are separate ifs, but the mode cannot change inside this method, so at
        // most one branch runs.
        if(instance.getMode() == 1 && entity instanceof Player player){
            List<LivingEntity> nearby = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(15),
                    livingEntity -> !livingEntity.m_7306_(player) && livingEntity.m_6084_() && !livingEntity.m_7307_(player) && !HopeSkill.hasUltimateSkill(livingEntity));
            // Effect duration is 3000 ticks when mastered and 1200 otherwise.
            int Uduration = instance.isMastered(player) ? 3000 : 1200;
            for(LivingEntity target : nearby) {
                // Only targets holding a unique skill receive the three effects.
                if(HopeSkill.hasUniqueSkill(target)) {
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, Uduration, 1));
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, Uduration, 0));
                    target.m_7292_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), Uduration, 0));
                }
                // Cooldown and mastery are applied once per entity in the list, whether or not it
                // holds a unique skill. Three nearby entities give three points, and an empty area
                // gives none and leaves the cooldown unset.
                instance.setCoolDown(45);
                this.addMasteryPoint(instance, entity);
            }
        }

        if(instance.getMode() == 2 && entity instanceof Player player) {
            // The self-buff uses the same effects as the aura but with longer durations, 3600 and
            // 6000 ticks. Amplifier is 3 when mastered and 1 otherwise. One press sets cooldown 25
            // and grants one point.
            int level = instance.isMastered(entity) ? 3 : 1;
            player.m_147207_(new MobEffectInstance(MobEffects.f_19600_, 3600, level, false, false, false), player);
            player.m_147207_(new MobEffectInstance(MobEffects.f_19596_, 3600, level, false, false, false), player);
            player.m_147207_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 6000, level, false, false, false), player);
            player.m_147207_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 6000, level, false, false, false), player);

            instance.setCoolDown(25);
            this.addMasteryPoint(instance, entity);
        }

        if(instance.getMode() == 3 && entity instanceof Player player) {
            List<LivingEntity> nearby = player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(10),
                    livingEntity -> !livingEntity.m_7306_(player) && livingEntity.m_6084_());

            for (LivingEntity target : nearby) {
                // A target with more EP than the user's base EP ends the whole press, not just
                // this target. Later targets in the list are skipped, while skills already copied
                // from earlier ones stay. Players are compared base EP to base EP, and other
                // entities base EP to current EP.
                if (!(target instanceof Player) && TensuraPlayerCapability.getBaseEP(player) < TensuraEPCapability.getEP(target))
                    return;

                if (target instanceof Player && TensuraPlayerCapability.getBaseEP(player) < TensuraPlayerCapability.getBaseEP((Player) target))
                    return;

                // Candidates must pass BeelzebuthSkill.canGain, must not be temporary, must have
                // mastery of at least 0, and must not be this skill.
                List<ManasSkillInstance> entitySkills = SkillAPI.getSkillsFrom(target).getLearnedSkills().stream()
                        .filter(skills -> BeelzebuthSkill.canGain(skills.getSkill()))
                        .filter(skills -> !skills.isTemporarySkill() && skills.getMastery() >= 0
                        && skills.getSkill() != this).toList();

                // Only type UNIQUE passes this filter. Entries whose skill is not a Skill are
                // dropped from both lists.
                List<ManasSkillInstance> uniqueAndRes = entitySkills.stream()
                        .filter(skills -> {
                            ManasSkill manasSkill = skills.getSkill();
                            if (manasSkill instanceof Skill skill) {
                                return skill.getType() == Skill.SkillType.UNIQUE;
                            }
                            return false;
                        }).toList();

                List<ManasSkillInstance> otherTypes = entitySkills.stream()
                        .filter(inst -> {
                            ManasSkill manasSkill = inst.getSkill();
                            if (manasSkill instanceof Skill skill) {
                                return skill.getType() == Skill.SkillType.EXTRA || skill.getType() == Skill.SkillType.INTRINSIC || skill.getType() == Skill.SkillType.COMMON;
                            }
                            return false;
                        }).toList();

                // The cap of 4 counts attempts, not successes. If two of the first four fail to be
                // learned, only two are gained and the rest of the list is not tried.
                for (int i = 0; i < Math.min(4, otherTypes.size()); i++) {
                    ManasSkillInstance skillToLearn = otherTypes.get(i);
                    // Each successful learn sets cooldown 20, adds a point and sends a chat
                    // message. A failed learn does none of these.
                    if (SkillUtils.learnSkill(player, skillToLearn.getSkill())) {
                        instance.setCoolDown(20);
                        this.addMasteryPoint(instance, entity);
                        player.m_5661_((Component.m_237110_(
                                "btrultima.skill.ability.activated", skillToLearn.getSkill().getName())
                                .m_130948_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE))), false);
                    }
                }

                for (ManasSkillInstance targetInstance : uniqueAndRes) {
                    // Every unique is attempted with no cap, and each success sets cooldown 70.
                    // Later successes overwrite earlier ones: if target A yields a unique (70) and
                    // target B then yields an extra skill (20), the press ends at 20.
                    if (SkillUtils.learnSkill(player, targetInstance.getSkill())) {
                        instance.setCoolDown(70);
                        this.addMasteryPoint(instance, entity);
                        player.m_5661_((Component.m_237110_(
                                "btrultima.skill.ability.activated", targetInstance.getSkill().getName())
                                .m_130948_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE))), false);
                    }
                }
                // Runs once per processed target, after any copying for that target, and never
                // shortens a longer cooldown already set.
                if (instance.getCoolDown() < 10)
                    instance.setCoolDown(10);
            }
        }
    }
}
