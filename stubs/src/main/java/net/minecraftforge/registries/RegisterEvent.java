// Stand-in for Forge's RegisterEvent: fired once per registry on the mod bus; listeners add their entries to it.
package net.minecraftforge.registries;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Lacks the getForgeRegistry and getVanillaRegistry accessors of Forge's event, so listeners reach
 * the registry only through register.
 */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final ForgeRegistry<?> forgeRegistry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, ForgeRegistry<?> forgeRegistry) {
        this.registryKey = registryKey;
        this.forgeRegistry = forgeRegistry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (key.equals(registryKey)) ((ForgeRegistry<T>) forgeRegistry).register(name, valueSupplier.get());
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (!key.equals(registryKey)) return;
        ForgeRegistry<T> registry = (ForgeRegistry<T>) forgeRegistry;
        consumer.accept(new RegisterHelper<>() {
            @Override
            public void register(String name, T value) {
                register(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name), value);
            }

            @Override
            public void register(ResourceLocation name, T value) {
                registry.register(name, value);
            }
        });
    }

    public interface RegisterHelper<T> {
        void register(String name, T value);

        void register(ResourceLocation name, T value);
    }
}
