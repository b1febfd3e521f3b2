// Stand-in for Minecraft's PortalInfo: shell, members not written yet.
package net.minecraft.world.level.portal;

public class PortalInfo {
}
