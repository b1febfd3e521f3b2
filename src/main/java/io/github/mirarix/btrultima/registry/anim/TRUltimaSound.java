/*
 * Registers sound events by name; registerSoundEvent makes each SoundEvent point at a btrultima
 * location with the same path as its registry id, and register attaches the register to the mod
 * event bus.
 */
package io.github.mirarix.btrultima.registry.anim;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("removal")
public class TRUltimaSound {

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // registerSoundEvent("holy_bell") creates id btrultima:holy_bell for a SoundEvent at
        // btrultima:holy_bell; the entity type of that name lives in another registry, so the two
        // do not clash.
        return registry.register(name, () -> new SoundEvent(new ResourceLocation("btrultima", name)));
    }

    public static void register(IEventBus modEventBus) {
        registry.register(modEventBus);
    }
    /**
     * Declared before the fields whose initializers call registerSoundEvent; moved below them it
     * would still be null when those run.
     */
    private static final DeferredRegister<SoundEvent> registry = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "btrultima");

    public static RegistryObject<SoundEvent> SUCCUBUSHURT = registerSoundEvent("succubus_hurt");
    public static RegistryObject<SoundEvent> SUCCUBUSDEATH;
    public static RegistryObject<SoundEvent> SUCCUBUSSING = registerSoundEvent("succubus_sing");
    public static RegistryObject<SoundEvent> HOLYBELL = registerSoundEvent("holy_bell");
    public static RegistryObject<SoundEvent> DEATHWHISTLE = registerSoundEvent("death_whistle");
    public static RegistryObject<SoundEvent> MOONMAIDEN = registerSoundEvent("moon_maiden");

}
