// Stand-in for Minecraft's SynchedEntityData: shell, members not written yet.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
