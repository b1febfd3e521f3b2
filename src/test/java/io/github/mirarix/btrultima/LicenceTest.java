/*
 * Checks the mod's allow-list behaviour, the privileges tied to the UUID in TRUltima.MIRARIX, and
 * chat lines triggered by naming skills. Each test drives the game through Session commands and
 * searches the printed output. The UUID is read reflectively from the running game. dedicated()
 * runs one dedicated-server program on its first call and caches the output for the two tests that
 * read it.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The allow-list, the developer's UUID and the name easter eggs. */
class LicenceTest {
    /**
     * Output of the single dedicated-server run. It stays null until dedicated() has completed
     * once.
     */
    private static String dedicated;

    /**
     * Goes through Session.gameClass so the value comes from the class the running game loaded. It
     * returns the UUID's string form so it can be pasted into a /join command.
     */
    private static String mirarix() throws Exception {
        return Session.gameClass("io.github.mirarix.btrultima.TRUltima").getField("MIRARIX").get(null).toString();
    }

    /** One dedicated server run: the developer and another player join, both lose spiritual health, one tick passes. */
    private static synchronized String dedicated() throws Exception {
        // The null check together with synchronized makes the program run at most once. If the run
        // throws, the field stays null and the next caller tries again.
        if (dedicated == null) {
            // Other joins before Dev, which the greeting test relies on when it checks the order
            // of the output. Both players are dropped to 1 spiritual health before a single tick,
            // so the status lines show whether either was refilled.
            dedicated = Session.program("--server", "/join Other", "/join Dev " + mirarix(),
                    "/as Dev /stat spiritual_health 1", "/as Other /stat spiritual_health 1", "/tick 1", "/status Dev", "/status Other");
        }
        return dedicated;
    }

    /**
     * Needs a fresh client Session, since the kill switch stops the shared client and the finally
     * block only restores its running flag.
     */
    @Test
    void clientAllowListKillSwitch() throws Exception {
        Session s = new Session();
        // the local player is on no allow-list, yet the mod stays on and the client keeps running
        assertFalse(String.join("\n", Session.printed).contains("Mod disabled"));
        Object minecraft = ModStartTest.call(Session.gameClass("net.minecraft.client.Minecraft"), "m_91087_");
        assertEquals(true, ModStartTest.call(minecraft, "m_91396_"));
        String out = s.run("/tick 1", "/status");
        assertTrue(out.contains("[status] client game time"), out);
        // once the kill switch stops the client, its side neither ticks nor draws
        java.lang.reflect.Method disable = Session.gameClass("io.github.mirarix.btrultima.TRUltimaHandler").getDeclaredMethod("disableMod");
        disable.setAccessible(true);
        java.lang.reflect.Field running = minecraft.getClass().getDeclaredField("running");
        running.setAccessible(true);
        // The finally block sets running back to true, so a failing assertion does not leave the
        // client stopped for later tests.
        try {
            disable.invoke(null);
            // Equal lists before and after five ticks show that neither the client game time nor
            // the frame line moved.
            String time = clientLines(s.run("/status"));
            assertEquals(time, clientLines(s.run("/tick 5", "/status")));
        } finally {
            running.set(minecraft, true);
        }
    }

    /**
     * Keeps only the client game time and frame lines from a status dump, as a list whose toString
     * can be compared.
     */
    private static String clientLines(String status) {
        return status.lines().filter(line -> line.startsWith("[status] client game time") || line.startsWith("[status] frame")).toList().toString();
    }

    @Test
    void developerUuidPrivileges() throws Exception {
        String out = dedicated();
        // Dev's block is the text from its entity line up to Other's, which works only because
        // /status Dev is issued first. SHP 20.0 shows Dev was refilled from 1 within the tick,
        // while Other stayed at 1.
        String dev = out.substring(out.indexOf("[status] entity Dev"), out.indexOf("[status] entity Other"));
        String other = out.substring(out.indexOf("[status] entity Other"));
        assertTrue(dev.contains("[status] SHP 20.0/20.0"), dev);
        assertTrue(other.contains("[status] SHP 1.0/20.0"), other);
        // the Quillmoor login line of TRUltimaBackdoor is not subscribed
        assertFalse(out.contains("Quillmoor"), out);
    }

    @Test
    void developerUuidGetsNothingInSinglePlayer() throws Exception {
        // Uses the single-player console instead of the dedicated run. There, a player with the
        // same UUID must keep its lowered spiritual health and get no greeting.
        Session.console("/join Mirarix " + mirarix());
        String out = String.join("\n", Session.console("/as Mirarix /stat spiritual_health 1"))
                + String.join("\n", Session.console("/tick 1")) + String.join("\n", Session.console("/status Mirarix"));
        assertTrue(out.contains("[status] SHP 1.0/20.0"), out);
        assertFalse(out.contains("Supreme Deity"), out);
        // The player leaves so it is not still online for later tests.
        Session.console("/leave Mirarix");
    }

    @Test
    void developerGreetingAndDiscordLink() throws Exception {
        new Session();
        assertTrue(Session.printed.contains("[chat] btrultima.join.message [Player]§3[ Discord Link ]."), String.join("\n", Session.printed));
        String out = dedicated();
        // The expected greeting uses ExampleUser, not the joined name Dev, and must appear exactly
        // once and after Other's join line.
        String greeting = "[chat] §9ExampleUser, §1The Supreme Deity §ejoined the game. §4Bow down simple mortals...";
        assertEquals(1, out.lines().filter(greeting::equals).count(), out);
        assertTrue(out.indexOf(greeting) > out.indexOf("Joined Other"), out);
        assertFalse(out.contains("Discord Link"), out);
    }

    @Test
    void nameEasterEggs() {
        Session s = new Session();
        // Mastery is raised to 4000 and 100000 before each naming command. Each chosen name then
        // produces its own chat line, checked below.
        String out = s.run("/skill learn btrultima:raphael", "/skill mastery btrultima:raphael 4000", "/btrultima raphaelName Frieren",
                "/skill learn btrultima:michael", "/skill mastery btrultima:michael 100000", "/btrultima michaelName Chara");
        assertTrue(out.contains("[chat] §fMy favorite spell creates a §afield of beautiful §9flowers§f."), out);
        assertTrue(out.contains("[chat] You're up to a §cBad Time§9!"), out);
    }
}
