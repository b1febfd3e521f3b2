// Stand-in for Minecraft's EntityDataAccessor: shell, members not written yet.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
