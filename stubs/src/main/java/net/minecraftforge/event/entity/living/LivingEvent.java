// Stand-in for Forge's LivingEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingEvent {
}
