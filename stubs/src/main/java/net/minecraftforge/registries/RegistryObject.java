// Stand-in for Forge's RegistryObject: shell, members not written yet.
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
