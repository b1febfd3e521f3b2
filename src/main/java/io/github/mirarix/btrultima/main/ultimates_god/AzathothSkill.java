/*
 * Implements an ultimate skill with eight modes, plus passive effects that apply while the skill
 * is toggled on. The press, hold, release and scroll callbacks each branch on the current mode (1
 * to 8). The two multi-step modes keep their state in the skill instance's NBT tag: the vortex
 * UUID and PowerScale for mode 1, and range and blockMode for mode 3. Modes 5, 7 and 8 keep
 * sub-modes in the entity's persistent data under modeI, modeD and modeR, which a sneaking press
 * cycles. Mode 1 needs its calls in order: onPressed spawns a vortex and stores its UUID, onHeld
 * charges it, and onRelease discards it. Acquisition goes through meetEPRequirement and then
 * onLearnSkill, and a world-level SkillOwnerData record limits the skill to one owner.
 */
package io.github.mirarix.btrultima.main.ultimates_god;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.ISpatialStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.SpatialMotionSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.effect.template.MobEffectHelper;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.menu.SpatialMenu;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.blocks.TensuraBlocks;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.google.common.collect.ImmutableList;

import io.github.Memoires.trmysticism.registry.effects.MysticismMobEffects;
import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.entity.skill.DarknessVoidProjectile;
import io.github.mirarix.btrultima.entity.skill.LimitBarrierEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;
import io.github.mirarix.btrultima.world.saveData.SkillOwnerData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing ISpatialStorage lets mode 5 with modeI 1 open a storage container that is built
 * from this instance's tag by getSpatialStorage.
 */
