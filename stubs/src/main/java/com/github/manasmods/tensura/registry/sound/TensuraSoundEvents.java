// Stand-in for Tensura's TensuraSoundEvents: Tensura's sound events under tensura ids.
package com.github.manasmods.tensura.registry.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraSoundEvents {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "tensura");

    public static final RegistryObject<SoundEvent> EATING = SOUNDS.register("eating", () -> new SoundEvent(new ResourceLocation("tensura", "eating")));

    public static void register(IEventBus modBus) {
        SOUNDS.register(modBus);
    }
}
