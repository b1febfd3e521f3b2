/*
 * Checks that mod state survives death, respawn, leaving and rejoining, and that it reaches the
 * client. Most tests do this by reading /status lines. Two tests reach the live player object by
 * reflection, using call from ModStartTest and the game's own class loader through
 * Session.gameClass. skillOwnerData changes world-wide ownership, so it resets the xishen cap
 * before and after it runs.
 */
package io.github.mirarix.btrultima;

import static io.github.mirarix.btrultima.ModStartTest.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The mod's capabilities, saved data and stored state. */
class CapabilitiesTest {
    /** Kills the session's player and respawns it (PlayerEvent.Clone). */
    private static String dieAndRespawn(Session s) {
        // The kill is sent through the console rather than the player's session, and /respawn then
        // triggers the clone of player data.
        Session.console("/kill " + s.name);
        return s.run("/respawn", "/status");
    }

    private static Object player(String name) throws Exception {
        Object server = Session.gameClass("host.Game").getField("server").get(null);
        // Walks the server's player list and compares each profile name. It throws if no player
        // matches.
        for (Object p : (Iterable<?>) call(call(server, "m_6846_"), "m_11314_")) {
            if (call(call(p, "m_36316_"), "getName").equals(name)) return p;
        }
        throw new IllegalStateException(name + " is not online");
    }

    @Test
    void uniqueSlots() {
        Session s = new Session();
        String out = s.run("/btrultima slots addmax " + s.name + " 3", "/btrultima slots remove " + s.name + " 1", "/status");
        // The default max of 2 plus addmax 3 gives 5. Removing 1 marks one slot used, so the
        // result is 1/5 used with 4 remaining.
        assertTrue(out.contains("[status] unique slots 1/5 used, 4 remaining"), out);
        // The client line shows the sync packet carried the same numbers.
        assertTrue(out.contains("[status] client unique slots 1/5 used, 4 remaining"), out);
        out = dieAndRespawn(s);
        assertTrue(out.contains("[status] unique slots 1/5 used, 4 remaining"), out);
    }

    @Test
    void tensuraStateAfterRespawn() {
        Session s = new Session();
        s.run("/race btrultima:bunny");
        String out = dieAndRespawn(s);
        assertTrue(out.contains("[status] race btrultima:bunny") && out.contains("[status] health 1000.0/1000.0") && out.contains("[status] SHP 1000.0/1000.0"), out);
        // The backreferences \1 and \2 require current MP and AP to equal their maxima after the
        // respawn.
        assertTrue(java.util.regex.Pattern.compile("MP ([\\d.]+)/\\1 .*\n.*AP ([\\d.]+)/\\2 ").matcher(out).find(), out);
    }

    @Test
    void savedWhenLeavingAndReadOnJoining() {
        Session s = new Session();
        s.run("/btrultima slots addmax " + s.name + " 3", "/skill learn btrultima:raphael", "/skill mastery btrultima:raphael 4000",
                "/btrultima raphaelName Nova", "/race btrultima:bunny", "/tp 7 70 9 minecraft:the_nether");
        Session.console("/leave " + s.name);
        Session.console("/join " + s.name);
        String out = s.run("/btrultima slots check", "/status");
        assertTrue(out.contains("§a5 max slots") && out.contains("[status] manas name btrultima:raphael Nova")
                && out.contains("skill btrultima:raphael mode 1 mastery 4000/4000") && out.contains("[status] data checkFirstLogin"), out);
        assertTrue(out.contains("[status] position 7.00 70.00 9.00") && out.contains("[status] dimension minecraft:the_nether")
                && out.contains("[status] health 1000.0/1000.0") && out.contains("[status] SHP 1000.0/1000.0"), out);
    }

    @Test
    void uniqueSlotsRemainingIsNotClamped() {
        Session s = new Session();
        String out = s.run("/btrultima slots remove " + s.name + " 3", "/status");
        // Removing 3 with the default max of 2 gives 3/2 used and -1 remaining.
        assertTrue(out.contains("[status] unique slots 3/2 used, -1 remaining"), out);
    }

    @Test
    void manasNames() {
        Session s = new Session();
        String out = s.run("/skill learn btrultima:raphael", "/skill mastery btrultima:raphael 4000", "/btrultima raphaelName Nova", "/status");
        assertTrue(out.contains("[status] manas name btrultima:raphael Nova"), out);
        assertTrue(out.contains("[status] client manas name btrultima:raphael Nova"), out);
        out = dieAndRespawn(s);
        assertTrue(out.contains("[status] manas name btrultima:raphael Nova"), out);
    }

