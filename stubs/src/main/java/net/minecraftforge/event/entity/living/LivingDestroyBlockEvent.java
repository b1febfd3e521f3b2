// Stand-in for Forge's LivingDestroyBlockEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingDestroyBlockEvent {
}
