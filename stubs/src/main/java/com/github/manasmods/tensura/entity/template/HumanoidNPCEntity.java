// Stand-in for Tensura's HumanoidNPCEntity: a tamable humanoid NPC, with its melee attack goal.
package com.github.manasmods.tensura.entity.template;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

public class HumanoidNPCEntity extends TensuraTamableEntity {
    public HumanoidNPCEntity(EntityType<? extends HumanoidNPCEntity> type, Level level) {
        super(type, level);
    }

    public static class NPCMeleeAttackGoal extends MeleeAttackGoal {
        private final HumanoidNPCEntity npc;

        public NPCMeleeAttackGoal(HumanoidNPCEntity npc, HumanoidNPCEntity mob, double speed, boolean followEvenIfNotSeen) {
            super(mob, speed, followEvenIfNotSeen);
            this.npc = npc;
        }

        public boolean m_8036_() {
            return npc.m_6084_() && super.m_8036_();
        }
    }
}
