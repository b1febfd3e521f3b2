/*
 * Registers six entity types in one btrultima deferred register: four MISC types grouped as
 * projectiles, a MISC type for HolyBellEntity and a CREATURE type for SuccubusEntity, whose id is
 * succubus_entity. Every builder takes a constructor reference and a category, passes a float pair
 * to m_20699_ and 64 to m_20702_, and ends with m_20712_ given the full id as a string.
 */
package io.github.mirarix.btrultima.registry.anim;

import io.github.mirarix.btrultima.entity.mob.SuccubusEntity;
import io.github.mirarix.btrultima.entity.skill.ChaosEaterProjectile;
import io.github.mirarix.btrultima.entity.skill.DarknessVoidProjectile;
import io.github.mirarix.btrultima.entity.skill.HolyBellEntity;
import io.github.mirarix.btrultima.entity.skill.LimitBarrierEntity;
import io.github.mirarix.btrultima.entity.skill.TarnishedSoulEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("removal")
public class TRUltimaEntity {

    /**
     * Types are built only when the entity registry event fires after this attaches the register,
     * so the fields below must not be read with get() before then.
     */
    public static void register(IEventBus modEventBus) {
        registry.register(modEventBus);
    }

    /**
     * Must precede the entity fields, which call register on it during static initialization in
     * source order.
     */
    private static final DeferredRegister<EntityType<?>> registry = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "btrultima");
/* ============================================Projectiles===================================================== */
    public static final RegistryObject<EntityType<DarknessVoidProjectile>> DARKNESSVOID = registry.register("darknessvoid", () -> EntityType.Builder.<DarknessVoidProjectile>m_20704_(DarknessVoidProjectile::new, MobCategory.MISC).m_20699_(1f, 1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "darknessvoid").toString()));
    /**
     * new ResourceLocation("btrultima", "limit_barrier").toString() gives btrultima:limit_barrier,
     * the same form that the literal strings for SUCCUBUS and HOLY_BELL spell out by hand.
     */
    public static final RegistryObject<EntityType<LimitBarrierEntity>> LIMIT_BARRIER = registry.register("limit_barrier", () -> EntityType.Builder.<LimitBarrierEntity>m_20704_(LimitBarrierEntity::new, MobCategory.MISC).m_20699_(0.1f, 0.1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "limit_barrier").toString()));
    /**
     * CHAOS_EATER, LIMIT_BARRIER and TARNISHED_SOUL pass 0.1f twice to m_20699_, where
     * DARKNESSVOID and HOLY_BELL pass 1f and SUCCUBUS passes 0.5F and 1.4F.
     */
    public static final RegistryObject<EntityType<ChaosEaterProjectile>> CHAOS_EATER = registry.register("chaos_eater", () -> EntityType.Builder.<ChaosEaterProjectile>m_20704_(ChaosEaterProjectile::new, MobCategory.MISC).m_20699_(0.1f, 0.1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "chaos_eater").toString()));
    public static final RegistryObject<EntityType<TarnishedSoulEntity>> TARNISHED_SOUL = registry.register("tarnished_soul", () -> EntityType.Builder.<TarnishedSoulEntity>m_20704_(TarnishedSoulEntity::new, MobCategory.MISC).m_20699_(0.1f,0.1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "tarnished_soul").toString()));

/* ============================================Entities===================================================== */
    public static final RegistryObject<EntityType<SuccubusEntity>> SUCCUBUS = registry.register("succubus_entity", () -> EntityType.Builder.m_20704_(SuccubusEntity::new, MobCategory.CREATURE).m_20699_(0.5F, 1.4F).m_20702_(64).m_20712_("btrultima:succubus_entity"));

/* ============================================Entity skills===================================================== */
    public static final RegistryObject<EntityType<HolyBellEntity>> HOLY_BELL = registry.register("holy_bell", () -> EntityType.Builder.<HolyBellEntity>m_20704_(HolyBellEntity::new, MobCategory.MISC).m_20699_(1f, 1f).m_20702_(64).m_20712_("btrultima:holy_bell"));

}
