// Stand-in for Minecraft's ResourceLocation: a namespaced id ("namespace:path"), compared by value.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.contains(":") ? id.substring(id.indexOf(':') + 1) : id);
    }

    public String m_135827_() {
        return namespace;
    }

    public String m_135815_() {
        return path;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    public String toString() {
        return namespace + ":" + path;
    }

    /**
     * Orders by the whole "namespace:path" string, unlike Minecraft's ResourceLocation, which
     * compares the path first and then the namespace.
     */
    public int compareTo(ResourceLocation o) {
        return toString().compareTo(o.toString());
    }
}
