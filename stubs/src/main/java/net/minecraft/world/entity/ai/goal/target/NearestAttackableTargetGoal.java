// Stand-in for Minecraft's NearestAttackableTargetGoal: target the nearest living entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
    }

    /**
     * This never starts, while Minecraft's goal can.
     */
    @Override
    public boolean m_8036_() { return false; }
}
