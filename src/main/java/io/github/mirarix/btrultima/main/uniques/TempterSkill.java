/*
 * Implements a unique skill with four modes, cycled by nextMode. Mode 1 moves the user and nearby
 * living entities into the Temptation dimension and back. Mode 2 hands off to the
 * thought-communication behaviours, mode 3 mind-controls a looked-at target, and mode 4 switches
 * between a left-behind body and spiritual-form possession. A Temptation session lives in two
 * places: the skill instance's NBT (return position, original positions of moved entities, owner
 * UUID and session id) and a static map from player UUID to the active instance. onTick, the timed
 * expulsion and the exit all check that state. Entering writes the tag and registers the instance
 * before starting timers, and exiting deletes those keys and the map entry again.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.attribute.AttributeModifierHelper;
import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.attribute.ManasCoreAttributes;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.common.ThoughtCommunicationSkill;
import com.github.manasmods.tensura.ability.skill.intrinsic.CharmSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.human.CloneEntity;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.event.PossessionEvent;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.attribute.TensuraAttributeModifierIds;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import io.github.mirarix.btrultima.handler.TemptationHandler;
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
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import org.apache.commons.lang3.tuple.Triple;
import org.jetbrains.annotations.NotNull;

/**
 * Extends the Tensura Skill base class as a UNIQUE skill; the instance-level hooks below are
 * called by that framework with the player's ManasSkillInstance.
 */
public class TempterSkill extends Skill {


/**
 * Keyed by player UUID and holding the instance that opened the current Temptation session;
 * onTick, isTemptationSessionStillActive and the expulsion timer compare against it. Being a plain
 * static map, its entries exist only in server memory and are not saved with the instance NBT.
 */
private static final Map<UUID, ManasSkillInstance> playerInstances = new HashMap<>();

    public TempterSkill() {
		super(SkillType.UNIQUE);
	}

    public ResourceLocation getSkillIcon() {
		return new ResourceLocation("btrultima", "textures/skill/unique/tempter.png");
	}

    public int getMaxMastery() {
		return 1000;
	}

    public int getMasteryOnEPAcquirement(@org.jetbrains.annotations.NotNull Player entity) {
		return 0;
	}
    /**
     * EP needed to obtain the skill, returned as a fixed 80000.
     */
    public double getObtainingEpCost() {
		return 80000.0;
	}

    /**
     * Cooldown is skipped only for mode 1 while already inside the Temptation world, so the exit
     * press works even though entering just set a cooldown.
     */
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
		Level level = entity.m_9236_();
		return instance.getMode() == 1 && level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD;
	}
@Override
	public int modes() {
		return 4;
	}
	/**
	 * Wraps within 1..4: forward from 4 gives 1, reverse from 1 gives 4, otherwise the mode moves
	 * by one.
	 */
	@Override
	public int nextMode(@org.jetbrains.annotations.NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
		if (reverse)
			return instance.getMode() == 1 ? 4 : instance.getMode() - 1;
		return instance.getMode() == 4 ? 1 : instance.getMode() + 1;
	}
