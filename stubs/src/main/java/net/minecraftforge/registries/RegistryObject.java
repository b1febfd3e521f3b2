// Stand-in for Forge's RegistryObject: a reference by id into a registry, resolved on each lookup.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<? super T>> registryKey;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<? super T>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        return new RegistryObject<>(name, registryKey);
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    @SuppressWarnings("unchecked")
    private T lookup() {
        ForgeRegistry<?> registry = ForgeRegistry.byKey((ResourceKey) registryKey);
        return registry == null ? null : (T) registry.getValue(name);
    }

    @Override
    public T get() {
        return Objects.requireNonNull(lookup(), () -> "Registry Object not present: " + name);
    }

    public boolean isPresent() {
        return lookup() != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_((ResourceKey<? extends Registry<T>>) registryKey, name);
    }

    public boolean equals(Object o) {
        return o instanceof RegistryObject<?> r && r.name.equals(name) && r.registryKey.equals(registryKey);
    }

    public int hashCode() {
        return Objects.hash(name, registryKey);
    }

    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
