// Stand-in for Forge's LivingDropsEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingDropsEvent {
}