    @Test
    void raphaelNameCapability() throws Exception {
        Session s = new Session();
        Object key = Session.gameClass("io.github.mirarix.btrultima.capability.RaphaelNameProvider").getField("RAPHAEL_NAME").get(null);
        // Sets the name directly on the capability object, skipping any command, so the respawn
        // copy alone must carry it over.
        Object cap = call(call(player(s.name), "getCapability", key), "orElseThrow");
        call(cap, "setName", "Legacy");
        dieAndRespawn(s);
        Object copied = call(call(player(s.name), "getCapability", key), "orElseThrow");
        assertEquals("Legacy", call(copied, "getName"));
    }

    @Test
    void skillOwnerData() throws Exception {
        // Frees xishen from any earlier owner so that session a can take it.
        Session.console("/btrultima skillBound resetCap btrultima:xishen");
        Session a = new Session(), b = new Session();
        String out = a.run("/skill learn btrultima:chaos_ruler", "/skill mastery btrultima:chaos_ruler 1000", "/skill learn btrultima:xishen");
        assertTrue(out.contains("btrultima.skill.ultimate_upgrade1"), out);
        out = b.run("/skill learn btrultima:chaos_ruler", "/skill mastery btrultima:chaos_ruler 1000", "/stat soul_points 50000000",
                "/stat ep 1000", "/stat ep 2000", "/btrultima skillBound checkCap", "/status");
        // Exactly one refusal message comes out of b's EP changes and check.
        assertEquals(1, out.lines().filter("[chat] btrultima.skill.ultimate_upgrade_failed"::equals).count(), out);
        // The check lists xishen with a as its owner.
        assertTrue(out.contains("[chat] xishen - " + a.name), out);
        assertFalse(out.contains("skill btrultima:xishen"), out);
        // Tensura's reset of the owner frees the skill
        out = b.run("/reset " + a.name, "/stat ep 3000", "/btrultima skillBound checkCap");
        // After a is reset and b's EP changes again, b acquires the skill and becomes its owner.
        assertTrue(out.contains("tensura.skill.acquire [btrultima.skill.xishen]"), out);
        assertTrue(out.contains("[chat] xishen - " + b.name), out);
        // Frees the skill again so later tests start with no owner.
        Session.console("/btrultima skillBound resetCap btrultima:xishen");
    }

    @Test
    void playerPersistentData() {
        Session s = new Session();
        String out = s.run("/skill learn btrultima:velgrynd", "/stat magicules 100000000", "/sneak on", "/press btrultima:velgrynd", "/status");
        // The sneaking press on velgrynd stores modeV 1 in the player's persistent data.
        assertTrue(out.contains("[status] data modeV 1"), out);
    }

    @Test
    void skillInstanceTags() {
        Session s = new Session();
        String out = s.run("/skill learn btrultima:seeker", "/stat magicules 100000", "/toggle btrultima:seeker", "/tick 100", "/status");
        assertTrue(out.contains("skill btrultima:seeker mode 1 mastery 1/"), out);
        // activatedTimes travels with the skill: the next point comes only on the 12th tick call
        dieAndRespawn(s);
        out = s.run("/tick 100", "/status");
        // Mastery is still 1 after 100 more ticks following the respawn, and the skill stays
        // toggled on.
        assertTrue(out.contains("skill btrultima:seeker mode 1 mastery 1/1000 toggled true"), out);
    }

    @Test
    void virtueIsKeptPerHolder() {
        Session a = new Session(), b = new Session();
        // a presses the skill to arm the virtue, while b only learns it.
        a.run("/skill learn btrultima:death_angel", "/press btrultima:death_angel");
        b.run("/skill learn btrultima:death_angel");
        // only a armed the virtue: b dies at once, a's deaths are prevented twice
        assertTrue(String.join("\n", Session.console("/kill " + b.name)).contains("Killed " + b.name));
        assertTrue(String.join("\n", Session.console("/kill " + a.name)).contains("survived with health 9.0"));
        assertTrue(String.join("\n", Session.console("/kill " + a.name)).contains("survived with health 9.0"));
        assertTrue(String.join("\n", Session.console("/kill " + a.name)).contains("Killed " + a.name));
    }
}
