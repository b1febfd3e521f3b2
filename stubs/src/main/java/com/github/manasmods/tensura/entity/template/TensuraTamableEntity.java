// Stand-in for Tensura's TensuraTamableEntity: a tamable Tensura mob with its owner-aware targeting and wandering goals.
package com.github.manasmods.tensura.entity.template;

import java.util.Arrays;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class TensuraTamableEntity extends TamableAnimal {
    public TensuraTamableEntity(EntityType<? extends TensuraTamableEntity> type, Level level) {
        super(type, level);
    }

    public static class WanderAroundPosGoal extends Goal {
        private final TensuraTamableEntity mob;

        public WanderAroundPosGoal(TensuraTamableEntity mob) {
            this.mob = mob;
        }

        public boolean m_8036_() {
            return mob.m_5448_() == null && mob.m_217043_().m_188503_(120) == 0;
        }
    }

    public static class TensuraOwnerHurtByTargetGoal extends Goal {
        private final TensuraTamableEntity mob;

        public TensuraOwnerHurtByTargetGoal(TensuraTamableEntity mob) {
            this.mob = mob;
        }

        public boolean m_8036_() {
            return mob.m_21826_() != null && mob.m_21826_().m_21188_() != null && mob.m_21826_().m_21188_() != mob;
        }

        public void m_8056_() {
            mob.m_6710_(mob.m_21826_().m_21188_());
        }
    }

    public static class TensuraOwnerHurtTargetGoal extends Goal {
        private final TensuraTamableEntity mob;

        public TensuraOwnerHurtTargetGoal(TensuraTamableEntity mob) {
            this.mob = mob;
        }

        public boolean m_8036_() {
            return mob.m_21826_() != null && mob.m_21826_().m_21214_() != null && mob.m_21826_().m_21214_() != mob;
        }

        public void m_8056_() {
            mob.m_6710_(mob.m_21826_().m_21214_());
        }
    }

    public static class TensuraHurtByTargetGoal extends Goal {
        private final TensuraTamableEntity mob;
        private final Class<?>[] ignored;
        private Class<?>[] alertOthers;

        public TensuraHurtByTargetGoal(TensuraTamableEntity mob, Class<?>... ignored) {
            this.mob = mob;
            this.ignored = ignored;
        }

        public TensuraHurtByTargetGoal m_26044_(Class<?>... alertOthers) {
            this.alertOthers = alertOthers;
            return this;
        }

        public boolean m_8036_() {
            LivingEntity attacker = mob.m_21188_();
            return attacker != null && attacker != mob.m_21826_() && Arrays.stream(ignored).noneMatch(c -> c.isInstance(attacker));
        }

        public void m_8056_() {
            mob.m_6710_(mob.m_21188_());
        }
    }
}
