/*
 * Defines a six-mode ultimate skill: nextMode cycles the mode, getModeName and magiculeCost pick
 * values per mode, and onPressed or onHeld run the chosen mode. Per-holder state lives in the
 * skill instance tag ("virtue", "timesVirtue", "activatedTimes", "predationList") and in the
 * holder's persistent "ASacrificed" counter, so mode 2, mode 4 and onDeath work through the same
 * tag entries. meetEPRequirement and onLearnSkill decide who gets the skill, and onLearnSkill
 * replaces the prerequisite skill with this one. Event hooks add bonus damage, cancel hits while
 * virtue is set, revive the holder, plunder skills and spawn souls that mode 3 later revives.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.config.TensuraConfig;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.event.SkillPlunderEvent;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.entity.skill.TarnishedSoulEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.registry.main.TRUltimaTools;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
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
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

public class AzraelSkill extends Skill {
    /**
     * Not read. Each holder keeps its own virtue flag and counter in the "virtue" and
     * "timesVirtue" entries of its skill instance tag.
     */
    private static boolean virtue = false;
    private static int timesVirtue = 0;

    public AzraelSkill() {
        super(SkillType.ULTIMATE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/azrael.png");
    }

    public int getMaxMastery() {
        // Mastery cap; gainMastery, spawnAzraelBlade, apocalypse, mode 3, mode 4 and onDeath each
        // add points toward it.
        return 5000;
    }
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }
    public double getObtainingEpCost() {
        return 1e7;
    }
    public boolean meetEPRequirement(Player entity, double newEP) {
        // The gamerule check comes first, so with ULTIMA_SKILL off nothing else is read and the
        // skill can never be obtained.
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) return false;
        int prideShard = 0;
        int greedShard = 0;
        int wrathShard = 0;
        int gluttonShard = 0;
        int envyShard = 0;
        int lustShard = 0;
        int slothShard = 0;
        int wisdomShard = 0;
        int diligenceShard = 0;
        int justiceShard = 0;
        int patienceShard = 0;
        int hopeShard = 0;
        int charityShard = 0;
        int chastityShard = 0;
        // When f_46443_ is true only a LocalPlayer is read, otherwise only a ServerPlayer; any
        // other case leaves all fourteen counts at 0, which fails the shard check below unless the
        // configured requirement is 0 or less.
        if (entity.f_19853_.f_46443_) {
            if (entity instanceof LocalPlayer localPlayer) {
                prideShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PRIDE_SHARD.get()));
                greedShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GREED_SHARD.get()));
                wrathShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.WRATH_SHARD.get()));
                gluttonShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GLUTTON_SHARD.get()));
                envyShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.ENVY_SHARD.get()));
                lustShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
                slothShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.SLOTH_SHARD.get()));
                wisdomShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.WISDOM_SHARD.get()));
                diligenceShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.DILIGENCE_SHARD.get()));
                justiceShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.JUSTICE_SHARD.get()));
                patienceShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
                hopeShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.HOPE_SHARD.get()));
                charityShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
                chastityShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHASTITY_SHARD.get()));
            }
        } else if (entity instanceof ServerPlayer serverPlayer) {
            prideShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PRIDE_SHARD.get()));
            greedShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GREED_SHARD.get()));
            wrathShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.WRATH_SHARD.get()));
            gluttonShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GLUTTON_SHARD.get()));
            envyShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.ENVY_SHARD.get()));
            lustShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
            slothShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.SLOTH_SHARD.get()));
            wisdomShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.WISDOM_SHARD.get()));
            diligenceShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.DILIGENCE_SHARD.get()));
            justiceShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.JUSTICE_SHARD.get()));
            patienceShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
            hopeShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.HOPE_SHARD.get()));
            charityShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
            chastityShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHASTITY_SHARD.get()));
        }
        // Read as a double, so the int sum is compared without rounding; for example, 13 collected
        // shards against a configured 14 returns false.
        double requiredShards = TRUltimaConfig.INSTANCE.truskillconfig.ShardsForUltsEvo.get();
        int allShards = prideShard + greedShard + wrathShard + gluttonShard + envyShard + lustShard + slothShard + wisdomShard + diligenceShard + justiceShard + patienceShard + hopeShard + charityShard + chastityShard;
        // The holder must be a true demon lord or a true hero and hold at least 200,000,000 soul
        // points before the shard total and the skill check are considered.
        if (!TensuraPlayerCapability.isTrueDemonLord(entity) && !TensuraPlayerCapability.isTrueHero(entity)) return false;
        if (!(TensuraPlayerCapability.getSoulPoints(entity) >= 200000000)) return false;
        if (!(allShards >= requiredShards)) return false;
        // Final gate: TRUltimaHelper.ultimateEvolution decides from these two prerequisite skills,
        // and its result is returned unchanged.
        List<TensuraSkill> requiredSkills = List.of(
                TRUltimaSkills.DEATHANGEL.get(),
                TRUltimaSkills.SPACETIME_DOMINATION.get()
        );
        return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
    }
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary copies and negative-mastery instances skip the whole upgrade, including the
        // bonus skills.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            // Without DEATHANGEL mastered nothing happens, so the bonus skills below come only as
            // part of the upgrade.
            if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.DEATHANGEL.get())) return;
            Skill previousSkill = TRUltimaSkills.DEATHANGEL.get();
            Skill currentSkill = (Skill) instance.getSkill();
            // Only players lose DEATHANGEL and get the upgrade message; other entities still learn
            // the skills below while keeping DEATHANGEL.
            if (entity instanceof Player player) {
                SkillStorage storage = SkillAPI.getSkillsFrom(entity);
                // forgetSkill is called only when the storage actually holds the previous skill.
                if (storage.getSkill(previousSkill).isPresent()) {
                    storage.forgetSkill(previousSkill);
                }
                player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade1", new Object[] {previousSkill.getName(), currentSkill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
            }
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ExtraSkills.SHADOW_MOTION.get());
            // Only ServerPlayer holders get the advancement, and only after the bonus skills are
            // learned.
            if (entity instanceof ServerPlayer serverPlayer) TensuraAdvancementsHelper.grant(serverPlayer, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
        }
    }
    /**
     * Must match the 1..6 range that nextMode and getModeName use.
     */
    public int modes() {
        return 6;
    }
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Wraps in both directions over 1..6: reverse from 1 gives 6, forward from 6 gives 1, and
        // forward from 3 gives 4.
        if (reverse) return instance.getMode() == 1 ? 6 : instance.getMode() - 1;
        else return instance.getMode() == 6 ? 1 : instance.getMode() + 1;
    }
    @NotNull
    public Component getModeName(int mode) {
        // Any mode outside 1..6 gives an empty component, never null.
        MutableComponent component;
        switch (mode) {
            case 1 -> {
                component = Component.m_237115_("btrultima.skill.mode.azrael.azrael_blade");
            }
            case 2 -> {
                component = Component.m_237115_("btrultima.skill.mode.azrael.angel_virtue");
            }
            case 3 -> {
                component = Component.m_237115_("btrultima.skill.mode.azrael.salvation_lord");
            }
            case 4 -> {
                component = Component.m_237115_("btrultima.skill.mode.azrael.azrael_sacrifice");
            }
            case 5 -> {
                component = Component.m_237115_("btrultima.skill.mode.azrael.death_apocalypse");
            }
            case 6 -> {
                component = Component.m_237115_("btrultima.skill.mode.azrael.fallen_power");
            }
            default -> {
                component = Component.m_237119_();
            }
        }
        return component;
    }
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        // Mode 3 and any unknown mode fall to the default and cost nothing; mode 5 has the highest
        // cost at 1,000,000.
        return switch (instance.getMode()) {
            case 1 -> 350000.0;
            case 2 -> 50000.0;
            case 4 -> 20000.0;
            case 5 -> 1000000.0;
            case 6 -> 350000.0;
            default -> 0.0;
        };
    }
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // onTick therefore runs only while the skill is toggled on.
        return instance.isToggled();
    }
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            // Mastery rises through the activatedTimes counter, not once per tick.
            this.gainMastery(instance, player);
            // The 120-tick effect is reapplied each tick, so it lasts only while the skill stays
            // in a slot.
            if (this.isInSlot(player)) player.m_7292_(new MobEffectInstance(TensuraMobEffects.PRESENCE_CONCEALMENT.get(), 120, 1, false, false, false));
            // FATE_CHANGE at amplifier 5 is kept up each tick for as long as the virtue flag set
            // by mode 2 stays true.
            if (instance.getOrCreateTag().m_128471_("virtue")) player.m_7292_(new MobEffectInstance(TensuraMobEffects.FATE_CHANGE.get(), 240, 5, false, false, false));
            // Guarded by the current f_35936_ value, so the writes and the m_6885_ call happen
            // only when that flag is false, not on every tick.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.1F);
                player.m_6885_();
            }
        }
    }
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Removes the player from the tab list and broadcasts a leave message
        if (entity instanceof ServerPlayer player && this.isInSlot(entity)) {
            PlayerList playerList = ((MinecraftServer)Objects.requireNonNull(player.m_20194_())).m_6846_();
            ClientboundPlayerInfoPacket packet = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER, new ServerPlayer[]{player});
            playerList.m_11268_(packet);
            Component leaveMessage = Component.m_237110_("multiplayer.player.left", new Object[]{player.m_5446_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW));
            playerList.m_240416_(leaveMessage, false);
        }
    }
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Re-adds the player with an ADD_PLAYER packet on every toggle-off, with no slot check and
        // no matching join message, unlike onToggleOn.
        if (entity instanceof ServerPlayer player) {
            PlayerList playerList = ((MinecraftServer)Objects.requireNonNull(player.m_20194_())).m_6846_();
            ClientboundPlayerInfoPacket packet = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, new ServerPlayer[]{player});
            playerList.m_11268_(packet);
        }
    }
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        // activatedTimes starts at 0 on a fresh tag, so the first call grants a point and then
        // every 12th call after it: calls 1, 13, 25 and so on.
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) this.addMasteryPoint(instance, entity);
        tag.m_128405_("activatedTimes", time + 1);
    }
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        // Only mode 5 reacts to holding; onHeld returns false on every path.
        if (instance.getMode() == 5) {
            // Integer division gives one stack per 150 held ticks: at 320 ticks stacks is 2 and
            // the effect amplifier is 7.
            int stacks = heldTicks / 150;
            int amplifier = 5 + stacks;
            // Every 50 ticks the holder loses (stacks + 1) percent of maxHealth, floored at 1.0:
            // with maxHealth 40 at tick 300 (stacks 2) that is 40 * 0.03 = 1.2.
            if (heldTicks % 50 == 0) {
                float maxHealth = entity.m_21233_();
                float reductionPercentage = 0.01F * (stacks + 1);
                float healthReduction = maxHealth * reductionPercentage;
                float newHealth = Math.max(1.0F, entity.m_21223_() - healthReduction);
                entity.m_21153_(newHealth);
            }
            // Called on every held tick with the amplifier computed above.
            SkillHelper.checkThenAddEffectSource(entity, entity, new MobEffectInstance((MobEffect)TRUltimaEffect.AZRAELAPOCALYPSE.get(), 3600, amplifier, false, false, false));
            // apocalypse does the damage, drain and plunder work; its result is not used here.
            this.apocalypse(instance, entity, heldTicks);
        }
        return false;
    }
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        // Read once before the switch and used only by mode 4; it lives in the holder's persistent
        // data, not the skill tag, so it carries across presses.
        int sacrificed = entity.getPersistentData().m_128451_("ASacrificed");
        switch (instance.getMode()) {
            case 1 -> {
                // The blade is made only when m_41619_ is true for the stack from m_21205_;
                // otherwise the press does nothing.
                if (entity.m_21205_().m_41619_()) {
                    ItemStack blade = new ItemStack((ItemLike) TRUltimaTools.AZRAEL_BLADE.get());
                    if (!blade.m_41784_().m_128471_("azrael")) {
                        this.spawnAzraelBlade(instance, entity);
                        // Cooldown 50 is set even when spawnAzraelBlade bails out for lack of
                        // magicule.
                        instance.setCoolDown(50);
                    } else {
                        Player player = (Player) entity;
                        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                            ItemStack stack = player.m_150109_().m_8020_(i);
                            if (stack.m_41720_() == TRUltimaTools.AZRAEL_BLADE.get()) {
                                stack.m_41774_(1);
                                stack.m_41784_().m_128379_("azrael", false);
                            }
                        }
                    }
                }
            }
            case 2 -> {
                // Pressing while virtue is already on does nothing and sets no cooldown; otherwise
                // it arms five death-cancels for onDeath.
                if (!instance.getOrCreateTag().m_128471_("virtue")) {
                    instance.getOrCreateTag().m_128379_("virtue", true);
                    instance.getOrCreateTag().m_128405_("timesVirtue", 5);
                    instance.setCoolDown(80);
                }
            }
            case 3 -> {
                // Looks for a TarnishedSoulEntity at range 50.0; such souls are spawned by
                // onSubordinateDeath.
                TarnishedSoulEntity soul = SkillHelper.getTargetingEntity(TarnishedSoulEntity.class, (LivingEntity)entity, 50.0, 0.0, true);
                // Non-player holders always fall to the else branch, where only players get a
                // message, so for them the press has no effect.
                if (soul != null && soul.m_6084_() && soul.hasOriginalMobData() && entity instanceof Player owner) {
                    this.reviveAlly(instance, soul, owner);
                    instance.addMasteryPoint(entity);
                } else {
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237115_("btrultima.skill.mode.true_hero.supreme_king.invalid").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                    }
                }
            }
            case 4 -> {
                // Mode 4 is player-only; other entities return before any ally is touched.
                if (!(entity instanceof Player)) return;
                // Only tamed animals tied to this holder qualify: m_21805_ must be non-null and
                // equal the holder's m_20148_.
                List<TamableAnimal> tamedAllies = level.m_6443_(TamableAnimal.class, entity.m_20191_().m_82400_(50.0), tamed -> tamed.m_21824_() && tamed.m_21805_() != null && tamed.m_21805_().equals(entity.m_20148_()));
                for (TamableAnimal ally : tamedAllies) {
                    // At most five sacrifices count in total, and the count is saved after each
                    // one, so a press with 3 allies stores 3 and a later press needs only 2 more.
                    if (sacrificed < 5 && ally.m_6084_()) {
                        ally.m_21153_(0.0f);
                        ++sacrificed;
                        entity.getPersistentData().m_128405_("ASacrificed",sacrificed);
                    }
                }
                // Fires on the press that brings the count to 5: half of maxHealth is removed
                // (floored at 1.0), four effects at amplifier 15 last 2400 ticks, the counter is
                // cleared for the next cycle, and the two increments add 2 to timesVirtue.
                if (sacrificed >= 5) {
                    double maxHealth = entity.m_21233_();
                    double healthLoss = maxHealth * 0.5;
                    entity.m_21153_(Math.max(1.0F, (float)(entity.m_21223_() - healthLoss)));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2400, 15, false, false, false));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 2400, 15, false, false, false));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2400, 15, false, false, false));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 2400, 15, false, false, false));
                    entity.getPersistentData().m_128473_("ASacrificed");
                    this.addMasteryPoint(instance, entity);
                    instance.getOrCreateTag().m_128405_("timesVirtue", instance.getOrCreateTag().m_128451_("timesVirtue") + 1);
                    instance.getOrCreateTag().m_128405_("timesVirtue", instance.getOrCreateTag().m_128451_("timesVirtue") + 1);
                    instance.setCoolDown(20);
                }
            }
            case 6 -> {
                Player source = (Player)entity;
                // The predicate keeps every candidate that m_7306_ does not match to the holder;
                // unlike apocalypse there is no m_7307_ filter.
                List<LivingEntity> targets = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(80.0), candidate -> !candidate.m_7306_(source));
                for (LivingEntity target : targets) {
                    // The kill escalates in three steps: a Float.MAX_VALUE hit, then
                    // m_21153_(0.0f) if the target is still alive, then, only if it is still alive
                    // after that, a drain of its magicule and aura and a new spiritual health
                    // value.
                    target.m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
                    if (target.m_6084_()) {
                        target.m_21153_(0.0f);
                        if (target.m_6084_()) {
                            TensuraEPCapability.getFrom(target).ifPresent(capability -> {
                                ITensuraEPCapability cap = (ITensuraEPCapability) capability;
                                // Drain amounts are the MAX_MAGICULE and MAX_AURA attributes times
                                // 20000.0, and AP is passed to both drainAP and drainEnergy;
                                // spiritual health becomes MAX_SPIRITUAL_HEALTH divided by
                                // 20000.0, so 1,000,000 becomes 50.
                                double MP = target.m_21133_((Attribute) TensuraAttributeRegistry.MAX_MAGICULE.get()) * 20000.0;
                                double AP = target.m_21133_((Attribute)TensuraAttributeRegistry.MAX_AURA.get()) * 20000.0;
                                double SHP = target.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) / 20000.0;
                                SkillHelper.drainMP(target, entity, MP, false);
                                SkillHelper.drainAP(target, entity, AP);
                                SkillHelper.drainEnergy(target, entity, AP, false);
                                cap.setSpiritualHealth(SHP);
                            });
                        }
                    }
                    // gainEPOnKill runs for every target in range, whether or not it died.
                    TRUEventsHelper.gainEPOnKill(source, target);
                }
                // The holder is then hit the same way, with the same fallback, and the 300-tick
                // cooldown follows.
                source.m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
                if (source.m_6084_()) source.m_21153_(0.0f);
                instance.setCoolDown(300);
            }
        }
    }
    private void spawnAzraelBlade(ManasSkillInstance instance, LivingEntity entity) {
        // When outOfMagicule reports true, no blade is made and there is no mastery gain or sound.
        if (!SkillHelper.outOfMagicule(entity, instance)) {
            ItemStack blade = new ItemStack((ItemLike)TRUltimaTools.AZRAEL_BLADE.get());
            // The blade is tagged "azrael" true before it goes into MAIN_HAND.
            blade.m_41784_().m_128379_("azrael", true);
            entity.m_21008_(InteractionHand.MAIN_HAND, blade);
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            this.addMasteryPoint(instance, entity);
            entity.f_19853_.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12404_, SoundSource.PLAYERS, 2.0F, 1.0F);
        }
    }
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        // Applies only while toggled and adds a flat 25 once, even if a source counts as both
        // spatial and gravity; 40 spatial damage becomes 65.
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) e.setAmount(e.getAmount() + 25.0F);
            else if (DamageSourceHelper.isGravityDamage(e.getSource())) e.setAmount(e.getAmount() + 25.0F);
        }
    }
    public void onBeingDamaged(@NotNull ManasSkillInstance instance, LivingAttackEvent event) {
        if (!event.isCanceled()) {
            LivingEntity entity = event.getEntity();
            if (!(entity instanceof Player)) return;
            if (instance.getOrCreateTag().m_128471_("virtue")) {
                // Attacks are ignored only while m_21223_ is not above m_21233_, the same current
                // and max pair that onHeld uses as health and maxHealth.
                if (!(entity.m_21223_() > entity.m_21233_())) {
                    DamageSource damageSource = event.getSource();
                    // Cancels only when both entity getters of the source return the same non-null
                    // entity; other sources, including ones with no entity, go through.
                    if (damageSource.m_7640_() != null && damageSource.m_7640_() == damageSource.m_7639_()) {
                        TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123766_, 1.0);
                        entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);
                        event.setCanceled(true);
                    }
                }
            }
        }
    }
    public void onProjectileHit(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull ProjectileImpactEvent event) {
        // Unlike onBeingDamaged, every projectile impact is cancelled for a virtue player,
        // whatever its source, under the same health condition.
        if (instance.getOrCreateTag().m_128471_("virtue")) {
            if (!(entity instanceof Player)) return;
            if (!(entity.m_21223_() > entity.m_21233_())) {
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123766_, 1.0);
                entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);
                event.setCanceled(true);
            }
        }
    }
    public void onDeath(@NotNull ManasSkillInstance instance, LivingDeathEvent event) {
        if (!event.isCanceled()) {
            DamageSource source = event.getSource();
            LivingEntity entity = event.getEntity();
            Level level = entity.m_9236_();
            // Only players are handled; other holders die normally.
            if (!(entity instanceof Player)) return;
            if (!entity.m_6084_()) {
                // With virtue set, the death is cancelled and the holder restored; without it, the
                // else branch kills everything nearby instead.
                if (instance.getOrCreateTag().m_128471_("virtue")) {
                    // Deaths caused by the holder itself or by its subordinate owner are not saved
                    // and use no charge.
                    if (source.m_7639_() != null) {
                        if (source.m_7639_() == entity) return;
                        if (source.m_7639_() == SkillHelper.getSubordinateOwner(entity)) return;
                    }
                    // Checked before the decrement: if timesVirtue is already 0 the flag is
                    // cleared, but this death is still prevented once.
                    if (instance.getOrCreateTag().m_128451_("timesVirtue") <= 0) instance.getOrCreateTag().m_128379_("virtue", false);
                    // Health is raised to at least max and then cut to 70 percent: with max 100
                    // and current 20 the holder ends at 70.
                    entity.m_21153_(Math.max(entity.m_21223_(), entity.m_21233_()));
                    float currentHP = entity.m_21223_();
                    float reduceHP = (float) (currentHP * 0.7);
                    entity.m_21153_(reduceHP);
                    // f_19802_ is set to at least 200, and any larger value is kept.
                    entity.f_19802_ = Math.max(200, entity.f_19802_);
                    Predicate<MobEffect> predicate = effect -> effect.m_19483_() == MobEffectCategory.HARMFUL;
                    SkillHelper.removePredicateEffect(entity, predicate);
                    TensuraEffectsCapability.resetEverything(entity, false, false);
                    // A holder with no EP gets 100, one with EP but no current EP is refilled to
                    // EP, and spiritual health below half of MAX_SPIRITUAL_HEALTH is restored to
                    // full.
                    TensuraEPCapability.getFrom(entity).ifPresent(capability -> {
                        ITensuraEPCapability cap = (ITensuraEPCapability) capability;
                        if (cap.getEP() <= 0.0) {
                            cap.setEP(entity, 100.0, false);
                        } else if (cap.getCurrentEP() <= 0.0) cap.setCurrentEP(entity, cap.getEP());
                        double SHP = entity.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                        if (cap.getSpiritualHealth() < SHP * 0.5) {
                            cap.setSpiritualHealth(SHP);
                        }
                    });
                    TensuraEPCapability.sync(entity);
                    if (entity instanceof Player player) {
                        TensuraPlayerCapability.getFrom(player).ifPresent(capability -> {
                            ITensuraPlayerCapability cap = (ITensuraPlayerCapability) capability;
                            float multiplier = 1.0F;
                            // Magicule and aura only rise, up to their MAX_MAGICULE and MAX_AURA
                            // attribute values; a multiplier of 1.0 leaves those values as they
                            // are.
                            cap.setMagicule(Math.max(cap.getMagicule(), player.m_21133_((Attribute)TensuraAttributeRegistry.MAX_MAGICULE.get()) * multiplier));
                            cap.setAura(Math.max(cap.getAura(), player.m_21133_((Attribute)TensuraAttributeRegistry.MAX_AURA.get()) * multiplier));
                            TensuraPlayerCapability.sync(player);
                        });
                    }
                    this.addMasteryPoint(instance, entity);
                    // Cancelling the event is what keeps the holder alive; the charge bookkeeping
                    // follows.
                    event.setCanceled(true);
                    // Each save spends one charge: from 5, the fifth save leaves 0, which clears
                    // virtue and starts a 400-tick cooldown.
                    instance.getOrCreateTag().m_128405_("timesVirtue", instance.getOrCreateTag().m_128451_("timesVirtue") - 1);
                    if (instance.getOrCreateTag().m_128451_("timesVirtue") <= 0) instance.getOrCreateTag().m_128379_("virtue", false);
                    if (!instance.getOrCreateTag().m_128471_("virtue")) instance.setCoolDown(400);
                    entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 1.0);
                    TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123767_, 2.0);
                    TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123747_, 1.0);
                } else if (!event.isCanceled()) {
                    // The burst hits everything within 5.0 except the dying holder, with the same
                    // three-step kill and drain as mode 6, and calls gainEPOnKill for each target.
                    List<LivingEntity> targets = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(5.0), candidate -> !candidate.m_7306_(entity));
                    for (LivingEntity target : targets) {
                        target.m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
                        if (target.m_6084_()) {
                            target.m_21153_(0.0f);
                            if (target.m_6084_()) {
                                TensuraEPCapability.getFrom(target).ifPresent(capability -> {
                                    ITensuraEPCapability cap = (ITensuraEPCapability) capability;
                                    double MP = target.m_21133_((Attribute) TensuraAttributeRegistry.MAX_MAGICULE.get()) * 20000.0;
                                    double AP = target.m_21133_((Attribute)TensuraAttributeRegistry.MAX_AURA.get()) * 20000.0;
                                    double SHP = target.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) / 20000.0;
                                    SkillHelper.drainMP(target, entity, MP, false);
                                    SkillHelper.drainAP(target, entity, AP);
                                    SkillHelper.drainEnergy(target, entity, AP, false);
                                    cap.setSpiritualHealth(SHP);
                                });
                            }
                        }
                        TRUEventsHelper.gainEPOnKill(entity, target);
                    }
                }
            }
        }
    }
    public void onSubordinateDeath(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner, @NotNull LivingDeathEvent e) {
        // Plunder is skipped when the owner made the kill itself; the soul spawn below does not
        // depend on this check.
        if (e.getSource().m_7639_() != owner) {
            LivingEntity entity = e.getEntity();
            // Entity types tagged NO_SKILL_PLUNDER keep their skills, and dead players are
            // plundered only when m_5466_ on the level data returns true.
            if (!entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
                if (entity instanceof Player) {
                    if (!entity.m_9236_().m_6106_().m_5466_()) return;
                }
                // Copied because forgetSkill below removes entries from the victim's storage while
                // the loop runs.
                List<ManasSkillInstance> list = List.copyOf(SkillAPI.getSkillsFrom(entity).getLearnedSkills());
                if (!list.isEmpty()) {
                    for ( ManasSkillInstance targetInstance : list) {
                        // Temporary skills, negative-mastery skills, this same skill and
                        // SpiritualMagic are skipped; ultimates are not filtered here, unlike in
                        // apocalypse.
                        if ((!targetInstance.isTemporarySkill()) && (targetInstance.getMastery() >= 0) && (targetInstance.getSkill() != this) && (!(targetInstance.getSkill() instanceof SpiritualMagic))) {
                            SkillPlunderEvent event = new SkillPlunderEvent(entity, owner, true, targetInstance.getSkill());
                            // Forge's post returns true when a listener cancels, so cancelled
                            // plunders are skipped; event.getSkill() is read afterwards because
                            // listeners may have replaced the skill.
                            if (!MinecraftForge.EVENT_BUS.post(event)) {
                                // The victim forgets the skill only after the owner has actually
                                // learned it, so a failed learn leaves it in place.
                                if (SkillUtils.learnSkill(owner, event.getSkill(), instance.getRemoveTime())) {
                                    SkillAPI.getSkillsFrom(entity).forgetSkill(event.getSkill());
                                    if (owner instanceof Player player) {
                                        player.m_5661_(Component.m_237110_("tensura.skill.acquire_fallen", new Object[] {event.getSkill().getName(), entity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                        player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Souls are spawned for any subordinate death while toggled, including deaths the owner
        // caused.
        if (instance.isToggled()) {
            LivingEntity originalEntity = e.getEntity();
            // Only Mob victims within 50.0 of the owner leave a soul.
            if (!(originalEntity instanceof Mob) || originalEntity.m_20270_(owner) > 50.0F) return;
            Level level = owner.m_9236_();
            if (level instanceof ServerLevel serverLevel) {
                try {
                    // The soul copies the dead mob's data, which mode 3 later reads through
                    // reviveAlly.
                    TarnishedSoulEntity soul = new TarnishedSoulEntity(level, originalEntity.m_20183_());
                    soul.setOriginalMobData(originalEntity);
                    soul.m_20084_(UUID.randomUUID());
                    // A failed add becomes an exception so that it lands in the catch, which only
                    // logs; no message is sent in that case.
                    if (!serverLevel.m_7967_(soul)) throw new RuntimeException("Failed to add LingeringSoulEntity to the server");
                    if (owner instanceof Player player) player.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.supreme_king.spawned", new Object[]{originalEntity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
                } catch (Exception ex) {
                    System.err.println("Error spawning LingeringSoulEntity: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
    }
    private void reviveAlly(ManasSkillInstance instance, TarnishedSoulEntity soul, Player owner) {
        // These checks repeat the ones in onPressed; the soul stays in the world if it has no data
        // or if rebuilding returns null.
        if (soul != null && soul.m_6084_()) {
            if (!soul.hasOriginalMobData()) {
                System.out.println("LingeringSoulEntity has no mob data.");
            } else {
                Level level = soul.m_9236_();
                CompoundTag mobData = soul.getOriginalMobData();
                // The mob is rebuilt from the stored tag and comes back at half of its m_21233_,
                // with two effects lasting 200 ticks.
                LivingEntity revivedEntity = (LivingEntity) EntityType.m_20645_(mobData, level, entity -> entity);
                if (revivedEntity != null) {
                    revivedEntity.m_21153_(revivedEntity.m_21233_() / 2.0F);
                    level.m_5594_((Player)null, revivedEntity.m_20183_(), SoundEvents.f_12513_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    TensuraParticleHelper.addServerParticlesAroundSelf(revivedEntity, ParticleTypes.f_123767_, 2.0);
                    revivedEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2));
                    revivedEntity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 3));
                    level.m_7967_(revivedEntity);
                    // Sets the cooldown to 35 when mastered and 60 otherwise; onPressed sets none
                    // for mode 3.
                    if (instance.isMastered(owner)) instance.setCoolDown(35);
                    else instance.setCoolDown(60);
                    // The soul is discarded only when m_5776_ is false.
                    if (!level.m_5776_()) soul.m_146870_();
                    owner.m_5661_(Component.m_237110_("btrultima.skill.mode.true_hero.supreme_king.revived", new Object[]{revivedEntity.m_7755_()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)), false);
                }
            }
        }
    }
    public static boolean canGain(ManasSkill manasSkill) {
        // Only Skill instances of a type other than ULTIMATE can be gained; any other ManasSkill
        // returns false.
        if (manasSkill instanceof Skill skill) {
            return !skill.getType().equals(SkillType.ULTIMATE);
        }
        return false;
    }
    private boolean apocalypse(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        // Magicule is checked only on ticks divisible by 20, starting at tick 0; running out
        // returns false before any damage that tick.
        if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) {
            return false;
        }
        // A mastery point every 100 ticks, skipping tick 0: ticks 100, 200 and so on.
        if (heldTicks % 100 == 0) {
            if (heldTicks > 0) this.addMasteryPoint(instance, entity);
        }
        // At exactly tick 3600 the cooldown is 200 when mastered and 350 otherwise, and nothing is
        // hit on that tick.
        if (heldTicks == 3600) {
            instance.setCoolDown(instance.isMastered(entity) ? 200 : 350);
            return false;
        } else {
            Level level = entity.m_9236_();
            // Every 10 ticks, living entities within 30.0 take 80 corrosion damage carrying MP
            // through sourceWithMP; the holder and any entity that m_7307_ links to it are
            // excluded.
            if (heldTicks % 10 == 0) {
                List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(30.0), living -> !living.m_7306_(entity) && living.m_6084_() && !living.m_7307_(entity));
                if (!list.isEmpty()) {
                    for (LivingEntity target : list) {
                        // Rewards run only when the hit registers and m_21224_ then reports true
                        // for the target.
                        if (target.m_6469_(this.sourceWithMP(TensuraDamageSources.corrosion(entity), entity, instance), 80.0F) && target.m_21224_()) {
                            if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
                                // Every skill that canGain accepts, and that is not temporary, has
                                // mastery of at least 0 and is not this skill, is learned by the
                                // holder; unlike onSubordinateDeath, the target does not forget
                                // it.
                                List<ManasSkillInstance> targetSkills = SkillAPI.getSkillsFrom(target).getLearnedSkills().stream()
                                        .filter(skillInstance -> canGain(skillInstance.getSkill())).toList();
                                for (ManasSkillInstance targetInstance : targetSkills) {
                                    if (!targetInstance.isTemporarySkill() && targetInstance.getMastery() >= 0 && (Skill) targetInstance.getSkill() != this &&
                                            SkillUtils.learnSkill(entity, targetInstance.getSkill(), instance.getRemoveTime())) {
                                        if (entity instanceof Player player) {
                                            player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated", new Object[]{targetInstance.getSkill().getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GREEN)), false);
                                        }
                                    }
                                }
                            }
                            // predationList records each entity type id once; a repeat kill of the
                            // same type reaches continue and gives no EP, so EP is taken only on
                            // the first kill of each type.
                            CompoundTag tag = instance.getOrCreateTag();
                            if (tag.m_128441_("predationList")) {
                                CompoundTag predationList = (CompoundTag) tag.m_128423_("predationList");
                                if (predationList == null) continue;
                                String targetID = EntityType.m_20613_(target.m_6095_()).toString();
                                if (predationList.m_128441_(targetID)) continue;
                                predationList.m_128379_(targetID, true);
                            } else {
                                CompoundTag predationList = new CompoundTag();
                                predationList.m_128379_(EntityType.m_20613_(target.m_6095_()).toString(), true);
                                tag.m_128365_("predationList", predationList);
                            }
                            if (!target.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) {
                                // EP is capped by maximumEPSteal, and for players the game-rule
                                // minimum is then subtracted: with a gain of 5000, a cap of 3000
                                // and minEP 1000, 2000 is taken.
                                double EP = Math.min(SkillUtils.getEPGain(target, entity), TensuraConfig.INSTANCE.skillsConfig.maximumEPSteal.get());
                                if (target instanceof Player player) {
                                    // Player targets are skipped when EP stealing is off or when
                                    // nothing is left after the subtraction.
                                    if (!TensuraGameRules.canEpSteal(target.m_9236_())) continue;
                                    int minEP = TensuraGameRules.getMinEp(level);
                                    if (minEP > 0) EP -= minEP;
                                    if (EP <= 0.0) continue;
                                    SkillHelper.gainMaxMP(entity, EP);
                                    SkillHelper.gainMaxAP(entity, EP);
                                    TensuraEPCapability.setSkippingEPDrop(target, true);
                                    SkillHelper.gainMP(entity, EP, false);
                                    SkillHelper.gainAP(entity, EP, false);
                                    TensuraPlayerCapability.getFrom(player).ifPresent(capability -> {
                                        ITensuraPlayerCapability cap = (ITensuraPlayerCapability) capability;
                                        // The player's base magicule and aura are each set to half
                                        // of minEP, for example 500 each when minEP is 1000.
                                        cap.setBaseMagicule((double) minEP / 2.0, player);
                                        cap.setBaseAura((double) minEP / 2.0, player);
                                    });
                                    TensuraPlayerCapability.sync(player);
                                } else {
                                    SkillHelper.gainMaxMP(entity, EP);
                                    SkillHelper.gainMaxAP(entity, EP);
                                    TensuraEPCapability.setSkippingEPDrop(target, true);
                                    SkillHelper.gainMP(entity, EP, false);
                                    SkillHelper.gainAP(entity, EP, false);
                                    // Non-players skip the minimum and have reduceEP applied with
                                    // 1.0 instead.
                                    SkillHelper.reduceEP(target, entity, 1.0, true,  true);
                                }
                            }
                        }
                    }
                    // Returns true whether or not a target was found; only the magicule check and
                    // tick 3600 return false.
                    return true;
                }
            }
            return true;
        }
    }
}