public class AzathothSkill extends Skill implements ISpatialStorage {
    /**
     * Fixed UUID that identifies the barrier modifier added by multidimensional. Both
     * multidimensional and addHeldAttributeModifiers look the modifier up by this key, so the same
     * key both adds it and removes it again.
     */
    protected static final UUID MULTILAYER = UUID.fromString("2c03b682-5705-11ee-8c99-0242ac120002");
    /**
     * Effects returned by getImmuneEffects as immunities, but only while the instance is toggled
     * on.
     */
    public static final ImmutableList<MobEffect> SPACETIME = ImmutableList.of(
            TensuraMobEffects.INFINITE_IMPRISONMENT.get(),
            TensuraMobEffects.BURDEN.get(),
            MobEffects.f_19597_,
            MobEffects.f_19599_,
            TensuraMobEffects.OPPRESSION.get(),
            TRUltimaEffect.TIMESTOP_CORE.get(),
            TRUltimaEffect.TIMESTOP.get(),
            MysticismMobEffects.TIMESTOP_CORE.get(),
            MysticismMobEffects.TIMESTOP.get()
    );
    /**
     * Starts empty and is only replaced as a whole by loadConfig, never changed in place, so a
     * reader always sees either the old list or the new one.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();

    public AzathothSkill() {
        super(Skill.SkillType.ULTIMATE);
    }

    /**
     * Rebuilds harmfulEffects from the config's string list. Each string becomes a
     * ResourceLocation and is looked up in the Forge mob-effect registry.
     */
    public static void loadConfig() {
        List<String> effectList = (List<String>) TRUltimaConfig.INSTANCE.truskillconfig.AzathothEffect.get();
        // If the config value is absent, the list falls back to empty rather than keeping the
        // previous contents.
        if (effectList != null){
            // Ids with no registered effect map to null, and the filter drops them, so unknown
            // names are skipped silently instead of failing the load.
            harmfulEffects = ImmutableList.copyOf(effectList.stream()
                    .map(ResourceLocation::new)
                    .map(ForgeRegistries.MOB_EFFECTS::getValue)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList()));

        } else {
            harmfulEffects = ImmutableList.of();
        }
    }

    @NotNull
    public List<MobEffect> getImmuneEffects(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // When the skill is off, a fresh empty list is returned, which grants no immunity. When it
        // is on, the shared immutable SPACETIME list is returned.
        return !instance.isToggled() ? new ArrayList<>() : SPACETIME;
    }
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/azathoth.png");
    }
    /**
     * Upper bound for mastery points. The addMasteryPoint calls throughout this class advance
     * toward it.
     */
    public int getMaxMastery() {
        return 5500;
    }
    /**
     * Gaining EP grants no starting mastery for this skill.
     */
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }
    /**
     * EP cost of obtaining the skill, 65,000,000.
     */
    public double getObtainingEpCost() {
        return 6.5E07;
    }
    /**
     * Checks in order: both gamerules must be on, the level must be server-side, no other player
     * may own the skill, the player must not hold XISHEN, and then the subordinate or soul-point
     * condition must pass before the skill-chain check runs.
     */
    public boolean meetEPRequirement(Player entity, double newEP) {
        if(!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) return false;
        if(!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.GOD_ULTIMA)) return false;
        // SkillOwnerData is read from the entity's level, so ownership is only checked on a server
        // level; a client always gets false.
        if(!(entity.f_19853_ instanceof ServerLevel)) return false;

        ResourceLocation skillId = TRUltimaSkills.AZATHOTH.get().getRegistryName();
        SkillOwnerData data = SkillOwnerData.get(entity.f_19853_);
        SkillOwnerData.SkillStatus status = data.getStatus(skillId);

        // Another player already owns the skill in this world, so this candidate is refused.
        if (status.owner != null && !status.owner.equals(entity.m_20148_())) {
            if (!status.messageSent) {
                entity.m_5661_(Component.m_237115_("btrultima.skill.ultimate_upgrade_failed"), false);
                // Sets messageSent to true so the failure message is sent once, not on every later
                // check, while the recorded owner stays the same.
                data.setStatus(skillId, status.owner, true);
            }
            return false;
        }

        // Holding XISHEN rules this skill out.
        if(SkillUtils.hasSkill(entity, TRUltimaSkills.XISHEN.get())) return false;
        Level level = entity.m_9236_();
        float radius = 500.0F;
        // Counts living, non-self subordinates inside the player's bounding box grown by 500
        // blocks on every side.
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius), (living) ->
                !living.m_7306_(entity) && living.m_6084_() && SkillHelper.isSubordinate(entity, living)
        );
        int quantity = list.size();
        // && binds tighter than ||, so this reads as (at least 50 subordinates and isHeroEgg) or
        // soul points of at least 50,000,000. For example, 60 subordinates without the hero-egg
        // check passing still fails unless the soul-point total is reached.
        if( (quantity >= 50 && TRUEventsHelper.isHeroEgg(entity) || TRUEventsHelper.getSoulPoints(entity)>=50000000)){
            List<TensuraSkill> requiredSkills = List.of(
                    (TensuraSkill) TRUltimaSkills.BEELZEBUTH.get(),
                    (TensuraSkill) TRUltimaSkills.VELDORA.get(),
                    (TensuraSkill) TRUltimaSkills.VELGRYND.get(),
                    (TensuraSkill) TRUltimaSkills.RAPHAEL.get(),
                    (TensuraSkill) TRUltimaSkills.SPACETIME_DOMINATION.get()
            );

            // The final result comes from the helper, which is given the five listed skills as the
            // required chain.
            return TRUltimaHelper.ultimateEvolution(entity,requiredSkills);
        }
        return false;
    }

    /**
     * Runs on unlock. It re-checks ownership and XISHEN and cancels the unlock if either fails. If
     * at least one of the three predecessor skills is mastered, it consumes them, raises base
     * stats and records this player as owner.
     */
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Negative mastery and temporary copies of the skill skip the whole process.
        if(instance.getMastery()<0 || instance.isTemporarySkill()) return;
        if(!(entity instanceof Player player)) return;

        ResourceLocation skillId = TRUltimaSkills.AZATHOTH.get().getRegistryName();
        SkillOwnerData data = SkillOwnerData.get(player.f_19853_);
        SkillOwnerData.SkillStatus status = data.getStatus(skillId);
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);

        // The same single-owner rule as meetEPRequirement, but here a conflict cancels the unlock
        // event.
        if (status.owner != null && !status.owner.equals(player.m_20148_())) {
            if (!status.messageSent) {
                player.m_5661_(Component.m_237115_("btrultima.skill.ultimate_upgrade_failed"), false);
                data.setStatus(skillId, status.owner, true);
            }
            event.setCanceled(true);
            return;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.XISHEN.get())) {
            event.setCanceled(true);
            return;
        }

        // Any one of the three being mastered is enough to enter this branch.
        if (SkillUtils.isSkillMastered(entity, TRUltimaSkills.BEELZEBUTH.get()) ||
        SkillUtils.isSkillMastered(entity, TRUltimaSkills.VELGRYND.get()) ||
        SkillUtils.isSkillMastered(entity, TRUltimaSkills.VELDORA.get())) {
            Skill previousSkill = (Skill) TRUltimaSkills.BEELZEBUTH.get();
            Skill previousSkill2 = (Skill) TRUltimaSkills.VELGRYND.get();
            Skill previousSkill3 = (Skill) TRUltimaSkills.VELDORA.get();
            Skill currentSkill = (Skill) instance.getSkill();

            // All three must be present for any of them to be forgotten. If one is missing, all
            // three are kept, but the message and stat bonus still apply.
            if (storage.getSkill(previousSkill).isPresent() && storage.getSkill(previousSkill2).isPresent() &&
            storage.getSkill(previousSkill3).isPresent()) {
                storage.forgetSkill(previousSkill);
                storage.forgetSkill(previousSkill2);
                storage.forgetSkill(previousSkill3);
            }

            player.m_5661_(Component.m_237110_(
                    "btrultima.skill.ultimate_upgrade3",
                    previousSkill.getName(), previousSkill2.getName(), previousSkill3.getName(), currentSkill.getName()
            ).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_BLUE)), false);

            // Adds 82,000,000 to both base magicule and base aura. For example, a base of
            // 10,000,000 becomes 92,000,000.
            TensuraPlayerCapability.getFrom(player).ifPresent((cap) -> {
                ITensuraPlayerCapability capability = (ITensuraPlayerCapability)cap;
                double newMagicule = capability.getBaseMagicule() + 8.2E07;
                double newAura = capability.getBaseAura() + 8.2E07;
                capability.setBaseMagicule(newMagicule, player);
                capability.setBaseAura(newAura, player);
                // The capability is synced before EP is recalculated, so the recalculation uses
                // the new base values.
                TensuraPlayerCapability.sync(player);
                TensuraEPCapability.updateEP(player);
            });

            // Ownership is recorded only on this path. An unlock where none of the three
            // predecessors is mastered leaves the world record unchanged.
            data.setStatus(skillId, player.m_20148_(), false);
        }
    }

    /**
     * The eight modes are numbered 1 to 8, which matches nextMode and the switch statements below.
     */
    public int modes() {
        return 8;
    }

    /**
     * Cycles with wrap-around. Forward, 8 goes to 1. Reverse, 1 goes to 8. For example, reverse
     * from 5 gives 4.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 8 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 8 ? 1 : instance.getMode() + 1;
        }
    }
    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.darkness_vortex");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.soul");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.gluttony");
                break;
            case 4:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.nihility_collapse");
                break;
            case 5:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.imaginary_space");
                break;
            case 6:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.multidimensional_barrier");
                break;
            case 7:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.spacetime");
                break;
            case 8:
                component = Component.m_237115_("btrultima.skill.mode.azathoth.dragon_release");
                break;
            default:
                component = Component.m_237119_();
        }

        return component;
    }
    /**
     * The cost depends on the mode and, for modes 5 and 7, on the sub-mode stored in persistent
     * data. For example, mode 7 costs 500 with modeD 1 and 50,000 with modeD 2. Mode 5 costs
     * 50,000 only with modeI 2.
     */
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double cost;
        int mode = entity.getPersistentData().m_128451_("modeD");
        int mode2 = entity.getPersistentData().m_128451_("modeI");
        switch (instance.getMode()) {
            case 1:
                cost = 2000;
                break;
            case 2:
            case 3:
            case 4:
                cost = 500;
                break;
            case 5:
                // Any modeI other than 2, including the unset 0, makes mode 5 free.
                switch (mode2) {
                    case 2 -> cost = 50000;
                    default -> cost = 0;
                }
                break;
            case 6:
                cost = 15000;
                break;
            case 7:
                switch (mode) {
                    case 1 -> cost = 500;
                    case 2 -> cost = 50000;
                    default -> cost = 0;
                }
                break;
            case 8:
                cost = 500000;
                break;
            default:
                cost = 0;
                break;
        }
        return  cost;
    }

    /**
     * && binds tighter than ||, so cooldown is ignored when modeI is 1 in any dimension, or when
     * modeI is 2 while standing in IMAGINARY_SPACE.
     */
    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int modeI = entity.getPersistentData().m_128451_("modeI");
        Level level = entity.m_9236_();
        return modeI == 2 && level.m_46472_() == TRUltimaDimensions.IMAGINARY_SPACE || modeI == 1;
    }
    @Override
    @NotNull
    public SpatialStorageContainer getSpatialStorage(ManasSkillInstance instance) {
        // Builds a new container on every call and fills it from the list of compound tags (NBT
        // type id 10) stored under SpatialStorage in the instance tag.
        SpatialStorageContainer container = new SpatialStorageContainer(9999, 9999);
        container.m_7797_(instance.getOrCreateTag().m_128437_("SpatialStorage", 10));
        return container;
    }

    /**
     * Called every tick while the key is held. It returns true to keep the hold going and false to
     * stop. A cooldown stops every mode at once.
     */
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        CompoundTag vortextag = instance.getOrCreateTag();
        if (instance.onCoolDown()) {
            return false;
        } else {
            switch (instance.getMode()) {
                case 1:
                    // Mode 1 charges the vortex spawned by onPressed. It needs a Player and 2,000
                    // available magicule.
                    if (!SkillHelper.outOfMagicule(entity,  2000.0) && entity instanceof Player player ) {
                        UUID uuid = vortextag.m_128403_("VortexUUID") ? vortextag.m_128342_("VortexUUID") : null;
                        // The vortex can only be resolved on a server level. Elsewhere e stays
                        // null and the else branch clears the stored state.
                        Entity e = uuid != null && entity.f_19853_ instanceof ServerLevel sl ? sl.m_8791_(uuid) : null;

                        if (e instanceof DarknessVoidProjectile vortex) {
                            // PowerScale rises by 1 on every even tick and stops at 400. Starting
                            // from 0, it reaches 400 after about 800 held ticks.
                            if (heldTicks > 0 && heldTicks % 2 == 0 && vortextag.m_128451_("PowerScale") < 400) {
                                vortextag.m_128405_("PowerScale", vortextag.m_128451_("PowerScale") + 1);
                                instance.markDirty();
                                // power is PowerScale / 10 in integer division. For example,
                                // PowerScale 25 gives power 2, a damage of 40,000 and an MP cost
                                // of 2,000 × 2 = 4,000. Below PowerScale 10, power is 0 and the
                                // vortex is left as it is.
                                int power = vortextag.m_128451_("PowerScale") / 10;

                                if (power >= 1) {
                                    vortex.m_146884_(getVortexPosition(entity, vortex));
                                    vortex.setPower(power);
                                    vortex.setMpCost(magiculeCost(entity, instance) * (double) power);
                                    vortex.setSkill(instance);
                                    vortex.setDamage(20000.0F * (float) power);
                                }

                                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12005_, SoundSource.PLAYERS, 5.0F, 1.0F);
                                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123765_, 0.8999999761581421D);

                                if (heldTicks >= 2600) {
                                    addMasteryPoint(instance, entity);
                                    vortex.m_146870_();
                                    entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 6.0F, 1.0F);
                                    instance.setCoolDown(180);
                                    vortextag.m_128473_("VortexUUID");
                                    vortextag.m_128405_("PowerScale", 0);
                                    instance.markDirty();
                                }

                                // Grants one extra mastery point every 100 held ticks, but only
                                // while the charge is still rising.
                                if (heldTicks % 100 == 0) {
                                    instance.addMasteryPoint(entity);
                                }
                            }

                            // Shows the charge in the action bar as PowerScale / 5, so a full
                            // charge of 400 reads 80.0.
                            player.m_5661_(Component.m_237110_("tensura.skill.power_scale", (double) vortextag.m_128451_("PowerScale") / 5.0).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GREEN)), true);
                            return true;
                        } else {
                            // The vortex is gone or cannot be resolved, so the stale UUID and
                            // charge are cleared and the hold ends.
                            vortextag.m_128473_("VortexUUID");
                            vortextag.m_128405_("PowerScale", 0);
                            instance.markDirty();
                            return false;
                        }
                    }
                    break;
                case 2:
                    // Mode 2 drains nearby souls through soulconsumption, which also decides
                    // whether the hold continues.
                    return soulconsumption(instance, entity, heldTicks);
                case 3:

                    // Sneaking ends the hold without spawning mist. This leaves a sneaking press
                    // free to cycle blockMode in onPressed.
                    if (entity.m_6144_()) {
                        return false;
                    }

                    CompoundTag range = instance.getOrCreateTag();

                    // Any range below 3, including the unset 0, is reset to 35. This keeps the
                    // range inside the 3 to 50 band used by onScroll.
                    if (range.m_128459_("range") < 3.0) {
                        range.m_128347_("range", 35);
                    }

                    // One mastery point every 45 held ticks, skipping tick 0.
                    if (heldTicks % 45 == 0 && heldTicks > 0) {
                        addMasteryPoint(instance, entity);
                    }
                    // Spawns predation mist on every held tick, using the current mode cost, the
                    // stored range and the stored blockMode.
                    BreathEntity.spawnPredationMist((EntityType) TensuraEntityTypes.GLUTTONY_MIST.get(), entity, instance, magiculeCost(entity, instance), (float)range.m_128459_("range"), range.m_128451_("blockMode"), true);
                    entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 0.6F, 1.0F);
                    return true;
                default:
                    break;
            }
            // Reached by modes 4 to 8, and by mode 1 when the magicule or Player check fails.
            return false;
        }
    }

    @Override
    public void onRelease(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {

        CompoundTag vortextag = instance.getOrCreateTag();

        UUID uuid = vortextag.m_128403_("VortexUUID") ? vortextag.m_128342_("VortexUUID") : null;
        Entity e = uuid != null && entity.f_19853_ instanceof ServerLevel sl ? sl.m_8791_(uuid) : null;

        if (e instanceof DarknessVoidProjectile vortex) {
            // Divides PowerScale by 80. For example, a full 400 gives 5 and a PowerScale of 160
            // gives 2.
            int power = vortextag.m_128451_("PowerScale") / 80;
            // Swings the main hand as the visible release.
            entity.m_21011_(InteractionHand.MAIN_HAND, true);

            // With power 5 from a full charge, this branch applies the 450-tick cooldown.
            if (power <= 24) {
                instance.setCoolDown(450);
            } else if (power >= 25) {
                addMasteryPoint(instance, entity);
                instance.setCoolDown(350);
            }

            vortex.m_146870_();
            vortextag.m_128473_("VortexUUID");
            vortextag.m_128405_("PowerScale", 0);
            instance.markDirty();
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 3.0F, 1.0F);
        } else {
            vortextag.m_128473_("VortexUUID");
            vortextag.m_128405_("PowerScale", 0);
            instance.markDirty();
        }
    }
    /**
     * Only mode 3 uses scrolling, to adjust the mist range stored in the tag.
     */
    public void onScroll(ManasSkillInstance instance, @NotNull LivingEntity entity, double delta) {
        if (instance.getMode() == 3) {
            CompoundTag range = instance.getOrCreateTag();
            double newRange = range.m_128459_("range");
            newRange += delta;

            // The range wraps within 3 to 50. For example, 50 + 1 = 51 becomes 3, and 3 − 1 = 2
            // becomes 50.
            if (newRange > 50.0D) {
                newRange = 3.0D;

            } else if (newRange < 3.0D) {
                newRange = 50.0D;
            }

            // The tag is written, the player told and the instance marked dirty only when the
            // value actually changed.
            if (range.m_128459_("range") != newRange) {
                range.m_128347_("range", newRange);
                if (entity instanceof Player player) {
                    player.m_5661_(Component.m_237110_("tensura.skill.range", new Object[]{newRange}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                }

                instance.markDirty();
            }
        }
    }
    /**
     * The look vector is scaled by 0 and the final offset is also zero, so the result is the
     * entity's eye position.
     */
    private Vec3 getVortexPosition(LivingEntity entity, DarknessVoidProjectile vortex) {
        Vec3 look = entity.m_20154_().m_82490_(0);
        Vec3 dropPosition = entity.m_146892_().m_82549_(look);
        return dropPosition.m_82520_(0.0, 0, 0);
    }

    @SuppressWarnings({"DuplicateBranchesInSwitch", "DataFlowIssue"})
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int modeD = entity.getPersistentData().m_128451_("modeD");
        int modeI = entity.getPersistentData().m_128451_("modeI");
        int modeR = entity.getPersistentData().m_128451_("modeR");
        Level level = entity.m_9236_();
        CompoundTag tag = instance.getOrCreateTag();
        CompoundTag vortextag = instance.getOrCreateTag();
        switch (instance.getMode()) {
            case 1:
                if (entity instanceof ServerPlayer sp) {
                    // Discards any vortex left from an earlier press so that only one is tracked
                    // per instance.
                    UUID old = vortextag.m_128403_("VortexUUID") ? vortextag.m_128342_("VortexUUID") : null;
                    if (sp.f_19853_ instanceof ServerLevel serverLevel) {
                        Entity oldEnt = serverLevel.m_8791_(old);
                        if(oldEnt instanceof DarknessVoidProjectile dv){
                            dv.m_146870_();
                            vortextag.m_128473_("VortexUUID");
                        }
                    }
                }
                // The new vortex gets a life of 200,000 and is placed at eye level. Its UUID is
                // stored, and PowerScale is reset to 0 so onHeld charges from scratch.
                DarknessVoidProjectile vortex = new DarknessVoidProjectile(level, entity);
                vortex.f_19794_ = true;
                vortex.m_20242_(true);
                vortex.setSkill(instance);
                vortex.setLife(200000);
                vortex.m_146884_(getVortexPosition(entity, vortex));
                level.m_7967_(vortex);
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12005_, SoundSource.PLAYERS, 15.0F, 1.0F);
                vortextag.m_128362_("VortexUUID", vortex.m_20148_());
                vortextag.m_128405_("PowerScale", 0);
                instance.markDirty();
                break;

            case 3:
                // Resets BreathEntity in the tag on every mode-3 press.
                instance.getOrCreateTag().m_128405_("BreathEntity", 0);
                if (entity.m_6144_() && entity instanceof Player player) {
                    byte newMode;
                    // Sneaking cycles blockMode 1→2→3→4→1. Any other value, including the unset 0
                    // and 4, becomes 1. Each case announces the name of the mode it switches to.
                    switch (tag.m_128451_("blockMode")) {
                        case 1:
                            newMode = 2;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.blocks", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                            break;
                        case 2:
                            newMode = 3;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.fluid", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                            break;
                        case 3:
                            newMode = 4;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.all", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                            break;
                        default:
                            newMode = 1;
                            player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.none", new Object[]{this.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                    }

                    tag.m_128405_("blockMode", newMode);
                }

                // Marks the instance dirty on every mode-3 press, even when no blockMode change
                // happened.
                instance.markDirty();
                break;

            case 4:
                // Mode 4 applies the aura-sword buff through nihilitycollapse.
                nihilitycollapse(instance, entity);
                break;

            case 5:
                // Mode 5 first needs enough magicule for its current cost, as given by
                // magiculeCost for the pre-press modeI.
                if (!SkillHelper.outOfMagicule(entity, instance)) {
                    if (entity.m_6144_() && entity instanceof Player player) {
                        // modeI is set to 2 first and then the old value is switched on. So 1
                        // becomes 2, 2 becomes 1, and an unset 0 becomes 2 with no message.
                        entity.getPersistentData().m_128405_("modeI", 2);
                        switch (modeI) {
                            case 1: {
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.imaginary_world").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeI", 2);
                                break;
                            }
                            case 2: {
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.imaginary_space").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeI", 1);
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        // Without sneaking, modeI 1 opens spatial storage and modeI 2 toggles
                        // travel into or out of IMAGINARY_SPACE. Any other value does nothing.
                        switch (modeI) {
                            case 1: {
                                openSpatialStorage(entity, instance);
                                break;
                            }
                            case 2: {
                                // Inside IMAGINARY_SPACE the press returns the player to the saved
                                // location; anywhere else it saves the location and enters.
                                if (level.m_46472_() == TRUltimaDimensions.IMAGINARY_SPACE) {
                                    handleExit((Player) entity, instance);
                                } else {
                                    ResourceKey<Level> dimension = TRUltimaDimensions.IMAGINARY_SPACE;
                                    ServerLevel serverLevel = Objects.requireNonNull(entity.m_20194_()).m_129880_(dimension);
                                    assert serverLevel != null;
                                    enterImaginaryWorld((Player) entity, instance);
                                }
                                // A mastery point is awarded for both entering and leaving.
                                instance.addMasteryPoint(entity);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                break;
            case 6:
                // Mode 6 toggles the multilayer barrier.
                multidimensional(instance, entity);
                break;
            case 7:
                // Mode 7 has three sub-modes in modeD: 1 warps to a target, 2 stops time around
                // the user, 3 opens the spatial menu.
                if (!SkillHelper.outOfMagicule(entity, instance)) {
                    if (entity.m_6144_() && entity instanceof Player player) {
                        // As in mode 5, the old value is switched on after the write. So 1→2, 2→3,
                        // 3→1, and an unset 0 becomes 2 silently.
                        entity.getPersistentData().m_128405_("modeD", 2);
                        switch (modeD) {
                            case 1: {
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.time_stop").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeD", 2);
                                break;
                            }
                            case 2: {
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.time_warp").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeD", 3);
                                break;
                            }
                            case 3: {
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.instant_motion").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeD", 1);
                                break;
                            }
                            default:
                                break;
                        }
                        if(instance.onCoolDown()) instance.setCoolDown(instance.getCoolDown());
                    } else {
                        switch (modeD) {
                            case 1: {
                                // Traces up to 200 blocks from the player's view, ignoring fluids.
                                BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, entity, ClipContext.Fluid.NONE, 200.0);
                                // The target is the block next to the hit block on the face that
                                // was hit, so the warp lands in front of the surface.
                                BlockPos pos = result.m_82425_().m_121945_(result.m_82434_());
                                // Aiming at a labyrinth barrier block only plays a sound, with no
                                // warp and no cost.
                                if (level.m_8055_(pos).m_60713_((Block) TensuraBlocks.LABYRINTH_BARRIER_BLOCK.get())) {
                                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                } else if (!SkillHelper.outOfMagicule(entity, 5.0D * Math.sqrt(entity.m_20275_((double) pos.m_123341_(), (double) pos.m_123342_(), (double) pos.m_123343_())))) {
                                    SpatialMotionSkill.warp(entity, (double) pos.m_123341_(), (double) pos.m_123342_(), (double) pos.m_123343_());
                                    addMasteryPoint(instance, entity);
                                    // A successful warp puts the skill on a 3-tick cooldown once
                                    // mastered, 5 ticks before that.
                                    instance.setCoolDown(instance.isMastered(entity) ? 3 : 5);
                                }
                                break;
                            }
                            case 2: {
                                {
                                    addMasteryPoint(instance, entity);
                                    // The TIME_STOP gamerule gates only the effects. The mastery
                                    // point above and the 1,000-tick cooldown below apply either
                                    // way.
                                    if (entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.TIME_STOP)) {
                                        entity.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP_CORE.get(), 3600, 1, true, true, true));
                                        // Every other living entity the circle helper returns gets
                                        // TIMESTOP for 3,600 ticks, and each one affected adds a
                                        // mastery point.
                                        List<Entity> list = TRUltimaHelper.DrawCircle(entity, 200, false);
                                        for (Entity affected : list) {
                                            if (affected instanceof LivingEntity living && living != entity) {
                                                living.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP.get(), 3600, 1, true, true, true));
                                                addMasteryPoint(instance, entity);
                                            }
                                        }
                                    }
                                    instance.setCoolDown(1000);
                                }
                                break;
                            }
                            case 3: {
                                // When teleportation is blocked, the player is only told and no
                                // cooldown is set.
                                if (MobEffectHelper.noTeleportation(entity)) {
                                    if (entity instanceof Player blockingPlayer) {
                                        blockingPlayer.m_5661_(Component.m_237115_("tensura.skill.spatial_blockade").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                    }
                                } else if (entity instanceof ServerPlayer serverPlayer) {
                                    // Inside the labyrinth dimension the menu is refused with a
                                    // sound and a message.
                                    if (level.m_46472_() == TensuraDimensions.LABYRINTH) {
                                        serverPlayer.m_6330_(SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                        serverPlayer.m_5661_(Component.m_237115_("tensura.ability.activation_failed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                    } else {
                                        // Opens the spatial menu and writes a single false boolean
                                        // into the menu's open buffer.
                                        NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(SpatialMenu::new, Component.m_237119_()), (buf) -> {
                                            buf.writeBoolean(false);
                                        });
                                        serverPlayer.m_6330_(SoundEvents.f_11889_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                    }
                                    // The WARPING effect is removed and the 5-tick cooldown set
                                    // for any server player reaching here, including the labyrinth
                                    // refusal.
                                    entity.m_21195_(TensuraMobEffects.WARPING.get());
                                    instance.setCoolDown(5);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            break;
            case 8:
                // Mode 8 has the same sneaking cycle pattern on modeR (1→2, 2→1, unset 0→2).
                // Without sneaking, it only sends coming-soon messages.
                if (!SkillHelper.outOfMagicule(entity, instance)) {
                    if (entity.m_6144_() && entity instanceof Player player) {
                         entity.getPersistentData().m_128405_("modeR", 2);
                         switch(modeR) {
                             case 1: {
                                 player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.veldora_release").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                 entity.getPersistentData().m_128405_("modeR", 2);
                                 break;
                             }
                             case 2: {
                                 player.m_5661_(Component.m_237115_("btrultima.skill.mode.azathoth.velgrynd_release").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                 entity.getPersistentData().m_128405_("modeR", 1);
                                 break;
                             }
                             default:
                                 break;
                         }
                        } else {
                            switch (modeR) {
                                case 1: {
                                    SkillHelper.comingSoonMessage(entity, "\u00a74Velgrynd Release");
                                    break;
                                }
                                case 2: {
                                    SkillHelper.comingSoonMessage(entity, "\u00a77Veldora Release");
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    break;
        }

    }
    /**
     * While toggled, cancels an incoming attack if the source's first flag check holds, or if the
     * second holds and the third does not. An event that is already cancelled is left alone.
     */
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        if(!event.isCanceled() && instance.isToggled()) {
            if (event.getSource().m_146707_()) {
                event.setCanceled(true);
            } else if (event.getSource().m_19360_() && !event.getSource().m_19387_()) {
                event.setCanceled(true);
            }
        }
    }
    /**
     * The skill can always be toggled, and the passive behaviour in onTick, onBeingDamaged and
     * onDamageEntity depends on that state.
     */
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity.m_21023_(TRUltimaEffect.AZATHOTHVOID.get())) {
            entity.m_21195_(TRUltimaEffect.AZATHOTHVOID.get());
        }

        if (entity.f_19853_ instanceof ServerLevel serverLevel) {
            // Only LimitBarrierEntity instances within 50 blocks whose owner is this entity are
            // discarded. Barriers of other owners nearby stay.
            serverLevel.m_45976_(LimitBarrierEntity.class, entity.m_20191_().m_82400_(50.0D))
                    .stream()
                    .filter(barrier -> barrier.owner != null && barrier.owner.equals(entity))
                    .forEach(Entity::m_146870_);
        }
    }

    /**
     * Counts activations in the tag and awards a mastery point when the count before incrementing
     * is a multiple of 12. Called once per tick by onTick, that gives a point on ticks 0, 12, 24
     * and so on.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }
    /**
     * Each tick while toggled, advances the mastery counter and keeps AZATHOTHVOID applied for 420
     * ticks at amplifier 1 with particles and icon hidden.
     */
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner) {
        if (instance.isToggled()) {
            gainMastery(instance, owner);
            SkillHelper.checkThenAddEffectSource(owner, owner, new MobEffectInstance(TRUltimaEffect.AZATHOTHVOID.get(), 420, 1, false, false, false));
        }
    }
    /**
     * Two independent bonuses. While toggled, damage gets +50 for each matching category.
     * Separately, when the skill is in a slot, the target's barrier attribute is acted on and
     * VOIDVACUUM is applied.
     */
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
       if(instance.isToggled()) {
           // The checks stack. For example, a source counted as both spatial and fire damage gains
           // 100.
           if(DamageSourceHelper.isSpatialDamage(e.getSource())) e.setAmount(e.getAmount() + 50);
           if(DamageSourceHelper.isFireDamage(e.getSource())) e.setAmount(e.getAmount() + 50);
           if(DamageSourceHelper.isWindDamage(e.getSource())) e.setAmount(e.getAmount() + 50);
       }
       // This part depends on the slot check alone, not on the toggle.
       if(isInSlot(attacker)){
           LivingEntity target= e.getEntity();
           AttributeInstance attribute= target.m_21051_(TensuraAttributeRegistry.BARRIER.get());
           // A target without the barrier attribute skips this step but can still receive
           // VOIDVACUUM below.
           if(attribute != null) {
               attribute.m_22132_();
               target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.AMBIENT, 0.4F, 1.0F);
           }

           // Player attackers must pay the mode cost before applying VOIDVACUUM for 1,200 ticks at
           // amplifier 4. Non-player attackers apply it at no cost.
           if (attacker instanceof Player player) {
               if (!SkillHelper.outOfMagicule(player, instance)) {
                   SkillHelper.addEffectWithSource(target, player, (MobEffect) TRUltimaEffect.VOIDVACUUM.get(), 1200, 4);
                   target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 7.5F, 1.0F);
               }
           } else {
               target.m_147207_(new MobEffectInstance((MobEffect) TRUltimaEffect.VOIDVACUUM.get(), 1200, 4, false, false), attacker);
               target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11884_, SoundSource.AMBIENT, 7.5F, 1.0F);
           }
       }
    }
    /**
     * Held-mode drain of souls. Every 20 ticks it checks magicule and stops if the user is out;
     * otherwise it damages qualifying nearby targets every tick.
     */
    private boolean soulconsumption(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) {
            return false;
        } else {
            // One mastery point every 60 held ticks, skipping tick 0.
            if (heldTicks % 60 == 0 && heldTicks > 0) {
                addMasteryPoint(instance, entity);
            }

            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 0.4F, 1.0F);
            TensuraParticleHelper.addServerParticlesAroundSelf(entity, (ParticleOptions) TensuraParticles.SOUL.get(), 1.0D);
            // Candidates are alive entities inside the user's box grown by 40 blocks, excluding
            // the user and any the final predicate check rejects.
            List<LivingEntity> list = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(40.0D), (living) -> {
                return !living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity);
            });
            if (!list.isEmpty()) {
                double ownerEP = TensuraEPCapability.getEP(entity);
                Iterator<LivingEntity> iterator = list.iterator();

                while (iterator.hasNext()) {
                    LivingEntity target = iterator.next();
                    // Creative players are never consumed
                    if (target instanceof Player targetPlayer && targetPlayer.m_150110_().f_35934_) {
                        continue;
                    }

                    MobEffectInstance fear = target.m_21124_((MobEffect)TensuraMobEffects.FEAR.get());
                    // A target qualifies under any of three conditions: below 10% health, below 5%
                    // of the user's EP, or FEAR at amplifier 3 or higher. For example, with a user
                    // EP of 1,000,000, any target under 50,000 EP qualifies.
                    boolean shouldConsume = target.m_21223_() < target.m_21233_() * 0.1F || TensuraEPCapability.getEP(target) < ownerEP * 0.05D || fear != null && fear.m_19564_() >= 3;
                    if (shouldConsume) {
                        // Deals ten times the target's max health as soul-consume damage. For
                        // example, a target with 20 max health takes 200.
                        target.m_6469_(this.sourceWithMP(TensuraDamageSources.soulConsume(entity), entity, instance), target.m_21233_() * 10.0F);
                        TensuraParticleHelper.addServerParticlesAroundSelf(target, (ParticleOptions) TensuraParticles.SOUL.get(), 1.0D);
                    }
                }
                // Both branches return true, so the hold continues whether or not anyone was in
                // range.
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Grants AURA_SWORD for 12,000 ticks at amplifier 3 and a 100-tick cooldown. It does nothing
     * if the buff is already active or aura is short.
     */
    private void nihilitycollapse(ManasSkillInstance instance, LivingEntity entity) {
        if (!entity.m_21023_((MobEffect) TensuraMobEffects.AURA_SWORD.get()) && !SkillHelper.outOfAura(entity, instance)) {
            addMasteryPoint(instance, entity);
            entity.m_7292_(new MobEffectInstance((MobEffect) TensuraMobEffects.AURA_SWORD.get(), 12000, 3, false, false, true));
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 0.5F);
            instance.setCoolDown(100);
        }
    }

    /**
     * Toggle: if the MULTILAYER modifier is present, it is removed; otherwise it is added. Only
     * adding grants mastery and a cooldown. The magicule check guards both directions.
     */
    private void multidimensional(ManasSkillInstance instance, LivingEntity entity) {
        if (!SkillHelper.outOfMagicule(entity, instance)) {
            // requireNonNull throws if the entity lacks the barrier attribute, instead of silently
            // skipping.
            AttributeInstance attributeInstance = Objects.requireNonNull(entity.m_21051_((Attribute) TensuraAttributeRegistry.BARRIER.get()));
            if (attributeInstance.m_22111_(MULTILAYER) != null) {
                attributeInstance.m_22127_(MULTILAYER);
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 0.5F, 1.0F);
            } else {
                addMasteryPoint(instance, entity);
                instance.setCoolDown(200);
                // The barrier equals ten times max health. For example, 20 max health adds 200
                // barrier points.
                double barrierPoints = (double) entity.m_21233_() * 10.0D;
                attributeInstance.m_22125_(new AttributeModifier(MULTILAYER, "Multilayer Barrier", barrierPoints, AttributeModifier.Operation.ADDITION));
                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        }
    }

    /**
     * When the entity has the fault-field modifier, incoming damage is paid for with magicule. If
     * the pool covers it, the damage is cancelled; otherwise it is only partly reduced. Sources
     * that fail the first flag check, or that are severance attacks, are exempt.
     */
    public void onTakenDamage(@NotNull ManasSkillInstance instance, LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        if (hasFaultField(entity)) {
            DamageSource damageSource = event.getSource();
            if (!damageSource.m_19378_() && !SkillUtils.haveSeveranceAttack(damageSource, entity)) {
                // The amount is truncated to an integer before magicule is charged. For example,
                // 100.7 charges 100.
                float damageCanceled = (int) event.getAmount();
                double lackedMagicule = SkillHelper.outOfMagiculeStillConsume(entity, (double) damageCanceled);
                // If the pool was short, the cancelled part shrinks by a tenth of the shortfall.
                // For example, 100 with a shortfall of 400 cancels 60, leaving 40.7 of 100.7.
                if (lackedMagicule > 0.0D) {
                    damageCanceled = (float) ((double) damageCanceled - lackedMagicule / 10.0D);
                    event.setAmount(event.getAmount() - damageCanceled);
                } else {
                    // Magicule fully covered the charge, so the event is cancelled outright.
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * True only when the attribute exists and carries the modifier with this fixed UUID. An entity
     * without the attribute returns false instead of throwing.
     */
    public static boolean hasFaultField(LivingEntity entity) {
        AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);
        if (attributeInstance == null) {
            return false;
        } else {
            return attributeInstance.m_22111_(UUID.fromString("9e5add62-dbfa-4130-ab0b-6612a8f4c4aa")) != null;
        }
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.getMode() == 6) {
            AttributeInstance attributeInstance = entity.m_21051_((Attribute)TensuraAttributeRegistry.BARRIER.get());
            if (attributeInstance != null && attributeInstance.m_22111_(MULTILAYER) != null) {
                super.addHeldAttributeModifiers(instance, entity);
            }
        }
    }

    /**
     * Saves the player's exact coordinates and dimension id in the tag. handleExit reads them
     * back.
     */
    private void writeLocationToTag(CompoundTag tag, Player player) {
        tag.m_128347_("PosX", player.m_20185_());
        tag.m_128347_("PosY", player.m_20186_());
        tag.m_128347_("PosZ", player.m_20189_());
        tag.m_128359_("Level", player.f_19853_.m_46472_().m_135782_().toString());
    }

    /**
     * Rebuilds a BlockPos from the saved doubles, so the return point snaps to the block grid.
     */
    private BlockPos readLocationFromTag(CompoundTag tag) {
        double x = tag.m_128459_("PosX");
        double y = tag.m_128459_("PosY");
        double z = tag.m_128459_("PosZ");
        return new BlockPos(x, y, z);
    }

    /**
     * Saves the return point and removes SPATIAL_BLOCKADE before moving the player to the same
     * coordinates in IMAGINARY_SPACE. If the dimension cannot be resolved, the player gets an
     * error message and nothing else changes.
     */
    private void enterImaginaryWorld(Player player, ManasSkillInstance instance) {
        ServerLevel currentLevel = (ServerLevel) player.m_9236_();
        ServerLevel imaginaryWorld = currentLevel.m_7654_().m_129880_(TRUltimaDimensions.IMAGINARY_SPACE);
        if (imaginaryWorld == null) {
            player.m_5661_(Component.m_237115_("error.dimension.not_found"), false);
            return;
        }

        writeLocationToTag(instance.getOrCreateTag(), player);
        CompoundTag originalPositions = new CompoundTag();
        // The blockade is cleared first so that it does not get in the way of the cross-dimension
        // move.
        if(player.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) player.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
        // The cooldown is 600 ticks once mastered and 800 before that.
        instance.setCoolDown(instance.isMastered(player) ? 600 : 800);
        SkillHelper.moveAcrossDimensionTo(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(), (Level) imaginaryWorld);
        // Stores a fresh compound under OriginalPositions. handleExit later walks it as a map from
        // UUID string to saved position.
        instance.getOrCreateTag().m_128365_("OriginalPositions", originalPositions);
    }


    /**
     * Returns the player to the saved point, crossing dimensions if needed. It then returns each
     * entity listed in OriginalPositions and finally deletes all saved keys.
     */
    private void handleExit(Player player, ManasSkillInstance instance) {
        ServerLevel currentLevel = (ServerLevel) player.m_9236_();
        CompoundTag tag = instance.getOrCreateTag();

        BlockPos playerPosition = readLocationFromTag(tag);
        // The saved dimension id string is turned back into a level key for the comparison below.
        ResourceKey<Level> playerDimension = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(tag.m_128461_("Level")));
        if (!player.f_19853_.m_46472_().equals(playerDimension)) {
            ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(playerDimension);
            if (targetLevel != null) {
                if(player.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) player.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
                // A cross-dimension return uses fixed rotation values of 1.0 instead of the
                // player's current ones.
                SkillHelper.moveAcrossDimensionTo(player, (double) playerPosition.m_123341_(), (double) playerPosition.m_123342_(), (double) playerPosition.m_123343_(), 1.0F, 1.0F, (Level) targetLevel);
            }
        } else {
            // In the same dimension a plain teleport to the saved block position is enough.
            player.m_6021_((double) playerPosition.m_123341_(), (double) playerPosition.m_123342_(), (double) playerPosition.m_123343_());
        }

        CompoundTag positionsTag = tag.m_128469_("OriginalPositions");

        // Each key must parse as a UUID, or UUID.fromString throws. Entities that cannot be found
        // in the current level are skipped.
        for (String entityKey : positionsTag.m_128431_()) {
            UUID entityUUID = UUID.fromString(entityKey);
            Entity entity = currentLevel.m_8791_(entityUUID);
            if (entity != null) {
                CompoundTag entityData = positionsTag.m_128469_(entityKey);
                BlockPos position = new BlockPos(entityData.m_128459_("x"), entityData.m_128459_("y"), entityData.m_128459_("z"));
                ResourceKey<Level> dimension = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(entityData.m_128461_("dimension")));
                if (!entity.f_19853_.m_46472_().equals(dimension)) {
                    ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(dimension);
                    if (targetLevel != null) {
                        if (entity instanceof LivingEntity living && living.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
                            living.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
                        }
                        SkillHelper.moveAcrossDimensionTo(entity, (double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_(), 1.0F, 1.0F, (Level) targetLevel);
                    }
                } else {
                    entity.m_6034_((double) position.m_123341_(), (double) position.m_123342_(), (double) position.m_123343_());
                }
            }
        }

        // Clearing the keys makes the next mode-5 press outside IMAGINARY_SPACE save a fresh
        // return point.
        tag.m_128473_("OriginalPositions");
        tag.m_128473_("InsideImaginaryWorld");
        tag.m_128473_("PosX");
        tag.m_128473_("PosY");
        tag.m_128473_("PosZ");
        tag.m_128473_("Level");
    }
}
