/*
 * Runs the mod's event handlers end to end through Session players, whose run method takes
 * chat-style commands and returns their printed lines as one string that each test searches.
 * Several sessions act on the same world, since one player's held item or skill shows up in
 * another player's status, so tests put players at their own coordinates. Any game rule a test
 * switches off is set back in a finally block so later tests start from the default. The has,
 * lacks and count helpers turn substring checks into assertions that print the whole output when
 * they fail.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The mod's event handlers. */
class HandlersTest {
    /**
     * Fails with the full output in the message, so a missing line can be found in context.
     */
    private static void has(String out, String expected) {
        assertTrue(out.contains(expected), "expected \"" + expected + "\" in\n" + out);
    }

    private static void lacks(String out, String unexpected) {
        assertFalse(out.contains(unexpected), "unexpected \"" + unexpected + "\" in\n" + out);
    }

    /**
     * Counts the non-overlapping occurrences of part by splitting on it. The limit of -1 keeps
     * trailing empty pieces, so the piece count is always one more than the match count: "x[a][a]"
     * split on "[a]" gives "x", "", "", which is three pieces and two matches.
     */
    private static int count(String out, String part) {
        // Pattern.quote makes brackets such as those in "[sound]" match literally instead of as a
        // regex character class.
        return out.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void mobDropHandler() {
        Session s = new Session();
        StringBuilder out = new StringBuilder();
        // Sixty summon-and-kill rounds give a random drop many chances to occur. The only
        // requirement is at least one shard in total, not one per kill.
        for (int i = 0; i < 60; i++) {
            out.append(s.run("/summon tensura:hinata_sakaguchi 2 64 0", "/kill @e[type=tensura:hinata_sakaguchi]")).append('\n');
        }
        Matcher drop = Pattern.compile("Dropped 1 item\\.btrultima\\.(\\w+)").matcher(out);
        int drops = 0;
        while (drop.find()) {
            drops++;
            // Every drop that is reported must be one of these three shards. Any other id fails
            // the test and names the matched text.
            assertTrue(drop.group(1).matches("justice_shard|diligence_shard|envy_shard"), drop.group());
        }
        assertTrue(drops > 0, out.toString());
    }

    @Test
    void greatSageHandler() {
        Session s = new Session();
        String out = s.run("/give btrultima:wisdom_shard 10", "/use", "/use", "/use", "/use", "/use", "/use", "/use", "/use", "/use", "/tick 1", "/status");
        lacks(out, "skill tensura:great_sage");
        // The trailing space after the skill id stops a longer id that begins the same way from
        // passing the check.
        has(s.run("/use", "/tick 1", "/status"), "[status] skill tensura:great_sage ");
    }

    @Test
    void greatSageNeedsFreeUniques() {
        Session s = new Session();
        try {
            // Ten uses would grant the skill under the default rule, so its absence here shows the
            // handler also checks FreeUniques.
            String out = s.run("/gamerule FreeUniques false", "/give btrultima:wisdom_shard 10", "/use", "/use", "/use", "/use", "/use",
                    "/use", "/use", "/use", "/use", "/use", "/tick 1", "/status");
            lacks(out, "skill tensura:great_sage");
        } finally {
            // Puts the rule back even if an assertion failed, because the rule outlives this
            // session.
            s.run("/gamerule FreeUniques true");
        }
    }

    @Test
    void frierenStaffRules() {
        Session s = new Session();
        // Drop is cancelled, so the staff stays in the inventory for the next command.
        has(s.run("/give btrultima:frieren_staff", "/drop"), "Toss of 1 item.btrultima.frieren_staff was cancelled");
        // After 100 ticks both staffs are gone, including the one whose toss was cancelled.
        has(s.run("/give btrultima:frieren_staff", "/tick 100", "/status"), "[status] inventory empty");
        // On death the other item drops normally while the staff is held back, so the check
        // compares the two items in the same death output.
        String death = s.run("/give btrultima:frieren_staff", "/give btrultima:lust_shard", "/kill @s");
        has(death, "Dropped 1 item.btrultima.lust_shard");
        lacks(death, "Dropped 1 item.btrultima.frieren_staff");
    }

    @Test
    void frierenStaffNearFramesAndInMenus() {
        Session s = new Session();
        // Puts the player far from other tests, with an item frame three blocks along z and the
        // view aimed at the block just below the frame's row.
        s.run("/tp 5000.5 64 5000.5", "/summon minecraft:item_frame 5000 64 5003", "/give btrultima:frieren_staff", "/look 5000.5 63.5 5002.5");
        has(s.run("/use"), "Right-click on block 5000 63 5002 was cancelled");
        // The same click passes once the frame is killed, so the cancellation depends on the frame
        // being near.
        has(s.run("/kill @e[type=minecraft:item_frame]", "/use"), "Clicked block 5000 63 5002 with 1 item.btrultima.frieren_staff: PASS");
        s.run("/skill learn btrultima:sanguine_covenant", "/mode btrultima:sanguine_covenant", "/mode btrultima:sanguine_covenant",
                "/mode btrultima:sanguine_covenant", "/press btrultima:sanguine_covenant");
        has(s.run("/put", "/status"), "menu AbstractContainerMenu with 90 slots, 1 item.btrultima.frieren_staff");
        // The "\n" right after "90 slots" means no item follows on that line, so the staff left
        // the menu within one tick.
        has(s.run("/tick 1", "/status"), "menu AbstractContainerMenu with 90 slots\n");
    }

    @Test
    void deathScytheAura() {
        Session s = new Session();
        Session near = new Session();
        // Puts the second player two blocks along x from where s will stand, inside the scythe's
        // reach.
        near.run("/tp 3002 64 3000");
        try {
            String out = s.run("/tp 3000 64 3000", "/give btrultima:death_scythe", "/tick 1", "/status");
            // Exactly one whistle on the first tick. The 1b data flag on the next check records
            // that it has played.
            assertEquals(1, count(out, "[sound] btrultima:death_whistle"), out);
            has(out, "[status] data death_whistle 1b");
            String target = near.run("/status");
            // The nearby player, not the holder, receives both effects at amplifier 9.
            has(target, "[status] effect tensura:insanity amplifier 9");
            has(target, "[status] effect tensura:fear amplifier 9");
            // Five more ticks produce no further whistle while the flag is set.
            lacks(s.run("/tick 5"), "death_whistle");
        } finally {
            // Takes the scythe holder out of the world whatever the outcome, so the aura cannot
            // reach players of later tests.
            s.run("/leave");
        }
    }

    @Test
    void moonMaidenTheme() {
        Session s = new Session();
        String out = s.run("/skill learn btrultima:moon_maiden", "/tick 1");
        // Learning the skill outside the moon dimension plays nothing.
        lacks(out, "[sound] btrultima:moon_maiden");
        out = s.run("/tp 0 80 0 btrultima:moon", "/tick 2", "/status");
        assertEquals(1, count(out, "[sound] btrultima:moon_maiden"), out);
        // One play on arrival. The tick counter reads 969 two ticks after the teleport.
        has(out, "[status] data moon_maiden_ticks 969");
    }

    @Test
    void temptationHandler() {
        Session owner = new Session();
        Session guest = new Session();
        // The guest stands two blocks from the owner so the owner's press pulls it in too.
        guest.run("/tp 1002 64 1000");
        String out = owner.run("/tp 1000 64 1000", "/skill learn btrultima:tempter", "/stat magicules 100000", "/press btrultima:tempter");
        has(out, "btrultima.skill.mode.tempter.temptation_world.entered");
        String inside = guest.run("/status");
        has(inside, "[status] dimension btrultima:temptation_world");
        has(inside, "[status] game mode adventure");
        String left = guest.run("/tp 0 64 0 minecraft:overworld", "/tick 10", "/status");
        has(left, "[status] game mode survival");
        // Leaving the dimension must also clear the stored marker as well as the game mode.
        lacks(left, "trultima_temptation_adventure");
    }

    @Test
    void moonAndTemptationWorldKeepBlocksAndBounceProjectiles() {
        Session s = new Session();
        // Magicules are raised so the later presses of sanguine_covenant in both worlds can be
        // paid for.
        s.run("/skill learn btrultima:sanguine_covenant", "/stat magicules 100000", "/mode btrultima:sanguine_covenant");
        // The same block is tried in both dimensions, so the cancel on the first line comes from
        // the dimension and not from the block.
        has(s.run("/tp 0.5 70 6000.5 btrultima:temptation_world", "/break 0 63 6000"), "Breaking minecraft:stone at 0 63 6000 was cancelled");
        has(s.run("/tp 0.5 70 6000.5 minecraft:overworld", "/break 0 63 6000"), "Broke minecraft:stone at 0 63 6000");
        for (String world : new String[] {"btrultima:moon", "btrultima:temptation_world"}) {
            // Waits 100 ticks before each press, then faces down the z axis from 6040.5 toward
            // 6048.5 and fires.
            s.run("/tick 100", "/tp 0.5 64 6040.5 " + world, "/look 0.5 64 6048.5", "/press btrultima:sanguine_covenant");
            // Three ticks later the projectile must sit at the same position in both dimensions, z
            // 6046.01, short of the point the player looked at.
            has(s.run("/tick 3", "/status @e[type=tensura:severance_cutter]"), "position 0.50 64.38 6046.01");
        }
    }

    @Test
    void loginInsideMoonOrTemptationWorld() {
        Session s = new Session();
        s.run("/skill learn btrultima:moon_maiden", "/tp 7 70 9 btrultima:moon", "/effect give @s btrultima:moonblessing 100");
        // A console-driven leave and join stand in for a real logout and login, with the player
        // still in the moon dimension.
        Session.console("/leave " + s.name);
        Session.console("/join " + s.name);
        String moon = s.run("/status");
        has(moon, "[status] dimension minecraft:overworld");
        has(moon, "skill btrultima:moon_maiden ");
        // The moonblessing effect given before logout is gone after login, while the skill is
        // kept.
        lacks(moon, "btrultima:moonblessing");
        Session owner = new Session();
        Session guest = new Session();
        guest.run("/tp 3002 64 3000");
        owner.run("/tp 3000 64 3000", "/skill learn btrultima:tempter", "/stat magicules 100000", "/press btrultima:tempter");
        has(guest.run("/status"), "[status] game mode adventure");
        Session.console("/leave " + guest.name);
        Session.console("/join " + guest.name);
        String out = guest.run("/status");
        has(out, "[status] dimension minecraft:overworld");
        has(out, "[status] game mode survival");
        lacks(out, "trultima_temptation_adventure");
    }

    @Test
    void timerEndsTemptation() {
        Session owner = new Session();
        owner.run("/tp 2000 64 2000", "/skill learn btrultima:tempter", "/stat magicules 100000", "/press btrultima:tempter");
        // The end message must not appear in the first 3399 ticks and appears on tick 3400.
        lacks(owner.run("/tick 3399"), "temptation_world.exit");
        has(owner.run("/tick 1"), "btrultima.skill.mode.tempter.temptation_world.exit");
        // After the message the owner stays 199 more ticks and is moved out on the 200th, 3600
        // ticks after the press.
        has(owner.run("/tick 199", "/status"), "[status] dimension btrultima:temptation_world");
        has(owner.run("/tick 1", "/status"), "[status] dimension minecraft:overworld");
    }

    @Test
    void timelessBarrier() {
        Session s = new Session();
        // The skill alone spawns no barrier. The heightofmagic effect on the next line is what
        // triggers it.
        lacks(s.run("/skill learn btrultima:timeless_memories", "/tick 1"), "limit_barrier");
        String out = s.run("/effect give @s btrultima:heightofmagic 2", "/tick 1");
        assertEquals(1, count(out, "Spawned entity.btrultima.limit_barrier"), out);
        // No second barrier within the next 20 ticks. After 40 more, only some line naming the
        // barrier entity is required.
        lacks(s.run("/tick 20"), "Spawned entity.btrultima.limit_barrier");
        has(s.run("/tick 40"), "entity.btrultima.limit_barrier #");
    }

    @Test
    void azathothBarrierUntilLogout() {
        Session s = new Session();
        String out = s.run("/skill learn btrultima:azathoth", "/tick 1");
        lacks(out, "limit_barrier");
        // The toggle turns the aura on. Exactly one barrier appears in the next five ticks.
        out = s.run("/toggle btrultima:azathoth", "/tick 5");
        assertEquals(1, count(out, "Spawned entity.btrultima.limit_barrier"), out);
        s.run("/leave");
        // After the owner leaves, the console's entity lookup for barriers reports that none
        // exists.
        has(String.join("\n", Session.console("/status @e[type=btrultima:limit_barrier]")), "[error] argument.entity.notfound.entity");
    }

    @Test
    void entityAttributesHandler() {
        Session s = new Session();
        has(s.run("/summon btrultima:succubus_entity 3 64 0", "/status @e[type=btrultima:succubus_entity]"), "[status] health 1024.0/1024.0");
    }

    @Test
    void firstLoginReincarnation() {
        // The rule applies only to a player's first login, so a new Session is created while it is
        // on.
        Session.console("/gamerule ShunaMode true");
        try {
            String out = new Session().run("/status");
            has(out, "[status] race tensura:ogre");
            has(out, "[status] skill btrultima:analyst ");
            has(out, "[status] skill btrultima:manufacturer ");
        } finally {
            Session.console("/gamerule ShunaMode false");
        }
        // With the rule restored, a fresh player starts with no race, so the race comes from the
        // rule.
        has(new Session().run("/status"), "[status] race none");
    }

    @Test
    void tailedBeastEffectNeedsKitsune() {
        Session s = new Session();
        // Without the kitsune race the effect is refused. The same command succeeds after the race
        // is set.
        lacks(s.run("/effect give @s btrultima:tailedbeast 100 2", "/tick 1", "/status"), "[status] effect btrultima:tailedbeast");
        has(s.run("/race btrultima:mystical_kitsune", "/effect give @s btrultima:tailedbeast 100 2", "/tick 1", "/status"), "[status] effect btrultima:tailedbeast amplifier 2");
    }

    @Test
    void frameEnergy() {
        Session s = new Session();
        // A learned but unslotted skill shows no energy bar over 30 ticks.
        lacks(s.run("/skill learn btrultima:projection", "/tick 30"), "btrultima.frame_energy");
        // Slotting the skill and then moving 40 blocks along x makes the energy bar appear.
        String out = s.run("/skill slot btrultima:projection", "/tick 30", "/tp 40 64 0", "/tick 20", "/status");
        has(out, "[actionbar] btrultima.frame_energy [");
        // Accepts any stored energy from 10.0 to 99.x: "1\d" covers 10 to 19, "[2-9]\d" covers 20
        // to 99, then a decimal part and the f float suffix.
        assertTrue(Pattern.compile("data btrultima_frame_energy (1\\d|[2-9]\\d)\\.\\d+f").matcher(out).find(), out);
    }

    @Test
    void chaosCreatorHurtListener() {
        Session s = new Session();
        Session attacker = new Session();
        try {
            // Spiritual health is set to 5 so that the change after the hit can be seen.
            has(s.run("/race btrultima:chaos_creator", "/stat spiritual_health 5", "/tick 1", "/status"), "[status] SHP 5.0/");
            attacker.run("/attack " + s.name);
            // The backreference \1 requires current and maximum SHP to be the same text, for
            // example "SHP 20.0/20.0", so after the hit the current value equals the maximum.
            assertTrue(Pattern.compile("\\[status] SHP (\\d+\\.\\d)/\\1\n").matcher(s.run("/status")).find());
        } finally {
            s.run("/leave");
        }
    }

    @Test
    void joinMessages() throws Exception {
        // Checks a line printed when the shared program started, before any test command ran.
        assertTrue(Session.printed.contains("[chat] btrultima.join.message [Player]§3[ Discord Link ]."), String.join("\n", Session.printed));
        // Starts a separate program in server mode. The first join passes an id and the second
        // does not.
        String out = Session.program("--server", "/join Dev 5f0c8a9e-3b1d-4c2e-9a7f-0d6b4e2c1a38", "/join Other");
        // The special announcement appears exactly once, only for the joiner that has an id, and
        // the generic join message is absent from this run.
        assertEquals(1, count(out, "§9ExampleUser, §1The Supreme Deity §ejoined the game. §4Bow down simple mortals..."), out);
        lacks(out, "Quillmoor");
        lacks(out, "btrultima.join.message");
    }
}
