// Stand-in for TRMysticism's MysticismMobEffects: TRMysticism's mob effects registered under trmysticism ids.
package io.github.Memoires.trmysticism.registry.effects;

import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares five trmysticism effect ids, each the same harmful effect with one fixed colour; they
 * register only once register attaches them to the mod bus.
 */
public class MysticismMobEffects {
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "trmysticism");

    public static final RegistryObject<MobEffect> INSULATED_IMPRISONMENT = effect("insulated_imprisonment");
    public static final RegistryObject<MobEffect> MARKED_FOR_DEATH = effect("marked_for_death");
    public static final RegistryObject<MobEffect> STAGNATE = effect("stagnate");
    public static final RegistryObject<MobEffect> TIMESTOP = effect("timestop");
    public static final RegistryObject<MobEffect> TIMESTOP_CORE = effect("timestop_core");

    private static RegistryObject<MobEffect> effect(String id) {
        return EFFECTS.register(id, () -> new TensuraMobEffect(MobEffectCategory.HARMFUL, 0x4B0082));
    }

    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }
}
