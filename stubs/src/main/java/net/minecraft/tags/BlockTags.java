// Stand-in for Minecraft's BlockTags: shell, members not written yet.
package net.minecraft.tags;

public class BlockTags {
}
