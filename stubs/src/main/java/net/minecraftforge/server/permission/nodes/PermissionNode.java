// Stand-in for Forge's PermissionNode: shell, members not written yet.
package net.minecraftforge.server.permission.nodes;

public class PermissionNode<T> {
}
