// Stand-in for Forge's LivingAttackEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent {
}
