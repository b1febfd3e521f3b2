/*
 * Held skill that lets a player change size by scrolling, then adjusts speed, jumping and hitbox
 * to match. Each scroll while the skill is held moves the SIZE attribute by a tenth of the scroll
 * delta, within 0.1 to 8. It then sets a speed modifier from the new size, shows the size to the
 * player, adds mastery and plays a sound. Players at size 2 or more are recorded in tooChunky, and
 * the tick handler reads that set to force a fixed larger box. The jump handler rescales vertical
 * velocity from the size on each jump.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.util.JumpPowerHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;

public class SkillSizeControl extends Skill {
    public SkillSizeControl() {
        super(SkillType.EXTRA);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/extra/size_control.png");
    }

    public double learningCost() {
        return 10.0D;
    }

    public int getMaxMastery() {
        return 500;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, @NotNull ManasSkillInstance instance) {
        return 50.0D;
    }

    @Override
    public boolean meetEPRequirement(@NotNull Player entity, double newEP) {
        // The skill can be learned only above 2,500,000 EP; exactly 2,500,000 is not enough.
        return newEP > 2500000;
    }

    @NotNull
    public Component getModeName(int mode) {
        return Component.m_237115_("btrultima.skill.mode.size_control.metamorphose");
    }

    @Override
    public boolean onHeld(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        return true;
    }

    /**
     * Holds the ids of players last scrolled to size 2 or more. All holders of this skill object
     * share it, and a player's entry is cleared only by a later scroll below 2.
     */
    private final Set<UUID> tooChunky = new HashSet<>();

    @Override
    public void onScroll(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, double delta) {
        // Scrolling does nothing unless the skill is currently held.
        if (!this.isHeld(entity)) return;

        if (entity instanceof Player player) {
            AttributeInstance sizeAttribute = player.m_21051_((Attribute)TensuraAttributeRegistry.SIZE.get());
            AttributeInstance speedAttribute = player.m_21051_(Attributes.f_22279_);

            if (sizeAttribute != null && speedAttribute != null) {
                float currentSize = (float)sizeAttribute.m_22115_();

                // Example: size 1.0 with a delta of 1 gives 1.1. The result is passed through
                // m_14036_ with the bounds 0.1f and 8f.
                float newSize = Mth.m_14036_(currentSize + (float)delta * 0.1f, 0.1f, 8f);

                // When the size is unchanged, there is no attribute write, message, mastery point
                // or sound.
                if (currentSize != newSize) {
                    sizeAttribute.m_22100_(newSize);

                    if (newSize >= 2.0f) {
                        tooChunky.add(player.m_20148_());
                    } else {
                        tooChunky.remove(player.m_20148_());
                    }

                    // Speed changes by -0.01 for each size unit above 1. Size 3 gives -0.02, size
                    // 0.5 gives +0.005, and size 1 gives 0, which only removes the old modifier.
                    double speedModifier = 0.01D * (newSize - 1.0D) * -1.0D;
                    applyOrUpdateModifier(speedAttribute, "size_speed_modifier", speedModifier);

                    player.m_5661_(Component.m_237110_("btrultima.skill.size_control.size", new Object[]{newSize})
                            .m_130940_(ChatFormatting.GOLD), true);

                    instance.addMasteryPoint(entity);
                    instance.markDirty();

                    player.m_6330_(SoundEvents.f_12318_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }
    }

    private void applyOrUpdateModifier(AttributeInstance attribute, String name, double value) {
        // nameUUIDFromBytes is deterministic, so the same name always gives the same id. The
        // earlier modifier is therefore found and replaced, not stacked.
        UUID uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));

        if (attribute.m_22111_(uuid) != null) {
            attribute.m_22120_(uuid);
        }

        // A zero value leaves the attribute with no modifier under this name.
        if (value != 0) {
            AttributeModifier modifier = new AttributeModifier(
                    uuid,
                    name,
                    value,
                    AttributeModifier.Operation.ADDITION
            );
            attribute.m_22125_(modifier);
        }
    }

    @SubscribeEvent
    public void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            AttributeInstance sizeAttribute = player.m_21051_((Attribute)TensuraAttributeRegistry.SIZE.get());

            if (sizeAttribute != null) {
                float size = (float)sizeAttribute.m_22115_();

                float baseJumpStrength = (float)JumpPowerHelper.defaultPlayer();

                // Jump strength grows by 10% for each size unit above 1. Size 3 gives 1.2 times
                // the default; size 1 gives exactly the default, so the added velocity is zero;
                // sizes below 1 lower the jump.
                float scaledStrength = baseJumpStrength * (1.0f + 0.1f * (size - 1.0f));

                double jumpHeight = JumpPowerHelper.defaultPlayer(scaledStrength);
                double baseJumpHeight = JumpPowerHelper.defaultPlayer(baseJumpStrength);
                Vec3 velocity = player.m_20184_();
                // Only vertical velocity is adjusted by the size difference; horizontal motion is kept.
                player.m_20334_(velocity.f_82479_, velocity.f_82480_ + jumpHeight - baseJumpHeight, velocity.f_82481_);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        UUID id = player.m_20148_();

        // No phase check is made, so this runs in both tick phases. Every recorded player gets the
        // same box whatever their exact size, so sizes 2 and 8 share it.
        if (tooChunky.contains(id)) {
            float baseWidth = 1.6F;
            float baseHeight = 2.8F;

            // The box is centered on the player's x and z, is 1.6 wide, and rises 2.8 from the
            // player's y.
            AABB newBox = new AABB(
                    player.m_20185_() - baseWidth / 2,
                    player.m_20186_(),
                    player.m_20189_() - baseWidth / 2,
                    player.m_20185_() + baseWidth / 2,
                    player.m_20186_() + baseHeight,
                    player.m_20189_() + baseWidth / 2
            );
            player.m_20011_(newBox);
        }
    }
}
