package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Group 9 of the jobs: the mixins. Where no host path calls a mixin's target (only Tensura's own code would),
 * the test calls the target on the running game's objects, after setting the player up from the console.
 */
class MixinsTest {
    private static final String SKILL_UTILS = "com.github.manasmods.tensura.ability.SkillUtils";

    @Test
    void mixinsApplied() {
        new Session();
        List<String> applied = Session.printed.stream().filter(l -> l.startsWith("[mixin] applied btrultima.mixins.json:")).toList();
        assertEquals(18, applied.size(), String.join("\n", applied));
        assertTrue(applied.stream().anyMatch(l -> l.contains(":extras.SetHealthMixin ") && l.endsWith(" to net.minecraft.world.entity.LivingEntity")));
        assertTrue(applied.stream().anyMatch(l -> l.contains(":extras.KeyboardMixin ") && l.endsWith(" to net.minecraft.client.KeyboardHandler")));
    }

    @Test
    void annulmentMixin() throws Exception {
        Session s = new Session();
        s.run("/skill learn btrultima:healing", "/skill learn btrultima:raphael");
        Object player = player(s), healing = skill("btrultima:healing"), instance = instance(player, "btrultima:healing");
        assertEquals(10, call(healing, "castingTime", instance, player));
        s.run("/toggle btrultima:raphael");
        assertEquals(0, call(healing, "castingTime", instance, player));
    }

    @Test
    void entityMixin() throws Exception {
        Session s = new Session(), other = new Session();
        s.run("/tp 700 64 0", "/skill learn btrultima:death_angel");
        other.run("/tp 701 64 0");
        assertEquals(false, call(player(s), "m_20067_"));
        assertTrue(s.run("/attack " + other.name).contains("[sound] minecraft:entity.player.hurt"));
        s.run("/toggle btrultima:death_angel");
        assertEquals(true, call(player(s), "m_20067_"));
        String hit = other.run("/attack " + s.name);
        assertTrue(hit.contains("health 20.0 -> 19.0") && !hit.contains("[sound] minecraft:entity.player.hurt"), hit);
    }

    @Test
    void holyFieldMixin() {
        Session majin = new Session(), raphael = new Session();
        majin.run("/tp 200 64 0", "/race btrultima:pantherion", "/summon tensura:holy_field");
        assertTrue(majin.run("/tick 1").contains(" health "), "a majin in the field is burnt");
        raphael.run("/tp 400 64 0", "/race btrultima:pantherion", "/skill learn btrultima:raphael", "/summon tensura:holy_field");
        assertFalse(raphael.run("/tick 1").contains(" health "));
        Session.console("/kill @e[type=tensura:holy_field]");
    }

    @Test
    void infinityPrisonMixin() {
        Session victim = new Session(), attacker = new Session();
        victim.run("/skill learn tensura:infinity_prison", "/toggle tensura:infinity_prison");
        assertTrue(attacker.run("/attack " + victim.name).contains("health 20.0 -> 20.0"));
        attacker.run("/skill learn btrultima:raphael");
        assertTrue(attacker.run("/attack " + victim.name).contains("health 20.0 -> 20.0"), "Raphael counts only in a slot");
        attacker.run("/skill slot btrultima:raphael");
        assertTrue(attacker.run("/attack " + victim.name).contains("health 20.0 -> 19.0"));
    }

    @Test
    void magicJammingMixin() {
        Session plain = new Session(), raphael = new Session();
        raphael.run("/skill learn btrultima:raphael");
        for (Session s : List.of(plain, raphael)) s.run("/race btrultima:pantherion", "/racekey", "/effect give " + s.name + " tensura:magic_interference 5");
        assertTrue(plain.run("/tick 1", "/status").contains("abilities mayfly false, flying false"));
        assertTrue(raphael.run("/tick 1", "/status").contains("abilities mayfly true, flying true"));
    }

    @Test
    void rangedBarrierMixin() {
        Session s = new Session();
        s.run("/tp 300 64 0", "/summon tensura:ranged_barrier 302 64 0");
        assertFalse(s.run("/attack @e[type=tensura:ranged_barrier]").contains(" died"));
        s.run("/skill learn btrultima:time_letter");
        assertTrue(s.run("/attack @e[type=tensura:ranged_barrier]").contains(" died"), "barrier broken in one hit");
    }

    @Test
    void resistMixin() throws Exception {
        Session s = new Session();
        Object resist = skill("tensura:abnormal_condition_nullification");
        Object source = callStatic("net.minecraft.world.damagesource.DamageSource", "m_19344_", player(s));
        assertEquals(false, call(resist, "isNullificationBypass", source));
        s.run("/skill learn btrultima:seeker");
        assertEquals(false, call(resist, "isNullificationBypass", source), "Seeker counts only toggled");
        s.run("/toggle btrultima:seeker");
        assertEquals(true, call(resist, "isNullificationBypass", source));
    }

