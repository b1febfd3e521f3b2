// Stand-in for Forge's ForgeSpawnEggItem: shell, members not written yet.
package net.minecraftforge.common;

public class ForgeSpawnEggItem {
}
