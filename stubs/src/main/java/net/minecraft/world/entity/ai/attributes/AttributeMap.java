// Stand-in for Minecraft's AttributeMap: an entity's attribute instances, made from its AttributeSupplier (other attributes on first use).
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        if (supplier != null) supplier.instances().forEach((a, proto) -> m_22146_(a).m_22100_(proto.m_22115_()));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        if (attribute == null) return null;
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, i -> {}));
    }

    public boolean m_22171_(Attribute attribute) { return instances.containsKey(attribute); }
}
