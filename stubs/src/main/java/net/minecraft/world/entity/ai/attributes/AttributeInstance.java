// Stand-in for Minecraft's AttributeInstance: a base value plus modifiers, combined as Minecraft does (add, multiply base, multiply total); saved with its permanent modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute; this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() { return attribute; }
    public double m_22115_() { return baseValue; }
    public void m_22100_(double value) { baseValue = value; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }

    private void add(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.m_22209_())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.m_22209_(), modifier);
    }

    public void m_22125_(AttributeModifier modifier) { add(modifier); }
    public void m_22118_(AttributeModifier modifier) { add(modifier); permanent.add(modifier.m_22209_()); }
    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); }
    public void m_22127_(UUID id) { m_22120_(id); }
    public boolean m_22120_(UUID id) {
        permanent.remove(id);
        return modifiers.remove(id) != null;
    }
    public void m_22132_() { modifiers.clear(); permanent.clear(); }

    /** Its saved form: the attribute's name, the base value and the permanent modifiers. */
    public CompoundTag m_22136_() {
        CompoundTag tag = new CompoundTag();
        // Unregistered attributes are saved under their description id here; Minecraft uses only
        // the registry id.
        tag.m_128359_("Name", AttributeMap.name(attribute));
        tag.m_128347_("Base", baseValue);
        ListTag saved = new ListTag();
        for (UUID id : permanent) saved.add(modifiers.get(id).m_22219_());
        tag.m_128365_("Modifiers", saved);
        return tag;
    }

    void load(CompoundTag tag) {
        m_22100_(tag.m_128459_("Base"));
        for (Tag saved : tag.m_128437_("Modifiers", 10)) {
            AttributeModifier modifier = AttributeModifier.m_22212_((CompoundTag) saved);
            m_22120_(modifier.m_22209_());
            m_22118_(modifier);
        }
    }

    public double m_22135_() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0 + m.m_22218_();
        return attribute.m_6740_(result);
    }
}