    @Test
    void schematicsMixin() throws Exception {
        Session s = new Session();
        Object recipe = Session.gameClass("com.github.manasmods.tensura.data.recipe.SmithingBenchRecipe").getConstructor(List.class)
                .newInstance(List.of(id("tensura:pure_magisteel_schematic")));
        assertEquals(false, call(recipe, "hasUnlocked", player(s)));
        s.run("/skill learn btrultima:analyst");
        assertEquals(true, call(recipe, "hasUnlocked", player(s)));
    }

    @Test
    void skillUtilsMixin() {
        Session s = new Session();
        s.run("/skill learn btrultima:raphael", "/toggle btrultima:raphael", "/skill mastery btrultima:raphael -1000");
        assertTrue(s.run("/tick 100", "/status").contains("skill btrultima:raphael mode 1 mastery -900/4000"), "100 learn points, not 1");
        s.run("/skill mastery btrultima:raphael 0");
        assertTrue(s.run("/tick 100", "/status").contains("skill btrultima:raphael mode 1 mastery 76/4000"), "1 + 75 mastery points");
    }

    @Test
    void raphaelLearnPointsAreFlatButMasteryBonusesStack() {
        Session s = new Session();
        s.run("/skill learn btrultima:timeless_memories", "/skill learn btrultima:raphael", "/toggle btrultima:raphael",
                "/skill mastery btrultima:raphael -1000");
        assertTrue(s.run("/tick 100", "/status").contains("btrultima:raphael mode 1 mastery -900/4000"));
        s.run("/skill mastery btrultima:raphael 0");
        assertTrue(s.run("/tick 100", "/status").contains("btrultima:raphael mode 1 mastery 85/4000"), "1 + 75 + 9 (Timeless)");
    }

    @Test
    void skillUtilsChecksForcedTrue() throws Exception {
        Session s = new Session();
        Object player = player(s);
        assertEquals(false, callStatic(SKILL_UTILS, "canFlyWithSkills", player));
        assertEquals(false, callStatic(SKILL_UTILS, "noInteractiveMode", player, true));
        s.run("/race btrultima:serpent_slime", "/effect give " + s.name + " btrultima:restmode 5");
        assertEquals(true, callStatic(SKILL_UTILS, "canFlyWithSkills", player));
        assertEquals(true, callStatic(SKILL_UTILS, "noInteractiveMode", player, true));
        float gain = (float) callStatic(SKILL_UTILS, "getMagiculeGain", player, false);
        s.run("/skill learn btrultima:raphael");
        assertEquals(gain * 0.6f, (float) callStatic(SKILL_UTILS, "getMagiculeGain", player, false), Math.abs(gain) * 1e-5);
    }

    @Test
    void hellTeleporterMixin() throws Exception {
        Session s = new Session();
        s.run("/tp 500 70 0");
        Object hell = null;
        for (Object level : (Iterable<?>) call(server(), "m_129785_")) {
            if (String.valueOf(call(call(level, "m_46472_"), "m_135782_")).equals("tensura:hell")) hell = level;
        }
        Object teleporter = Session.gameClass("com.github.manasmods.tensura.registry.dimensions.HellTeleporter").getConstructor(boolean.class).newInstance(false);
        Object info = call(teleporter, "getPortalInfo", player(s), hell, null);
        Object pos = info.getClass().getField("f_77676_").get(info);
        assertEquals(64.1, (double) pos.getClass().getField("f_82480_").get(pos), 1e-6, "lands on the platform at the surface");
        assertTrue(s.run("/status").contains("effect minecraft:slow_falling amplifier 0 time 100 ticks"));
    }

    @Test
    void mercilessMixin() {
        Session killer = new Session(), victim = new Session();
        killer.run("/race btrultima:sovereign", "/skill learn btrultima:raphael", "/stat soul_points 20000000");
        String out = killer.run("/attack " + victim.name);
        assertTrue(out.contains("btrultima.skill.ability.activated [tensura.skill.merciless]") && out.contains(" died"), out);
        assertTrue(killer.run("/status").contains("skill tensura:merciless "));
    }

    @Test
    void mercilessNeedsTwentyMillionSoulsAndRaphaelOrShinshaMode() {
        Session killer = new Session();
        killer.run("/race btrultima:sovereign", "/stat soul_points 20000000");
        assertFalse(killer.run("/attack " + new Session().name).contains("merciless"), "no Raphael, no Shinsha mode");
        Session.console("/gamerule ShinshaMode true");
        try {
            killer.run("/stat soul_points 19999999");
            assertFalse(killer.run("/attack " + new Session().name).contains("merciless"));
            killer.run("/stat soul_points 20000000");
            assertTrue(killer.run("/attack " + new Session().name).contains("btrultima.skill.ability.activated [tensura.skill.merciless]"));
        } finally {
            Session.console("/gamerule ShinshaMode false");
        }
    }