@Override
	public @NotNull Component getModeName(int mode) {
		return switch (mode) {
			case 1 -> Component.m_237115_("btrultima.skill.mode.tempter.temptation_world");
			case 2 -> Component.m_237115_("btrultima.skill.mode.tempter.thought_domination");
			case 3 -> Component.m_237115_("btrultima.skill.mode.tempter.charm");
			case 4 -> Component.m_237115_("btrultima.skill.mode.tempter.solicitation");
			// Any mode outside 1..4 gets an empty name.
			default -> Component.m_237119_();
		};
	}
	
	/**
	 * Only mode 1 (50000) and mode 4 (5000) charge magicules; the outOfMagicule check in mode 2
	 * therefore runs against a cost of 0.
	 */
	@Override
	public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
		return switch (instance.getMode()) {
			case 1 -> 50000;
			case 4 -> 5000;
			default -> 0;
		};
	}

	@Override
	public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
		return true;
	}

	/**
	 * Refreshes the Temptation buff each tick only for a player inside the Temptation world who
	 * owns the session recorded in this instance's tag.
	 */
	@Override
	public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
		Level level = entity.m_9236_();
		CompoundTag tag = instance.getOrCreateTag();
		if (entity instanceof Player player && level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD && SkillUtils.hasSkill(player, TRUltimaSkills.TEMPTER.get())) {

			// Without an owner key no session was started from this instance, so nothing is
			// applied.
			if (!tag.m_128403_("TemptationOwner"))
				return;

			if (!player.m_20148_().equals(tag.m_128342_("TemptationOwner")))
				return;

			ManasSkillInstance active = TempterSkill.getInstance(player);

			if(active == null)
				return;

			// Identity check: the map must hold this exact instance, so a stale or duplicate
			// instance with a leftover tag grants no buff.
			if(active != instance)
				return;

            // 110 ticks, refreshed every tick, so the buff lapses about five seconds after the
            // player leaves or the session ends.
            player.m_7292_(new MobEffectInstance(TRUltimaEffect.TEMPTATIONBUFF.get(), 110, 0, false, false, false));
		}
	}


    @Override
	public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Read before the sneaking branch writes to the same key, so the switches below see the
        // value stored by the previous press.
        int mode = entity.getPersistentData().m_128451_("modeD");
		Level level = entity.m_9236_();
			switch (instance.getMode()){
				// Mode 1 works as a toggle: pressing inside the Temptation world exits, pressing
				// elsewhere enters. Both paths cast the user to Player, so this mode assumes a
				// player user.
				case 1 -> {
					if (level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD) {
						entity.m_21195_(TRUltimaEffect.TEMPTATIONBUFF.get());
						handleExit((Player) entity, instance);
					} else {
						// Only entering is gated on magicules; exiting is free.
						if (SkillHelper.outOfMagicule(entity, instance))
							return;
                        ResourceKey<Level> dimension = TRUltimaDimensions.TEMPTATION_WORLD;
				        ServerLevel serverLevel = Objects.requireNonNull(entity.m_20194_()).m_129880_(dimension);
			            assert serverLevel != null;
				        // The dimension is loaded through the handler before anyone is moved into
				        // it.
				        TemptationHandler.loadTemptation(serverLevel);
                    	enterTemptationWorld((Player) entity, instance);
					}
					// Mastery is gained on both entering and exiting.
					instance.addMasteryPoint(entity);
				}
                case 2 -> {
					if(SkillHelper.outOfMagicule(entity, instance))
						return;
					// Sneaking switches between targeting and movement behaviour
					if (entity.m_6144_() && entity instanceof Player player) {
						// Trace: stored 1 becomes 2 and shows the movement message; stored 2
						// becomes 1 and shows the target message; any other stored value,
						// including 0 when never set, is left at 2 by this first write with no
						// message.
						player.getPersistentData().m_128405_("modeD", 2);
									switch (mode) {
										case 1 ->  {
											player.m_5661_(Component.m_237115_("btrultima.skill.mode.tempter.movement")
				                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
											player.getPersistentData().m_128405_("modeD", 2);
										}
										case 2 ->  {
											player.m_5661_(Component.m_237115_("btrultima.skill.mode.tempter.target")
				                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
											player.getPersistentData().m_128405_("modeD", 1);
										}
									}
									// Sneaking only switches the sub-mode; no behaviour runs on
									// that press.
									return;
					}
					// Without sneaking, the stored sub-mode picks the shared
					// ThoughtCommunicationSkill behaviour; a value other than 1 or 2 does nothing.
					switch (mode) {
						case 1 -> ThoughtCommunicationSkill.targetingBehaviour(instance, entity);
						case 2 -> ThoughtCommunicationSkill.movementBehaviour(instance, entity);
					} 
                }
                case 3 -> {
					// Target is looked for within 10 blocks; the guard then stops for non-player
					// users, the user itself, dead targets, targets that cannot be mind-controlled
					// here, raging targets and spiritual life forms.
					LivingEntity target = SkillHelper.getTargetingEntity(entity, 10, false);
					if (!(entity instanceof Player) || target == null || target.m_7306_(entity) || !target.m_6084_() || !CharmSkill.canMindControl(target, level)
							|| target.m_21023_(TensuraMobEffects.RAMPAGE.get()) || RaceHelper.isSpiritualLifeForm(target))
						return;

					if (!(target instanceof Player)) {
						// Durations are doubled values: 20000 for a mob with spatial attack
						// nullification toggled, 24400 otherwise.
						int duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? 10000 * 2 : 12200 * 2;
						double maxEpEntity1 = TensuraPlayerCapability.getBaseEP((Player) entity);
						double maxEpAttacker1 = TensuraEPCapability.getEP(target);
						// Mobs yield below half the user's base EP: with a user base EP of 100000,
						// a mob at 40000 EP is controlled and one at 60000 is not.
						if (maxEpAttacker1 < maxEpEntity1 * 0.5)
							SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
					}

					if (target instanceof Player) {
						// Players get 10000 with nullification, else 12000, and are compared by
						// base EP on both sides against a 70 percent bar.
						int duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? 5000 * 2: 12000;
						double maxEpEntity = TensuraPlayerCapability.getBaseEP((Player) entity);
						double maxEpAttacker = TensuraPlayerCapability.getBaseEP((Player) target);
						if (maxEpAttacker < maxEpEntity * 0.7)
							SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
					}
					// Runs whenever the target carries mind control, even from another source, and
					// transfers temporary ownership to the user.
					if (target.m_21023_(TensuraMobEffects.MIND_CONTROL.get())) {
						TensuraEPCapability.getFrom(target).ifPresent(cap -> {
							// Only a change of owner triggers taming, sync and particles, so
							// repeated presses on an already owned target do nothing more.
							if (!Objects.equals(cap.getTemporaryOwner(), entity.m_20148_())) {
								cap.setTemporaryOwner(entity.m_20148_());
								if (target instanceof TamableAnimal) {
									((TamableAnimal) target).m_21828_((Player) entity);
								} else if (target instanceof TensuraHorseEntity) {
									((TensuraHorseEntity) target).m_30637_((Player) entity);
								}
								TensuraEPCapability.sync(target);
								TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123750_);
							}
						});
					}
				}
                // Mode 4 is charged before the dimension and form checks inside possesion run.
                case 4 -> {
					if (SkillHelper.outOfMagicule(entity, instance))
						return;
					possesion(instance, entity);
				}
			}
		}
    /**
     * Writes the player's location information to an NBT compound tag.
     * This is used to save the position and dimension of a player for later retrieval.
     * 
     * @param tag The NBT compound tag where the location data will be stored
     * @param player The player whose location information needs to be saved
     */
    private static void writeLocationToTag(CompoundTag tag, Player player) {
        // Store the X, Y, Z coordinates of the player as separate double values
        tag.m_128347_("PosX", player.m_20185_());
        tag.m_128347_("PosY", player.m_20186_());
        tag.m_128347_("PosZ", player.m_20189_());
        
        // Store the dimension/level information as a string representation of the ResourceLocation
        tag.m_128359_("Level", player.f_19853_.m_46472_().m_135782_().toString());
    }
    
    /**
     * Reads and returns a BlockPos from the provided NBT compound tag.
     * This method is used to retrieve the saved location data from the tag 
     * and convert it back into a usable BlockPos object.
     *
     * @param tag The NBT compound tag containing the saved position data
     * @return A BlockPos object representing the stored coordinates
     */
    private static BlockPos readLocationFromTag(CompoundTag tag) {
        // Extract the x, y, and z coordinates from the tag as double values
        double x = tag.m_128459_("PosX");
        // BlockPos floors each double when built below, so the stored fraction is lost: a PosX of
        // 12.9 comes back as 12 and -3.7 as -4.
        double y = tag.m_128459_("PosY");
        double z = tag.m_128459_("PosZ");
        
        // Create and return a new BlockPos using the extracted coordinates
        return new BlockPos(x,y,z);
    }

    /**
     * Assumes a server-side player, since the current level is cast to ServerLevel.
     */
    public static void enterTemptationWorld(Player player, ManasSkillInstance instance) {
		ServerLevel currentLevel = (ServerLevel) player.m_9236_();
		ServerLevel temptationWorld = currentLevel.m_7654_().m_129880_(TRUltimaDimensions.TEMPTATION_WORLD);

		if (temptationWorld == null) {
			player.m_5661_(Component.m_237115_("error.dimension.not_found"), false);
			return;
		}
		
		// Saved return position, the entity position table, owner UUID and session id all go into
		// the instance tag so handleExit and kickEveryone can undo the trip later.
		CompoundTag tag = instance.getOrCreateTag();
		// Store player's main location.
		writeLocationToTag(instance.getOrCreateTag(), player);
		CompoundTag originalPositions = new CompoundTag();
		// Registered before the timers start, because the expulsion path and
		// isTemptationSessionStillActive look the instance up by owner.
		TempterSkill.registerInstance(player, instance);
		// Mastery doubles the capture radius: the bounding box grows by 20 blocks on every side
		// instead of 10, and only living entities are taken.
		List<Entity> nearbyEntities = instance.isMastered(player) ? 
		currentLevel.m_6443_(Entity.class, player.m_20191_().m_82400_(20.0), e -> e instanceof LivingEntity) : 
		currentLevel.m_6443_(Entity.class, player.m_20191_().m_82400_(10.0), e -> e instanceof LivingEntity);
		// The user is excluded here and moved separately to a different spot after the others.
		nearbyEntities.remove(player);
		for (Entity entity : nearbyEntities) {
			CompoundTag entityData = new CompoundTag();
			entityData.m_128347_("x", entity.m_20185_());
			entityData.m_128347_("y", entity.m_20186_());
			entityData.m_128347_("z", entity.m_20189_());
			// Each entity's origin is keyed by its UUID string so it can be looked up again
			// wherever it ends up.
			entityData.m_128359_("dimension", currentLevel.m_46472_().m_135782_().toString());
			originalPositions.m_128365_(entity.m_20148_().toString(), entityData);
			// Spatial blockade is removed before the cross-dimension move, here and for the user
			// below.
			if (entity instanceof LivingEntity livingEntity && livingEntity.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get()))
				livingEntity.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
			if (entity instanceof ServerPlayer serverPlayer) {
				TemptationHandler.handleGameMode(serverPlayer, false);
				}
			// Every captured entity lands at the same point (108, 0, 30), apart from the user's
			// arrival point.
			SkillHelper.moveAcrossDimensionTo(entity, 108, 0, 30, 1, 1, temptationWorld);
		}

		instance.getOrCreateTag().m_128365_("OriginalPositions", originalPositions);
		// Owner UUID and the current game time as session id must be written before
		// startTemptationSession, which reads both to tag its timers.
		tag.m_128362_("TemptationOwner", player.m_20148_());
		tag.m_128356_("TemptationSessionId", player.f_19853_.m_46467_());
		instance.markDirty();

		if (player.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get()))
			player.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
		// The user arrives at (75, 5, 59) in the Temptation world.
		SkillHelper.moveAcrossDimensionTo(player, 75, 5, 59, 1, 1, temptationWorld);
		if (player instanceof ServerPlayer serverPlayer) {
			startTemptationSession(serverPlayer, instance);
			TemptationHandler.handleGameMode(serverPlayer, false);
		}
		// Cooldown depends on also holding the Azazel skill: 150 unmastered or 200 mastered with
		// it, 180 or 260 without it.
		if(SkillUtils.hasSkill(player, (TRUltimaSkills.AZAZEL.get())))
			instance.setCoolDown(instance.isMastered(player) ? 200 : 150);
		else
			instance.setCoolDown(instance.isMastered(player) ? 260 : 180);
	}

    /**
     * Handles the exit process for a player from a special dimension or world.
     * Returns the player to their original location and restores other entities.
     *
     * @param player The player attempting to exit
     * @param instance The tensura skill instance
     */
    public static void handleExit(Player player, ManasSkillInstance instance) {
        // Get the current server level the player is in
        ServerLevel currentLevel = (ServerLevel) player.m_9236_();
        // currentLevel is captured before the player is moved, so the entity loop below searches
        // the level the exit started from, normally the Temptation world.
        CompoundTag tag = instance.getOrCreateTag();

        // Retrieve the stored position where the player entered the special world
        BlockPos playerPosition = readLocationFromTag(tag);

        // Create a ResourceKey for the player's origin dimension
        ResourceKey<Level> playerDimension = ResourceKey.m_135785_(
            Registry.f_122819_,
            new ResourceLocation(tag.m_128461_("Level"))
        );

        // Check if player is not already in their original dimension
        if (!player.f_19853_.m_46472_().equals(playerDimension)) {
            // Attempt to retrieve the target dimension
            ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(playerDimension);

            // If target dimension exists, move the player there
            if (targetLevel != null) {
                // If the saved dimension no longer resolves, this block is skipped and the player
                // is neither moved nor has game mode handled here.
                if (player.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get()))
                    player.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());

                TemptationHandler.handleGameMode(player, true);
            
                // Move player across dimensions to their original coordinates
                SkillHelper.moveAcrossDimensionTo(
                    player,
                    playerPosition.m_123341_(),  // Original x coordinate
                    playerPosition.m_123342_(),  // Original y coordinate
                    playerPosition.m_123343_(),  // Original z coordinate
                    1, 1,
                    targetLevel             // Destination dimension
                );
            }
        } else {
			// Same dimension: coordinates are set directly with no cross-dimension move.
			TemptationHandler.handleGameMode(player, true);
            // If player is in the same dimension, simply update their coordinates
            player.m_6021_(
                playerPosition.m_123341_(),
                playerPosition.m_123342_(),
                playerPosition.m_123343_()
            );
        }
        
        // Retrieve the saved positions of other entities from the tag
        CompoundTag positionsTag = tag.m_128469_("OriginalPositions");

        // Iterate through all saved entity positions
        for (String entityKey : positionsTag.m_128431_()) {
            // Parse the entity's UUID
            UUID entityUUID = UUID.fromString(entityKey);

            // Retrieve the entity from the current level
            Entity entity = currentLevel.m_8791_(entityUUID);

            // Entities missing from currentLevel, for example dead or already moved elsewhere, are
            // skipped and keep their entries only until the tag is cleared below.
            if (entity != null) {
                // Get the saved position data for this entity
                CompoundTag entityData = positionsTag.m_128469_(entityKey);

                // Create a block position from the saved coordinates
                BlockPos position = new BlockPos(
                    entityData.m_128459_("x"),
                    entityData.m_128459_("y"),
                    entityData.m_128459_("z")
                );

                // Retrieve the dimension for this entity
                ResourceKey<Level> dimension = ResourceKey.m_135785_(
                    Registry.f_122819_,
                    new ResourceLocation(entityData.m_128461_("dimension"))
                );

                // Check if entity is in a different dimension than saved
                if (!entity.f_19853_.m_46472_().equals(dimension)) {
                    // Attempt to get the target dimension
                    ServerLevel targetLevel = Objects.requireNonNull(player.m_20194_()).m_129880_(dimension);
                    
                    // An entity whose saved dimension does not resolve stays where it is.
                    if (targetLevel != null) {
						if (entity instanceof LivingEntity livingEntity && livingEntity.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get()))
							livingEntity.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());
                        // Move entity across dimensions to its original position
                        SkillHelper.moveAcrossDimensionTo(
                            entity,
                            position.m_123341_(),  // Original x coordinate
                            position.m_123342_(),  // Original y coordinate
                            position.m_123343_(),  // Original z coordinate
                            1, 1,
                            targetLevel       // Destination dimension
                        );
                    }
                } else {
                    // If in the same dimension, simply update entity coordinates
                    entity.m_6034_(
                        position.m_123341_(),
                        position.m_123342_(),
                        position.m_123343_()
                    );
                }
            }
        }
		// Both Temptation effects are removed so none outlast the session; onTick would not renew
		// the buff anyway once the owner key is gone.
		player.m_21195_(TRUltimaEffect.TEMPTATIONBUFF.get());
		player.m_21195_(TRUltimaEffect.TEMPTATIONDEBUFF.get());
		// Deleting these keys ends the session: isTemptationSessionStillActive then fails its
		// owner check, so pending timers do nothing.
		tag.m_128473_("OriginalPositions");
        tag.m_128473_("TemptationOwner");
		tag.m_128473_("TemptationSessionId");
		tag.m_128473_("PosX");
		tag.m_128473_("PosY");
		tag.m_128473_("PosZ");
		tag.m_128473_("Level");
		TempterSkill.removeInstance(player);
    }

	// Registers a skill instance associated with the given player.
	public static void registerInstance(Player player, ManasSkillInstance instance) {
		// A second registration for the same player replaces the first instance.
		playerInstances.put(player.m_20148_(), instance);
}

	// Retrieves the skill instance associated with the given player.
	public static ManasSkillInstance getInstance(Player player) {
		// Returns null when the player has no open session or the server restarted since entering.
		return playerInstances.get(player.m_20148_());
}

	// Removes the skill instance associated with the given player from the map.
	public static void removeInstance(Player player) {
		playerInstances.remove(player.m_20148_());
	}

