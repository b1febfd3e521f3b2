/*
 * A unique skill that, when first learned permanently, grants a fixed set of resistance and
 * manipulation skills and unlocks every smithing schematic for a server player. While toggled, it
 * adds mastery from a tick counter and switches thought acceleration and infinite perception on
 * and off together. Each tick it also sets two flags on the player's m_150110_() object. While
 * toggled, damage of spatial or gravity type gets a flat bonus.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.capability.smithing.ISmithingCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class SeekerSkill extends Skill {
    /**
     * Passed unchanged to both the on and the off call of ThoughtAccelerationSkill.onToggle, so
     * the pair of calls refers to the same identifier.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");

    public SeekerSkill() {
        super(Skill.SkillType.UNIQUE);
    }

    public @NotNull ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/seeker.png");
    }

    public int getMaxMastery() {
        return 1000;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 80000.0;
    }

    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary copies, and instances with negative mastery, get none of the bonus skills or
        // schematics.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ExtraSkills.GRAVITY_MANIPULATION.get());
            SkillUtils.learnSkill(entity, TRUltimaSkills.TIME_MANIPULATION.get());
            if(entity instanceof ServerPlayer player){
                // The registry scan runs inside the capability callback, so a player without the
                // smithing capability gets nothing here. Schematics already held are skipped, and
                // one sync follows the whole loop rather than one per item.
                SmithingCapability.getFrom(player).ifPresent(cap -> {
                    for(Item item : ForgeRegistries.ITEMS){
                        if(item instanceof SmithingSchematicItem schematic && !cap.hasSchematic(item)){
                            cap.unlockSchematic(new ItemStack(schematic));
                        }
                    }
                    SmithingCapability.sync(player);
                    TensuraAdvancementsHelper.grant(player, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
                });
            }
        }

    }

    /**
     * Called once per tick while toggled. A point is added when the stored "activatedTimes" count
     * is a multiple of 12 before it is incremented, so counts 0, 12 and 24 each give a point: one
     * point per twelve ticks.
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

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // canTick always returns true, so this method runs even while untoggled; only the mastery
        // counter depends on the toggle.
        if(instance.isToggled()) {
            gainMastery(instance, entity);
        }
        // This is guarded by f_35936_ being false, so setting both flags, the 0.05F call and
        // m_6885_() happen once, and again only after something else clears that flag.
        if(entity instanceof Player player && !player.m_150110_().f_35936_){
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            player.m_150110_().m_35943_(0.05F);
            player.m_6885_();
        }
    }

    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
        SkillInfinitePerception.onToggle(entity, true);
    }

    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
        SkillInfinitePerception.onToggle(entity, false);
    }

    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        // The else-if means a source matching both checks still gets a single +5: 10 becomes 15,
        // never 20. While untoggled, amounts pass through unchanged.
        if(instance.isToggled() && DamageSourceHelper.isSpatialDamage(e.getSource())){
            e.setAmount(e.getAmount() + 5F);
        } else if(instance.isToggled() && DamageSourceHelper.isGravityDamage(e.getSource())){
            e.setAmount(e.getAmount() + 5F);
        }
    }
}
