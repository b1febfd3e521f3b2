// Stand-in for Tensura's SkillHelper: skill-side helpers over the holder's magicule/aura/EP, effects, targeting and teleports.
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.ITensuraEPCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

public class SkillHelper {
    private static double maxMP(Player player) {
        return player.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get());
    }

    private static double maxAP(Player player) {
        return player.m_21133_(TensuraAttributeRegistry.MAX_AURA.get());
    }

    private static double cost(ManasSkillInstance instance, LivingEntity entity, boolean aura) {
        if (!(instance.getSkill() instanceof TensuraSkill skill) || instance.getOrCreateTag().m_128471_("NoMagiculeCost")) return 0.0;
        return aura ? skill.auraCost(entity, instance) : skill.magiculeCost(entity, instance);
    }

    public static boolean outOfMagicule(LivingEntity entity, ManasSkillInstance instance) {
        return outOfMagicule(entity, cost(instance, entity, false));
    }

    public static boolean outOfMagicule(LivingEntity entity, double cost) {
        return outOf(entity, cost, false);
    }

    public static boolean outOfAura(LivingEntity entity, ManasSkillInstance instance) {
        return outOfAura(entity, cost(instance, entity, true));
    }

    public static boolean outOfAura(LivingEntity entity, double cost) {
        return outOf(entity, cost, true);
    }

    private static boolean outOf(LivingEntity entity, double cost, boolean aura) {
        if (cost <= 0.0 || entity instanceof Player p && p.m_7500_()) return false;
        if (current(entity, aura) < cost) {
            if (entity instanceof Player player)
                player.m_5661_(Component.m_237115_(aura ? "tensura.skill.lack_aura" : "tensura.skill.lack_magicule"), true);
            return true;
        }
        add(entity, -cost, aura, true);
        return false;
    }

    public static double outOfMagiculeStillConsume(LivingEntity entity, double cost) {
        if (entity instanceof Player p && p.m_7500_()) return 0.0;
        double available = current(entity, false);
        add(entity, -Math.min(available, cost), false, true);
        return Math.max(0.0, cost - available);
    }

    private static double current(LivingEntity entity, boolean aura) {
        if (entity instanceof Player player)
            return TensuraPlayerCapability.getFrom(player).map(cap -> aura ? cap.getAura() : cap.getMagicule()).orElse(0.0);
        return TensuraEPCapability.getCurrentEP(entity);
    }

    private static void add(LivingEntity entity, double amount, boolean aura, boolean overMax) {
        if (entity instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                double max = overMax ? Double.MAX_VALUE : aura ? maxAP(player) : maxMP(player);
                double value = Math.max(0.0, Math.min(max, (aura ? cap.getAura() : cap.getMagicule()) + amount));
                if (aura) cap.setAura(value);
                else cap.setMagicule(value);
            });
            TensuraPlayerCapability.sync(player);
        } else {
            TensuraEPCapability.getFrom(entity).ifPresent(cap -> cap.setCurrentEP(entity, Math.min(overMax ? Double.MAX_VALUE : cap.getEP(), cap.getCurrentEP() + amount)));
        }
    }

    public static void gainMP(LivingEntity entity, double amount, boolean overMax) {
        add(entity, amount, false, overMax);
    }

    public static void gainAP(LivingEntity entity, double amount, boolean overMax) {
        add(entity, amount, true, overMax);
    }

    public static void gainMaxMP(LivingEntity entity, double amount) {
        gainMax(entity, amount, false);
    }

    public static void gainMaxAP(LivingEntity entity, double amount) {
        gainMax(entity, amount, true);
    }

    private static void gainMax(LivingEntity entity, double amount, boolean aura) {
        if (entity instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                if (aura) cap.setBaseAura(cap.getBaseAura() + amount, player);
                else cap.setBaseMagicule(cap.getBaseMagicule() + amount, player);
            });
            TensuraPlayerCapability.sync(player);
        } else {
            TensuraEPCapability.getFrom(entity).ifPresent(cap -> cap.setEP(entity, cap.getEP() + amount, false));
        }
    }

    public static void drainMP(LivingEntity target, LivingEntity drainer, double amount, boolean percentage) {
        drain(target, drainer, amount, percentage, false);
    }

    public static void drainAP(LivingEntity target, LivingEntity drainer, double amount) {
        drain(target, drainer, amount, false, true);
    }

    private static void drain(LivingEntity target, LivingEntity drainer, double amount, boolean percentage, boolean aura) {
        double taken = Math.min(current(target, aura), percentage ? current(target, aura) * amount : amount);
        add(target, -taken, aura, true);
        if (drainer != null && drainer != target) add(drainer, taken, aura, false);
    }

    public static void drainEnergy(LivingEntity target, LivingEntity drainer, double amount, boolean percentage) {
        TensuraEPCapability.getFrom(target).ifPresent(cap -> {
            double taken = Math.min(cap.getCurrentEP(), percentage ? cap.getCurrentEP() * amount : amount);
            cap.setCurrentEP(target, cap.getCurrentEP() - taken);
        });
        TensuraEPCapability.sync(target);
    }

    public static void reduceEP(LivingEntity entity, LivingEntity attacker, double amount, boolean percentage) {
        reduceEP(entity, attacker, amount, percentage, true);
    }

    public static void reduceEP(LivingEntity entity, LivingEntity attacker, double amount, boolean percentage, boolean sync) {
        if (entity instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                double total = cap.getBaseMagicule() + cap.getBaseAura();
                double factor = total <= 0.0 ? 0.0 : Math.max(0.0, 1.0 - (percentage ? amount : amount / total));
                cap.setBaseMagicule(cap.getBaseMagicule() * factor, player);
                cap.setBaseAura(cap.getBaseAura() * factor, player);
                cap.setMagicule(Math.min(cap.getMagicule(), cap.getBaseMagicule()));
                cap.setAura(Math.min(cap.getAura(), cap.getBaseAura()));
            });
            if (sync) TensuraPlayerCapability.sync(player);
        } else {
            TensuraEPCapability.getFrom(entity).ifPresent(cap -> cap.setEP(entity, Math.max(0.0, cap.getEP() - (percentage ? cap.getEP() * amount : amount))));
            if (sync) TensuraEPCapability.sync(entity);
        }
    }

    public static BlockHitResult getPlayerPOVHitResult(Level level, LivingEntity entity, ClipContext.Fluid fluid, double distance) {
        return getPlayerPOVHitResult(level, entity, fluid, ClipContext.Block.OUTLINE, distance);
    }

    public static BlockHitResult getPlayerPOVHitResult(Level level, LivingEntity entity, ClipContext.Fluid fluid, ClipContext.Block block, double distance) {
        Vec3 eye = entity.m_146892_();
        Vec3 end = eye.m_82549_(entity.m_20154_().m_82490_(distance));
        return level.m_45547_(new ClipContext(eye, end, block, fluid, entity));
    }

    public static LivingEntity getTargetingEntity(LivingEntity entity, double distance, boolean ignoreAllies) {
        return getTargetingEntity(LivingEntity.class, entity, distance, 0.0, ignoreAllies, false);
    }

    public static Entity getTargetingEntity(LivingEntity entity, double distance, boolean ignoreAllies, boolean livingOnly) {
        Class<? extends Entity> type = livingOnly ? LivingEntity.class : Entity.class;
        return getTargetingEntity(type, entity, distance, 0.0, ignoreAllies, false);
    }

    public static <T extends Entity> T getTargetingEntity(Class<T> type, LivingEntity entity, double distance, double inflate, boolean ignoreAllies) {
        return getTargetingEntity(type, entity, distance, inflate, ignoreAllies, false);
    }

    public static <T extends Entity> T getTargetingEntity(Class<T> type, LivingEntity entity, double distance, double inflate, boolean ignoreAllies, boolean throughBlocks) {
        Vec3 eye = entity.m_146892_();
        Vec3 look = entity.m_20154_().m_82541_();
        double reach = distance;
        if (!throughBlocks) {
            BlockHitResult blocks = getPlayerPOVHitResult(entity.m_9236_(), entity, ClipContext.Fluid.NONE, distance);
            if (blocks != null && blocks.m_82450_() != null) reach = Math.min(reach, blocks.m_82450_().m_82546_(eye).m_82553_());
        }
        T best = null;
        double bestT = Double.MAX_VALUE;
        for (T candidate : entity.m_9236_().m_6443_(type, entity.m_20191_().m_82400_(distance + inflate), e -> e != entity && e.m_6084_() && !(ignoreAllies && e.m_7307_(entity)))) {
            Vec3 toCenter = new Vec3(candidate.m_20185_(), candidate.m_20186_() + candidate.m_20206_() / 2.0, candidate.m_20189_()).m_82546_(eye);
            double t = toCenter.f_82479_ * look.f_82479_ + toCenter.f_82480_ * look.f_82480_ + toCenter.f_82481_ * look.f_82481_;
            if (t < 0.0 || t > reach) continue;
            double miss = toCenter.m_82546_(look.m_82490_(t)).m_82553_();
            if (miss <= Math.max(candidate.m_20205_(), candidate.m_20206_()) / 2.0 + inflate && t < bestT) {
                best = candidate;
                bestT = t;
            }
        }
        return best;
    }

    public static boolean isSubordinate(LivingEntity owner, LivingEntity entity) {
        UUID id = owner.m_20148_();
        return entity != owner && (id.equals(TensuraEPCapability.getPermanentOwner(entity)) || id.equals(TensuraEPCapability.getTemporaryOwner(entity)));
    }

    public static LivingEntity getSubordinateOwner(LivingEntity entity) {
        UUID owner = TensuraEPCapability.getTemporaryOwner(entity);
        if (owner == null) owner = TensuraEPCapability.getPermanentOwner(entity);
        if (owner == null || !(entity.m_9236_() instanceof ServerLevel level)) return null;
        return getEntityFromUUID(level, owner, e -> e instanceof LivingEntity) instanceof LivingEntity living ? living : null;
    }

    public static Entity getEntityFromUUID(ServerLevel level, UUID uuid, Predicate<Entity> predicate) {
        for (ServerLevel each : level.m_7654_().m_129785_()) {
            Entity entity = each.m_8791_(uuid);
            if (entity != null && predicate.test(entity)) return entity;
        }
        return null;
    }

    public static void checkThenAddEffectSource(LivingEntity target, LivingEntity source, MobEffect effect, int duration, int amplifier) {
        checkThenAddEffectSource(target, source, effect, duration, amplifier, false, true, true, false);
    }

    public static void checkThenAddEffectSource(LivingEntity target, LivingEntity source, MobEffectInstance instance) {
        checkThenAddEffectSource(target, source, instance.m_19544_(), instance.m_19557_(), instance.m_19564_(), instance.m_19571_(), instance.m_19572_(), instance.m_19575_(), false);
    }

    public static void checkThenAddEffectSource(LivingEntity target, LivingEntity source, MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon, boolean override) {
        MobEffectInstance existing = target.m_21124_(effect);
        if (existing != null && !override && existing.m_19564_() > amplifier) return;
        if (existing != null) target.m_21195_(effect);
        if (target.m_7292_(new MobEffectInstance(effect, duration, amplifier, ambient, visible, showIcon)) && source instanceof Player player)
            TensuraEffectsCapability.setEffectSource(target, effect, player);
    }

    public static void addEffectWithSource(LivingEntity target, Player source, MobEffect effect, int duration, int amplifier) {
        if (target.m_7292_(new MobEffectInstance(effect, duration, amplifier)) && source != null)
            TensuraEffectsCapability.setEffectSource(target, effect, source);
    }

    public static void removeLevelsOfEffect(LivingEntity entity, MobEffect effect, int levels) {
        MobEffectInstance existing = entity.m_21124_(effect);
        if (existing == null) return;
        entity.m_21195_(effect);
        if (existing.m_19564_() - levels >= 0)
            entity.m_7292_(new MobEffectInstance(effect, existing.m_19557_(), existing.m_19564_() - levels, existing.m_19571_(), existing.m_19572_(), existing.m_19575_()));
    }

    public static void removePredicateEffect(LivingEntity entity, Predicate<MobEffect> predicate) {
        for (MobEffectInstance instance : new ArrayList<>(entity.m_21220_()))
            if (predicate.test(instance.m_19544_())) entity.m_21195_(instance.m_19544_());
    }

    public static boolean removePredicateEffect(LivingEntity entity, Predicate<MobEffect> predicate, double costPerEffect) {
        boolean removed = false;
        for (MobEffectInstance instance : new ArrayList<>(entity.m_21220_())) {
            if (!predicate.test(instance.m_19544_())) continue;
            if (outOfMagicule(entity, costPerEffect)) break;
            removed |= entity.m_21195_(instance.m_19544_());
        }
        return removed;
    }

    public static void knockBack(Player player, LivingEntity target, float strength) {
        Vec3 direction = new Vec3(target.m_20185_() - player.m_20185_(), 0.0, target.m_20189_() - player.m_20189_());
        if (direction.m_82553_() < 1.0E-4) direction = player.m_20154_();
        Vec3 push = direction.m_82541_().m_82490_(strength);
        target.m_5997_(push.f_82479_, Math.min(0.4, strength * 0.5), push.f_82481_);
    }

    public static void moveAcrossDimensionTo(Entity entity, double x, double y, double z, float yRot, float xRot, Level level) {
        if (entity instanceof ServerPlayer player && level instanceof ServerLevel serverLevel) {
            player.m_8999_(serverLevel, x, y, z, yRot, xRot);
            return;
        }
        if (entity.f_19853_ != level) {
            entity.f_19853_.removeEntity(entity);
            entity.m_20221_(level);
            level.m_7967_(entity);
        }
        entity.m_7678_(x, y, z, yRot, xRot);
    }

    public static Entity moveAcrossDimensionTo(LivingEntity entity, LivingEntity destination) {
        moveAcrossDimensionTo(entity, destination.m_20185_(), destination.m_20186_(), destination.m_20189_(), destination.m_146908_(), destination.m_146909_(), destination.m_9236_());
        return entity;
    }

    public static void comingSoonMessage(LivingEntity entity, String name) {
        if (entity instanceof Player player)
            player.m_5661_(Component.m_237110_("tensura.message.coming_soon", Objects.requireNonNull(name)), false);
    }
}
