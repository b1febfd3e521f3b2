/*
 * Implements a toggleable unique skill whose state is kept in the instance tag ("virtue",
 * "timesVirtue", "activatedTimes") and in the entity's persistent "DSacrificed" count. Mode 1 arms
 * virtue with two charges, and onBeingDamaged, onProjectileHit and onDeath check that flag to
 * block hits and cancel deaths. Mode 3 sacrifices tamed allies and can add a charge. While
 * toggled, onSubordinateDeath leaves a TarnishedSoulEntity where a nearby subordinate mob died;
 * mode 2 targets such a soul and passes it to reviveAlly, which respawns the stored mob. Toggling
 * on and off sends player-list remove and add packets for the user.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.event.SkillPlunderEvent;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;

import io.github.mirarix.btrultima.entity.skill.TarnishedSoulEntity;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.jetbrains.annotations.NotNull;

public class DeathAngelSkill extends Skill {
    /**
     * Unused; the armed state and its charge count are kept per instance in the "virtue" and
     * "timesVirtue" entries of the instance tag.
     */
    private static boolean virtue = false;
    /**
     * Unused; the "timesVirtue" tag entry holds the number of deaths onDeath may still cancel while
     * virtue is set; mode 1 sets it to 2 and each completed mode 3 sacrifice adds one.
     */
    private static int timesVirtue = 0;

    public DeathAngelSkill() {
        super(Skill.SkillType.UNIQUE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/death_angel.png");
    }

    public int getMaxMastery() {
        return 1000;
    }

    /**
     * Returns 0, so gaining EP grants no mastery; mastery comes from gainMastery while toggled,
     * from presses in modes 2 and 3, and from each death onDeath cancels.
     */
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public double getObtainingEpCost() {
        return 1000000.0D;
    }

    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Only a non-temporary instance with non-negative mastery grants the two companion skills;
        // a temporary instance grants nothing.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, (ManasSkill)ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ExtraSkills.SHADOW_MOTION.get());
        }
    }

    public int modes() {
        return 3;
    }

    /**
     * Cycles through modes 1 to 3 and wraps at both ends: forward from 2 gives 3, forward from 3
     * gives 1, and backward from 1 gives 3.
     */
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.death_angel.angel_virtue");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.death_angel.salvation");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.death_angel.angel_sacrifice");
                break;
            // Any mode outside 1 to 3 gets an empty name.
            default:
                component = Component.m_237119_();
        }

        return component;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double cost;
        // Arming virtue costs 10000 and a sacrifice press costs 5000; mode 2 and any other mode
        // cost nothing.
        switch (instance.getMode()) {
            case 1:
                cost = 10000.0D;
                break;
            case 3:
                cost = 5000.0D;
                break;
            default:
                cost = 0.0D;
        }

        return cost;
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Ticking runs only while toggled, so mastery gain and the effects in onTick stop as soon
        // as the skill is switched off.
        return instance.isToggled();
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player) {
            this.gainMastery(instance, entity);

            // Concealment also needs the skill to be in a slot; the 120-tick effect is renewed on
            // every tick, so it never runs out while the skill is both toggled and slotted.
            if (isInSlot(entity)) {
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.PRESENCE_CONCEALMENT.get(), 120, 1, false, false, false));
            }

            // FATE_CHANGE is reapplied each tick for as long as this instance's virtue flag is set.
            if(instance.getOrCreateTag().m_128471_("virtue"))
            {
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.FATE_CHANGE.get(), 240, 5, false, false, false));
            }
        }
    }

    // Removes the player from the tab list and broadcasts a fake leave message.
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Only a slotted skill sends the removal, while onToggleOff sends the add packet whether
        // or not this removal happened.
        if (entity instanceof ServerPlayer && isInSlot(entity)) {
            ServerPlayer player = (ServerPlayer)entity;
            // requireNonNull throws if the player has no server attached.
            PlayerList playerList = ((MinecraftServer)Objects.requireNonNull(player.m_20194_())).m_6846_();
            ClientboundPlayerInfoPacket packet = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER, new ServerPlayer[]{player});
            playerList.m_11268_(packet);
            // Uses the vanilla "player left" translation key with the player's display name,
            // styled yellow.
            Component leaveMessage = Component.m_237110_("multiplayer.player.left", new Object[]{player.m_5446_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW));
            playerList.m_240416_(leaveMessage, false);
        }
    }

    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer)entity;
            PlayerList playerList = ((MinecraftServer)Objects.requireNonNull(player.m_20194_())).m_6846_();
            ClientboundPlayerInfoPacket packet = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, new ServerPlayer[]{player});
            playerList.m_11268_(packet);
        }
    }

    /**
     * Counts calls in the "activatedTimes" entry and awards a point when the count before the
     * increment is a multiple of 12: counts 0, 12 and 24 each give a point, so there is one point
     * per twelve ticks while toggled.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity living) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, living);
        }

        tag.m_128405_("activatedTimes", time + 1);
    }

    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        // The sacrifice count lives in the entity's persistent data rather than the instance tag,
        // so it carries over between presses until a reward clears it.
        int sacrificed = entity.getPersistentData().m_128451_("DSacrificed");
        switch (instance.getMode()) {
            case 1:
                // Arming happens only while virtue is off, so pressing again while armed neither
                // refills the charges nor restarts the 100-tick cooldown.
                if(!instance.getOrCreateTag().m_128471_("virtue"))
                {
                    instance.getOrCreateTag().m_128379_("virtue", true);
                    instance.getOrCreateTag().m_128405_("timesVirtue", 2);
                    instance.setCoolDown(5 * 20);
                }
                break;
            case 2:
                TarnishedSoulEntity soul = (TarnishedSoulEntity) SkillHelper.getTargetingEntity(TarnishedSoulEntity.class,entity,50,0,true);
                // The soul must be alive and carry stored mob data, and the user must be a player;
                // otherwise the user gets a red action-bar message and nothing else happens.
                if(soul != null && soul.m_6084_() && soul.hasOriginalMobData() && entity instanceof Player owner)
                {
                    reviveAlly(instance, soul, owner);
                    // The point is added whenever reviveAlly is called, including when it cannot
                    // rebuild a mob from the stored data.
                    instance.addMasteryPoint(entity);
                } else {
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237115_("btrultima.skill.mode.true_hero.supreme_king.invalid").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                    }
                }
                break;
            case 3:
                if (entity instanceof Player) {
                    // Collects tamed animals in the user's bounding box grown by 50 blocks whose
                    // owner UUID equals the user's UUID.
                    List<TamableAnimal> tamedAllies = level.m_6443_(TamableAnimal.class, entity.m_20191_().m_82400_(50.0), (tamed) -> {
                        return tamed.m_21824_() && tamed.m_21805_() != null && tamed.m_21805_().equals(entity.m_20148_());
                    });

                    if (!tamedAllies.isEmpty()) {
                        for (TamableAnimal ally : tamedAllies) {
                            // Kills living allies only until the count reaches 5, and saves the
                            // count after each kill, so progress spans presses: 3 allies on one
                            // press and 2 on a later press reach the reward.
                            if(sacrificed < 5) {
                                if (ally.m_6084_()) {
                                    ally.m_21153_(0.0F);
                                    sacrificed++;
                                    entity.getPersistentData().m_128405_("DSacrificed", sacrificed);
                                }
                            }
                        }
                    }

                    // The reward fires on the press that brings the stored count to 5 or more.
                    if(sacrificed >= 5)
                    {
                        double maxHealth = entity.m_21233_();
                        // Costs 30% of max health but never drops below 1: with max 20, a user at
                        // 10 health is left with 4, and a user at 5 health is left with 1 rather
                        // than a negative value.
                        double healthLoss = maxHealth * 0.30;
                        entity.m_21153_((float)Math.max(1.0F, entity.m_21223_() - healthLoss));

                        // Each of the four effects lasts 2400 ticks at amplifier 10 and is neither
                        // ambient nor shown with particles or an icon.
                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2400, 10, false, false, false));

                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 2400, 10, false, false, false));

                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2400, 10, false, false, false));

                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400, 10, false, false, false));

                        // Clearing the count means the next reward needs another 5 sacrifices.
                        entity.getPersistentData().m_128473_("DSacrificed");

                        addMasteryPoint(instance, entity);
                        // A charge is added only while virtue is armed; an unarmed sacrifice banks
                        // nothing for later.
                        if(instance.getOrCreateTag().m_128471_("virtue"))
                        {
                            instance.getOrCreateTag().m_128405_("timesVirtue", instance.getOrCreateTag().m_128451_("timesVirtue") + 1);
                        }
                        instance.setCoolDown(30);
                    }
                }

                break;
        }
    }

    /**
     * Cancels an attack on an armed player who is below max health, but only when the direct
     * entity is also the attacker, as with a melee hit. Attacks with no direct entity, or with a
     * projectile whose shooter differs from it, go through. At 20 of 20 health a hit is never
     * cancelled; at 19 of 20 it is.
     */
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        if (!event.isCanceled()) {
            LivingEntity entity = event.getEntity();
            if (!(entity instanceof Player)) {
                return;
            }

            if(instance.getOrCreateTag().m_128471_("virtue")) {
                if (!(entity.m_21223_() >= entity.m_21233_())) {
                    DamageSource source = event.getSource();
                    if (source.m_7640_() != null) {
                        if (source.m_7640_() == source.m_7639_()) {
                            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123766_, 1.0D);
                            entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * For an armed player below max health every impact is cancelled, whoever the shooter is; at
     * full health impacts land normally.
     */
    public void onProjectileHit(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull ProjectileImpactEvent event) {
        if(instance.getOrCreateTag().m_128471_("virtue"))
        {
            if (!(entity instanceof Player)) {
                return;
            }

            if (!(entity.m_21223_() >= entity.m_21233_())) {
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123766_, 1.0D);
                entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);
                event.setCanceled(true);
            }
        }
    }

    public void onDeath(@NotNull ManasSkillInstance instance, LivingDeathEvent event) {
        if (!event.isCanceled()) {
            DamageSource source = event.getSource();
            LivingEntity entity = event.getEntity();

            if (!(entity instanceof Player)) {
                return;
            }

            // Acts only on a player who is no longer alive and has virtue armed.
            if(!entity.m_6084_() && instance.getOrCreateTag().m_128471_("virtue")) {
                // Deaths caused by the player themself, or by the entity SkillHelper reports as
                // the player's subordinate owner, are not prevented and use no charge.
                if (source.m_7639_() != null) {
                    if (source.m_7639_() == entity) {
                        return;
                    }

                    if (source.m_7639_() == SkillHelper.getSubordinateOwner(entity)) {
                        return;
                    }
                }
                // With no charges left the flag is cleared and the death goes ahead.
                if (instance.getOrCreateTag().m_128451_("timesVirtue") <= 0) {
                    instance.getOrCreateTag().m_128379_("virtue", false);
                    return;
                }


                // Health is first raised to max and then cut to 45% of it, so a player with max 20
                // comes back with 9.
                entity.m_21153_(Math.max(entity.m_21223_(), entity.m_21233_()));
                float currentHP = entity.m_21223_();
                float reduceHP = (float) (currentHP * 0.45);
                entity.m_21153_(reduceHP);

                // Grants at least 200 ticks of invulnerability without shortening a longer one
                // that is already running.
                entity.f_19802_ = Math.max(200, entity.f_19802_);

                Predicate<MobEffect> harmful = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
                SkillHelper.removePredicateEffect(entity, harmful);
                TensuraEffectsCapability.resetEverything(entity, false, false);

                // Total EP at or below zero is reset to 100; otherwise, empty current EP is
                // refilled to the total.
                TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
                    if (cap.getEP() <= 0.0D) {
                        cap.setEP(entity, 100.0D, false);
                    } else if (cap.getCurrentEP() <= 0.0D) {
                        cap.setCurrentEP(entity, cap.getEP());
                    }

                    double spiritualHealthMax = entity.m_21133_((Attribute) TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                    // Spiritual health below half of its max attribute is refilled: with max 100,
                    // a value of 40 becomes 100 and a value of 60 is left alone.
                    if (cap.getSpiritualHealth() < spiritualHealthMax * 0.5D) {
                        cap.setSpiritualHealth(spiritualHealthMax);
                    }

                });
                TensuraEPCapability.sync(entity);
                if (entity instanceof Player) {
                    Player player = (Player)entity;
                    TensuraPlayerCapability.getFrom(player).ifPresent((cap) -> {
                        // Magicule and aura are raised to their max attributes but never lowered;
                        // the multiplier of 1 keeps the full max.
                        float multiplier = 1.0F;
                        cap.setMagicule(Math.max(cap.getMagicule(), player.m_21133_((Attribute) TensuraAttributeRegistry.MAX_MAGICULE.get()) * multiplier));
                        cap.setAura(Math.max(cap.getAura(), player.m_21133_((Attribute)TensuraAttributeRegistry.MAX_AURA.get()) * multiplier));
                        TensuraPlayerCapability.sync(player);
                    });
                }

                this.addMasteryPoint(instance, entity);
                // Cancelling the death event is what keeps the player alive; the health and
                // resource changes above only set the state they return with.
                event.setCanceled(true);
                // Each save spends one charge. The 2 charges from mode 1 allow two saves; then
                // virtue clears and a 400-tick cooldown starts.
                instance.getOrCreateTag().m_128405_("timesVirtue", instance.getOrCreateTag().m_128451_("timesVirtue") - 1);

                if (instance.getOrCreateTag().m_128451_("timesVirtue") <= 0) {
                    instance.getOrCreateTag().m_128379_("virtue", false);
                }

                if(!instance.getOrCreateTag().m_128471_("virtue"))
                {
                    instance.setCoolDown(20 * 20);
                }

                entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 1.0D);
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 2.0D);
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123747_, 1.0D);

            }
        }
    }

    /**
     * Plunders the dying subordinate's skills unless the owner made the kill. Players are
     * plundered only in hardcore worlds, and entity types tagged as exempt are skipped.
     */
    public void onSubordinateDeath(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner, @NotNull LivingDeathEvent e) {
        if (e.getSource().m_7639_() != owner) {
            LivingEntity entity = e.getEntity();
            if (!entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER) && (!(entity instanceof Player) || entity.m_9236_().m_6106_().m_5466_())) {
                // Walks a copy of the learned skills so that forgetSkill below does not change the
                // collection being iterated.
                List<ManasSkillInstance> list = List.copyOf(SkillAPI.getSkillsFrom(entity).getLearnedSkills());
                if (!list.isEmpty()) {
                    for (ManasSkillInstance targetInstance : list) {
                        // Skips temporary skills, skills with negative mastery, this skill itself
                        // and, next, any spiritual magic.
                        if (targetInstance.isTemporarySkill() || targetInstance.getMastery() < 0 || targetInstance.getSkill() == this) {
                            continue;
                        }

                        if (!((Object)targetInstance.getSkill() instanceof SpiritualMagic)) {
                            SkillPlunderEvent event = new SkillPlunderEvent(entity, owner, true, targetInstance.getSkill());
                            // Posting returns true when a listener cancels the plunder; the skill
                            // is read back from the event for the learn, forget and message steps.
                            if (!MinecraftForge.EVENT_BUS.post(event)) {
                                // The owner's copy takes this instance's remove time, and the
                                // victim forgets the skill only when learning succeeded.
                                boolean success = SkillUtils.learnSkill(owner, event.getSkill(), instance.getRemoveTime());
                                if (success) {
                                    SkillAPI.getSkillsFrom(entity).forgetSkill(event.getSkill());
                                    if (owner instanceof Player) {
                                        Player player = (Player)owner;
                                        player.m_5661_(Component.m_237110_("tensura.skill.acquire_fallen", new Object[]{event.getSkill().getName(), entity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                        player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs separately from the plunder above and regardless of who made the kill, as long as
        // the skill is toggled.
        if (instance.isToggled()) {
            LivingEntity originalEntity = e.getEntity();
            if (!(originalEntity instanceof Mob)) {
                return;
            }

            // Only mobs within 50 blocks of the owner leave a soul.
            if (!(originalEntity.m_20270_(owner) > 50.0F)) {
                Level level = owner.m_9236_();
                if (level instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)level;

                    try {
                        TarnishedSoulEntity soul = new TarnishedSoulEntity(level, originalEntity.m_20183_());
                        soul.setOriginalMobData(originalEntity);
                        // The soul gets a fresh random UUID before it is added to the level.
                        soul.m_20084_(UUID.randomUUID());
                        if (serverLevel.m_7967_(soul)) {
                            if (owner instanceof Player) {
                                Player player = (Player)owner;
                                player.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.supreme_king.spawned", new Object[]{originalEntity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
                            }
                        } else {
                            // A refused spawn is raised as an exception so that it reaches the
                            // same catch, which only logs to stderr; the death itself is
                            // unaffected.
                            throw new RuntimeException("Failed to add LingeringSoulEntity to the server");
                        }
                    } catch (Exception ex) {
                        System.err.println("Error spawning LingeringSoulEntity: " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the mob stored in the soul, respawns it with reduced health and short buffs, sets
     * the revive cooldown and removes the soul.
     */
    private void reviveAlly(ManasSkillInstance instance, TarnishedSoulEntity soul, Player owner) {
        if (soul == null || !soul.m_6084_()) {
            return;
        }

        if (!soul.hasOriginalMobData()) {
            System.out.println("LingeringSoulEntity has no mob data.");
            return;
        }

        Level level = soul.m_9236_();
        CompoundTag mobData = soul.getOriginalMobData();

        // Creates the stored mob and its passengers from the saved tag; the identity callback
        // returns each created entity unchanged.
        LivingEntity revivedEntity = (LivingEntity) EntityType.m_20645_(mobData, level, entity -> entity);

        if (revivedEntity != null) {
            // Revived mobs start at half their max health: a max of 30 gives 15.
            float halfHealth = revivedEntity.m_21233_() / 2.0F;
            revivedEntity.m_21153_(halfHealth);

            level.m_5594_(null, revivedEntity.m_20183_(), SoundEvents.f_12513_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            TensuraParticleHelper.addServerParticlesAroundSelf(revivedEntity, ParticleTypes.f_123767_, 2.0D);
            // Both effects last 200 ticks, at amplifiers 2 and 3.
            revivedEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2));
            revivedEntity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 3));

            level.m_7967_(revivedEntity);

            // A mastered instance gets a cooldown of 35 instead of 60.
            if(instance.isMastered(owner))
            {
                instance.setCoolDown(35);
            } else {
                instance.setCoolDown(60);
            }

            // The soul is discarded only on the server and only after a successful rebuild, so a
            // failed load leaves it in place for another try.
            if (!level.m_5776_()) {
                soul.m_146870_();
            }

            owner.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.supreme_king.revived", new Object[]{revivedEntity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)), false);
        }
    }
}
