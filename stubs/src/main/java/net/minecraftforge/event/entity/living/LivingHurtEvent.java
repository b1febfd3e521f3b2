// Stand-in for Forge's LivingHurtEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent {
}
