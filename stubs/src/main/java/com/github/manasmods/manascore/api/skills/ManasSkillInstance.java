// Stand-in for ManasCore's ManasSkillInstance: one entity's copy of a skill (mastery, cooldown, toggle, mode, tag, removal time).
package com.github.manasmods.manascore.api.skills;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ManasSkillInstance {
    private final ManasSkill skill;
    private int mastery;
    private int coolDown;
    private boolean toggled;
    private int mode = 1;
    private int removeTime = -1;
    private CompoundTag tag;
    private boolean dirty;

    public ManasSkillInstance(ManasSkill skill) {
        this.skill = skill;
    }

    public ManasSkill getSkill() {
        return skill;
    }

    public int getMastery() {
        return mastery;
    }

    public void setMastery(int mastery) {
        this.mastery = mastery;
        markDirty();
    }

    public int getMaxMastery() {
        return skill.getMaxMastery();
    }

    public boolean isMastered(LivingEntity entity) {
        return mastery >= getMaxMastery();
    }

    public void addMasteryPoint(LivingEntity entity) {
        skill.addMasteryPoint(this, entity);
    }

    public int getCoolDown() {
        return coolDown;
    }

    public void setCoolDown(int coolDown) {
        this.coolDown = coolDown;
        markDirty();
    }

    public boolean onCoolDown() {
        return coolDown > 0;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        markDirty();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        markDirty();
    }

    public int getRemoveTime() {
        return removeTime;
    }

    public void setRemoveTime(int removeTime) {
        this.removeTime = removeTime;
        markDirty();
    }

    public boolean isTemporarySkill() {
        return removeTime != -1;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void resetDirty() {
        dirty = false;
    }

    public boolean canBeToggled(LivingEntity entity) {
        return skill.canBeToggled(this, entity);
    }

    public void onToggleOn(LivingEntity entity) {
        skill.onToggleOn(this, entity);
    }

    public void onToggleOff(LivingEntity entity) {
        skill.onToggleOff(this, entity);
    }

    public CompoundTag toNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("skill", String.valueOf(skill.getRegistryName()));
        nbt.m_128405_("Mastery", mastery);
        nbt.m_128405_("CoolDown", coolDown);
        nbt.m_128379_("Toggled", toggled);
        nbt.m_128405_("Mode", mode);
        nbt.m_128405_("RemoveTime", removeTime);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    public static ManasSkillInstance fromNBT(CompoundTag nbt) {
        ManasSkill skill = SkillAPI.getSkillRegistry().getValue(new ResourceLocation(nbt.m_128461_("skill")));
        ManasSkillInstance instance = skill.createDefaultInstance();
        instance.mastery = nbt.m_128451_("Mastery");
        instance.coolDown = nbt.m_128451_("CoolDown");
        instance.toggled = nbt.m_128471_("Toggled");
        instance.mode = nbt.m_128451_("Mode");
        instance.removeTime = nbt.m_128451_("RemoveTime");
        if (nbt.m_128441_("tag")) instance.tag = nbt.m_128469_("tag");
        return instance;
    }
}
