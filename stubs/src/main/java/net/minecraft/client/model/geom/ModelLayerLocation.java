// Stand-in for Minecraft's ModelLayerLocation: a model id plus layer name, compared by value.
package net.minecraft.client.model.geom;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    public boolean equals(Object o) {
        return o instanceof ModelLayerLocation l && l.model.equals(model) && l.layer.equals(layer);
    }

    public int hashCode() {
        return Objects.hash(model, layer);
    }

    public String toString() {
        return model + "#" + layer;
    }
}
