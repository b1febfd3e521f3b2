/*
 * Checks that each of the mod's mixins changes game behaviour. Most tests set players up with
 * console commands and read their chat and status lines. Where no command reaches a mixin's
 * target, the test calls it reflectively on the live objects. The helpers at the end find game
 * classes through Session.gameClass and cache them in CLASSES, find an online player by name
 * through the server, and invoke public methods chosen by name, argument count and argument types.
 * Tests spread players over different x coordinates, and afterwards kill spawned entities or reset
 * game rules and op levels, so one test's world changes do not reach another.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The mixins. Where no host path calls a mixin's target (only Tensura's own code would),
 * the test calls the target on the running game's objects, after setting the player up from the console.
 */
class MixinsTest {
    @Test
    void mixinsApplied() {
        new Session();
        // Each applied mixin prints a line with this prefix. 18 on the client matches the count of
        // mixins in btrultima.mixins.json that ModStartTest.mixinConfig checks.
        List<String> applied = Session.printed.stream().filter(l -> l.startsWith("[mixin] applied btrultima.mixins.json:")).toList();
        assertEquals(18, applied.size(), String.join("\n", applied));
        assertTrue(applied.stream().anyMatch(l -> l.contains(":extras.SetHealthMixin ") && l.endsWith(" to net.minecraft.world.entity.LivingEntity")));
        assertTrue(applied.stream().anyMatch(l -> l.contains(":extras.KeyboardMixin ") && l.endsWith(" to net.minecraft.client.KeyboardHandler")));
    }

    @Test
    void annulmentMixin() {
        Session s = new Session(), raphael = new Session();
        s.run("/tp 800 64 0", "/skill learn btrultima:holy_bell");
        // Holding for 79 ticks spawns nothing and holding for 80 does, so the casting time is 80
        // ticks. The Raphael player then casts with a single press.
        assertFalse(s.run("/hold btrultima:holy_bell 79").contains("Spawned"), "the spell waits for its casting time");
        assertTrue(s.run("/hold btrultima:holy_bell 80").contains("Spawned entity.btrultima.holy_bell"));
        raphael.run("/tp 800 64 0", "/skill learn btrultima:holy_bell", "/skill learn btrultima:raphael", "/toggle btrultima:raphael");
        assertTrue(raphael.run("/press btrultima:holy_bell").contains("Spawned entity.btrultima.holy_bell"), "cast at once");
        // Removes both bells so they do not affect other tests near x 800.
        Session.console("/kill @e[type=btrultima:holy_bell]");
    }

    @Test
    void entityMixin() throws Exception {
        Session s = new Session(), other = new Session();
        s.run("/tp 700 64 0", "/skill learn btrultima:death_angel");
        other.run("/tp 701 64 0");
        // Reads m_20067_ on the server-side player before and after death_angel is toggled: false,
        // then true.
        assertEquals(false, call(player(s), "m_20067_"));
        assertTrue(s.run("/attack " + other.name).contains("[sound] minecraft:entity.player.hurt"));
        s.run("/toggle btrultima:death_angel");
        assertEquals(true, call(player(s), "m_20067_"));
        String hit = other.run("/attack " + s.name);
        // Health still drops from 20 to 19 but no hurt sound plays, so the toggle silenced the hit
        // without stopping its damage.
        assertTrue(hit.contains("health 20.0 -> 19.0") && !hit.contains("[sound] minecraft:entity.player.hurt"), hit);
    }

