// Stand-in for Minecraft's AttributeMap: an entity's attribute instances, made from its AttributeSupplier (other attributes on first use).
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final Consumer<AttributeInstance> onDirty;

    public AttributeMap(AttributeSupplier supplier) { this(supplier, i -> {}); }

    public AttributeMap(AttributeSupplier supplier, Consumer<AttributeInstance> onDirty) {
        this.onDirty = onDirty;
        if (supplier != null) supplier.instances().forEach((a, proto) -> m_22146_(a).m_22100_(proto.m_22115_()));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        if (attribute == null) return null;
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, onDirty));
    }

    public boolean m_22171_(Attribute attribute) { return instances.containsKey(attribute); }
    public Collection<AttributeInstance> m_22145_() { return instances.values(); }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((a, m) -> { AttributeInstance i = instances.get(a); if (i != null) i.m_22130_(m); });
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((a, m) -> { AttributeInstance i = m_22146_(a); i.m_22130_(m); i.m_22125_(m); });
    }

    public void m_22159_(AttributeMap other) {
        other.instances.forEach((a, i) -> m_22146_(a).m_22102_(i));
    }
}
