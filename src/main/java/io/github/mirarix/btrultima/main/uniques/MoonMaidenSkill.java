/*
 * Implements a unique skill whose mode 1 carries the user, and the living entities around them, to
 * the moon dimension and back. enterMoonWorld saves the user's position and every nearby entity's
 * position under OriginalPositions in the instance tag, moves them all to fixed moon coordinates
 * and starts a timed session. handleExit, or mode 4 for the other entities only, reads those
 * records back and returns each entity that is still found. The static playerInstances map ties a
 * player UUID to the instance that made the trip; onTick and the session timers read it. Pending
 * timers compare MoonOwner and MoonSessionId in the tag, so they do nothing once that trip has
 * ended or been replaced.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import io.github.mirarix.btrultima.handler.MoonHandler;
import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUltimaTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class MoonMaidenSkill extends Skill {
    public MoonMaidenSkill() {
        super(SkillType.UNIQUE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/moon_maiden.png");
    }

    public int getMaxMastery() {
        return 1000;
    }

    /**
     * Acquiring the skill through EP grants no starting mastery.
     */
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public double getObtainingEpCost() {
        return 120000.0;
    }

    /**
     * && binds tighter than ||, so this is true only in mode 1 or mode 4 while the user stands in
     * the moon dimension, which lets the way back and the banishment bypass the cooldown set by
     * enterMoonWorld.
     */
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        Level level = entity.m_9236_();
        return instance.getMode() == 1 && level.m_46472_() == TRUltimaDimensions.MOON || instance.getMode() == 4 && level.m_46472_() == TRUltimaDimensions.MOON;
    }

    /**
     * nextMode cycles through 1 to 4 only, so the mode 5 handled in getModeName and magiculeCost
     * is never reached through it.
     */
    public int modes() {
        return 4;
    }

    /**
     * Mode 4 is offered only on the moon. Forward, the order is 1, 2, 3, then 4 on the moon or
     * back to 1 elsewhere, and mode 4 or any unknown mode goes to 1. Reverse goes 4 to 3, 3 to 2,
     * 2 to 1, and 1 to 4 on the moon or 3 elsewhere; an unknown mode returns 0 in reverse.
     * Example: mode 3, forward, in the overworld gives 1.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        Level level = entity.m_9236_();
        boolean isHome = level.m_46472_() == TRUltimaDimensions.MOON;
        int i;
        if(reverse) {
            switch(instance.getMode()) {
                case 1:
                    i = isHome ? 4 : 3;
                    break;
                case 2:
                    i = 1;
                    break;
                case 3:
                    i = 2;
                    break;
                case 4:
                    i = 3;
                    break;
                default:
                    return 0;
            }
        } else {
            switch(instance.getMode()) {
                case 1:
                    i = 2;
                    break;
                case 2:
                    i = 3;
                    break;
                case 3:
                    i = isHome ? 4 : 1;
                    break;
                default:
                    i = 1;
            }
        }
        return i;
    }

    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.moon_maiden.moon");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.moon_maiden.cleansing");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.moon_maiden.blessings");
                break;
            case 4:
                component = Component.m_237115_("btrultima.skill.mode.moon_maiden.banishment");
                break;
            case 5:
                component = Component.m_237115_("btrultima.skill.mode.moon_maiden.offerings");
                break;
            default:
                component = Component.m_237119_();
        }

        return component;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double value;
        switch (instance.getMode()) {
            case 1:
                value = 5000.0;
                break;
            case 2:
            case 3:
                value = 2000.0;
                break;
            case 4:
                value = 25000.0;
                break;
            case 5:
                value = 20000.0;
                break;
            default:
                value = 0.0;
        }
        return value;
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    /**
     * Acts only while the skill sits in a slot, and only on a server-side level whose dimension
     * key equals Level.f_46428_; client levels fail the instanceof check.
     */
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (this.isInSlot(entity)) {
            if (entity.f_19853_ instanceof ServerLevel level) {
                if (entity.f_19853_.m_46472_().equals(Level.f_46428_)) {
                    level.m_8606_(24000, 18000, true, false);
                }
            }
        }
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    /**
     * Both parts run every tick for players only. The blessing is kept up only on the moon. The
     * early return also skips mastery gain whenever the registered instance for this player is not
     * this exact object, which includes when no instance is registered.
     */
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            Level level = player.m_9236_();

            if (level.m_46472_() == TRUltimaDimensions.MOON) {
                if (SkillUtils.hasSkill(player, TRUltimaSkills.MOON_MAIDEN.get())) {
                    ManasSkillInstance activeInstance = getInstance(player);
                    // This is a reference comparison against playerInstances. A player who reached
                    // the moon without registerInstance, or after handleExit removed the entry,
                    // gets no blessing.
                    if (activeInstance != instance) {
                        return;
                    }
                    // The effect lasts 110 ticks and is renewed every tick, so it runs out within
                    // 110 ticks after the user leaves the moon or the entry is removed. The three
                    // false flags make it non-ambient, hide its particles and hide its icon.
                    player.m_7292_(new MobEffectInstance(TRUltimaEffect.MOONBLESSING.get(), 110, 0, false, false, false));
                }
            }
            if (instance.isToggled()) {
                gainMastery(instance, player);
            }
        }
    }

    /**
     * Counts toggled ticks in activatedTimes, which reads as 0 when absent. A point is given when
     * the count before the increment is a multiple of 12. Example: counts 0, 12 and 24 each give a
     * point, so roughly one point per 12 ticks.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        entity.getPersistentData().m_128451_("modeM");
        Level level = entity.m_9236_();
        // Every mode action is skipped when SkillHelper.outOfMagicule returns true.
        if (!SkillHelper.outOfMagicule(entity, instance)) {
            switch(instance.getMode()) {
                case 1:
                    // Pressing mode 1 on the moon ends the trip, and pressing it anywhere else
                    // starts one. In both cases a mastery point follows.
                    if (level.m_46472_() == TRUltimaDimensions.MOON) {
                        entity.m_21195_(TRUltimaEffect.MOONBLESSING.get());
                        handleExit((Player) entity, instance);
                    } else {
                        ResourceKey<Level> dimension = TRUltimaDimensions.MOON;
                        // requireNonNull throws if the entity has no server, and the assert only
                        // runs when assertions are enabled. MoonHandler.loadMoon is called before
                        // anyone is moved.
                        ServerLevel serverLevel = (Objects.requireNonNull(entity.m_20194_())).m_129880_(dimension);
                        assert serverLevel != null;
                        MoonHandler.loadMoon(serverLevel);
                        if (entity instanceof Player player) {
                            this.enterMoonWorld(player, instance);
                        }
                    }
                    instance.addMasteryPoint(entity);
                    break;
                case 2:
                    break;
                case 3:
                    break;
                // Banishment returns the recorded entities but leaves the user on the moon,
                // together with their saved position, MoonOwner and MoonSessionId. A later mode 1
                // press still brings the user home, and the session timer keeps running because it
                // checks only owner and session id.
                case 4:
                    if (entity instanceof Player player) {
                        if (level.m_46472_() == TRUltimaDimensions.MOON) {
                            ServerLevel currentLevel = (ServerLevel) player.m_9236_();
                            CompoundTag tag = instance.getOrCreateTag();
                            CompoundTag positionsTag = tag.m_128469_("OriginalPositions");

                            for (String entityKey : positionsTag.m_128431_()) {
                                UUID entityUUID = UUID.fromString(entityKey);
                                // The lookup searches only the moon level. Recorded entities that
                                // have already left it are skipped and stay where they are.
                                Entity target = currentLevel.m_8791_(entityUUID);

                                if (target != null) {
                                    CompoundTag entityData = positionsTag.m_128469_(entityKey);
                                    // BlockPos floors each double, so a saved x of 10.7 becomes 10
                                    // and the entity lands on the block corner rather than its
                                    // exact former spot.
                                    BlockPos position = new BlockPos(
                                            entityData.m_128459_("x"),
                                            entityData.m_128459_("y"),
                                            entityData.m_128459_("z")
                                    );

                                    ResourceKey<Level> dimension = ResourceKey.m_135785_(
                                            Registry.f_122819_,
                                            new ResourceLocation(entityData.m_128461_("dimension"))
                                    );

                                    // Entities from another dimension are moved across dimensions;
                                    // if that level no longer resolves, the entity stays on the
                                    // moon. Entities from the moon itself are only repositioned.
                                    if (!target.f_19853_.m_46472_().equals(dimension)) {
                                        ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(dimension);
                                        if (targetLevel != null) {
                                            // SPATIAL_BLOCKADE is removed from the entity before
                                            // each cross-dimension move in this class.
                                            if (target instanceof LivingEntity living && living.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
                                                living.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
                                            }
                                            SkillHelper.moveAcrossDimensionTo(target, position.m_123341_(), position.m_123342_(), position.m_123343_(), 1.0F, 1.0F, targetLevel);
                                        }
                                    } else {
                                        target.m_6034_(position.m_123341_(), position.m_123342_(), position.m_123343_());
                                    }
                                }
                            }
                            // The records are cleared so that a second banishment, the exit and
                            // the kick find nothing left to move.
                            tag.m_128473_("OriginalPositions");
                        }
                    }
                    break;
                case 5:
                    break;
            }

        }
    }

    /**
     * Saves exact doubles and the dimension id string. readLocationFromTag later floors them to a
     * block position.
     */
    private void writeLocationToTag(CompoundTag tag, Player player) {
        tag.m_128347_("PosX", player.m_20185_());
        tag.m_128347_("PosY", player.m_20186_());
        tag.m_128347_("PosZ", player.m_20189_());
        tag.m_128359_("Level", player.f_19853_.m_46472_().m_135782_().toString());
    }

    /**
     * Absent keys read as 0.0, so calling this without a saved location yields block 0, 0, 0.
     */
    private static BlockPos readLocationFromTag(CompoundTag tag) {
        double x = tag.m_128459_("PosX");
        double y = tag.m_128459_("PosY");
        double z = tag.m_128459_("PosZ");
        return new BlockPos(x, y, z);
    }

    /**
     * The order matters: save the user's location, register the instance, record and move the
     * nearby living entities, store the tag entries, move the user, start the session, set the
     * cooldown.
     */
    private void enterMoonWorld(Player player, ManasSkillInstance instance) {
        ServerLevel currentLevel = (ServerLevel) player.m_9236_();
        ServerLevel moonWorld = currentLevel.m_7654_().m_129880_(TRUltimaDimensions.MOON);

        // If the moon level does not resolve, the user gets a message and nothing is saved or
        // moved.
        if (moonWorld == null) {
            player.m_5661_(Component.m_237115_("error.dimension.not_found"), false);
            return;
        }

        CompoundTag tag = instance.getOrCreateTag();
        writeLocationToTag(tag, player);
        CompoundTag originalPositions = new CompoundTag();

        // Registering before the move means onTick's identity check passes as soon as the user
        // arrives on the moon.
        registerInstance(player, instance);

        // Collects living entities in the user's bounding box grown by 30 blocks once mastered, or
        // 20 blocks before that.
        List<Entity> nearbyEntities = instance.isMastered(player)
                ? currentLevel.m_6443_(Entity.class, player.m_20191_().m_82400_(30.0), e -> e instanceof LivingEntity)
                : currentLevel.m_6443_(Entity.class, player.m_20191_().m_82400_(20.0), e -> e instanceof LivingEntity);

        // The user is a LivingEntity and so appears in the list. Removing them keeps them out of
        // OriginalPositions, so they are not sent to the guest point.
        nearbyEntities.remove(player);

        for (Entity entity : nearbyEntities) {
            CompoundTag entityData = new CompoundTag();

            entityData.m_128347_("x", entity.m_20185_());
            entityData.m_128347_("y", entity.m_20186_());
            entityData.m_128347_("z", entity.m_20189_());
            entityData.m_128359_("dimension", currentLevel.m_46472_().m_135782_().toString());

            // Keyed by UUID string so that the exit, the banishment and the kick can find each
            // entity again through UUID.fromString.
            originalPositions.m_128365_(entity.m_20148_().toString(), entityData);

            if (entity instanceof LivingEntity living && living.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
                living.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
            }
            // Every recorded entity arrives at the same point, 80, 104, 102, while the user
            // arrives apart from them at 88, 108, 80.
            SkillHelper.moveAcrossDimensionTo(entity, 80, 104, 102, 1.0F, 1.0F, moonWorld);
        }

        tag.m_128365_("OriginalPositions", originalPositions);
        tag.m_128362_("MoonOwner", player.m_20148_());
        // The level's m_46467_ value at entry becomes the session id. Timers from an earlier trip
        // fail isSessionStillActive once a later trip stores a different value.
        tag.m_128356_("MoonSessionId", player.f_19853_.m_46467_());

        instance.markDirty();

        if (player.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
            player.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
        }
        SkillHelper.moveAcrossDimensionTo(player, 88, 108, 80, 1.0F, 1.0F, moonWorld);

        // Only a ServerPlayer starts the warning and kick timers.
        if (player instanceof ServerPlayer sp) {
            startMoonSession(sp, instance);
        }

        // A mastered user waits 200 before the next use and others wait 100, although
        // canIgnoreCoolDown lets modes 1 and 4 skip this while on the moon.
        instance.setCoolDown(instance.isMastered(player) ? 200 : 100);
    }

    /**
     * Static so it can run without a skill object. Even when the saved dimension does not resolve
     * and the user cannot be moved, the records are still processed and all trip keys are cleared.
     */
    public static void handleExit(Player player, ManasSkillInstance instance) {
        // The level is captured before the user moves, so the entity lookups below search the
        // moon, where the recorded entities were sent.
        ServerLevel currentLevel = (ServerLevel) player.m_9236_();
        CompoundTag tag = instance.getOrCreateTag();
        BlockPos playerPosition = readLocationFromTag(tag);
        ResourceKey<Level> playerDimension = ResourceKey.m_135785_(
                Registry.f_122819_,
                new ResourceLocation(tag.m_128461_("Level"))
        );

        if (!player.f_19853_.m_46472_().equals(playerDimension)) {
            ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(playerDimension);
            if (targetLevel != null) {
                if (player.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
                    player.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
                }
                SkillHelper.moveAcrossDimensionTo(player, playerPosition.m_123341_(), playerPosition.m_123342_(), playerPosition.m_123343_(), 1.0F, 1.0F, targetLevel);
            }
        } else {
            // Within the same dimension a plain teleport is enough.
            player.m_6021_(playerPosition.m_123341_(), playerPosition.m_123342_(), playerPosition.m_123343_());
        }

        CompoundTag positionsTag = tag.m_128469_("OriginalPositions");

        for (String entityKey : positionsTag.m_128431_()) {
            UUID entityUUID = UUID.fromString(entityKey);
            Entity entity = currentLevel.m_8791_(entityUUID);

            if (entity != null) {
                CompoundTag entityData = positionsTag.m_128469_(entityKey);
                BlockPos position = new BlockPos(
                        entityData.m_128459_("x"),
                        entityData.m_128459_("y"),
                        entityData.m_128459_("z")
                );

                ResourceKey<Level> dimension = ResourceKey.m_135785_(
                        Registry.f_122819_,
                        new ResourceLocation(entityData.m_128461_("dimension"))
                );

                if (!entity.f_19853_.m_46472_().equals(dimension)) {
                    ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(dimension);
                    if (targetLevel != null) {
                        if (entity instanceof LivingEntity living && living.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
                            living.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
                        }
                        SkillHelper.moveAcrossDimensionTo(entity, position.m_123341_(), position.m_123342_(), position.m_123343_(), 1.0F, 1.0F, targetLevel);
                    }
                } else {
                    entity.m_6034_(position.m_123341_(), position.m_123342_(), position.m_123343_());
                }
            }
        }

        // The entry is removed at the end of this method, so onTick will not restore this effect.
        player.m_21195_(TRUltimaEffect.MOONBLESSING.get());

        // Removing MoonOwner and MoonSessionId makes any pending session timer stop at its
        // isSessionStillActive check.
        tag.m_128473_("OriginalPositions");
        tag.m_128473_("MoonOwner");
        tag.m_128473_("MoonSessionId");
        tag.m_128473_("PosX");
        tag.m_128473_("PosY");
        tag.m_128473_("PosZ");
        tag.m_128473_("Level");
        removeInstance(player);
    }

    /**
     * Shared by all skill objects and keyed by player UUID. It lives only in memory and is not
     * written to the tag. The timer callbacks read it only after handing their work to
     * server.execute.
     */
    private static final Map<UUID, ManasSkillInstance> playerInstances = new HashMap<>();

    public static void registerInstance(Player player, ManasSkillInstance instance) {
        playerInstances.put(player.m_20148_(), instance);
    }

    public static ManasSkillInstance getInstance(Player player) {
        return playerInstances.get(player.m_20148_());
    }

    public static void removeInstance(Player player) {
        playerInstances.remove(player.m_20148_());
    }

    /**
     * Warns the other players on the moon right away. After TRUltimaTimer's delay of 170 it warns
     * them again, and after a further 10 it removes everyone but the owner. Each stage runs
     * through server.execute and first confirms that the same trip is still active.
     */
    private void startMoonSession(ServerPlayer activator, ManasSkillInstance instance) {
        MinecraftServer server = activator.m_20194_();
        if (server == null) return;

        ServerLevel moon = server.m_129880_(TRUltimaDimensions.MOON);
        if (moon == null) return;

        CompoundTag tag = instance.getOrCreateTag();
        // Owner and session id are read back from the tag that enterMoonWorld just wrote, and the
        // lambdas capture them so later checks compare against this trip.
        UUID ownerId = tag.m_128342_("MoonOwner");
        long sessionId = tag.m_128454_("MoonSessionId");

        // Players pulled along with the user are already on the moon at this point, so they
        // receive the warning too.
        for (ServerPlayer p : moon.m_6907_()) {
            if (!p.m_20148_().equals(ownerId)) {
                p.m_5661_(Component.m_237115_("btrultima.skill.mode.moon_maiden.moon.entered")
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)),
                        false);
            }
        }

        TRUltimaTimer.start(170, () -> server.execute(() -> {
            if (!isSessionStillActive(server, ownerId, sessionId)) return;

            ServerLevel moonAgain = server.m_129880_(TRUltimaDimensions.MOON);
            if (moonAgain == null) return;

            for (ServerPlayer p : moonAgain.m_6907_()) {
                if (!p.m_20148_().equals(ownerId)) {
                    p.m_5661_(Component.m_237115_("btrultima.skill.mode.moon_maiden.moon.exit")
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)),
                            false);
                }
            }

            TRUltimaTimer.start(10, () -> server.execute(() -> {
                if (!isSessionStillActive(server, ownerId, sessionId)) return;

                // If the owner has gone offline, the kick never happens.
                ServerPlayer owner = server.m_6846_().m_11259_(ownerId);
                if (owner == null) return;

                ManasSkillInstance inst = getInstance(owner);
                if (inst == null) return;

                kickEveryoneExceptOwner(owner, inst);
            }));
        }));
    }

    /**
     * Returns true only when the owner is online, has a registered instance, and that instance's
     * tag still holds this owner and session id. Example: a trip starts with id A and ends; the
     * user then enters again with id B. The old timer compares A with B and stops.
     */
    private boolean isSessionStillActive(MinecraftServer server, UUID ownerId, long expectedSessionId) {
        ServerPlayer owner = server.m_6846_().m_11259_(ownerId);
        if (owner == null) return false;

        ManasSkillInstance instance = getInstance(owner);
        if (instance == null) return false;

        CompoundTag tag = instance.getOrCreateTag();
        if (!tag.m_128403_("MoonOwner")) return false;
        if (!ownerId.equals(tag.m_128342_("MoonOwner"))) return false;

        return tag.m_128454_("MoonSessionId") == expectedSessionId;
    }

    /**
     * Sends every non-owner player on the moon to the overworld spawn, then returns the recorded
     * entities. It clears OriginalPositions and MoonSessionId but keeps MoonOwner and the user's
     * saved position, so mode 1 can still take the owner home.
     */
    private void kickEveryoneExceptOwner(ServerPlayer owner, ManasSkillInstance instance) {
        MinecraftServer server = owner.m_20194_();
        if (server == null) return;

        ServerLevel ownerLevel = server.m_129880_(TRUltimaDimensions.MOON);
        if (ownerLevel == null) return;
        CompoundTag tag = instance.getOrCreateTag();

        UUID ownerId = tag.m_128342_("MoonOwner");
        CompoundTag positionsTag = tag.m_128469_("OriginalPositions");

        // A copy is iterated because moving players out of the moon changes the level's own player
        // list.
        List<ServerPlayer> playersToKick = new ArrayList<>(ownerLevel.m_6907_());
        for (ServerPlayer p : playersToKick) {
            if (p.m_20148_().equals(ownerId)) continue;

            ServerLevel overworld = server.m_129783_();
            var spawn = overworld.m_220360_();
            // Adding 0.5 to x and z centres the player on the spawn block; their rotation is kept.
            p.m_8999_(overworld,
                    spawn.m_123341_() + 0.5,
                    spawn.m_123342_(),
                    spawn.m_123343_() + 0.5,
                    p.m_146908_(),
                    p.m_146909_());
        }

        for (String entityKey : positionsTag.m_128431_()) {
            UUID entityUUID = UUID.fromString(entityKey);
            // Recorded players have already been sent to spawn in the loop above, so they are no
            // longer found on the moon and stay at spawn instead of returning to their recorded
            // position.
            Entity target = ownerLevel.m_8791_(entityUUID);
            if (target == null) continue;
            // The owner is never recorded, since enterMoonWorld removes them from the list, so
            // this is an extra guard.
            if (target.m_20148_().equals(ownerId)) continue;

            CompoundTag entityData = positionsTag.m_128469_(entityKey);
            BlockPos pos = new BlockPos(
                    entityData.m_128459_("x"),
                    entityData.m_128459_("y"),
                    entityData.m_128459_("z")
            );

            ResourceKey<Level> dim = ResourceKey.m_135785_(
                    Registry.f_122819_,
                    new ResourceLocation(entityData.m_128461_("dimension"))
            );

            ServerLevel targetLevel = server.m_129880_(dim);
            // An entity whose saved dimension no longer resolves is removed from the world instead
            // of being left on the moon.
            if (targetLevel == null) {
                target.m_146870_();
                continue;
            }

            if (target instanceof LivingEntity living &&
                    living.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get())) {
                living.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
            }

            SkillHelper.moveAcrossDimensionTo(target, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.0F, 1.0F, targetLevel);
        }

        tag.m_128473_("OriginalPositions");
        tag.m_128473_("MoonSessionId");
        instance.markDirty();
    }
}
