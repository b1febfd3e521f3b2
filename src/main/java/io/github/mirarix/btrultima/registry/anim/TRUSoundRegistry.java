/*
 * Registers sound events for succubus_hurt, succubus_sing, succubus_steps and holy_bell under
 * btrultima through registerSoundEvent. That helper wraps the name in a btrultima ResourceLocation
 * inside a supplier, so each sound is created only when the register fires on the event bus passed
 * to register.
 */
package io.github.mirarix.btrultima.registry.anim;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TRUSoundRegistry {

    /**
     * It reads the static registry field, so every field that calls it must sit below that field's
     * declaration. A call placed earlier would meet a null register during class initialisation.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return registry.register(name, () -> new SoundEvent(new ResourceLocation("btrultima", name)));
    }

    public static void register(IEventBus eventBus) {
        registry.register(eventBus);
    }

    private static final DeferredRegister<SoundEvent> registry = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "btrultima");

    public static RegistryObject<SoundEvent> SUCCUBUSHURT = registerSoundEvent("succubus_hurt");
    public static RegistryObject<SoundEvent> SUCCUBUSDEATH;
    public static RegistryObject<SoundEvent> SUCCUBUSSING = registerSoundEvent("succubus_sing");
    public static RegistryObject<SoundEvent> SUCCUBUSSTEPS = registerSoundEvent("succubus_steps");
    public static RegistryObject<SoundEvent> HOLYBELL = registerSoundEvent("holy_bell");
}
