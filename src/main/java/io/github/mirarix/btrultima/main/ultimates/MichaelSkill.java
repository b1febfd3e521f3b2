/*
 * Defines an ultimate skill whose display name follows a player's custom name and whose mastery
 * grows while it is toggled on. On each tick for a player, onTick first copies the name from the
 * ManasNames capability into a field that getName reads. Then, if the skill is toggled, it
 * advances an activation counter kept in the instance tag.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;

import io.github.mirarix.btrultima.capability.ManasNames;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MichaelSkill extends Skill {

    /**
     * Last name read from a player's capability in onTick. It is null until the first such tick
     * and is held on the skill object rather than in the per-player instance tag.
     */
    private String michaelName;

    public MichaelSkill() {
        super(SkillType.ULTIMATE);
    }

    @Nullable
    @Override
    public MutableComponent getName() {
        // An unset or empty name falls back to the default label, so a player without a custom
        // name still sees one.
        if (this.michaelName != null && !this.michaelName.isEmpty()) {
            return Component.m_237115_("§6" + this.michaelName);
        } else {
            return Component.m_237115_("§eMichael");
        }
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/michael.png");
    }

    public int getMaxMastery() {
        return 4000;
    }

    /**
     * Acquiring the skill through EP grants no starting mastery.
     */
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    // Grants one mastery point every 12 activations
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        // The counter is checked before it is incremented, so the first call (count 0) grants a
        // point and the next grant comes at count 12, on the 13th call.
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        if (living instanceof Player player) {
            ManasNames.getFrom(player).ifPresent((cap) -> {
                this.michaelName = cap.getName(ManasNames.MICHAEL_ID);
            });
            // Mastery accrues only on ticks where the skill is toggled on, while the name refresh
            // above runs on every player tick.
            if (instance.isToggled()) {
                this.gainMastery(instance, player);
            }
        }
    }
}
