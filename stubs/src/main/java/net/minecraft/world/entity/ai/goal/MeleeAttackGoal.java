// Stand-in for Minecraft's MeleeAttackGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal {
}