    @Test
    void milimCheckMixin() throws Exception {
        Session s = new Session();
        s.run("/skill learn btrultima:milim_eye");
        Object source;
        Session.console("/op 0");
        try {
            source = callStatic("host.Game", "source", player(s));
        } finally {
            Session.console("/op 4");
        }
        Class<?> nodeClass = Session.gameClass("net.minecraftforge.server.permission.nodes.PermissionNode");
        Object check = nodeClass.getConstructors()[0].newInstance("tensura", "stat.check", null, null);
        Object other = nodeClass.getConstructors()[0].newInstance("tensura", "stat.edit", null, null);
        String helper = "com.github.manasmods.tensura.util.PermissionHelper";
        assertEquals(false, callStatic(helper, "hasPermissonAndIsPlayer", source, check));
        s.run("/skill slot btrultima:milim_eye");
        assertEquals(true, callStatic(helper, "hasPermissonAndIsPlayer", source, check));
        assertEquals(true, callStatic(helper, "hasPermissionOrIsConsole", source, check));
        assertEquals(false, callStatic(helper, "hasPermissonAndIsPlayer", source, other), "only the check nodes");
    }

    @Test
    void mindControlMixin() throws Exception {
        Session plain = new Session(), azazel = new Session();
        azazel.run("/skill learn btrultima:azazel");
        Object plainPlayer = player(plain), azazelPlayer = player(azazel);
        Object effects = Session.gameClass("net.minecraftforge.registries.ForgeRegistries").getField("MOB_EFFECTS").get(null);
        Object mindControl = call(effects, "getValue", id("tensura:mind_control"));
        Session.console("/leave " + plain.name);
        Session.console("/leave " + azazel.name);
        assertEquals(true, call(mindControl, "effectSourceRemoved", plainPlayer));
        assertEquals(false, call(mindControl, "effectSourceRemoved", azazelPlayer));
    }

    @Test
    void setHealthMixin() {
        Session creator = new Session(), attacker = new Session();
        assertTrue(creator.run("/race btrultima:chaos_creator").contains("health 20.0/1024.0"), "even the race's full heal is dropped");
        assertTrue(attacker.run("/attack " + creator.name).contains("health 20.0 -> 20.0"));
    }

    @Test
    void tensuraPlayerCapMixin() throws Exception {
        Session s = new Session();
        s.run("/skill learn btrultima:raphael", "/skill mastery btrultima:raphael 4000", "/btrultima raphaelName Ciel");
        String before = s.run("/btrultima slots add " + s.name + " 3", "/status");
        assertTrue(before.contains("[status] unique slots -3/2 used, 5 remaining") && before.contains("[status] manas name btrultima:raphael Ciel"), before);
        callStatic("com.github.manasmods.tensura.capability.race.TensuraPlayerCapability", "resetEverything", player(s));
        String status = s.run("/status");
        assertTrue(status.contains("[status] unique slots 0/2 used, 2 remaining"), status);
        assertTrue(status.contains("[status] client unique slots 0/2 used, 2 remaining"), "synced to the client");
        assertFalse(status.contains("Ciel"), status);
    }

    @Test
    void clientLevelMixin() {
        new Session();
        String before = clientTime();
        Session.console("/effect give @s btrultima:timestop_core 1");
        Session.console("/tick 5");
        assertEquals(before, clientTime(), "the client level stands still");
        Session.console("/tick 20");
        assertFalse(before.equals(clientTime()));
    }

    private static String clientTime() {
        return Session.console("/status").stream().filter(l -> l.startsWith("[status] client game time ")).findFirst().orElseThrow();
    }

    // ---- reading the running game ----

    private static final Map<String, Class<?>> CLASSES = new HashMap<>();

    static Class<?> type(String name) throws ClassNotFoundException {
        Class<?> known = CLASSES.get(name);
        if (known == null) CLASSES.put(name, known = Session.gameClass(name));
        return known;
    }

    static Object server() throws Exception {
        return type("host.Game").getField("server").get(null);
    }

    static Object player(Session s) throws Exception {
        for (Object p : (List<?>) call(call(server(), "m_6846_"), "m_11314_")) {
            if (s.name.equals(call(call(p, "m_36316_"), "getName"))) return p;
        }
        throw new IllegalStateException(s.name + " is not online");
    }

    static Object id(String id) throws Exception {
        return type("net.minecraft.resources.ResourceLocation").getConstructor(String.class).newInstance(id);
    }

    static Object skill(String id) throws Exception {
        return call(callStatic("com.github.manasmods.manascore.api.skills.SkillAPI", "getSkillRegistry"), "getValue", id(id));
    }

    static Object instance(Object entity, String skill) throws Exception {
        Object storage = callStatic("com.github.manasmods.manascore.api.skills.SkillAPI", "getSkillsFrom", entity);
        return ((Optional<?>) call(storage, "getSkill", skill(skill))).orElseThrow();
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        return invoke(target.getClass(), target, name, args);
    }

    static Object callStatic(String type, String name, Object... args) throws Exception {
        return invoke(type(type), null, name, args);
    }

    private static Object invoke(Class<?> type, Object target, String name, Object[] args) throws Exception {
        search:
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && !MethodType.methodType(m.getParameterTypes()[i]).wrap().returnType().isInstance(args[i])) continue search;
            }
            m.setAccessible(true);
            return m.invoke(target, args);
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
