/*
 * Registers fourteen mob effects under btrultima through one deferred register, each as a
 * supplier, so an effect object is built only when Forge fires the effect registry event after
 * init attaches the register to the mod event bus. Each effect class gets a category and a colour
 * int; four are beneficial and the rest neutral. Two entries register in their field initializers
 * and the rest in the static block, which Java runs after those initializers in textual order.
 */
package io.github.mirarix.btrultima.registry.anim;

import io.github.mirarix.btrultima.mob_effect.AzathothVoidEffect;
import io.github.mirarix.btrultima.mob_effect.AzraelApocalypseEffect;
import io.github.mirarix.btrultima.mob_effect.BeautyFieldEffect;
import io.github.mirarix.btrultima.mob_effect.CursedPoisonEffect;
import io.github.mirarix.btrultima.mob_effect.FireAvatarEffect;
import io.github.mirarix.btrultima.mob_effect.HeightOfMagicEffect;
import io.github.mirarix.btrultima.mob_effect.RaphaelEffect;
import io.github.mirarix.btrultima.mob_effect.RestModeEffect;
import io.github.mirarix.btrultima.mob_effect.TailedBeastEffect;
import io.github.mirarix.btrultima.mob_effect.TemptationBuffEffect;
import io.github.mirarix.btrultima.mob_effect.TemptationDebuffEffect;
import io.github.mirarix.btrultima.mob_effect.TimeStopCoreEffect;
import io.github.mirarix.btrultima.mob_effect.TimeStopEffect;
import io.github.mirarix.btrultima.mob_effect.VoidVacuumEffect;

import java.awt.Color;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TRUEffectRegistry {
    public static void init(IEventBus eventBus) {
        registry.register(eventBus);
    }

    /**
     * This must stay above every RegistryObject field and the static block. Static initializers
     * run top to bottom, so any registration placed earlier would see a null register.
     */
    private static final DeferredRegister<MobEffect> registry = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "btrultima");

    public static final RegistryObject<MobEffect> RAPHAELMANAS = registry.register("raphaelmanas", () -> new RaphaelEffect(MobEffectCategory.NEUTRAL, 9235184));
    public static final RegistryObject<MobEffect> TIMESTOP_CORE;
    public static final RegistryObject<MobEffect> TIMESTOP;
    public static final RegistryObject<MobEffect> VOIDVACUUM;
    public static final RegistryObject<MobEffect> AZATHOTHVOID = registry.register("azathothvoid", () -> new AzathothVoidEffect(MobEffectCategory.NEUTRAL, 8924432));
    public static final RegistryObject<MobEffect> RESTMODE;
    public static final RegistryObject<MobEffect> BEAUTYFIELD;
    public static final RegistryObject<MobEffect> AZRAELAPOCALYPSE;
    public static final RegistryObject<MobEffect> HEIGHTOFMAGIC;
    public static final RegistryObject<MobEffect> TEMPTATIONBUFF;
    public static final RegistryObject<MobEffect> TEMPTATIONDEBUFF;
    public static final RegistryObject<MobEffect> TAILEDBEAST;
    public static final RegistryObject<MobEffect> CURSEDPOISON;
    public static final RegistryObject<MobEffect> FIREAVATAR;

    static {
        // Static final fields without initializers must each be assigned exactly once in this
        // block, or the class does not compile.
        TIMESTOP_CORE = registry.register("timestop_core", () -> new TimeStopCoreEffect(MobEffectCategory.NEUTRAL, 9235184));
        TIMESTOP = registry.register("timestop", () -> new TimeStopEffect(MobEffectCategory.NEUTRAL, 9235184));
        VOIDVACUUM = registry.register("voidvacuum", () -> new VoidVacuumEffect(MobEffectCategory.NEUTRAL, 8924432));
        // Color(0, 0, 0).getRGB() is opaque black with the alpha byte set, 0xFF000000, so unlike
        // the plain int literals this value carries alpha bits and is negative as an int.
        RESTMODE = registry.register("restmode", () -> new RestModeEffect(MobEffectCategory.BENEFICIAL, (new Color(0, 0, 0)).getRGB()));
        BEAUTYFIELD = registry.register("beautyfield", () -> new BeautyFieldEffect(MobEffectCategory.NEUTRAL, 16737996));
        HEIGHTOFMAGIC = registry.register("heightofmagic", () -> new HeightOfMagicEffect(MobEffectCategory.NEUTRAL, 9235184));
        TEMPTATIONBUFF = registry.register("temptation_buff", () -> new TemptationBuffEffect(MobEffectCategory.BENEFICIAL, 9235184));
        TEMPTATIONDEBUFF = registry.register("temptation_debuff", () -> new TemptationDebuffEffect(MobEffectCategory.NEUTRAL, 9235184));
        // The order of assignments inside this block, not the order of the field declarations,
        // decides when each register call runs.
        AZRAELAPOCALYPSE = registry.register("azraelapocalypse", () -> new AzraelApocalypseEffect(MobEffectCategory.NEUTRAL, 9235184));
        TAILEDBEAST = registry.register("tailedbeast", () -> new TailedBeastEffect(MobEffectCategory.BENEFICIAL, 9235184));
        CURSEDPOISON = registry.register("cursedpoison", () -> new CursedPoisonEffect(MobEffectCategory.NEUTRAL, 9235184));
        FIREAVATAR = registry.register("fireavatar", () -> new FireAvatarEffect(MobEffectCategory.BENEFICIAL, 9235184));
    }
}
