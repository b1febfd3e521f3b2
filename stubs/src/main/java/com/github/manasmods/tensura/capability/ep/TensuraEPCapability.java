// Stand-in for Tensura's TensuraEPCapability: EP state of every living entity, kept by UUID and side, with the static helpers.
package com.github.manasmods.tensura.capability.ep;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public class TensuraEPCapability implements ITensuraEPCapability {
    private static final Map<String, TensuraEPCapability> STORE = new ConcurrentHashMap<>();

    private double ep, currentEP, spiritualHealth;
    private UUID temporaryOwner, permanentOwner;
    private boolean skipEPDrop, majin;
    private String name;

    private static String key(LivingEntity entity, boolean client) {
        return entity.m_20148_() + (client ? "/client" : "/server");
    }

    /**
     * Unlike Tensura, which reads the Forge capability attached to the entity, this stub keeps EP
     * state in a static map keyed by UUID and side, so the result is empty only for a null entity.
     */
    public static LazyOptional<ITensuraEPCapability> getFrom(LivingEntity entity) {
        if (entity == null) return LazyOptional.empty();
        TensuraEPCapability cap = STORE.computeIfAbsent(key(entity, entity.m_9236_().m_5776_()), k -> {
            TensuraEPCapability created = new TensuraEPCapability();
            created.spiritualHealth = maxSpiritualHealth(entity);
            if (!(entity instanceof Player)) created.setEP(entity, entity.m_21233_() * 10.0);
            return created;
        });
        return LazyOptional.of(() -> cap);
    }

    private static double maxSpiritualHealth(LivingEntity entity) {
        var attribute = TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get();
        return entity.m_21051_(attribute) == null ? 0.0 : entity.m_21133_(attribute);
    }

    /**
     * This stub copies the server entry into the client entry of the same map, whereas Tensura
     * sends the data to the client over the network.
     */
    public static void sync(LivingEntity entity) {
        if (entity == null || entity.m_9236_().m_5776_()) return;
        TensuraEPCapability server = STORE.get(key(entity, false));
        if (server != null) STORE.computeIfAbsent(key(entity, true), k -> new TensuraEPCapability()).deserializeNBT(server.serializeNBT());
    }

    public static double getEP(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEPCapability::getEP).orElse(0.0);
    }

    public static double getCurrentEP(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEPCapability::getCurrentEP).orElse(0.0);
    }

    public static void setLivingEP(LivingEntity entity, double ep) {
        getFrom(entity).ifPresent(cap -> cap.setEP(entity, ep));
        sync(entity);
    }

    public static double getSpiritualHealth(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEPCapability::getSpiritualHealth).orElse(0.0);
    }

    public static UUID getTemporaryOwner(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEPCapability::getTemporaryOwner).orElse(null);
    }

    public static UUID getPermanentOwner(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEPCapability::getPermanentOwner).orElse(null);
    }

    public static String getName(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEPCapability::getName).orElse(null);
    }

    public static boolean isMajin(LivingEntity entity) {
        if (entity instanceof Player player) {
            var race = TensuraPlayerCapability.getRace(player);
            if (race != null && race.isMajin()) return true;
        }
        return getFrom(entity).map(ITensuraEPCapability::isMajin).orElse(false);
    }

    public static void setSkippingEPDrop(LivingEntity entity, boolean skip) {
        getFrom(entity).ifPresent(cap -> cap.setSkipEPDrop(skip));
    }

    public static void updateEP(Player player) {
        updateEP(player, true);
    }

    public static void updateEP(LivingEntity entity, boolean sync) {
        if (entity instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent(playerCap -> getFrom(entity).ifPresent(cap -> {
                cap.setEP(entity, playerCap.getBaseMagicule() + playerCap.getBaseAura(), false);
                cap.setCurrentEP(entity, playerCap.getMagicule() + playerCap.getAura());
            }));
        }
        if (sync) sync(entity);
    }

    public double getEP() { return ep; }
    public void setEP(LivingEntity entity, double ep) { setEP(entity, ep, true); }

    public void setEP(LivingEntity entity, double ep, boolean updateCurrent) {
        this.ep = Math.max(0.0, ep);
        if (updateCurrent || currentEP > this.ep) this.currentEP = this.ep;
    }

    public double getCurrentEP() { return currentEP; }
    public void setCurrentEP(LivingEntity entity, double currentEP) { this.currentEP = Math.max(0.0, currentEP); }
    public double getSpiritualHealth() { return spiritualHealth; }
    public void setSpiritualHealth(double spiritualHealth) { this.spiritualHealth = spiritualHealth; }
    public UUID getTemporaryOwner() { return temporaryOwner; }
    public void setTemporaryOwner(UUID owner) { this.temporaryOwner = owner; }
    public UUID getPermanentOwner() { return permanentOwner; }
    public void setPermanentOwner(UUID owner) { this.permanentOwner = owner; }
    public boolean isSkipEPDrop() { return skipEPDrop; }
    public void setSkipEPDrop(boolean skip) { this.skipEPDrop = skip; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isMajin() { return majin; }
    public void setMajin(boolean majin) { this.majin = majin; }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("EP", ep);
        tag.m_128347_("currentEP", currentEP);
        tag.m_128347_("spiritualHealth", spiritualHealth);
        if (temporaryOwner != null) tag.m_128359_("temporaryOwner", temporaryOwner.toString());
        if (permanentOwner != null) tag.m_128359_("permanentOwner", permanentOwner.toString());
        if (name != null) tag.m_128359_("name", name);
        tag.m_128379_("skipEPDrop", skipEPDrop);
        tag.m_128379_("majin", majin);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        ep = tag.m_128459_("EP");
        currentEP = tag.m_128459_("currentEP");
        spiritualHealth = tag.m_128459_("spiritualHealth");
        temporaryOwner = tag.m_128441_("temporaryOwner") ? UUID.fromString(tag.m_128461_("temporaryOwner")) : null;
        permanentOwner = tag.m_128441_("permanentOwner") ? UUID.fromString(tag.m_128461_("permanentOwner")) : null;
        name = tag.m_128441_("name") ? tag.m_128461_("name") : null;
        skipEPDrop = tag.m_128471_("skipEPDrop");
        majin = tag.m_128471_("majin");
    }
}
