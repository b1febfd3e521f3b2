// Stand-in for Tensura's TensuraPlayerCapability: per-player Tensura state kept by UUID and side (carried over on respawn), with the static helpers.
package com.github.manasmods.tensura.capability.race;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.attribute.AttributeModifierHelper;
import com.github.manasmods.manascore.attribute.ManasCoreAttributes;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.attribute.TensuraAttributeModifierIds;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;

public class TensuraPlayerCapability implements ITensuraPlayerCapability {
    public static final Capability<ITensuraPlayerCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });
    private static final Map<String, TensuraPlayerCapability> STORE = new ConcurrentHashMap<>();

    private Race race;
    private Race trackedEvolution;
    private double magicule, aura, baseMagicule, baseAura;
    private int soulPoints;
    private boolean spiritualForm, heroEgg, trueHero, trueDemonLord;
    private final List<ResourceLocation> intrinsicSkills = new ArrayList<>();

    private static String key(LivingEntity entity, boolean client) {
        return entity.m_20148_() + (client ? "/client" : "/server");
    }

    /**
     * Unlike Tensura, which reads the Forge capability attached to the player, this stub never
     * uses CAPABILITY and keeps state in a static map keyed by UUID and side, so the result is
     * empty only for a null player.
     */
    public static LazyOptional<ITensuraPlayerCapability> getFrom(Player player) {
        if (player == null) return LazyOptional.empty();
        TensuraPlayerCapability cap = STORE.computeIfAbsent(key(player, player.m_9236_().m_5776_()), k -> new TensuraPlayerCapability());
        return LazyOptional.of(() -> cap);
    }

    /**
     * This stub copies the server entry into the client entry of the same map, whereas Tensura
     * sends the data to the client over the network.
     */
    public static void sync(Player player) {
        if (player == null || player.m_9236_().m_5776_()) return;
        TensuraPlayerCapability server = STORE.get(key(player, false));
        if (server != null) STORE.computeIfAbsent(key(player, true), k -> new TensuraPlayerCapability()).deserializeNBT(server.serializeNBT());
    }

    public static void resetEverything(Player player) {
        getFrom(player).ifPresent(cap -> {
            cap.deserializeNBT(new CompoundTag());
            cap.applyBaseAttributeModifiers(player);
        });
        sync(player);
    }

    public static Race getRace(LivingEntity entity) {
        return entity instanceof Player player ? getFrom(player).map(ITensuraPlayerCapability::getRace).orElse(null) : null;
    }

    public static double getBaseEP(Player player) {
        return getFrom(player).map(cap -> cap.getBaseMagicule() + cap.getBaseAura()).orElse(0.0);
    }

    public static double getMagicule(Player player) {
        return getFrom(player).map(ITensuraPlayerCapability::getMagicule).orElse(0.0);
    }

    public static double getBaseMagicule(Player player) {
        return getFrom(player).map(ITensuraPlayerCapability::getBaseMagicule).orElse(0.0);
    }

    public static void decreaseMagicule(Player player, double amount) {
        getFrom(player).ifPresent(cap -> cap.setMagicule(Math.max(0.0, cap.getMagicule() - amount)));
        sync(player);
    }

    public static int getSoulPoints(Player player) {
        return getFrom(player).map(ITensuraPlayerCapability::getSoulPoints).orElse(0);
    }

    public static boolean isTrueHero(Player player) {
        return getFrom(player).map(ITensuraPlayerCapability::isTrueHero).orElse(false);
    }

    public static boolean isTrueDemonLord(Player player) {
        return getFrom(player).map(ITensuraPlayerCapability::isTrueDemonLord).orElse(false);
    }

    public static List<ResourceLocation> getIntrinsicList(Player player) {
        return getFrom(player).map(ITensuraPlayerCapability::getIntrinsicSkills).orElse(new ArrayList<>());
    }

    public Race getRace() { return race; }

    public void setRace(Player player, Race race, boolean resetStats) {
        this.race = race;
        if (resetStats && race != null) {
            double mp = roll(race.getBaseMagiculeRange().getFirst(), race.getBaseMagiculeRange().getSecond());
            double ap = roll(race.getBaseAuraRange().getFirst(), race.getBaseAuraRange().getSecond());
            this.baseMagicule = mp;
            this.magicule = mp;
            this.baseAura = ap;
            this.aura = ap;
            this.intrinsicSkills.clear();
        }
        applyBaseAttributeModifiers(player);
        if (resetStats && player != null) {
            player.m_21153_(player.m_21233_());
            TensuraEPCapability.getFrom(player).ifPresent(cap -> cap.setSpiritualHealth(player.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get())));
        }
    }

    private static double roll(double min, double max) {
        return max <= min ? min : min + Math.random() * (max - min);
    }

    public Race getTrackedEvolution() { return trackedEvolution; }
    public void setTrackedEvolution(Player player, Race race) { this.trackedEvolution = race; }
    public double getMagicule() { return magicule; }
    public void setMagicule(double magicule) { this.magicule = magicule; }
    public double getAura() { return aura; }
    public void setAura(double aura) { this.aura = aura; }
    public double getBaseMagicule() { return baseMagicule; }

    public void setBaseMagicule(double baseMagicule, LivingEntity player) {
        this.baseMagicule = baseMagicule;
        setBase(player, TensuraAttributeRegistry.MAX_MAGICULE.get(), baseMagicule);
    }

    public double getBaseAura() { return baseAura; }

    public void setBaseAura(double baseAura, LivingEntity player) {
        this.baseAura = baseAura;
        setBase(player, TensuraAttributeRegistry.MAX_AURA.get(), baseAura);
    }

    public int getSoulPoints() { return soulPoints; }
    public void setSoulPoints(int soulPoints) { this.soulPoints = soulPoints; }
    public boolean isSpiritualForm() { return spiritualForm; }
    public void setSpiritualForm(boolean spiritualForm) { this.spiritualForm = spiritualForm; }
    public boolean isHeroEgg() { return heroEgg; }
    public void setHeroEgg(boolean heroEgg) { this.heroEgg = heroEgg; }
    public boolean isTrueHero() { return trueHero; }
    public void setTrueHero(boolean trueHero) { this.trueHero = trueHero; }
    public boolean isTrueDemonLord() { return trueDemonLord; }
    public void setTrueDemonLord(boolean trueDemonLord) { this.trueDemonLord = trueDemonLord; }
    public List<ResourceLocation> getIntrinsicSkills() { return intrinsicSkills; }

    public void addIntrinsicSkill(ManasSkill skill) {
        ResourceLocation id = SkillUtils.getSkillId(skill);
        if (id != null && !intrinsicSkills.contains(id)) intrinsicSkills.add(id);
    }

    public void applyBaseAttributeModifiers(Player player) {
        if (player == null) return;
        setBase(player, TensuraAttributeRegistry.MAX_MAGICULE.get(), baseMagicule);
        setBase(player, TensuraAttributeRegistry.MAX_AURA.get(), baseAura);
        Race r = race;
        raceModifier(player, Attributes.f_22276_, TensuraAttributeModifierIds.RACE_BASE_HEALTH_MODIFIER_ID, "tensura:race_base_health", r == null ? null : r.getBaseHealth());
        raceModifier(player, Attributes.f_22281_, TensuraAttributeModifierIds.RACE_ATTACK_DAMAGE_MODIFIER_ID, "tensura:race_attack_damage", r == null ? null : r.getBaseAttackDamage());
        raceModifier(player, Attributes.f_22278_, TensuraAttributeModifierIds.RACE_KNOCKBACK_RESISTANCE_MODIFIER_ID, "tensura:race_knockback_resistance", r == null ? null : r.getKnockbackResistance());
        raceModifier(player, Attributes.f_22279_, TensuraAttributeModifierIds.RACE_MOVEMENT_SPEED_MODIFIER_ID, "tensura:race_movement_speed", r == null ? null : r.getMovementSpeed());
        raceModifier(player, ManasCoreAttributes.JUMP_POWER.get(), TensuraAttributeModifierIds.RACE_JUMP_HEIGHT_MODIFIER_ID, "tensura:race_jump_power", r == null ? null : r.getJumpHeight());
        if (r == null) return;
        setBase(player, Attributes.f_22283_, r.getBaseAttackSpeed());
        setBase(player, TensuraAttributeRegistry.SIZE.get(), r.getPlayerSize() / 2.0);
        double shp = r.getBaseHealth() * r.getSpiritualHealthMultiplier();
        setBase(player, TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get(), spiritualForm ? shp * 2 : shp);
        if (player.m_21223_() > player.m_21233_()) player.m_21153_(player.m_21233_());
    }

    private static void raceModifier(LivingEntity entity, Attribute attribute, UUID id, String name, Double value) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null) return;
        double amount = value == null ? 0.0 : value - instance.m_22115_();
        AttributeModifierHelper.setModifier(entity, attribute, new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
    }

    private static void setBase(LivingEntity entity, Attribute attribute, double value) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance != null) instance.m_22100_(value);
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        if (race != null) tag.m_128359_("race", String.valueOf(TensuraRaces.RACE_REGISTRY.get().getKey(race)));
        if (trackedEvolution != null) tag.m_128359_("trackedEvolution", String.valueOf(TensuraRaces.RACE_REGISTRY.get().getKey(trackedEvolution)));
        tag.m_128347_("magicule", magicule);
        tag.m_128347_("aura", aura);
        tag.m_128347_("baseMagicule", baseMagicule);
        tag.m_128347_("baseAura", baseAura);
        tag.m_128405_("soulPoints", soulPoints);
        tag.m_128379_("spiritualForm", spiritualForm);
        tag.m_128379_("heroEgg", heroEgg);
        tag.m_128379_("trueHero", trueHero);
        tag.m_128379_("trueDemonLord", trueDemonLord);
        tag.m_128359_("intrinsicSkills", String.join(",", intrinsicSkills.stream().map(ResourceLocation::toString).toList()));
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        race = tag.m_128441_("race") ? TensuraRaces.RACE_REGISTRY.get().getValue(new ResourceLocation(tag.m_128461_("race"))) : null;
        trackedEvolution = tag.m_128441_("trackedEvolution") ? TensuraRaces.RACE_REGISTRY.get().getValue(new ResourceLocation(tag.m_128461_("trackedEvolution"))) : null;
        magicule = tag.m_128459_("magicule");
        aura = tag.m_128459_("aura");
        baseMagicule = tag.m_128459_("baseMagicule");
        baseAura = tag.m_128459_("baseAura");
        soulPoints = tag.m_128451_("soulPoints");
        spiritualForm = tag.m_128471_("spiritualForm");
        heroEgg = tag.m_128471_("heroEgg");
        trueHero = tag.m_128471_("trueHero");
        trueDemonLord = tag.m_128471_("trueDemonLord");
        intrinsicSkills.clear();
        for (String id : tag.m_128461_("intrinsicSkills").split(",")) if (!id.isEmpty()) intrinsicSkills.add(new ResourceLocation(id));
    }
}
