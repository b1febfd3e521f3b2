// Stand-in for Minecraft's LookAtPlayerGoal: look at a nearby entity of a class.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected final Class<? extends LivingEntity> f_25517_;
    protected final float f_25514_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.f_25512_ = mob; this.f_25517_ = lookAtType; this.f_25514_ = lookDistance;
    }

    /**
     * This never starts, while Minecraft's goal can.
     */
    @Override
    public boolean m_8036_() { return false; }
}
