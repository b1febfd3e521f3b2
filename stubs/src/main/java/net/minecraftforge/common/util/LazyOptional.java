// Stand-in for Forge's LazyOptional: shell, members not written yet.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
}
