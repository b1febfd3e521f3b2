// Stand-in for Minecraft's UseOnContext: shell, members not written yet.
package net.minecraft.world.item.context;

public class UseOnContext {
}
