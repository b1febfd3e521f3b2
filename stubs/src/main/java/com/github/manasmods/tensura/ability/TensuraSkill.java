// Stand-in for Tensura's TensuraSkill: Tensura's skill base (modes, costs, mastery gain, held attribute modifiers, slots).
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TensuraSkill extends ManasSkill {
    private final Map<Attribute, HeldModifier> heldModifiers = new LinkedHashMap<>();

    private record HeldModifier(UUID id, String name, double amount, AttributeModifier.Operation operation) {
    }

    @Override
    public ManasSkillInstance createDefaultInstance() {
        return new TensuraSkillInstance(this);
    }

    public int modes() {
        return 1;
    }

    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        int modes = Math.max(modes(), 1);
        int next = instance.getMode() + (reverse ? -1 : 1);
        return next < 1 ? modes : next > modes ? 1 : next;
    }

    public Component getModeName(int mode) {
        return Component.m_237119_();
    }

    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) {
        return 0.0;
    }

    public double auraCost(LivingEntity entity, ManasSkillInstance instance) {
        return 0.0;
    }

    public double learningCost() {
        return 0.0;
    }

    public double getObtainingEpCost() {
        return 0.0;
    }

    public int getMasteryOnEPAcquirement(Player player) {
        return 0;
    }

    public boolean meetEPRequirement(Player player, double newEP) {
        return false;
    }

    protected boolean canActivateInRaceLimit(ManasSkillInstance instance) {
        return false;
    }

    public List<MobEffect> getImmuneEffects(ManasSkillInstance instance, LivingEntity entity) {
        return new ArrayList<>();
    }

    public void onSubordinateDeath(ManasSkillInstance instance, LivingEntity owner, LivingDeathEvent event) {
    }

    public boolean isMastered(ManasSkillInstance instance, LivingEntity entity) {
        return instance.isMastered(entity);
    }

    @Override
    public void addMasteryPoint(ManasSkillInstance instance, LivingEntity entity) {
        if (instance.getMastery() < 0) instance.setMastery(Math.min(instance.getMastery() + SkillUtils.getEarningLearnPoint(instance, entity, false), 0));
        else addMasteryPoint(instance, entity, SkillUtils.getBonusMasteryPoint(instance, entity, 1));
    }

    public void addMasteryPoint(ManasSkillInstance instance, LivingEntity entity, int points) {
        if (instance.isMastered(entity)) return;
        instance.setMastery(Math.min(instance.getMastery() + points, getMaxMastery()));
    }

    public boolean isInSlot(LivingEntity entity) {
        return TensuraSkillCapability.isSkillInSlot(entity, this);
    }

    public boolean isHeld(LivingEntity entity) {
        return SkillAPI.getSkillsFrom(entity).getSkill(this).map(i -> i instanceof TensuraSkillInstance t && t.isHeld()).orElse(false);
    }

    public DamageSource sourceWithMP(DamageSource source, LivingEntity entity, ManasSkillInstance instance) {
        if (source instanceof TensuraDamageSource tensuraSource) tensuraSource.setMpCost(magiculeCost(entity, instance)).setSkill(instance);
        return source;
    }

    public void addHeldAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        heldModifiers.put(attribute, new HeldModifier(UUID.fromString(uuid), getClass().getSimpleName() + " held", amount, operation));
    }

    public double getAttributeModifierAmplifier(ManasSkillInstance instance, LivingEntity entity, AttributeModifier modifier) {
        return 1.0;
    }

    public void addHeldAttributeModifiers(ManasSkillInstance instance, LivingEntity entity) {
        heldModifiers.forEach((attribute, held) -> {
            AttributeInstance attributeInstance = entity.m_21051_(attribute);
            if (attributeInstance == null) return;
            AttributeModifier base = new AttributeModifier(held.id(), held.name(), held.amount(), held.operation());
            attributeInstance.m_22120_(held.id());
            attributeInstance.m_22125_(new AttributeModifier(held.id(), held.name(), held.amount() * getAttributeModifierAmplifier(instance, entity, base), held.operation()));
        });
    }

    public void removeHeldAttributeModifiers(ManasSkillInstance instance, LivingEntity entity) {
        heldModifiers.forEach((attribute, held) -> {
            AttributeInstance attributeInstance = entity.m_21051_(attribute);
            if (attributeInstance != null) attributeInstance.m_22120_(held.id());
        });
    }

    public boolean hasAttributeApplied(LivingEntity entity, Attribute attribute, String uuid) {
        AttributeInstance attributeInstance = entity.m_21051_(attribute);
        return attributeInstance != null && attributeInstance.m_22111_(UUID.fromString(uuid)) != null;
    }
}