/**
 * Runs the timed part of a session: an entry message now, a warning after 170 timer units, and
 * expulsion 10 units after that, with each stage checking that the same session is still open.
 */
private static void startTemptationSession(ServerPlayer activator, ManasSkillInstance instance) {
    MinecraftServer server = activator.m_20194_();
    if (server == null) return;

    ServerLevel temptation =
        server.m_129880_(TRUltimaDimensions.TEMPTATION_WORLD);
    if (temptation == null) return;

    // Extract session identity data
    CompoundTag tag = instance.getOrCreateTag();
    // Captured into the lambdas so later stages can tell whether the session they belong to is the
    // one still running.
    UUID ownerId = tag.m_128342_("TemptationOwner");
    long sessionId = tag.m_128454_("TemptationSessionId");

    // Phase 1: Entry broadcast
    for (ServerPlayer p : temptation.m_6907_()) {
        p.m_5661_(
            Component.m_237115_("btrultima.skill.mode.tempter.temptation_world.entered")
                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)),
            false
        );
    }

    // Phase 2: Schedule eviction prompt
    TRUltimaTimer.start(170, () -> {
        // Timer callbacks hand their work to the server's execute queue so world and player access
        // happens on the server thread.
        server.execute(() -> {
			
            // Example: a session opened at game time 5000, exited, then reopened at 5400 stores
            // 5400, so the first session's timers see 5000, return here and cannot cut the new one
            // short.
            if (!isTemptationSessionStillActive(server, ownerId, sessionId))
                return;
			
            ServerLevel temptationAgain = server.m_129880_(TRUltimaDimensions.TEMPTATION_WORLD);
            if (temptationAgain == null) return;

            for (ServerPlayer p1 : temptationAgain.m_6907_()) {
                p1.m_5661_(
                    Component.m_237115_("btrultima.skill.mode.tempter.temptation_world.exit")
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)),
                    false
                );
            }

            // Phase 3: Final expulsion timer
            TRUltimaTimer.start(10, () -> {
                server.execute(() -> {

                    // Checked again because the owner may have exited during the final delay.
                    if (!isTemptationSessionStillActive(server, ownerId, sessionId))
                        return;

                    ServerPlayer owner =
                        server.m_6846_().m_11259_(ownerId);
                    if (owner == null) return;

                    ManasSkillInstance inst =
                        TempterSkill.getInstance(owner);
                    if (inst == null) return;

                    // The owner is resolved afresh by UUID, since the captured player object may
                    // no longer be the online one after a relog.
                    kickEveryone(owner, inst);
                });
            });
        });
    });
}

