// Stand-in for Forge's MinecraftForge: shell, members not written yet.
package net.minecraftforge.common;

public class MinecraftForge {
}
