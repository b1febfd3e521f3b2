// Stand-in for Forge's Mod: shell, members not written yet.
package net.minecraftforge.fml.common;

public @interface Mod {
}
