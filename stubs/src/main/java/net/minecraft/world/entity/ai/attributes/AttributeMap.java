// Stand-in for Minecraft's AttributeMap: an entity's attribute instances, made from its AttributeSupplier (other attributes on first use); saved and loaded as a list.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        if (supplier != null) supplier.instances().forEach((a, proto) -> m_22146_(a).m_22100_(proto.m_22115_()));
    }

    /**
     * Any attribute is created on first use here; Minecraft gives null for one its supplier lacks.
     */
    public AttributeInstance m_22146_(Attribute attribute) {
        if (attribute == null) return null;
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a));
    }

    public boolean m_22171_(Attribute attribute) { return instances.containsKey(attribute); }

    public ListTag m_22180_() {
        ListTag saved = new ListTag();
        for (AttributeInstance instance : instances.values()) saved.add(instance.m_22136_());
        return saved;
    }

    /** Loads saved attributes by name: registered ones by their id, the others among the instances this map already has. */
    public void m_22168_(ListTag saved) {
        for (Tag tag : saved) {
            String name = ((CompoundTag) tag).m_128461_("Name");
            Attribute attribute = Stream.concat(ForgeRegistries.ATTRIBUTES.getValues().stream(), instances.keySet().stream())
                    .filter(a -> name(a).equals(name)).findFirst().orElse(null);
            if (attribute != null) m_22146_(attribute).load((CompoundTag) tag);
        }
    }

    /** An attribute's registry id, or its description id where it is not registered. */
    static String name(Attribute attribute) {
        ResourceLocation key = ForgeRegistries.ATTRIBUTES.getKey(attribute);
        return key != null ? key.toString() : attribute.m_22087_();
    }
}
