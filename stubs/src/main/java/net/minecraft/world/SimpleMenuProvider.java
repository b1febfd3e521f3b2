// Stand-in for Minecraft's SimpleMenuProvider: shell, members not written yet.
package net.minecraft.world;

public class SimpleMenuProvider {
}
