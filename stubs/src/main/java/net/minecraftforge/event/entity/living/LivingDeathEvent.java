// Stand-in for Forge's LivingDeathEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent {
}