    @Test
    void holyFieldMixin() {
        Session majin = new Session(), raphael = new Session();
        majin.run("/tp 200 64 0", "/race btrultima:pantherion", "/summon tensura:holy_field");
        // Any " health " line after one tick means the field damaged the player.
        assertTrue(majin.run("/tick 1").contains(" health "), "a majin in the field is burnt");
        raphael.run("/tp 400 64 0", "/race btrultima:pantherion", "/skill learn btrultima:raphael", "/summon tensura:holy_field");
        assertFalse(raphael.run("/tick 1").contains(" health "));
        Session.console("/kill @e[type=tensura:holy_field]");
        // pulled by a void vortex towards x 900, a majin is stopped at the field's edge (x 930.5 + half its width)
        Session.console("/btrultima skillBound resetCap btrultima:xishen");
        Session puller = new Session();
        // The puller stands at x 900 and the field is centred at x 920. The majin starts at x 940,
        // on the far side of the field from the vortex.
        puller.run("/tp 900 64 0.5", "/skill learn btrultima:xishen", "/summon tensura:holy_field 920 64 0");
        majin.run("/tp 940 64 0.5");
        raphael.run("/tp 940 64 2.5");
        puller.run("/press btrultima:xishen", "/tick 20");
        Session.console("/kill @e[type=btrultima:darknessvoid]");
        Session.console("/kill @e[type=tensura:holy_field]");
        Session.console("/btrultima skillBound resetCap btrultima:xishen");
        // 930.80 is the edge at 930.5 plus 0.3, half of a player's 0.6 width, so the majin stopped
        // against the edge.
        assertTrue(majin.run("/status").contains("position 930.80 64.00 0.50"));
        assertFalse(raphael.run("/status").contains("position 930.80 "), "Raphael walks through");
    }

    @Test
    void infinityPrisonMixin() {
        Session victim = new Session(), attacker = new Session();
        victim.run("/skill learn tensura:infinity_prison", "/toggle tensura:infinity_prison");
        // Health staying at 20.0 means the prison blocked the hit. After the skill is slotted, the
        // same hit takes 1 health.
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
        // Both players get the same race, /racekey and five seconds of magic_interference. After a
        // tick, only the Raphael player still has flight.
        for (Session s : List.of(plain, raphael)) s.run("/race btrultima:pantherion", "/racekey", "/effect give " + s.name + " tensura:magic_interference 5");
        assertTrue(plain.run("/tick 1", "/status").contains("abilities mayfly false, flying false"));
        assertTrue(raphael.run("/tick 1", "/status").contains("abilities mayfly true, flying true"));
    }

    @Test
    void rangedBarrierMixin() {
        Session s = new Session();
        s.run("/tp 300 64 0", "/summon tensura:ranged_barrier 302 64 0");
        // Without time_letter, no hit kills the barrier. With it learned, a single attack does.
        assertFalse(s.run("/attack @e[type=tensura:ranged_barrier]").contains(" died"));
        s.run("/skill learn btrultima:time_letter");
        assertTrue(s.run("/attack @e[type=tensura:ranged_barrier]").contains(" died"), "barrier broken in one hit");
    }

    @Test
    void resistMixin() {
        Session victim = new Session(), other = new Session(), azathoth = new Session(), raphael = new Session();
        for (Session s : List.of(victim, other)) s.run("/skill learn tensura:physical_attack_nullification");
        // The azathoth player has not learned the skill yet, so the nullification holds and health
        // stays at 20.
        assertTrue(azathoth.run("/attack " + victim.name).contains("health 20.0 -> 20.0"), "nullified");
        azathoth.run("/skill learn btrultima:azathoth", "/skill slot btrultima:azathoth");
        assertTrue(azathoth.run("/attack " + victim.name).contains("health 20.0 -> 19.0"), "the bypass");
        raphael.run("/skill learn btrultima:raphael", "/toggle btrultima:raphael");
        // The victim's nullification becomes a resistance: the 1-point hit drops to 0.5, taking
        // health from 20.0 to 19.5.
        assertTrue(raphael.run("/attack " + other.name).contains("health 20.0 -> 19.5"), "reduced to a resistance");
    }

    @Test
    void schematicsMixin() {
        Session s = new Session(), seeker = new Session();
        assertTrue(s.run("/smith").contains("smithing recipes [], locked [tensura:pure_magisteel_ingot]"));
        s.run("/skill learn btrultima:raphael");
        assertTrue(s.run("/smith").contains("smithing recipes [tensura:pure_magisteel_ingot], locked [], schematics []"));
        // Seeker is learned and then forgotten. The schematic it unlocked stays in the smithing
        // list.
        seeker.run("/skill learn btrultima:seeker", "/skill forget btrultima:seeker");
        assertTrue(seeker.run("/smith").contains("smithing recipes [tensura:pure_magisteel_ingot], locked [], schematics [tensura:pure_magisteel_schematic]"),
                "Seeker unlocked the schematics");
    }

