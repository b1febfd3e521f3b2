// Stand-in for Forge's ForgeRegistries: shell, members not written yet.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
