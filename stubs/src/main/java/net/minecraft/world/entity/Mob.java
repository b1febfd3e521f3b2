// Stand-in for Minecraft's Mob: goal selectors, target, navigation, no-AI flag, melee attack and the ambient sound timer.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private boolean noAi;
    private boolean aggressive;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Minecraft's builder also adds the attack-knockback attribute, which this stub leaves
        // out.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    public PathNavigation m_21573_() { return f_21344_; }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            m_8032_();
        }
        if (!noAi && m_6084_() && f_19853_ != null && !f_19853_.m_5776_()) m_8024_();
    }

    protected void m_8024_() {}

    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        // Only the attack-damage attribute counts here: no enchantment bonus, knockback or fire
        // aspect, unlike Minecraft.
        boolean hurt = target.m_6469_(DamageSource.m_19370_(this), damage);
        if (hurt) m_21335_(target);
        return hurt;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public int m_213860_() { return f_21364_; }
    protected SoundEvent m_7515_() { return null; }
    public void m_8032_() { SoundEvent s = m_7515_(); if (s != null) m_5496_(s, 1.0F, 1.0F); }
}
