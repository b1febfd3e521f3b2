/*
 * Registers six entity types under btrultima through a deferred register that register attaches to
 * the event bus. Each builder receives the entity's constructor reference and a mob category, and
 * it is finished only inside the supplier, so the type is built when Forge fires the entity-type
 * registry event. Five are MISC entities and the succubus is the only MONSTER.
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

public class TRUEntityRegistry {
    public static void register(IEventBus eventBus){
        registry.register(eventBus);
    }

    /**
     * This must be declared before the RegistryObject fields, since their initializers run in
     * textual order and would otherwise call register on null.
     */
    private static final DeferredRegister<EntityType<?>> registry = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "btrultima");

    /**
     * The string passed last is the ResourceLocation's text form, btrultima:darknessvoid, which
     * matches the registry name given to register.
     */
    public static final RegistryObject<EntityType<DarknessVoidProjectile>> DARKNESSVOID = registry.register("darknessvoid", () -> EntityType.Builder.<DarknessVoidProjectile>m_20704_(DarknessVoidProjectile::new, MobCategory.MISC).m_20699_(1f, 1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "darknessvoid").toString()));
    public static final RegistryObject<EntityType<LimitBarrierEntity>> LIMIT_BARRIER = registry.register("limit_barrier", () -> EntityType.Builder.<LimitBarrierEntity>m_20704_(LimitBarrierEntity::new, MobCategory.MISC).m_20699_(0.1f, 0.1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "limit_barrier").toString()));
    public static final RegistryObject<EntityType<ChaosEaterProjectile>> CHAOS_EATER = registry.register("chaos_eater", () -> EntityType.Builder.<ChaosEaterProjectile>m_20704_(ChaosEaterProjectile::new, MobCategory.MISC).m_20699_(0.1f, 0.1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "chaos_eater").toString()));
    public static final RegistryObject<EntityType<TarnishedSoulEntity>> TARNISHED_SOUL = registry.register("tarnished_soul", () -> EntityType.Builder.<TarnishedSoulEntity>m_20704_(TarnishedSoulEntity::new, MobCategory.MISC).m_20699_(0.1f, 0.1f).m_20702_(64).m_20712_(new ResourceLocation("btrultima", "tarnished_soul").toString()));
    /**
     * The builder's type argument is inferred from the field type instead of written out. The name
     * is a literal in the same namespace:path form the other entries build from a
     * ResourceLocation, and it keeps the _entity suffix of the registry name while the field drops
     * it.
     */
    public static final RegistryObject<EntityType<SuccubusEntity>> SUCCUBUS = registry.register("succubus_entity", () -> EntityType.Builder.m_20704_(SuccubusEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8f).m_20702_(64).m_20712_("btrultima:succubus_entity"));
    public static final RegistryObject<EntityType<HolyBellEntity>> HOLY_BELL = registry.register("holy_bell", () -> EntityType.Builder.<HolyBellEntity>m_20704_(HolyBellEntity::new, MobCategory.MISC).m_20699_(1f,1f).m_20702_(64).m_20712_("btrultima:holy_bell"));
}
