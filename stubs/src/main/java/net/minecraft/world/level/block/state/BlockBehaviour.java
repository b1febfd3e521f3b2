// Stand-in for Minecraft's BlockBehaviour: shell, members not written yet.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
}
