// Stand-in for Tensura's PredatorMistProjectile: a predation mist that devours what it hits (skills, EP, projectiles, items).
package com.github.manasmods.tensura.entity.magic.breath;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.ISpatialStorage;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class PredatorMistProjectile extends BreathEntity {
    private int blockMode;
    private boolean consumeProjectile;

    public PredatorMistProjectile(EntityType<? extends PredatorMistProjectile> type, Level level) {
        super(type, level);
    }

    public void setBlockMode(int blockMode) { this.blockMode = blockMode; }
    public boolean isConsumeProjectile() { return consumeProjectile; }
    public void setConsumeProjectile(boolean consumeProjectile) { this.consumeProjectile = consumeProjectile; }

    protected void m_5790_(EntityHitResult hit) {
        if (hit.m_82443_() instanceof Projectile projectile) {
            if (consumeProjectile) devourProjectile(projectile);
            return;
        }
        if (!(hit.m_82443_() instanceof LivingEntity target) || !(this.m_37282_() instanceof LivingEntity owner)) return;
        if (target.m_6469_(DamageSourceHelper.addSkillAndCost(TensuraDamageSources.devour(owner), mpCost, skill), Math.max(damage, 10.0F)) && !target.m_6084_()) {
            devourAllSkills(target, owner);
            devourEP(target, owner, 0.5F);
        }
    }

    public void devourProjectile(Projectile projectile) {
        projectile.m_146870_();
    }

    protected boolean canDevour(ManasSkillInstance instance) {
        return !instance.isTemporarySkill();
    }

    protected void devourRandomSkill(LivingEntity target, LivingEntity owner) {
        List<ManasSkillInstance> candidates = new ArrayList<>(SkillAPI.getSkillsFrom(target).getLearnedSkills().stream().filter(this::canDevour).toList());
        if (!candidates.isEmpty()) SkillUtils.learnSkill(owner, candidates.get(target.m_217043_().m_188503_(candidates.size())).getSkill());
    }

    protected void devourAllSkills(LivingEntity target, LivingEntity owner) {
        for (ManasSkillInstance instance : new ArrayList<>(SkillAPI.getSkillsFrom(target).getLearnedSkills())) {
            if (canDevour(instance)) SkillUtils.learnSkill(owner, instance.getSkill());
        }
    }

    protected void devourEP(LivingEntity target, LivingEntity owner, float amountToMax) {
        double ep = TensuraEPCapability.getEP(target);
        double gain = ep * amountToMax;
        if (owner instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                cap.setBaseMagicule(cap.getBaseMagicule() + gain / 2.0, player);
                cap.setBaseAura(cap.getBaseAura() + gain / 2.0, player);
            });
            TensuraPlayerCapability.sync(player);
            TensuraEPCapability.updateEP(player);
        } else {
            TensuraEPCapability.getFrom(owner).ifPresent(cap -> cap.setEP(owner, cap.getEP() + gain));
        }
        saveMagiculeIntoStorage(owner, ep - gain);
    }

    public void saveMagiculeIntoStorage(LivingEntity owner, double amount) {
        if (skill == null || amount <= 0.0) return;
        CompoundTag tag = skill.getOrCreateTag();
        tag.m_128347_("MagiculeStorage", tag.m_128459_("MagiculeStorage") + amount);
        skill.markDirty();
    }

    public boolean addItemToSpatialStorage(Player player, ItemStack stack) {
        if (skill == null || !(skill.getSkill() instanceof ISpatialStorage storage)) return false;
        SpatialStorageContainer container = storage.getSpatialStorage(skill);
        ItemStack rest = container.addItem(stack);
        skill.getOrCreateTag().m_128365_("SpatialStorage", container.m_7927_());
        skill.markDirty();
        return rest.m_41619_();
    }
}
