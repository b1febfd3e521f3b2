// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns, registered under their minecraft ids.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123747_ = register("flash", new SimpleParticleType(false));
    public static final SimpleParticleType f_123749_ = register("composter", new SimpleParticleType(false));
    public static final SimpleParticleType f_123750_ = register("heart", new SimpleParticleType(false));
    public static final SimpleParticleType f_123760_ = register("portal", new SimpleParticleType(false));
    public static final SimpleParticleType f_123765_ = register("squid_ink", new SimpleParticleType(false));
    public static final SimpleParticleType f_123766_ = register("sweep_attack", new SimpleParticleType(false));
    public static final SimpleParticleType f_123767_ = register("totem_of_undying", new SimpleParticleType(false));
    public static final SimpleParticleType f_123792_ = register("angry_villager", new SimpleParticleType(false));
    public static final SimpleParticleType f_123798_ = register("damage_indicator", new SimpleParticleType(false));
    public static final SimpleParticleType f_123808_ = register("enchanted_hit", new SimpleParticleType(false));
    public static final SimpleParticleType f_123809_ = register("enchant", new SimpleParticleType(false));
    public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType(false));
    public static final SimpleParticleType f_175828_ = register("wax_on", new SimpleParticleType(false));
    public static final SimpleParticleType f_175830_ = register("electric_spark", new SimpleParticleType(false));
    public static final SimpleParticleType f_235898_ = register("sculk_soul", new SimpleParticleType(false));
    /**
     * The dust type here is a bare ParticleType with no options deserializer or codec, unlike the
     * game's, which can decode dust colour and scale.
     */
    public static final ParticleType<DustParticleOptions> f_123811_ = register("dust", new ParticleType<>(false));

    private static <T extends ParticleType<?>> T register(String id, T type) {
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }
}
