// Stand-in for Forge's SubscribeEvent: shell, members not written yet.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
}
