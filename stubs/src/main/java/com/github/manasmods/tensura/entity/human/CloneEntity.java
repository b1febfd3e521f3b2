// Stand-in for Tensura's CloneEntity: a tamed body double that copies its owner's look, stats, equipment and skills.
package com.github.manasmods.tensura.entity.human;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CloneEntity extends TensuraTamableEntity {
    public enum CopySkill { NONE, INTRINSIC, ALL }

    private ManasSkill skill;
    private boolean immobile, chunkLoader;
    private int life = -1;

    public CloneEntity(EntityType<? extends CloneEntity> type, Level level) {
        super(type, level);
    }

    public ManasSkill getSkill() { return skill; }
    public void setSkill(ManasSkill skill) { this.skill = skill; }
    public void setImmobile(boolean immobile) { this.immobile = immobile; }
    public void setChunkLoader(boolean chunkLoader) { this.chunkLoader = chunkLoader; }
    public void setLife(int life) { this.life = life; }

    public void loadChunkHandler() {
        this.chunkLoader = true;
    }

    public void remove() {
        this.m_146870_();
    }

    public void resetOwner(UUID owner) {
        this.m_21816_(owner);
        this.m_7105_(owner != null);
    }

    public void m_8119_() {
        super.m_8119_();
        if (immobile) this.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
        if (!this.f_19853_.m_5776_() && life > 0 && --life == 0) remove();
    }

    public static void copyRotation(LivingEntity from, CloneEntity to) {
        to.m_7678_(to.m_20185_(), to.m_20186_(), to.m_20189_(), from.m_146908_(), from.m_146909_());
    }

    public static void copyEffects(LivingEntity from, LivingEntity to) {
        for (MobEffectInstance effect : from.m_21220_()) to.m_7292_(new MobEffectInstance(effect));
    }

    public void copyEquipments(LivingEntity owner) {
        for (EquipmentSlot slot : EquipmentSlot.values()) this.m_8061_(slot, owner.m_6844_(slot).m_41777_());
    }

    public void copyEquipmentsOntoOwner(LivingEntity owner, boolean clearOwn) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            owner.m_8061_(slot, this.m_6844_(slot).m_41777_());
            if (clearOwn) this.m_8061_(slot, ItemStack.f_41583_);
        }
    }

    public void copyStatsAndSkills(LivingEntity owner, CopySkill copySkill, boolean copyHealth) {
        AttributeInstance ownHealth = this.m_21051_(Attributes.f_22276_);
        if (ownHealth != null) ownHealth.m_22100_(owner.m_21233_());
        if (copyHealth) this.m_21153_(owner.m_21223_());
        TensuraEPCapability.setLivingEP(this, TensuraEPCapability.getEP(owner));
        if (copySkill == CopySkill.NONE) return;
        if (copySkill == CopySkill.ALL || !(owner instanceof Player player)) {
            SkillAPI.getSkillsFrom(owner).getLearnedSkills().forEach(instance -> SkillUtils.learnSkill(this, instance.getSkill()));
            return;
        }
        for (ResourceLocation id : TensuraPlayerCapability.getIntrinsicList(player)) {
            ManasSkill intrinsic = SkillAPI.getSkillRegistry().getValue(id);
            if (intrinsic != null) SkillUtils.learnSkill(this, intrinsic);
        }
    }
}
