/*
 * Registers seventeen mob effects in one btrultima deferred register; each supplier constructs its
 * effect class with a category and an RGB colour when the effect registry event fires after init
 * attaches the register to the bus. Eleven effects are NEUTRAL and six BENEFICIAL, and none uses
 * HARMFUL. Thirteen share the colour 0x8ceaf0, with 0x882d10, 0xff66cc and an opaque black as the
 * exceptions.
 */
package io.github.mirarix.btrultima.registry.anim;

import io.github.mirarix.btrultima.mob_effect.AfterImageEffect;
import io.github.mirarix.btrultima.mob_effect.AzathothVoidEffect;
import io.github.mirarix.btrultima.mob_effect.AzraelApocalypseEffect;
import io.github.mirarix.btrultima.mob_effect.BeautyFieldEffect;
import io.github.mirarix.btrultima.mob_effect.CursedPoisonEffect;
import io.github.mirarix.btrultima.mob_effect.FireAvatarEffect;
import io.github.mirarix.btrultima.mob_effect.FrameLockEffect;
import io.github.mirarix.btrultima.mob_effect.HeightOfMagicEffect;
import io.github.mirarix.btrultima.mob_effect.MoonBlessingEffect;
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

@SuppressWarnings("removal")
public class TRUltimaEffect {

    
    /**
     * Until this attaches the register and the bus has fired the effect registry event, the
     * RegistryObject fields below hold no value and get() on them throws.
     */
    public static void init(IEventBus modEventBus) {
        registry.register(modEventBus);
    } 
    /**
     * Declared before the fields that call register on it; static fields initialize in source
     * order, so moving it lower leaves it null for them.
     */
    private static final DeferredRegister<MobEffect> registry = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "btrultima");
    /**
     * Ids must stay lowercase because ResourceLocation rejects capital letters, so the field name
     * RAPHAELMANAS could not itself serve as the id.
     */
    public static final RegistryObject<MobEffect> RAPHAELMANAS = registry.register("raphaelmanas", () -> new RaphaelEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> TIMESTOP_CORE = registry.register("timestop_core", () -> new TimeStopCoreEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> TIMESTOP = registry.register("timestop", () -> new TimeStopEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    /**
     * 0x882d10 is shared only by VOIDVACUUM and AZATHOTHVOID.
     */
    public static final RegistryObject<MobEffect> VOIDVACUUM = registry.register("voidvacuum", () -> new VoidVacuumEffect(MobEffectCategory.NEUTRAL, 0x882d10));
    public static final RegistryObject<MobEffect> AZATHOTHVOID = registry.register("azathothvoid", () -> new AzathothVoidEffect(MobEffectCategory.NEUTRAL, 0x882d10));
    /**
     * new Color(0, 0, 0).getRGB() returns 0xFF000000, which as an int is -16777216: the alpha byte
     * is set, so this value is not equal to 0x000000 even though its red, green and blue parts are
     * zero.
     */
    public static final RegistryObject<MobEffect> RESTMODE = registry.register("restmode", () -> new RestModeEffect(MobEffectCategory.BENEFICIAL, new Color(0, 0, 0).getRGB()));
    public static final RegistryObject<MobEffect> BEAUTYFIELD = registry.register("beautyfield", () -> new BeautyFieldEffect(MobEffectCategory.NEUTRAL, 0xff66cc));
    public static final RegistryObject<MobEffect> HEIGHTOFMAGIC = registry.register("heightofmagic", () -> new HeightOfMagicEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    /**
     * temptation_buff and temptation_debuff share the colour 0x8ceaf0 and differ only in category,
     * BENEFICIAL against NEUTRAL; their ids use underscores where most others here run words
     * together.
     */
    public static final RegistryObject<MobEffect> TEMPTATIONBUFF = registry.register("temptation_buff", () -> new TemptationBuffEffect(MobEffectCategory.BENEFICIAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> TEMPTATIONDEBUFF = registry.register("temptation_debuff", () -> new TemptationDebuffEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> AZRAELAPOCALYPSE = registry.register("azraelapocalypse", () -> new AzraelApocalypseEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> TAILEDBEAST = registry.register("tailedbeast", () -> new TailedBeastEffect(MobEffectCategory.BENEFICIAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> CURSEDPOISON = registry.register("cursedpoison", () -> new CursedPoisonEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> FIREAVATAR = registry.register("fireavatar", () -> new FireAvatarEffect(MobEffectCategory.BENEFICIAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> MOONBLESSING = registry.register("moonblessing", () -> new MoonBlessingEffect(MobEffectCategory.BENEFICIAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> AFTERIMAGE = registry.register("afterimage", () -> new AfterImageEffect(MobEffectCategory.BENEFICIAL, 0x8ceaf0));
    public static final RegistryObject<MobEffect> FRAMELOCK = registry.register("framelock", () -> new FrameLockEffect(MobEffectCategory.NEUTRAL, 0x8ceaf0));
}
