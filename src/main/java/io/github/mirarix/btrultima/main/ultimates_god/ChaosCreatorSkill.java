/*
 * Defines an ultimate skill whose press, tick, damage and death behaviour applies only to players
 * of ChaosCreatorRace; the concealment effect and the player-list changes depend on toggling
 * instead. onPressed acts according to the mode. Mode 1 kills the aimed-at entity, mode 2 kills
 * everything in a box reaching 30 blocks around the player, and mode 3 inflicts insanity within
 * 200 blocks. onTick and the hurt, damage, attack and death hooks keep such a player at full
 * health and spiritual health with a long invulnerability counter. harmfulEffects is static state
 * that loadConfig fills from the config and that onTick strips from the player every tick.
 */
package io.github.mirarix.btrultima.main.ultimates_god;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.resist.AbnormalConditionNullification;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.google.common.collect.ImmutableList;

import io.github.Memoires.trmysticism.registry.effects.MysticismMobEffects;
import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.main.races.ChaosCreatorRace;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.util.TRUEventsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class ChaosCreatorSkill extends Skill {
    /**
     * Used only as the amplifier of the mode 3 insanity effect.
     */
    int infValue = Integer.MAX_VALUE;

    public ChaosCreatorSkill(){
        super(SkillType.ULTIMATE);
    }

    /**
     * Shared by every instance. It starts empty and stays empty until loadConfig runs, so onTick
     * strips nothing before the config is loaded.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();
    /**
     * Each configured string becomes a ResourceLocation and is looked up in the mob effect
     * registry. Any lookup that returns null is dropped, so a list naming one registered and one
     * unregistered effect yields a single entry.
     */
    public static void loadConfig() {
        List<String> effectList = TRUltimaConfig.INSTANCE.truskillconfig.ChaosCreatorEffect.get();

        if (effectList != null) {
            harmfulEffects = ImmutableList.copyOf(
                    effectList.stream()
                            .map(ResourceLocation::new)
                            .map(ForgeRegistries.MOB_EFFECTS::getValue)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList())
            );
        } else {
            // A missing config list resets the effects to empty rather than keeping the previous
            // ones.
            harmfulEffects = ImmutableList.of();
        }
    }

    @Override
    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Returning true lets the skill be used regardless of its cooldown.
        return true;
    }

    @Override
    public int modes() {
        return 3;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Modes cycle through 1 to 3 and wrap in both directions. Reversing from 1 goes to 3 and
        // advancing from 3 goes to 1, so a valid mode always leads to another valid mode.
        if (reverse) return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
    }

    @Override
    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.chaos_creator.finality");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.chaos_creator.calamity");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.chaos_creator.insanity");
                break;
            // Any mode outside 1 to 3 gets an empty name instead of a translation key.
            default:
                component = Component.m_237119_();
                break;
        }
        return component;
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        // Nothing happens on press unless the user is a player whose race is ChaosCreatorRace.
        if (entity instanceof Player player && TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
            if (instance.getMode() == 1) {
                // Mode 1 picks the entity the player is aiming at within 200 blocks. With no
                // target, nothing else in this branch runs.
                LivingEntity target = SkillHelper.getTargetingEntity(entity, 200, false);
                if (target != null) {
                    // Kills in up to three escalating steps. First it deals maximum damage. If the
                    // target survives, its health is set to 0. If it is still alive after both,
                    // its energy is drained.
                    target.m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
                    if (target.m_6084_()) {
                        target.m_21153_(0);
                        if (target.m_6084_()) {
                            TensuraEPCapability.getFrom(target).ifPresent(cap -> {
                                // Drain amounts are 20000 times the target's maximum values, so a
                                // maximum magicule of 1000 asks to drain 20,000,000. Spiritual
                                // health is set to the maximum divided by 20000, so a maximum of
                                // 200 becomes 0.01.
                                double MP = target.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get()) * 20000;
                                double AP = target.m_21133_(TensuraAttributeRegistry.MAX_AURA.get()) * 20000;
                                double SHP = target.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) / 20000;
                                SkillHelper.drainMP(target, player, MP, false);
                                SkillHelper.drainAP(target, player, AP);
                                SkillHelper.drainEnergy(target, player, AP, false);
                                cap.setSpiritualHealth(SHP);
                            });
                        }
                    }
                    // Runs whether or not the target died. If the target has a barrier attribute,
                    // that attribute instance is acted on and a sound plays at the target's
                    // position.
                    AttributeInstance attribute = target.m_21051_(TensuraAttributeRegistry.BARRIER.get());
                    if (attribute != null) {
                        attribute.m_22132_();
                        target.m_9236_()
                                .m_5594_(
                                        null,
                                        target.m_20183_(),
                                        SoundEvents.f_11983_,
                                        SoundSource.AMBIENT,
                                        0.4F,
                                        1.0F
                                );
                    }
                    // Called for every target that was hit, even one that survived the steps
                    // above.
                    TRUEventsHelper.gainEPOnKill(target, player);
                }
            }
            if (instance.getMode() == 2) {
                // This cast holds because the outer check already confirmed the entity is a
                // player.
                Player source = (Player) entity;
                // Collects every living entity inside the user's bounding box grown by 30 blocks
                // on each side, leaving out the user itself.
                List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class,
                    entity.m_20191_().m_82400_(30),
                    target -> !target.m_7306_(source)
                );
                if (TensuraPlayerCapability.getRace(entity) instanceof ChaosCreatorRace) {
                    // Each target goes through the same sequence as in mode 1: maximum damage,
                    // health set to 0, energy drain if still alive, barrier handling, and the EP
                    // gain for the user.
                    for (LivingEntity target : targets) {
                        target.m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
                        if (target.m_6084_()) {
                            target.m_21153_(0);
                            if (target.m_6084_()) {
                                TensuraEPCapability.getFrom(target).ifPresent(cap -> {
                                    double MP = target.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get()) * 20000;
                                    double AP = target.m_21133_(TensuraAttributeRegistry.MAX_AURA.get()) * 20000;
                                    double SHP = target.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) / 20000;
                                    SkillHelper.drainMP(target, source, MP, false);
                                    SkillHelper.drainAP(target, source, AP);
                                    SkillHelper.drainEnergy(target, source, AP, false);
                                    cap.setSpiritualHealth(SHP);
                                });
                            }
                        }
                        AttributeInstance attribute = target.m_21051_(TensuraAttributeRegistry.BARRIER.get());
                        if (attribute != null) {
                            attribute.m_22132_();
                            target.m_9236_()
                                    .m_5594_(
                                            null,
                                            target.m_20183_(),
                                            SoundEvents.f_11983_,
                                            SoundSource.AMBIENT,
                                            0.4F,
                                            1.0F
                                    );
                        }
                        TRUEventsHelper.gainEPOnKill(target, source);
                    }
                }
            }
            if (instance.getMode() == 3) {
                // Mode 3 reaches much wider, to a box grown by 200 blocks, and only applies an
                // effect rather than killing.
                List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class,
                    entity.m_20191_().m_82400_(200.0),
                    target -> !target.m_7306_(entity)
                );
                for (LivingEntity target : targets) {
                    // Insanity lasts 2000 ticks at an amplifier of Integer.MAX_VALUE, and every
                    // entity in range except the user gets it.
                    target.m_7292_(
                        new MobEffectInstance(
                            TensuraMobEffects.INSANITY.get(),
                            2000,
                            infValue
                        )
                    );
                }
            }
        }
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    /**
     * Ticking is always allowed, so onTick runs for every holder and not just while the skill is
     * toggled on.
     */
    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            if (TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
                // An empty list, which is the state before loadConfig runs, skips the stripping
                // step. Otherwise each configured effect is reduced every tick.
                if (harmfulEffects != null && !harmfulEffects.isEmpty()) {
                    for (MobEffect effect : harmfulEffects) {
                        SkillHelper.removeLevelsOfEffect(entity, effect, 1);
                    }
                }
                // Counts ticks toward mastery; see gainMastery for how often a point is awarded.
                gainMastery(instance, player);
                TensuraEPCapability.getFrom(player).ifPresent(cap -> {
                    double SHP = player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                    cap.setSpiritualHealth(SHP);
                });
                // Health and spiritual health are refilled to their maxima every tick. The haki
                // coat effect and the invulnerability counter are both reset to 500000 ticks, so
                // neither runs out while the race holds.
                player.m_21153_(player.m_21233_());
                player.m_7292_(
                    new MobEffectInstance(
                        TensuraMobEffects.HAKI_COAT.get(),
                        500000,
                        0,
                        false,
                        false
                    )
                );
                player.f_19802_ = 500000;
            }
            // Unlike the block above, concealment depends only on the toggle and not on race. The
            // 120-tick effect is renewed every tick while the skill is toggled on.
            if (SkillUtils.isSkillToggled(instance)) {
                player.m_7292_(
                    new MobEffectInstance(
                        TensuraMobEffects.PRESENCE_CONCEALMENT.get(),
                        120,
                        1,
                        false,
                        false,
                        false
                    )
                );
            }
        }
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Only a server player who has the skill in a slot is hidden; any other case leaves the
        // player visible.
        if (entity instanceof ServerPlayer player && isInSlot(entity)) {
            // Remove the player from everyone's player list and announce a leave message
            PlayerList playerList = Objects.requireNonNull(player.m_20194_()).m_6846_();
            ClientboundPlayerInfoPacket packet = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER, new ServerPlayer[]{player});
            playerList.m_11268_(packet);
            // The notice reuses the standard translation key for a player leaving, in yellow, so
            // other players see an ordinary leave message.
            Component leaveMessage = Component.m_237110_(
                "multiplayer.player.left",
                new Object[]{player.m_5446_()}
            ).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW));
            playerList.m_240416_(leaveMessage, false);
        }
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Toggling off re-adds the player to every client's player list. It sends no join message
        // and, unlike toggling on, does no isInSlot check.
        if (entity instanceof ServerPlayer player) {
            // requireNonNull throws if the player has no server attached.
            PlayerList playerList = Objects.requireNonNull(player.m_20194_()).m_6846_();
            ClientboundPlayerInfoPacket packet = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, new ServerPlayer[]{player});
            playerList.m_11268_(packet);
        }
    }

    /**
     * Awards a mastery point on ticks 0, 12, 24 and so on. The counter is read and tested with
     * time % 12 before it is increased, so the very first call awards a point. A missing counter
     * reads as 0. The count lives in the instance tag, so it persists between calls.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) addMasteryPoint(instance, entity);
        tag.m_128405_("activatedTimes", time + 1);
    }

    @Override
    public @NotNull List<MobEffect> getImmuneEffects(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Players of other races and non-players get an empty list, meaning no immunities.
        List<MobEffect> list = new ArrayList<>();
        if (entity instanceof Player player && TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
            list.addAll(AbnormalConditionNullification.getAbnormalEffects());
            list.add(TensuraMobEffects.CHILL.get());
            list.add(TensuraMobEffects.BLACK_BURN.get());
            list.add(TensuraMobEffects.MAGIC_INTERFERENCE.get());
            list.add(TensuraMobEffects.SPATIAL_BLOCKADE.get());
            list.add(TensuraMobEffects.TRUE_BLINDNESS.get());
            list.add(TensuraMobEffects.ANTI_SKILL.get());
            list.add(TensuraMobEffects.MAGICULE_POISON.get());
            list.add(TensuraMobEffects.DISINTEGRATING.get());
            list.add(TensuraMobEffects.SOUL_DRAIN.get());
            list.add(TensuraMobEffects.FEAR.get());
            list.add(TensuraMobEffects.INFINITE_IMPRISONMENT.get());
            list.add(TensuraMobEffects.INFECTION.get());
            list.add(TensuraMobEffects.ENERGY_BLOCKADE.get());
            list.add(TensuraMobEffects.SILENCE.get());
            list.add(TensuraMobEffects.REST.get());
            list.add(TensuraMobEffects.SLEEP_MODE.get());
            list.add(TensuraMobEffects.DROWSINESS.get());
            list.add(TensuraMobEffects.CURSE.get());
            list.add(TensuraMobEffects.ANTI_SKILL.get());
            list.add(TensuraMobEffects.SPATIAL_BLOCKADE.get());
            list.add(TensuraMobEffects.ENERGY_BLOCKADE.get());
            list.add(TensuraMobEffects.SEVERANCE_BLADE.get());
            list.add(TensuraMobEffects.ENERGY_BLOCKADE.get());
            list.add(TRUltimaEffect.TEMPTATIONDEBUFF.get());
            list.add(TRUltimaEffect.TIMESTOP.get());
            list.add(TRUltimaEffect.TIMESTOP_CORE.get());
            list.add(TRUltimaEffect.RESTMODE.get());
            list.add(TRUltimaEffect.RAPHAELMANAS.get());
            list.add(TRUltimaEffect.AZATHOTHVOID.get());
            list.add(TRUltimaEffect.HEIGHTOFMAGIC.get());
            list.add(TRUltimaEffect.AZRAELAPOCALYPSE.get());
            list.add(TRUltimaEffect.VOIDVACUUM.get());
            list.add(MysticismMobEffects.TIMESTOP.get());
            list.add(MysticismMobEffects.TIMESTOP_CORE.get());
            list.add(MysticismMobEffects.MARKED_FOR_DEATH.get());
            list.add(MysticismMobEffects.STAGNATE.get());
            list.add(MysticismMobEffects.INSULATED_IMPRISONMENT.get());
        }
        return list;
    }

    @SubscribeEvent
    public void onBeingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player player && TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
            event.setCanceled(true);
            TensuraEPCapability.getFrom(player).ifPresent(cap -> {
                double SHP = player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                cap.setSpiritualHealth(SHP);
            });
            player.m_21153_(player.m_21233_());
            player.f_19802_ = 500000;
        }
    }

    @SubscribeEvent
    public void onDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player && TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
            // Only this one damage source is cancelled here; damage from any other source passes
            // this handler unchanged.
            if (event.getSource() == DamageSource.f_19317_) {
                event.setCanceled(true);
                TensuraEPCapability.getFrom(player).ifPresent(cap -> {
                    double SHP = player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                    cap.setSpiritualHealth(SHP);
                });
                player.m_21153_(player.m_21233_());
                player.f_19802_ = 500000;
            }
        }
    }

    @Override
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player player) {
            if (TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
                // Cancelling the attack event stops the hit before any hurt or damage event is
                // raised for it. The player then gets the same refill as in the other handlers.
                event.setCanceled(true);
                TensuraEPCapability.getFrom(player).ifPresent(cap -> {
                    double SHP = player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                    cap.setSpiritualHealth(SHP);
                });
                player.m_21153_(player.m_21233_());
                player.f_19802_ = 500000;
            }
        }
    }

    @Override
    public void onDeath(@NotNull ManasSkillInstance instance, LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player player) {
            if (TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
                // Before the death is cancelled, every harmful effect is stripped and the effect
                // capability is reset.
                Predicate<MobEffect> predicate = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
                SkillHelper.removePredicateEffect(entity, predicate);
                TensuraEffectsCapability.resetEverything(entity, false, false);
                TensuraEPCapability.getFrom(entity).ifPresent(cap -> {
                    // EP is restored only when it is empty. A total EP of 0 or less becomes 100;
                    // otherwise an empty current EP is refilled to the total.
                    if (cap.getEP() <= 0) cap.setEP(entity, 100, false);
                    else if (cap.getCurrentEP() <= 0) cap.setCurrentEP(entity, cap.getEP());
                    double SHP = entity.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                    // Spiritual health is refilled only when it is below half the maximum. With a
                    // maximum of 200, a value of 90 becomes 200, while 120 is kept.
                    if (cap.getSpiritualHealth() < SHP * 0.5) cap.setSpiritualHealth(SHP);
                });
                // Sends the restored EP values to clients before the death is cancelled.
                TensuraEPCapability.sync(entity);
                player.f_19802_ = 500000;
                player.m_21153_(player.m_21233_());
                // Cancelling the death keeps the player alive with the health refilled just above.
                event.setCanceled(true);
            }
        }
    }
}