    @Test
    void skillUtilsMixin() {
        Session s = new Session();
        // Mastery -1000 leaves Raphael still being learned. After 100 ticks it reads -900, a gain
        // of 100.
        s.run("/skill learn btrultima:raphael", "/toggle btrultima:raphael", "/skill mastery btrultima:raphael -1000");
        assertTrue(s.run("/tick 100", "/status").contains("skill btrultima:raphael mode 1 mastery -900/4000"), "100 learn points, not 1");
        s.run("/skill mastery btrultima:raphael 0");
        // Starting from 0, the next 100 ticks end at 76.
        assertTrue(s.run("/tick 100", "/status").contains("skill btrultima:raphael mode 1 mastery 76/4000"), "1 + 75 mastery points");
    }

    @Test
    void raphaelLearnPointsAreFlatButMasteryBonusesStack() {
        Session s = new Session();
        s.run("/skill learn btrultima:timeless_memories", "/skill learn btrultima:raphael", "/toggle btrultima:raphael",
                "/skill mastery btrultima:raphael -1000");
        assertTrue(s.run("/tick 100", "/status").contains("btrultima:raphael mode 1 mastery -900/4000"));
        s.run("/skill mastery btrultima:raphael 0");
        // With timeless_memories learned, learning still gains a flat 100 per 100 ticks. Mastery
        // from 0 ends at 85 instead of 76, so the 9 extra points add on top.
        assertTrue(s.run("/tick 100", "/status").contains("btrultima:raphael mode 1 mastery 85/4000"), "1 + 75 + 9 (Timeless)");
    }

    @Test
    void skillUtilsChecksWhereTensuraCallsThem() {
        Session killer = new Session(), victim = new Session();
        victim.run("/stat ep 10000");
        killer.run("/race btrultima:sovereign", "/stat base_magicules 1000", "/stat base_aura 1000", "/skill learn btrultima:raphael");
        killer.run("/attack " + victim.name);
        String status = killer.run("/status");
        // The kill adds 5000 x 0.6 = 3000 to a base of 1000, so the base reads 4000. A base of
        // 6000 would mean the full 5000 was added.
        assertTrue(status.contains("(base 4000.0)") && !status.contains("(base 6000.0)"), "1000 + 5000 x 0.6 from the kill");
        Session s = new Session();
        s.run("/tp 600 64 0", "/race btrultima:serpent_slime", "/tick 1");
        assertTrue(s.run("/status").contains("abilities mayfly true"), "flight from the player tick");
        s.run("/skill learn tensura:spatial_motion", "/look 610.5 64 0.5", "/skill learn btrultima:azathoth", "/skill slot btrultima:azathoth");
        s.run("/press tensura:spatial_motion", "/release tensura:spatial_motion");
        // With azathoth slotted, pressing and releasing spatial_motion puts the player at the
        // looked-at x 610.5 straight away.
        assertTrue(s.run("/status").contains("position 610.50 64.00 0.50"), "warped at once");
        s.run("/effect give @s btrultima:restmode 5");
        // The restmode effect makes the same skill refuse to be used.
        assertTrue(s.run("/press tensura:spatial_motion").contains("tensura:spatial_motion cannot be used now"));
        Session quiet = new Session();
        quiet.run("/skill learn btrultima:time_letter");
        Session.console("/effect give @s tensura:auditory_sense 5");
        Session.console("/tick 1");
        String heard = Session.console("/status").stream().filter(l -> l.startsWith("[status] client hears ")).findFirst().orElseThrow();
        // indexOf('[', 1) skips the "[status]" bracket at index 0, and length() - 1 drops the
        // closing bracket. A line "[status] client hears [A, B]" thus gives the names A and B.
        List<String> names = List.of(heard.substring(heard.indexOf('[', 1) + 1, heard.length() - 1).split(", "));
        assertTrue(names.contains(killer.name) && !names.contains(quiet.name), heard);
    }

    @Test
    void hellTeleporterMixin() {
        Session s = new Session();
        s.run("/tp 500 70 0");
        // Teleporting to y 100 in tensura:hell lands at y 64.1 on stone, and the player gets 100
        // ticks of slow falling.
        assertTrue(s.run("/tp 500 100 0 tensura:hell").contains("to 500.5, 64.1, 0.5 in tensura:hell, on Block{minecraft:stone}"), "lands on the platform");
        assertTrue(s.run("/status").contains("effect minecraft:slow_falling amplifier 0 time 100 ticks"));
    }

