// Stand-in for Forge's ForgeConfigSpec: shell, members not written yet.
package net.minecraftforge.common;

public class ForgeConfigSpec {
}
