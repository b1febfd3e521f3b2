// Stand-in for Forge's IForgeRegistry: shell, members not written yet.
package net.minecraftforge.registries;

public class IForgeRegistry {
}
