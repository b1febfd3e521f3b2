// Stand-in for Forge's ForgeRegistry: an insertion-ordered id/value map; each one is recorded by its key so DeferredRegister and RegistryObject find it.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = Collections.synchronizedMap(new LinkedHashMap<>());
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
        REGISTRIES.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.get(key);
    }

    // In the order the loader fires RegisterEvent: blocks and items first, then Minecraft's other registries by name, then the others by name.
    public static List<ForgeRegistry<?>> all() {
        List<ForgeRegistry<?>> out;
        synchronized (REGISTRIES) {
            out = new ArrayList<>(REGISTRIES.values());
        }
        List<String> first = List.of("minecraft:block", "minecraft:item");
        out.sort(Comparator.comparing((ForgeRegistry<?> r) -> !first.contains(r.getRegistryName().toString()))
                .thenComparing(r -> !r.getRegistryName().m_135827_().equals("minecraft"))
                .thenComparing(r -> r.getRegistryName().toString()));
        return out;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.m_135782_();
    }

    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), key), value);
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        V old = byId.get(id);
        if (old != null && old != value) throw new IllegalStateException("Duplicate registration " + id + " in " + getRegistryName());
        if (byValue.containsKey(value) && !id.equals(byValue.get(value)))
            throw new IllegalStateException("Value already registered as " + byValue.get(value) + ", cannot add it as " + id);
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public boolean containsValue(V value) {
        return byValue.containsKey(value);
    }

    @Override
    public boolean isEmpty() {
        return byId.isEmpty();
    }

    @Override
    public V getValue(ResourceLocation id) {
        // Gives null for an unknown id, where Forge gives the registry's default value if it has
        // one.
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        return Optional.ofNullable(getKey(value)).map(id -> ResourceKey.m_135785_(key, id));
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public Collection<V> getValues() {
        return List.copyOf(byId.values());
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        byId.forEach((id, v) -> out.add(Map.entry(ResourceKey.m_135785_(key, id), v)));
        return out;
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    public String toString() {
        return "Registry[" + getRegistryName() + ", " + byId.size() + " entries]";
    }
}