    @Test
    void mercilessMixin() {
        Session killer = new Session(), victim = new Session();
        killer.run("/race btrultima:sovereign", "/skill learn btrultima:raphael", "/stat soul_points 20000000");
        String out = killer.run("/attack " + victim.name);
        // A single attack kills the victim and activates merciless. The status then lists
        // merciless as a skill.
        assertTrue(out.contains("btrultima.skill.ability.activated [tensura.skill.merciless]") && out.contains(" died"), out);
        assertTrue(killer.run("/status").contains("skill tensura:merciless "));
    }

    @Test
    void mercilessNeedsTwentyMillionSoulsAndRaphaelOrShinshaMode() {
        // The victims join before Shinsha mode, whose reincarnation would give them a physical resistance.
        Session killer = new Session(), second = new Session(), third = new Session();
        killer.run("/race btrultima:sovereign", "/stat soul_points 20000000");
        // Each attack targets a player that has not yet been hit.
        assertFalse(killer.run("/attack " + new Session().name).contains("merciless"), "no Raphael, no Shinsha mode");
        Session.console("/gamerule ShinshaMode true");
        try {
            // 19999999, one below the threshold, gives no merciless in Shinsha mode. 20000000
            // does.
            killer.run("/stat soul_points 19999999");
            assertFalse(killer.run("/attack " + second.name).contains("merciless"));
            killer.run("/stat soul_points 20000000");
            assertTrue(killer.run("/attack " + third.name).contains("btrultima.skill.ability.activated [tensura.skill.merciless]"));
        } finally {
            // The game rule is reset even if an assertion fails, so later tests run without
            // Shinsha mode.
            Session.console("/gamerule ShinshaMode false");
        }
    }

    @Test
    void milimCheckMixin() {
        Session s = new Session(), investigator = new Session();
        s.run("/skill learn btrultima:milim_eye");
        investigator.run("/skill learn btrultima:investigator");
        // Op level 0 makes the checks depend on the skills. The finally block puts back level 4.
        Session.console("/op 0");
        try {
            // Both permission errors must appear, in this order, as consecutive lines.
            assertTrue(s.run("/stat check " + s.name, "/skill check " + s.name).contains("[error] No permission tensura.stat.check\n[error] No permission tensura.skill.check"));
            s.run("/skill slot btrultima:milim_eye");
            assertTrue(s.run("/stat check " + s.name).contains("[chat] " + s.name + ": health 20.0/20.0"));
            assertTrue(s.run("/skill check " + s.name).contains("[chat] " + s.name + ": skills [btrultima:milim_eye]"));
            assertTrue(investigator.run("/stat check " + s.name).contains("[error] No permission"));
            // The investigator can check skills only after toggling its skill, and still cannot
            // check stats.
            investigator.run("/toggle btrultima:investigator");
            assertTrue(investigator.run("/skill check " + s.name).contains("[chat] " + s.name + ": skills [btrultima:milim_eye]"));
        } finally {
            Session.console("/op 4");
        }
    }

    @Test
    void mindControlMixin() throws Exception {
        Session plain = new Session(), azazel = new Session();
        azazel.run("/skill learn btrultima:azazel");
        // Both player objects are fetched before they leave, because player() only finds online
        // players.
        Object plainPlayer = player(plain), azazelPlayer = player(azazel);
        Object effects = Session.gameClass("net.minecraftforge.registries.ForgeRegistries").getField("MOB_EFFECTS").get(null);
        // Looks up the mind_control effect object in Forge's MOB_EFFECTS registry.
        Object mindControl = call(effects, "getValue", id("tensura:mind_control"));
        Session.console("/leave " + plain.name);
        Session.console("/leave " + azazel.name);
        // effectSourceRemoved reports true for the plain player who left, and false for the one
        // who had learned azazel.
        assertEquals(true, call(mindControl, "effectSourceRemoved", plainPlayer));
        assertEquals(false, call(mindControl, "effectSourceRemoved", azazelPlayer));
    }

    @Test
    void setHealthMixin() {
        Session creator = new Session(), attacker = new Session();
        // Picking chaos_creator leaves health at 20.0 out of a maximum of 1024.0, and a later hit
        // does not lower it.
        assertTrue(creator.run("/race btrultima:chaos_creator").contains("health 20.0/1024.0"), "even the race's full heal is dropped");
        assertTrue(attacker.run("/attack " + creator.name).contains("health 20.0 -> 20.0"));
    }

