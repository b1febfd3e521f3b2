/*
 * Toggleable skill that adds flat bonuses to two attributes of the entity while it is on and earns
 * mastery as it ticks. Toggling on plays a sound and adds an ADDITION modifier under the
 * RACCELERATION id to each attribute. Toggling off plays a lower-pitched sound and removes both
 * modifiers by that id. The bonuses are 0.5 and 1.2 when the skill is mastered, otherwise 0.2 and
 * 0.8. They are chosen at toggle-on, so mastering the skill while it is active changes nothing
 * until it is toggled again.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.NotNull;

public class Raphael_Acceleration extends Skill {

    /**
     * Both modifiers share this one id, which is what lets the off branch remove them together.
     */
    protected static final UUID RACCELERATION = UUID.fromString("5a739c98-54ea-4a86-8a25-2780c2cf6009");

    public Raphael_Acceleration() {
        super(SkillType.EXTRA);
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        onToggle(instance, entity, RACCELERATION, true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        onToggle(instance, entity, RACCELERATION, false);
    }

    public static void onToggle(ManasSkillInstance instance, LivingEntity entity, UUID uuid, boolean on) {
        if (on) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5f, 1.0F);

            AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
            if (speed != null) {
                AttributeModifier speedModifier =
                        new AttributeModifier(uuid, "Raphael", instance.isMastered(entity) ? 0.5 : 0.2, AttributeModifier.Operation.ADDITION);
                // This check keeps a repeated toggle-on from adding the same modifier twice.
                if (!speed.m_22109_(speedModifier)) {
                    speed.m_22125_(speedModifier);
                }
            }
            AttributeInstance attackSpeed = entity.m_21051_(Attributes.f_22283_);
            if (attackSpeed != null) {
                AttributeModifier speedModifier =
                        new AttributeModifier(uuid, "Raphael", instance.isMastered(entity) ? 1.2 : 0.8, AttributeModifier.Operation.ADDITION);
                if (!attackSpeed.m_22109_(speedModifier)) {
                    attackSpeed.m_22125_(speedModifier);
                }
            }
        } else {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.5f, 0.5F);

            AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
            // Removal uses the class constant. Both toggle callers pass that same constant as
            // uuid, so it matches what the on branch added.
            if (speed != null) speed.m_22127_(RACCELERATION);

            AttributeInstance attackSpeed = entity.m_21051_(Attributes.f_22283_);
            if (attackSpeed != null) attackSpeed.m_22127_(RACCELERATION);
        }
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Ticking happens only while the skill is toggled, so mastery accrues only during active
        // use.
        return instance.isToggled();
    }

    @Override
    public void onTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        // The counter is checked before it is incremented, so counts 0, 10, 20 and so on each
        // award one point, one every ten ticks. The count is kept in the instance tag, so it
        // carries over between activations.
        if (time % 10 == 0) {
            this.addMasteryPoint(instance, entity);
        }

        tag.m_128405_("activatedTimes", time + 1);
    }
}
