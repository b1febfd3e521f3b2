// Stand-in for Forge's PermissionNode: a named permission with a type and a default resolver.
package net.minecraftforge.server.permission.nodes;

public class PermissionNode<T> {
    private final String nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;

    public PermissionNode(String modID, String nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.nodeName = modID + "." + nodeName;
        this.type = type;
        // Stored but never called here; Forge's node uses it to work out a default value.
        this.defaultResolver = defaultResolver;
    }

    public String getNodeName() {
        return nodeName;
    }

    public PermissionType<T> getType() {
        return type;
    }

    public String toString() {
        return "PermissionNode[" + nodeName + "]";
    }
}
