/*
 * Slowly damages its holder's body, soul and equipment on every fifteenth tick, with stronger
 * extra harm at higher amplifiers. Damage is credited to the Player source recorded in
 * TensuraEffectsCapability when there is one, and EP is granted to that source on a kill. Abnormal
 * condition resistance lowers the effective amplifier by 2, which can skip the later stages
 * entirely.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.manascore.attribute.ManasCoreAttributes;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import io.github.mirarix.btrultima.util.TRUEventsHelper;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class VoidVacuumEffect extends TensuraMobEffect {

    public VoidVacuumEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        // Both modifiers stay active for as long as the effect is held, whether or not any tick
        // runs: total speed is multiplied by 0.95, and mining speed multiplier gets a flat -0.3.
        this.m_19472_(Attributes.f_22279_, "3e34a2f8-c55b-11ed-afa1-0242ac120002", -0.05000000074505806, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ManasCoreAttributes.MINING_SPEED_MULTIPLIER.get(), "d9206bc8-d774-11ed-afa1-0242ac120002", -0.30000001192092896, AttributeModifier.Operation.ADDITION);
    }

    public void m_6742_(@NotNull LivingEntity targetEntity, int amplifier) {
        // The source can be null, and every damage call below has a sourceless variant for that
        // case.
        Player source = TensuraEffectsCapability.getEffectSource(targetEntity, this);
        // Both values grow with the amplifier. For example, amplifier 2 gives 45 durability loss
        // per slot and 6 corrosion damage.
        int durabilityCorrosion = 15 * (amplifier + 1);
        float damage = 2 * (amplifier + 1);
        if (source == null) {
            // The spiritual hurt is a fixed 40 whatever the amplifier, and it comes before any
            // resistance check, so resistance never reduces it.
            DamageSourceHelper.directSpiritualHurt(targetEntity, null, TensuraDamageSources.SOUL_CONSUMED, 40.0F);
            targetEntity.m_6469_(TensuraDamageSources.CORROSION, damage);
        } else {
            DamageSourceHelper.directSpiritualHurt(targetEntity, null, TensuraDamageSources.soulConsume(source), 40.0F);
            targetEntity.m_6469_(TensuraDamageSources.corrosion(source), damage);
        }

        // Every equipment slot is worn down each run. The callback receives the wearer and the
        // slot so that a breaking item can be reported.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack slotStack = targetEntity.m_6844_(slot);
            slotStack.m_41622_(durabilityCorrosion, targetEntity, (player) -> player.m_21166_(slot));
        }

        // Resistance is applied by subtracting 2 from the effective amplifier. Amplifier 1 becomes
        // -1 and the method returns here, skipping the particles and the kill-reward check below.
        if (SkillUtils.isSkillToggled(targetEntity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get())) {
            amplifier -= 2;
            if (amplifier < 0) {
                return;
            }
        }

        // From amplifier 1 upward, m_20142_ is checked and, when it is true, m_6858_(false) is
        // called. Amplifier 0 never reaches here, because m_6584_ rejects it.
        if (targetEntity.m_20142_() && amplifier >= 1) {
            targetEntity.m_6858_(false);
        }

        // From amplifier 4, a player standing within 7 blocks of the source takes 2 * (amplifier -
        // 3) insanity damage, so amplifier 4 deals 2 and amplifier 6 deals 6.
        if (amplifier >= 4) {
            if (source != null && targetEntity instanceof Player) {
                Player target = (Player) targetEntity;
                if (target.m_20270_(source) < 7.0F) {
                    target.m_6469_(TensuraDamageSources.insanity(source), 2 * (amplifier - 3));
                }
            }

            // From amplifier 9, fear damage is 3 * (amplifier - 8), so 3 at amplifier 9 and 6 at
            // amplifier 10.
            if (amplifier >= 9) {
                float damage2 = 3 * (amplifier - 8);
                if (source == null) {
                    targetEntity.m_6469_(TensuraDamageSources.FEAR, damage2);
                } else {
                    targetEntity.m_6469_(TensuraDamageSources.fear(source), damage2);
                    // With a source present, the tick ends here whenever m_6084_ is still true
                    // after the fear damage, and the particles and EP check are skipped. Otherwise
                    // only a player goes on to RaceHelper.applyMajinChance.
                    if (targetEntity.m_6084_()) {
                        return;
                    }

                    if (!(targetEntity instanceof Player)) {
                        return;
                    }
                    Player player = (Player) targetEntity;
                    RaceHelper.applyMajinChance(player);
                }
            }
        }

        TensuraParticleHelper.addServerParticlesAroundSelf(targetEntity, ParticleTypes.f_123765_, 1.0D);
        // EP is granted only when a source exists and health is at or below zero after all the
        // damage above.
        if (source != null && targetEntity.m_21223_() <= 0.0F) {
            TRUEventsHelper.gainEPOnKill(source, targetEntity);
        }
    }

    /**
     * Returns true when the remaining duration is a multiple of 15 and the amplifier is at least
     * 1. An amplifier-0 instance therefore only carries the attribute modifiers and never deals
     * damage.
     */
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 15 == 0 && pAmplifier >= 1;
    }

    /**
     * Returns an empty list, so no curative item can remove this effect.
     */
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }

}