/**
 * True only if the owner is online, still has a registered instance, and that instance's tag holds
 * the same owner UUID and session id; any missing piece returns false.
 */
private static boolean isTemptationSessionStillActive(
        MinecraftServer server,
        UUID ownerId,
        long expectedSessionId
) {

    // Attempt to resolve the skill owner from the server.
    ServerPlayer owner =
        server.m_6846_().m_11259_(ownerId);

    if (owner == null)
        return false;

    // Retrieve the active Tempter skill instance.
    ManasSkillInstance instance =
        TempterSkill.getInstance(owner);

    if (instance == null)
        return false;

    // getOrCreateTag is used for reading, so a missing tag gives an empty one and fails the key
    // check rather than throwing.
    CompoundTag tag = instance.getOrCreateTag();

    // Ensure the ownership marker still exists.
    if (!tag.m_128403_("TemptationOwner"))
        return false;

    // Ensure ownership identity still matches the scheduled task.
    if (!ownerId.equals(
            tag.m_128342_("TemptationOwner")))
        return false;

    // Validate session identity to prevent stale closure execution.
    return tag.m_128454_("TemptationSessionId")
            == expectedSessionId;
}

/**
 * Ends a session by force: players in the Temptation world go to overworld spawn, recorded
 * entities go back to their saved origins, and the owner is returned through handleExit.
 */
