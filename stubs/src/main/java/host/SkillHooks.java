// Stand-in for ManasCore's and Tensura's skill handlers: calls the skills' hooks at the moments the libraries do.
package host;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class SkillHooks {
    /** ManasCore's passive-skill cadence (onTick) and the cooldown/temporary-skill step (once a second). */
    static final int PASSIVE_TICKS = 100, SECOND = 20;

    private static int ticks;
    private static final Map<LivingEntity, Map<ManasSkill, Held>> HELD = new WeakHashMap<>();
    private static final Map<Player, Double> LAST_EP = new WeakHashMap<>();

    /** A skill whose key is down: ticks it has been held, whether onHeld still runs, the casting time a spell still waits for, and the client key holding it (null on a server). */
    private static final class Held {
        int ticks, cast;
        boolean active = true;
        final KeyMapping key;

        Held(KeyMapping key) {
            this.key = key;
        }
    }

    private SkillHooks() {
    }

    /** Called once per game tick by the Ticker. */
    static void tick() {
        ticks++;
        for (ServerLevel level : Game.server.m_129785_()) {
            for (Entity entity : level.m_142646_().m_142273_()) {
                if (!(entity instanceof LivingEntity living) || !living.m_6084_()) continue;
                tickHeld(living);
                if (ticks % SECOND == 0) tickSecond(living);
                if (ticks % PASSIVE_TICKS == 0) forEachSkill(living, () -> false, i -> {
                    if (i.getSkill().canTick(i, living)) i.getSkill().onTick(i, living);
                });
                if (living instanceof Player player) {
                    checkEP(player, false);
                    checkFlight(player);
                }
                sync(living);
            }
        }
    }

    /** Cooldowns count down in seconds, temporary skills run out. */
    private static void tickSecond(LivingEntity living) {
        SkillStorage storage = SkillAPI.getSkillsFrom(living);
        for (ManasSkillInstance instance : new ArrayList<>(storage.getLearnedSkills())) {
            if (instance.onCoolDown()) instance.setCoolDown(instance.getCoolDown() - 1);
            if (instance.getRemoveTime() > 0) {
                instance.setRemoveTime(instance.getRemoveTime() - 1);
                if (instance.getRemoveTime() == 0) {
                    storage.forgetSkill(instance);
                    forgetHeld(living, instance.getSkill());
                }
            }
        }
    }

    private static void tickHeld(LivingEntity living) {
        Map<ManasSkill, Held> held = HELD.get(living);
        if (held == null) return;
        for (Map.Entry<ManasSkill, Held> entry : new ArrayList<>(held.entrySet())) {
            Held h = entry.getValue();
            if (h.key != null && !h.key.m_90857_()) {
                release(living, entry.getKey());
                continue;
            }
            Optional<ManasSkillInstance> instance = SkillAPI.getSkillsFrom(living).getSkill(entry.getKey());
            if (instance.isEmpty()) {
                forgetHeld(living, entry.getKey());
                continue;
            }
            if (h.active && !entry.getKey().onHeld(instance.get(), living, h.ticks)) stopHeld(living, instance.get(), h);
            if (++h.ticks == h.cast) entry.getKey().onPressed(instance.get(), living);
        }
    }

    private static void stopHeld(LivingEntity living, ManasSkillInstance instance, Held held) {
        held.active = false;
        if (instance.getSkill() instanceof TensuraSkill skill) skill.removeHeldAttributeModifiers(instance, living);
    }

    private static void forgetHeld(LivingEntity living, ManasSkill skill) {
        Map<ManasSkill, Held> held = HELD.get(living);
        if (held != null) held.remove(skill);
    }

    /** Skill key pressed: onPressed unless on cooldown (and the skill cannot ignore it) or, as Tensura checks, in a no-interaction mode, for a spell once the key is held its casting time; the skill then counts as held. */
    static boolean press(LivingEntity living, ManasSkillInstance instance, KeyMapping key) {
        ManasSkill skill = instance.getSkill();
        if (instance.onCoolDown() && !skill.canIgnoreCoolDown(instance, living) || SkillUtils.noInteractiveMode(living, false)) return false;
        Held held = new Held(key);
        if (skill instanceof Magic magic) held.cast = magic.castingTime(instance, living);
        if (held.cast <= 0) skill.onPressed(instance, living);
        HELD.computeIfAbsent(living, l -> new LinkedHashMap<>()).put(skill, held);
        if (instance instanceof TensuraSkillInstance tensura) tensura.setHeld(true);
        if (skill instanceof TensuraSkill tensura) tensura.addHeldAttributeModifiers(instance, living);
        sync(living);
        return true;
    }

    /** Skill key released: onRelease with the held ticks, under the same cooldown gate; returns the held ticks or -1 if it was not held. */
    static int release(LivingEntity living, ManasSkill skill) {
        Map<ManasSkill, Held> held = HELD.get(living);
        Held h = held == null ? null : held.remove(skill);
        Optional<ManasSkillInstance> found = SkillAPI.getSkillsFrom(living).getSkill(skill);
        if (h == null || found.isEmpty()) return -1;
        ManasSkillInstance instance = found.get();
        if (h.active) stopHeld(living, instance, h);
        if (instance instanceof TensuraSkillInstance tensura) tensura.setHeld(false);
        if (!instance.onCoolDown() || skill.canIgnoreCoolDown(instance, living)) skill.onRelease(instance, living, h.ticks);
        sync(living);
        return h.ticks;
    }

    /** The casting time of a held spell still to come, 0 once cast. */
    static int casting(LivingEntity living, ManasSkill skill) {
        Held h = HELD.getOrDefault(living, Map.of()).get(skill);
        return h == null ? 0 : Math.max(h.cast - h.ticks, 0);
    }

    static boolean isHeld(LivingEntity living, ManasSkill skill) {
        Map<ManasSkill, Held> held = HELD.get(living);
        return held != null && held.containsKey(skill);
    }

    /** Tensura: when a player's EP changes, every skill whose EP requirement is now met is acquired. */
    static void checkEP(Player player, boolean force) {
        double ep = TensuraPlayerCapability.getBaseEP(player);
        Double last = LAST_EP.put(player, ep);
        if (!force && (last == null || last == ep)) return;
        for (ManasSkill manas : new ArrayList<>(SkillAPI.getSkillRegistry().getValues())) {
            if (!(manas instanceof TensuraSkill skill) || SkillUtils.hasSkill(player, skill) || !skill.meetEPRequirement(player, ep)) continue;
            ManasSkillInstance instance = skill.createDefaultInstance();
            instance.setMastery(skill.getMasteryOnEPAcquirement(player));
            if (SkillUtils.learnSkill(player, instance))
                player.m_5661_(Component.m_237110_("tensura.skill.acquire", skill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
        }
    }

    /** Tensura's player tick: a player whose skills let it fly may fly. */
    private static void checkFlight(Player player) {
        if (player.m_150110_().f_35936_ || !SkillUtils.canFlyWithSkills(player)) return;
        player.m_150110_().f_35936_ = true;
        player.m_6885_();
    }

    static void sync(LivingEntity living) {
        SkillStorage storage = SkillAPI.getSkillsFrom(living);
        if (storage.getLearnedSkills().stream().anyMatch(ManasSkillInstance::isDirty)) storage.syncChanges();
    }

    /** Runs a hook on each learned skill of the entity (a copy, as hooks may learn or forget skills) until stop says so. */
    private static void forEachSkill(LivingEntity living, BooleanSupplier stop, Consumer<ManasSkillInstance> hook) {
        if (living.m_9236_() == null || living.m_9236_().m_5776_()) return;
        List<ManasSkillInstance> skills = new ArrayList<>(SkillAPI.getSkillsFrom(living).getLearnedSkills());
        for (ManasSkillInstance instance : skills) {
            if (stop.getAsBoolean()) break;
            if (SkillAPI.getSkillsFrom(living).getSkill(instance.getSkill()).orElse(null) == instance) hook.accept(instance);
        }
        sync(living);
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        forEachSkill(event.getEntity(), event::isCanceled, i -> i.getSkill().onBeingDamaged(i, event));
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity attacker)
            forEachSkill(attacker, event::isCanceled, i -> i.getSkill().onDamageEntity(i, attacker, event));
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        forEachSkill(event.getEntity(), event::isCanceled, i -> i.getSkill().onTakenDamage(i, event));
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        forEachSkill(dead, event::isCanceled, i -> i.getSkill().onDeath(i, event));
        if (event.isCanceled()) return;
        LivingEntity owner = dead.m_9236_() instanceof ServerLevel ? SkillHelper.getSubordinateOwner(dead) : null;
        if (owner != null) forEachSkill(owner, () -> false, i -> {
            if (i.getSkill() instanceof TensuraSkill skill) skill.onSubordinateDeath(i, owner, event);
        });
        forgetHeldAll(dead);
    }

    /** Tensura refuses an effect that one of the entity's learned skills lists in getImmuneEffects. */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        LivingEntity living = event.getEntity();
        forEachSkill(living, () -> event.getResult() == Event.Result.DENY, i -> {
            if (i.getSkill() instanceof TensuraSkill skill && skill.getImmuneEffects(i, living).contains(event.getEffectInstance().m_19544_()))
                event.setResult(Event.Result.DENY);
        });
    }

    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event) {
        if (event.getRayTraceResult() instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target)
            forEachSkill(target, event::isCanceled, i -> i.getSkill().onProjectileHit(i, target, event));
    }

    private static void forgetHeldAll(LivingEntity living) {
        HELD.remove(living);
    }
}
