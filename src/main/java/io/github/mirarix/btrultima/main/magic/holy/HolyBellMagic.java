/*
 * Summons a holy bell entity at the caster and replaces the bell summoned by the previous press.
 * It does this by keeping the bell's UUID in the skill instance's tag under "HolyBell". On the
 * server, each press looks up the stored UUID and removes that bell if it is still found. It then
 * spawns a new bell at the caster's position and facing, records the new UUID and sets a cooldown
 * of 50.
 */
package io.github.mirarix.btrultima.main.magic.holy;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.magic.Magic;

import io.github.mirarix.btrultima.entity.skill.HolyBellEntity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class HolyBellMagic extends Magic {

    public HolyBellMagic() {
        super(MagicType.SPIRITUAL);
    }

    public ResourceLocation getSkillIcon() { return new ResourceLocation("btrultima", "textures/skill/magic/holy_bell.png"); }

    /**
     * Cast value of 80, eight times that of the healing spell.
     */
    public int defaultCast() { return 80; }

    /**
     * Flat cost of 5000 for every caster, regardless of mastery.
     */
    public double magiculeCost(@NotNull LivingEntity entity, @NotNull ManasSkillInstance instance) {
        return 5000;
    }

    /**
     * Returns the same key whatever mode number is passed.
     */
    public @NotNull Component getModeName(final int mode) {
        return Component.m_237115_("btrultima.skill.mode.holy_bell.holy_field");
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, LivingEntity entity) {
        Level entityLevel = entity.f_19853_;

        // Spawning and tag updates happen only on a server level; on any other level the press
        // does nothing.
        if (entityLevel instanceof ServerLevel level) {
            CompoundTag tag = instance.getOrCreateTag();

            // Only one bell per caster: remove the previous one if it still exists
            if (tag.m_128441_("HolyBell")) {
                UUID id = tag.m_128342_("HolyBell");
                // The predicate accepts only a HolyBellEntity, so a UUID now held by another
                // entity type is left alone.
                Entity existing = SkillHelper.getEntityFromUUID(level, id, (e) -> {
                    return e instanceof HolyBellEntity;
                });

                // If the bell is not found, the key stays, but the new UUID below overwrites it
                // anyway.
                if (existing != null) {
                    existing.m_146870_();
                    tag.m_128473_("HolyBell");
                }
            }

            HolyBellEntity holyBell = new HolyBellEntity(level, entity);
            // Places the bell at the caster's coordinates and with the caster's two rotation
            // angles.
            holyBell.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
            level.m_7967_(holyBell);
            // Stored after spawning so that the next press can find and replace this bell.
            tag.m_128362_("HolyBell", holyBell.m_20148_());
            instance.setCoolDown(50);
        }
    }
}
