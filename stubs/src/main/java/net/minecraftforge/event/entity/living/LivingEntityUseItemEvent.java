// Stand-in for Forge's LivingEntityUseItemEvent: shell, members not written yet.
package net.minecraftforge.event.entity.living;

public class LivingEntityUseItemEvent {
}
