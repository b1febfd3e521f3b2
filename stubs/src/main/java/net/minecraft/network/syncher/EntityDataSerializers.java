// Stand-in for Minecraft's EntityDataSerializers: shell, members not written yet.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