private static void kickEveryone(ServerPlayer owner, ManasSkillInstance instance) {
    MinecraftServer server = owner.m_20194_();
    if (server == null) {
    	return;
	}

    CompoundTag tag = instance.getOrCreateTag();
    CompoundTag positionsTag = tag.m_128469_("OriginalPositions");

    // The Temptation world itself, wherever the owner is now, so the lookups below search it.
    ServerLevel ownerLevel = server.m_129880_(TRUltimaDimensions.TEMPTATION_WORLD);
    // Without the Temptation dimension nothing is moved and the session tag stays in place.
    if (ownerLevel == null) {
    	return;
	}

    // Copied first because each teleport takes a player out of the level's live player list while
    // this loop runs.
    List<ServerPlayer> playersToKick = new ArrayList<>(ownerLevel.m_6907_());

    for (ServerPlayer p : playersToKick) {
        ServerLevel overworld = server.m_129783_();
        BlockPos spawn = overworld.m_220360_();
        TemptationHandler.handleGameMode(p, true);
        // Every player in the Temptation world, the owner too if there, goes to the overworld spawn,
        // offset by 0.5 to stand on the block centre.
        p.m_8999_(
            overworld,
            spawn.m_123341_() + 0.5,
            spawn.m_123342_(),
            spawn.m_123343_() + 0.5,
            p.m_146908_(),
            p.m_146909_()
        );
    }

    // Only entities still inside the Temptation world are restored here; ones that left or died
    // are skipped.
    for (String entityKey : positionsTag.m_128431_()) {
        UUID entityUUID = UUID.fromString(entityKey);
        Entity target = ownerLevel.m_8791_(entityUUID);
        if (target == null) {
        	continue;
		}

        CompoundTag entityData = positionsTag.m_128469_(entityKey);

        BlockPos position = new BlockPos(
            entityData.m_128459_("x"),
            entityData.m_128459_("y"),
            entityData.m_128459_("z")
        );

        ResourceKey<Level> dimension =
            ResourceKey.m_135785_(
                Registry.f_122819_,
                new ResourceLocation(
                    entityData.m_128461_("dimension")
                )
            );

        ServerLevel targetLevel =
            server.m_129880_(dimension);

        // An entity whose saved dimension no longer resolves is discarded rather than left behind
        // in the Temptation world.
        if (targetLevel == null) {
            target.m_146870_();
            continue;
        }

		if (target instanceof LivingEntity livingEntity && livingEntity.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get()))
			livingEntity.m_21195_(TensuraMobEffects.SPATIAL_BLOCKADE.get());

        SkillHelper.moveAcrossDimensionTo(
            target,
            position.m_123341_(),
            position.m_123342_(),
            position.m_123343_(),
            1, 1,
            targetLevel
        );
    }
	TemptationHandler.handleGameMode(owner, true);
    // handleExit then moves the owner from overworld spawn to the saved return point, clears the
    // effects, tag keys and map entry; the removals below run on keys it has already deleted.
    handleExit(owner, instance);

    tag.m_128473_("OriginalPositions");
    tag.m_128473_("TemptationOwner");
	tag.m_128473_("TemptationSessionId");
    tag.m_128473_("PosX");
    tag.m_128473_("PosY");
    tag.m_128473_("PosZ");
    tag.m_128473_("Level");

    // Marks the instance dirty so the cleared tag is saved and synced.
    instance.markDirty();
}


	/**
	 * Decides which of a target's skills may be copied: a clone gives only temporary skills, a
	 * player gives temporary skills or ones in its intrinsic list, and any other entity gives all.
	 */
	private boolean canCopySkill(ManasSkillInstance instance, LivingEntity target, boolean clone) {
		if (clone) {
			return instance.isTemporarySkill();
		} else if (target instanceof Player player) {
			return instance.isTemporarySkill() || TensuraPlayerCapability.getIntrinsicList(player).contains(SkillUtils.getSkillId(instance.getSkill()));
			} else {
            return true;
			}
	}
	/**
	 * Gives the possessing owner the target's base stats, current health, effects and allowed
	 * skills.
	 */
	public void copyStatsAndSkills(LivingEntity target, Player owner) {
        applyBaseAttributeModifiers(owner, target);
        // Health is set to the target's current health, floored at 0.
        owner.m_21153_(Math.max(target.m_21223_(), 0.0F));
        for (MobEffectInstance instance : target.m_21220_()) 
            owner.m_7292_(new MobEffectInstance(instance));

			boolean clone = target instanceof CloneEntity;
            // Iterates over a copy of the learned-skill list.
            for (ManasSkillInstance instance : List.copyOf(SkillAPI.getSkillsFrom(target).getLearnedSkills())) {
            // Skills with negative mastery are skipped except at exactly -100.
            if (!canCopySkill(instance, target, clone) || (instance.getMastery() < 0 && instance.getMastery() != -100))
                continue;
            // A full NBT round trip gives the owner an independent instance instead of sharing the
            // target's.
            ManasSkillInstance copy = TensuraSkillInstance.fromNBT(instance.toNBT());
			// Non-temporary copies get remove time -2; temporary ones keep the value read from
			// NBT.
			if(!copy.isTemporarySkill())
				copy.setRemoveTime(-2);
            // A message is sent only when learnSkill reports success.
            if (SkillAPI.getSkillsFrom(owner).learnSkill(copy))
                owner.m_5661_(Component.m_237110_("tensura.skill.temporary.success_drain", new Object[] { copy.getSkill().getName() }).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)), false);
        }
    }

	/**
	 * Makes each listed base stat of the owner equal to the target's, by setting a modifier of
	 * value minus the owner's base: a target with 40 max health against an owner base of 20 yields
	 * a +20 ADDITION modifier.
	 */
	public void applyBaseAttributeModifiers(LivingEntity owner, LivingEntity target) {
        double value;
        for (Map.Entry<Attribute, Triple<UUID, String, Double>> map : getStatList().entrySet()) {
            AttributeInstance attribute = target.m_21051_(map.getKey());
            // A target lacking the attribute falls back to the default in getStatList; otherwise
            // base value plus any race modifier under the same UUID is used.
            if (attribute == null) {
                value = map.getValue().getRight();
			} else {
                value = target.m_21172_(map.getKey());
                AttributeModifier raceStat = attribute.m_22111_(map.getValue().getLeft());
                if (raceStat != null)
                    value += raceStat.m_22218_();
            } 
            if (map.getKey().equals(Attributes.f_22279_) && !(target instanceof Player)) {
                // Non-player movement speed is rescaled from 0.23 down to 0.1: a mob at 0.23 gives
                // 0.1 and one at 0.3 gives about 0.13.
                value = value / 0.23D * 0.1D;
			} else if (map.getKey().equals(Attributes.f_22281_)) {
                // Attack and health are capped by the possession limits in the races config.
                value = Math.min(value, ((Double)TensuraConfig.INSTANCE.racesConfig.maxAttackPossession.get()).doubleValue());
			} else if (map.getKey().equals(Attributes.f_22276_)) {
                value = Math.min(value, ((Double)TensuraConfig.INSTANCE.racesConfig.maxHeathPossession.get()).doubleValue());
            } 
            AttributeModifierHelper.setModifier(owner, map.getKey(), new AttributeModifier(map.getValue().getLeft(), map.getValue().getMiddle(), value - owner.m_21172_(map.getKey()), AttributeModifier.Operation.ADDITION));
        } 
        // Jump is handled apart because it comes either from horse-style jump strength or from the
        // ManasCore jump power attribute.
        AttributeInstance jumpStrength = target.m_21051_(Attributes.f_22288_);
        double jump;
        // Without jump strength, jump power base plus race modifier is used, or the default 0.42
        // if even that attribute is absent.
        if (jumpStrength == null) {
            AttributeInstance jumpPower = target.m_21051_((Attribute)ManasCoreAttributes.JUMP_POWER.get());
            if (jumpPower == null) {
                jump = 0.42D;
			} else {
                jump = target.m_21172_((Attribute)ManasCoreAttributes.JUMP_POWER.get());
                AttributeModifier raceStat = jumpPower.m_22111_(TensuraAttributeModifierIds.RACE_JUMP_HEIGHT_MODIFIER_ID);
                if (raceStat != null)
                    jump += raceStat.m_22218_();
            } 
		} else {
            // Jump strength 0.7 maps to 0.42 and 1.0 to 0.6; nothing goes below 0.42.
            jump = Math.max(target.m_21172_(Attributes.f_22288_) / 0.7D * 0.42D, 0.42D);
        } 
        AttributeModifierHelper.setModifier(owner, (Attribute)ManasCoreAttributes.JUMP_POWER.get(), new AttributeModifier(TensuraAttributeModifierIds.RACE_JUMP_HEIGHT_MODIFIER_ID, "tensura:race_jump_power", jump - owner.m_21172_((Attribute)ManasCoreAttributes.JUMP_POWER.get()), AttributeModifier.Operation.ADDITION));
    }
	/**
	 * Each entry pairs an attribute with the race modifier UUID, modifier name and fallback value
	 * used in applyBaseAttributeModifiers. Map.of fixes no iteration order, but each entry writes
	 * its own attribute, so order makes no difference.
	 */
	private Map<Attribute, Triple<UUID, String, Double>> getStatList() {
        return Map.of(
            Attributes.f_22276_, 
            Triple.of(TensuraAttributeModifierIds.RACE_BASE_HEALTH_MODIFIER_ID, "tensura:race_base_health", 1.0D), 
            Attributes.f_22281_, 
            Triple.of(TensuraAttributeModifierIds.RACE_ATTACK_DAMAGE_MODIFIER_ID, "tensura:race_attack_damage", 0.1D), 
            Attributes.f_22278_, 
            Triple.of(TensuraAttributeModifierIds.RACE_KNOCKBACK_RESISTANCE_MODIFIER_ID, "tensura:race_knockback_resistance", 0.0D), 
            Attributes.f_22279_, 
            Triple.of(TensuraAttributeModifierIds.RACE_MOVEMENT_SPEED_MODIFIER_ID, "tensura:race_movement_speed", 0.1D));
    			}

	/**
	 * Rules checked in order, first match deciding: excluded types and spiritual life forms never;
	 * a creative user always; a clone of another skill never, and the user's own clone always;
	 * spiritual attack nullification never. Otherwise weakness thresholds apply.
	 */
	private boolean canPossess(LivingEntity target, Player player) {
            if (target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_POSSESSION))
                return false; 
            if (RaceHelper.isSpiritualLifeForm(target))
                return false; 
            if (player.m_7500_())
                return true; 
            if (target instanceof CloneEntity) {
                CloneEntity clone = (CloneEntity)target;
                if (clone.getSkill() != this)
                    return false; 
                if (clone.m_21826_() == player)
                    return true; 
            } 
            if (SkillUtils.isSkillToggled(target, (ManasSkill)ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get()))
                return false; 
            double amplifier = 1.0D;
            // Spiritual attack resistance halves every threshold below: with 100 max health the
            // health bar drops from 10 to 5.
            if (SkillUtils.isSkillToggled(target, (ManasSkill)ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get()))
                amplifier = 0.5D; 
            // Mobs and creative or spectator players need just one of the three weakness
            // conditions.
            if (!(target instanceof Player) || ((Player) target).m_7500_() || target.m_5833_()) {
                if (target.m_21223_() < target.m_21233_() * 0.1D * amplifier)
                    return true; 
                if (TensuraEPCapability.getSpiritualHealth(target) < target.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) * 0.10000000149011612D * amplifier)
                    return true; 
                return (TensuraEPCapability.getEP(target) < TensuraEPCapability.getEP((LivingEntity)player) * 0.25D * amplifier);
            } 
            // Other players need at least two of the three: health below 10 percent, spiritual
            // health below about 10 percent, or EP below a quarter of the user's.
            int requirement = 0;
            if (target.m_21223_() < target.m_21233_() * 0.1F * amplifier)
                requirement++; 
            if (TensuraEPCapability.getSpiritualHealth(target) < target.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) * 0.10000000149011612D * amplifier)
                requirement++; 
            if (TensuraEPCapability.getEP(target) < TensuraEPCapability.getEP((LivingEntity)player) * 0.25D * amplifier)
                requirement++; 
            return (requirement >= 2);
        }



		/**
		 * Mode 4 works as a toggle on the player's spiritual-form flag: in spiritual form it
		 * possesses a target, otherwise it leaves a clone body behind and enters spiritual form.
		 */
		private void possesion(ManasSkillInstance instance, LivingEntity owner){
					if(!(owner instanceof Player player))
						return;
					Level level = owner.m_9236_();
					// Hell and the Labyrinth block activation with a failure message.
					if (level.m_46472_().equals(TensuraDimensions.HELL) || level.m_46472_().equals(TensuraDimensions.LABYRINTH)) {
						player.m_5661_(Component.m_237115_("tensura.ability.activation_failed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
						return;
					}
					TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
						if (cap.isSpiritualForm()) {
							// Targets within 5 blocks only.
							LivingEntity target = SkillHelper.getTargetingEntity(owner, 5.0D, false);
							if (target == null || !target.m_6084_())
								return; 
							if (!canPossess(target, player)) {
								player.m_5661_(Component.m_237115_("tensura.targeting.not_allowed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), false);
								return;
							}
							// Any other handler may veto by cancelling the event on the Forge bus,
							// which ends the attempt with no message.
							PossessionEvent event = new PossessionEvent(target, player);
							boolean eventCancelled = MinecraftForge.EVENT_BUS.post(event);
							if (eventCancelled)
								return;
							((ServerPlayer)player).m_8999_((ServerLevel)level, target.m_20182_().f_82479_, target.m_20182_().f_82480_, target.m_20182_().f_82481_, target.m_146908_(), target.m_146909_());
							// Marking the player as hurt forces position and motion to be sent to
							// clients after the teleport.
							player.f_19864_ = true;
							level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0F, 1.0F);
							TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123765_, 2.0D, 20);
							// Stats and skills are copied before the target is changed, since a
							// target player loses its temporary skills below.
							copyStatsAndSkills(target, player);
							CloneEntity.copyEffects(target, player);
							// Possessing one's own clone takes back the equipment it held and
							// releases its owner link.
							if (target instanceof CloneEntity) {
								CloneEntity clone = (CloneEntity)target;
								if (clone.m_21830_((LivingEntity)player)) {
									clone.copyEquipmentsOntoOwner(player, false);
									clone.resetOwner(null);
								} 
							} 
							if (target instanceof Player) {
								Player targetPlayer = (Player)target;
								TensuraPlayerCapability.getFrom(targetPlayer).ifPresent(targetCap -> {
									targetCap.setSpiritualForm(true);
									targetCap.applyBaseAttributeModifiers(targetPlayer);
									// A possessed player is pushed into spiritual form and allowed
									// to fly, and loses every temporary skill.
									targetPlayer.m_150110_().f_35936_ = true;
									targetPlayer.m_150110_().f_35935_ = true;
									targetPlayer.m_6885_();
									SkillStorage storage = SkillAPI.getSkillsFrom(targetPlayer);
									for (ManasSkillInstance temp : List.copyOf(storage.getLearnedSkills())) {
										if (temp.isTemporarySkill())
											storage.forgetSkill(temp); 
									} 
								});
								TensuraPlayerCapability.sync(targetPlayer);
							} else {
								target.m_217045_();
								// A mob is hit with soul-scatter damage worth ten times its max
								// health; if the hit does not apply, it is discarded instead.
								if (!target.m_6469_(TensuraDamageSources.SOUL_SCATTER, target.m_21233_() * 10.0F))
									target.m_146870_(); 
								// The death timer is set close to its end so the body is removed
								// almost at once.
								target.f_20919_ = 19;
							} 
							cap.setSpiritualForm(false);
							// Flight is taken away only for players in survival or adventure,
							// leaving creative and spectator flight alone.
							if (!player.m_7500_() && !player.m_5833_()) {
								player.m_150110_().f_35936_ = false;
								player.m_150110_().f_35935_ = false;
								player.m_6885_();
							}
						} else {
							double EP = TensuraEPCapability.getEP(owner);
							EntityType<CloneEntity> type = (EntityType<CloneEntity>)TensuraEntityTypes.CLONE_DEFAULT.get();
							CloneEntity clone = new CloneEntity(type, level);
							// Config value times 20, so a setting of 60 gives the clone a life of
							// 1200.
							clone.setLife(((Integer)TensuraConfig.INSTANCE.skillsConfig.bodyDespawnTick.get()).intValue() * 20);
							clone.m_21828_(player);
							clone.setSkill(this);
							clone.setImmobile(true);
							clone.m_21153_(owner.m_21223_());
							clone.copyEquipments(owner);
							// Equipment goes to the clone and the player's slots are emptied, so
							// nothing is duplicated.
							for (EquipmentSlot slot : EquipmentSlot.values()) 
								player.m_8061_(slot, ItemStack.f_41583_);
							// The clone holds one hundredth of the user's EP, never below 100:
							// 50000 EP gives 500, 5000 EP gives 100.
							TensuraEPCapability.setLivingEP(clone, Math.max(EP / 100.0D, 100.0D));
							clone.copyStatsAndSkills(owner, CloneEntity.CopySkill.INTRINSIC, true);
							clone.m_7311_(owner.m_20094_());
							CloneEntity.copyEffects(player, clone);
							AttributeInstance cloneHP = clone.m_21051_(Attributes.f_22276_);
							Race race = (Race)TensuraPlayerCapability.getRace(player);
							if (cloneHP != null && race != null) {
								AttributeModifier cloneModifier = cloneHP.m_22111_(TensuraAttributeModifierIds.RACE_BASE_HEALTH_MODIFIER_ID);
								if (cloneModifier != null) {
									double raceHP = race.getBaseHealth() - player.m_21172_(Attributes.f_22276_);
									// When the clone's race health modifier equals the race base
									// health minus the player's base, the clone gets life -1 and
									// its UUID is kept as OriginalBody in the tag.
									if (cloneModifier.m_22218_() == raceHP) {
										clone.setLife(-1);
										instance.getOrCreateTag().m_128362_("OriginalBody", clone.m_20148_());
										instance.markDirty();
									} 
								} 
							} 
							clone.m_7678_(owner.m_20182_().f_82479_, owner.m_20182_().f_82480_, owner.m_20182_().f_82481_, owner.m_146908_(), owner.m_146909_());
							level.m_7967_((Entity)clone);
							// Leaving the body sets spiritual form, flight for non-creative,
							// non-spectator players, and race attributes, then drops all temporary
							// skills.
							cap.setSpiritualForm(true);
							if (!player.m_7500_() && !player.m_5833_()) {
								player.m_150110_().f_35936_ = true;
								player.m_150110_().f_35935_ = true;
								player.m_6885_();
							} 
							cap.applyBaseAttributeModifiers(player);
							level.m_6263_(null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
							SkillStorage storage = SkillAPI.getSkillsFrom(player);
							for (ManasSkillInstance temp : List.copyOf(storage.getLearnedSkills())) {
								if (temp.isTemporarySkill())
									storage.forgetSkill(temp); 
							} 
						} 
						// Both branches end by syncing the player's capability to clients.
						TensuraPlayerCapability.sync(player);
					});
				}
}
