// Stand-in for Forge's DeferredRegister: shell, members not written yet.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
