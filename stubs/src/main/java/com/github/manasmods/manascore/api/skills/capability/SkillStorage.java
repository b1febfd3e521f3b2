// Stand-in for ManasCore's SkillStorage: the skill instances one entity has learned, keyed by skill; syncing copies them to the client's copy of the entity.
package com.github.manasmods.manascore.api.skills.capability;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class SkillStorage {
    private final Entity owner;
    private final Map<ManasSkill, ManasSkillInstance> skills = new LinkedHashMap<>();

    public SkillStorage(Entity owner) {
        this.owner = owner;
    }

    public Collection<ManasSkillInstance> getLearnedSkills() {
        return skills.values();
    }

    public Optional<ManasSkillInstance> getSkill(ManasSkill skill) {
        return Optional.ofNullable(skills.get(skill));
    }

    public boolean learnSkill(ManasSkill skill) {
        return learnSkill(skill.createDefaultInstance());
    }

    public boolean learnSkill(ManasSkillInstance instance) {
        if (skills.containsKey(instance.getSkill()) || !(owner instanceof LivingEntity living)) return false;
        UnlockSkillEvent event = new UnlockSkillEvent(instance, living);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        skills.put(instance.getSkill(), instance);
        instance.markDirty();
        instance.getSkill().onLearnSkill(instance, living, event);
        // ManasCore calls onLearnSkill from its UnlockSkillEvent listener, so a skill that cancels the event there is not learned.
        if (event.isCanceled()) {
            skills.remove(instance.getSkill(), instance);
            return false;
        }
        return true;
    }

    public void restore(ManasSkillInstance instance) {
        skills.put(instance.getSkill(), ManasSkillInstance.fromNBT(instance.toNBT()));
    }

    public void forgetSkill(ManasSkill skill) {
        ManasSkillInstance instance = skills.remove(skill);
        if (instance != null && instance.isToggled() && owner instanceof LivingEntity living) {
            instance.setToggled(false);
            instance.onToggleOff(living);
        }
    }

    public void forgetSkill(ManasSkillInstance instance) {
        forgetSkill(instance.getSkill());
    }

    /**
     * This stub copies the skills straight into the integrated client's own copy of the entity;
     * ManasCore sends the changes to clients over the network.
     */
    public void syncChanges() {
        skills.values().forEach(ManasSkillInstance::resetDirty);
        Minecraft client = Minecraft.m_91087_();
        if (owner.f_19853_ == null || owner.f_19853_.m_5776_() || client == null || client.f_91073_ == null) return;
        Entity copy = client.f_91073_.m_6815_(owner.m_19879_());
        if (copy == null || copy == owner) return;
        SkillStorage clientStorage = SkillAPI.getSkillsFrom(copy);
        clientStorage.skills.clear();
        skills.values().forEach(clientStorage::restore);
    }
}
