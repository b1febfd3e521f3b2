// Stand-in for Forge's LivingDamageEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent {
}