    @Test
    void tensuraPlayerCapMixin() {
        Session s = new Session();
        s.run("/skill learn btrultima:raphael", "/skill mastery btrultima:raphael 4000", "/btrultima raphaelName Ciel");
        // Adding 3 shows -3 used and 2 - (-3) = 5 remaining. The Raphael name Ciel is stored.
        String before = s.run("/btrultima slots add " + s.name + " 3", "/status");
        assertTrue(before.contains("[status] unique slots -3/2 used, 5 remaining") && before.contains("[status] manas name btrultima:raphael Ciel"), before);
        // /reset must bring slots back to 0/2 on both server and client, and drop the stored name.
        s.run("/reset");
        String status = s.run("/status");
        assertTrue(status.contains("[status] unique slots 0/2 used, 2 remaining"), status);
        assertTrue(status.contains("[status] client unique slots 0/2 used, 2 remaining"), "synced to the client");
        assertFalse(status.contains("Ciel"), status);
    }

    @Test
    void clientLevelMixin() {
        new Session();
        String before = clientTime();
        // timestop_core lasts one second, 20 ticks. After 5 ticks the client time has not moved;
        // 20 ticks later it has.
        Session.console("/effect give @s btrultima:timestop_core 1");
        Session.console("/tick 5");
        assertEquals(before, clientTime(), "the client level stands still");
        Session.console("/tick 20");
        assertFalse(before.equals(clientTime()));
    }

    private static String clientTime() {
        // Returns the first client game time line of a console status. It throws if there is none.
        return Session.console("/status").stream().filter(l -> l.startsWith("[status] client game time ")).findFirst().orElseThrow();
    }

    // ---- reading the running game ----

    private static final Map<String, Class<?>> CLASSES = new HashMap<>();

    /**
     * Looks the class up once per name and keeps it. If the lookup throws, nothing is cached.
     */
    static Class<?> type(String name) throws ClassNotFoundException {
        Class<?> known = CLASSES.get(name);
        if (known == null) CLASSES.put(name, known = Session.gameClass(name));
        return known;
    }

    static Object server() throws Exception {
        // Reads the static server field of host.Game.
        return type("host.Game").getField("server").get(null);
    }

    static Object player(Session s) throws Exception {
        // Walks the list reached through m_6846_ and m_11314_ on the server, matching on the
        // getName of each entry's m_36316_ value.
        for (Object p : (List<?>) call(call(server(), "m_6846_"), "m_11314_")) {
            if (s.name.equals(call(call(p, "m_36316_"), "getName"))) return p;
        }
        // Thrown when no match is found, for example after the player has left.
        throw new IllegalStateException(s.name + " is not online");
    }

    /**
     * Builds the resource location from a namespaced id such as "tensura:mind_control".
     */
    static Object id(String id) throws Exception {
        return type("net.minecraft.resources.ResourceLocation").getConstructor(String.class).newInstance(id);
    }

    static Object skill(String id) throws Exception {
        // Looks the skill up in the registry returned by SkillAPI.getSkillRegistry.
        return call(callStatic("com.github.manasmods.manascore.api.skills.SkillAPI", "getSkillRegistry"), "getValue", id(id));
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        // Searches the target's runtime class, so an instance method of a subclass is found.
        return invoke(target.getClass(), target, name, args);
    }

    static Object callStatic(String type, String name, Object... args) throws Exception {
        // Passes a null target, so only static methods can succeed.
        return invoke(type(type), null, name, args);
    }

    private static Object invoke(Class<?> type, Object target, String name, Object[] args) throws Exception {
        // Takes the first public method, declared or inherited, whose name and parameter count
        // match and whose parameter types accept each non-null argument. A null argument fits any
        // parameter. getMethods has no fixed order, so if two overloads both fit, either may be
        // called.
        search:
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            for (int i = 0; i < args.length; i++) {
                // wrap() turns a primitive parameter type into its box, for example int into
                // Integer, so a boxed argument passes isInstance.
                if (args[i] != null && !MethodType.methodType(m.getParameterTypes()[i]).wrap().returnType().isInstance(args[i])) continue search;
            }
            // setAccessible allows a public method declared on a non-public class to be invoked.
            m.setAccessible(true);
            return m.invoke(target, args);
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
