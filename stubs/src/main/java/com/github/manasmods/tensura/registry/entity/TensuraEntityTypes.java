// Stand-in for Tensura's TensuraEntityTypes: Tensura's entity types (clones, breaths, beams, projectiles, barriers) under tensura ids.
package com.github.manasmods.tensura.registry.entity;

import com.github.manasmods.tensura.entity.human.CloneEntity;
import com.github.manasmods.tensura.entity.human.HinataSakaguchiEntity;
import com.github.manasmods.tensura.entity.magic.barrier.HolyFieldEntity;
import com.github.manasmods.tensura.entity.magic.barrier.RangedBarrierEntity;
import com.github.manasmods.tensura.entity.magic.beam.BeamProjectile;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.entity.magic.breath.PredatorMistProjectile;
import com.github.manasmods.tensura.entity.magic.lightning.LightningBolt;
import com.github.manasmods.tensura.entity.magic.projectile.AuraBulletProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.PoisonCutterProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.SeveranceCutterProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.SpatialArrowProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.StoneShotProjectile;
import com.github.manasmods.tensura.entity.magic.projectile.WindSphereProjectile;
import com.github.manasmods.tensura.entity.magic.skill.HeatSphereProjectile;
import com.github.manasmods.tensura.entity.projectile.LightArrowProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraEntityTypes {
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "tensura");

    public static final RegistryObject<EntityType<CloneEntity>> CLONE_DEFAULT = ENTITY_TYPES.register("clone_default", () -> EntityType.Builder.<CloneEntity>m_20704_(CloneEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("tensura:clone_default"));
    public static final RegistryObject<EntityType<CloneEntity>> CLONE_SLIM = ENTITY_TYPES.register("clone_slim", () -> EntityType.Builder.<CloneEntity>m_20704_(CloneEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("tensura:clone_slim"));
    public static final RegistryObject<EntityType<BreathEntity>> FLAME_BREATH = ENTITY_TYPES.register("flame_breath", () -> EntityType.Builder.<BreathEntity>m_20704_(BreathEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("tensura:flame_breath"));
    public static final RegistryObject<EntityType<BreathEntity>> BLACK_FLAME_BREATH = ENTITY_TYPES.register("black_flame_breath", () -> EntityType.Builder.<BreathEntity>m_20704_(BreathEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("tensura:black_flame_breath"));
    public static final RegistryObject<EntityType<BreathEntity>> WIND_BREATH = ENTITY_TYPES.register("wind_breath", () -> EntityType.Builder.<BreathEntity>m_20704_(BreathEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("tensura:wind_breath"));
    public static final RegistryObject<EntityType<PredatorMistProjectile>> GLUTTONY_MIST = ENTITY_TYPES.register("gluttony_mist", () -> EntityType.Builder.<PredatorMistProjectile>m_20704_(PredatorMistProjectile::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("tensura:gluttony_mist"));
    public static final RegistryObject<EntityType<BeamProjectile>> SPATIAL_RAY = ENTITY_TYPES.register("spatial_ray", () -> EntityType.Builder.<BeamProjectile>m_20704_(BeamProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:spatial_ray"));
    public static final RegistryObject<EntityType<AuraBulletProjectile>> AURA_BULLET = ENTITY_TYPES.register("aura_bullet", () -> EntityType.Builder.<AuraBulletProjectile>m_20704_(AuraBulletProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:aura_bullet"));
    public static final RegistryObject<EntityType<PoisonCutterProjectile>> POISON_CUTTER = ENTITY_TYPES.register("poison_cutter", () -> EntityType.Builder.<PoisonCutterProjectile>m_20704_(PoisonCutterProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:poison_cutter"));
    public static final RegistryObject<EntityType<SeveranceCutterProjectile>> SEVERANCE_CUTTER = ENTITY_TYPES.register("severance_cutter", () -> EntityType.Builder.<SeveranceCutterProjectile>m_20704_(SeveranceCutterProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:severance_cutter"));
    public static final RegistryObject<EntityType<SpatialArrowProjectile>> SPATIAL_ARROW = ENTITY_TYPES.register("spatial_arrow", () -> EntityType.Builder.<SpatialArrowProjectile>m_20704_(SpatialArrowProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:spatial_arrow"));
    public static final RegistryObject<EntityType<StoneShotProjectile>> STONE_SHOT = ENTITY_TYPES.register("stone_shot", () -> EntityType.Builder.<StoneShotProjectile>m_20704_(StoneShotProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:stone_shot"));
    public static final RegistryObject<EntityType<WindSphereProjectile>> WIND_SPHERE = ENTITY_TYPES.register("wind_sphere", () -> EntityType.Builder.<WindSphereProjectile>m_20704_(WindSphereProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:wind_sphere"));
    public static final RegistryObject<EntityType<HeatSphereProjectile>> HEAT_SPHERE = ENTITY_TYPES.register("heat_sphere", () -> EntityType.Builder.<HeatSphereProjectile>m_20704_(HeatSphereProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:heat_sphere"));
    public static final RegistryObject<EntityType<LightArrowProjectile>> LIGHT_ARROW = ENTITY_TYPES.register("light_arrow", () -> EntityType.Builder.<LightArrowProjectile>m_20704_(LightArrowProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:light_arrow"));
    public static final RegistryObject<EntityType<LightningBolt>> LIGHTNING_BOLT = ENTITY_TYPES.register("lightning_bolt", () -> EntityType.Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("tensura:lightning_bolt"));
    public static final RegistryObject<EntityType<HolyFieldEntity>> HOLY_FIELD = ENTITY_TYPES.register("holy_field", () -> EntityType.Builder.<HolyFieldEntity>m_20704_(HolyFieldEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("tensura:holy_field"));
    public static final RegistryObject<EntityType<RangedBarrierEntity>> RANGED_BARRIER = ENTITY_TYPES.register("ranged_barrier", () -> EntityType.Builder.<RangedBarrierEntity>m_20704_(RangedBarrierEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("tensura:ranged_barrier"));
    public static final RegistryObject<EntityType<HinataSakaguchiEntity>> HINATA_SAKAGUCHI = ENTITY_TYPES.register("hinata_sakaguchi", () -> EntityType.Builder.<HinataSakaguchiEntity>m_20704_(HinataSakaguchiEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("tensura:hinata_sakaguchi"));

    public static void register(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }
}
