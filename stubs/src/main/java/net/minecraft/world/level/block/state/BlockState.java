// Stand-in for Minecraft's BlockState: shell, members not written yet.
package net.minecraft.world.level.block.state;

public class BlockState {
}
