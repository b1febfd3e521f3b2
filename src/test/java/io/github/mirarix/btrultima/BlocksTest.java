/*
 * Runs a game session through console-style commands and checks the printed text, testing skills,
 * effects, mobs and items that read or change blocks. Each test first claims its own strip of
 * world with row(), places blocks relative to the player, triggers a skill or effect, and reads
 * the outcome back through /break, /status or the command replies. has and lacks assert on
 * substrings and put the whole output in the failure message. pressAt bundles the setblock, look
 * and press steps.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The branches of skills, effects, mobs, blocks and mixins that read the world's blocks, on blocks set with /setblock. */
class BlocksTest {
    /**
     * Shared by all tests in the class. Each row() call increments it before use.
     */
    private static int places;

    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " missing in\n" + out);
    }

    private static void lacks(String out, String... parts) {
        for (String part : parts) assertFalse(out.contains(part), part + " present in\n" + out);
    }

    /** A fresh player at 0.5 64 z+0.5 on a row of its own, far from other tests; returns z. */
    private static int row(Session s) {
        // The pre-increment gives 91000 for the first row, then 92000, and so on. The 1000-block
        // gap keeps one test's blocks and entities away from another's.
        int z = 90000 + 1000 * ++places;
        s.run("/tp 0.5 64 " + z + ".5");
        return z;
    }

    /** Sets the block 2 ahead of the player (0 64 z+2), looks at it and presses the skill. */
    private static String pressAt(Session s, int z, String block, String skill) {
        // The look target is the middle of the upper half of block 0 64 z+2, so the ray hits that
        // block squarely.
        return s.run("/setblock 0 64 " + (z + 2) + " " + block, "/look 0.5 64.5 " + (z + 2) + ".5", "/press " + skill);
    }

    /** What /break says of the block 2 ahead: which block stands there now, or that none does. */
    private static String ahead(Session s, int z) {
        // /break reports whatever stands there, so "Broke X" means X is still present after the
        // step under test.
        return s.run("/break 0 64 " + (z + 2));
    }

    private static String magicules(Session s, String skill) {
        // Sets both base and current magicules to ten million, so skill costs never block a press.
        return s.run("/skill learn " + skill, "/stat base_magicules 10000000", "/stat magicules 10000000");
    }

    @Test
    void manufacturerFusesCoresAndSeparatesOresAndCopper() {
        Session s = new Session();
        int z = row(s);
        magicules(s, "btrultima:manufacturer");
        String fused = pressAt(s, z, "tensura:charybdis_core[mode=active] 5000", "btrultima:manufacturer");
        has(fused, "tensura.skill.acquire [tensura.skill.water_manipulation]", "tensura.skill.acquire [tensura.skill.wind_manipulation]");
        // 10005000 is the ten million set earlier plus the 5000 carried by the fused core.
        has(s.run("/status"), "MP 10005000.0/10005000.0");
        // The fused core is consumed and leaves no block behind.
        has(ahead(s, z), "No block at 0 64 " + (z + 2));

        s.run("/mode btrultima:manufacturer");
        // Each pair is the block placed and the block expected to remain after the press.
        // ancient_debris is expected to stay as it is.
        String[][] cases = {{"minecraft:iron_ore", "minecraft:stone"}, {"minecraft:deepslate_iron_ore", "minecraft:deepslate"},
                {"minecraft:nether_quartz_ore", "minecraft:netherrack"}, {"minecraft:ancient_debris", "minecraft:ancient_debris"},
                {"minecraft:exposed_copper", "minecraft:copper_block"}, {"minecraft:waxed_copper_block", "minecraft:copper_block"}};
        for (String[] blockAndLeft : cases) {
            String out = pressAt(s, z, blockAndLeft[0], "btrultima:manufacturer");
            // Only blocks ending in _ore are checked for a drop. The expected text turns the id's
            // colon into a dot, so minecraft:iron_ore is matched as "Dropped 1
            // item.minecraft.iron_ore".
            if (blockAndLeft[0].endsWith("_ore")) has(out, "Dropped 1 item." + blockAndLeft[0].replace(':', '.'));
            // Checks the leftover block, for example stone after iron_ore and copper_block after
            // exposed or waxed copper.
            has(ahead(s, z), "Broke " + blockAndLeft[1] + " at");
        }
    }

    @Test
    void yaoyorozuFusesCoresAndSeparatesOresAndCopper() {
        Session s = new Session();
        int z = row(s);
        magicules(s, "btrultima:yaoyorozu");
        s.run("/mode btrultima:yaoyorozu");
        // A core in cooldown gives the configured 10000 EP and its empty skill list.
        lacks(pressAt(s, z, "tensura:charybdis_core[mode=cooldown] 5000", "btrultima:yaoyorozu"), "tensura.skill.acquire");
        // 10010000 is the ten million plus the 10000 EP from the cooldown core.
        has(s.run("/status"), "MP 10010000.0/10010000.0");
        has(ahead(s, z), "No block at");
        // The mode is advanced again before the ore and copper cases.
        s.run("/mode btrultima:yaoyorozu");
        pressAt(s, z, "minecraft:deepslate_iron_ore", "btrultima:yaoyorozu");
        has(ahead(s, z), "Broke minecraft:deepslate at");
        pressAt(s, z, "minecraft:exposed_copper", "btrultima:yaoyorozu");
        has(ahead(s, z), "Broke minecraft:copper_block at");
    }

    /** Sneaks twice to reach the block-taking sub-mode of a telekinesis mode 2. */
    private static void blockTaking(Session s, String skill) {
        magicules(s, skill);
        // Sneak is switched off afterwards so the press made later by pressAt is an ordinary one.
        s.run("/mode " + skill, "/sneak on", "/press " + skill, "/press " + skill, "/sneak off");
    }

    @Test
    void limitlessTakesBlocksIntoTheInventory() {
        Session s = new Session();
        int z = row(s);
        blockTaking(s, "btrultima:limitless");
        pressAt(s, z, "minecraft:bedrock", "btrultima:limitless");
        // Bedrock is refused: /break still finds it after the press.
        has(ahead(s, z), "Broke minecraft:bedrock at");
        pressAt(s, z, "tensura:labyrinth_barrier_block", "btrultima:limitless");
        has(ahead(s, z), "Broke tensura:labyrinth_barrier_block at");
        // Clears item entities before the beehive step.
        s.run("/kill @e[type=minecraft:item]");
        has(pressAt(s, z, "minecraft:beehive 3", "btrultima:limitless"), "Spawned entity.minecraft.bee");
        // split with limit -1 keeps trailing pieces, so a length above 3 means the bee marker
        // appears at least three times.
        assertTrue(s.run("/status @e[type=minecraft:bee]").split("entity entity.minecraft.bee", -1).length > 3, "three bees released");
        // Each of these blocks is taken, so the target spot is empty afterwards.
        for (String block : new String[]{"minecraft:tall_grass", "minecraft:shulker_box minecraft:stone 5", "minecraft:shulker_box",
                "minecraft:infested_cobblestone"}) {
            pressAt(s, z, block, "btrultima:limitless");
            has(ahead(s, z), "No block at");
        }
        // Both shulker_box placements, with and without the extra arguments, end up in one x2
        // stack.
        has(s.run("/status"), "minecraft:beehive x1", "minecraft:tall_grass x1", "minecraft:shulker_box x2", "minecraft:infested_cobblestone x1");
    }

    @Test
    void disastrousPhysicTakesBlocksIntoTheInventory() {
        Session s = new Session();
        int z = row(s);
        blockTaking(s, "btrultima:disastrous_physic");
        pressAt(s, z, "tensura:labyrinth_barrier_block", "btrultima:disastrous_physic");
        has(ahead(s, z), "Broke tensura:labyrinth_barrier_block at");
        // A single bee is expected to spawn when the beehive is taken.
        has(pressAt(s, z, "minecraft:beehive 1", "btrultima:disastrous_physic"), "Spawned entity.minecraft.bee");
        has(s.run("/status"), "minecraft:beehive x1");
    }

    /** With the eyes inside a block, a ray starts there and hits the face turned away from the look, so the warp target is behind the eyes. */
    @Test
    void instantMotionRefusedIntoLabyrinthBarrier() {
        Session s = new Session();
        int z = row(s);
        // Stone is placed at eye height in the player's own column and the barrier one block to
        // -x. Looking toward +x from inside the stone makes the warp aim at the barrier behind the
        // eyes.
        s.run("/stat base_magicules 10000000", "/stat magicules 10000000", "/setblock 0 65 " + z + " minecraft:stone",
                "/setblock -1 65 " + z + " tensura:labyrinth_barrier_block", "/look 10.5 65.62 " + z + ".5");
        // Each row gives the skill id, how many /mode steps to make, and how many sneaking presses
        // to make. A 0 skips sneaking.
        String[][] skills = {{"btrultima:azazel", "2", "3"}, {"btrultima:azathoth", "6", "3"}, {"btrultima:spacetime_domination", "1", "0"},
                {"btrultima:spacetime_manipulation", "1", "0"}};
        for (String[] skill : skills) {
            s.run("/skill learn " + skill[0]);
            for (int i = Integer.parseInt(skill[1]); i > 0; i--) s.run("/mode " + skill[0]);
            if (!skill[2].equals("0")) s.run("/sneak on");
            // These sneaking presses select the sub-mode before the final, unsneaking press that
            // attempts the warp.
            for (int i = Integer.parseInt(skill[2]); i > 0; i--) s.run("/press " + skill[0]);
            s.run("/sneak off");
            // A refusal shows as the sweep sound with the player still at its start, 0.50 64.00
            // z.50.
            has(s.run("/press " + skill[0], "/status"), "[sound] minecraft:entity.player.attack.sweep", "position 0.50 64.00 " + z + ".50");
        }
        // With the barrier replaced by air, the same warp goes through and lands at -1.00 65.00
        // z.00.
        has(s.run("/setblock -1 65 " + z + " minecraft:air", "/press btrultima:spacetime_manipulation", "/status"), "position -1.00 65.00 " + z + ".00");
    }

    @Test
    void darknessVoidSparesBedrockAndDrainsLava() {
        Session s = new Session();
        int z = row(s);
        // Bedrock sits where the look will land, near lava sits three blocks further in x, and far
        // lava sits at x 40.
        s.run("/setblock 3 64 " + (z + 3) + " minecraft:bedrock", "/setblock 6 64 " + (z + 3) + " minecraft:lava",
                "/setblock 40 64 " + (z + 3) + " minecraft:lava");
        magicules(s, "btrultima:azathoth");
        // Aims just below the bedrock's top and then lets two ticks pass so the void can act.
        s.run("/look 3.5 63.5 " + (z + 3) + ".5", "/press btrultima:azathoth", "/tick 2");
        has(s.run("/break 3 64 " + (z + 3)), "Broke minecraft:bedrock at");
        // The block two below the bedrock is gone, so the void does take ordinary blocks near it.
        has(s.run("/break 3 62 " + (z + 3)), "No block at");
        has(s.run("/break 6 64 " + (z + 3)), "No block at");
        // Lava at x 40 is out of reach and stays.
        has(s.run("/break 40 64 " + (z + 3)), "Broke minecraft:lava at");
        // Removes the void entity so it stops acting once the test is over.
        s.run("/kill @e[type=btrultima:darknessvoid]");
    }

    @Test
    void beautyFieldGrowsFlowersOnOpenGrass() {
        Session s = new Session();
        int z = row(s);
        // The grass at x 0 is open above. The grass at x 1 is covered by stone, which must stay in
        // place with no flower added.
        s.run("/setblock 0 63 " + (z + 3) + " minecraft:grass_block", "/setblock 1 63 " + (z + 3) + " minecraft:grass_block",
                "/setblock 1 64 " + (z + 3) + " minecraft:stone", "/effect give @s btrultima:beautyfield 1", "/tick 1");
        // Any listed flower passes, since more than one kind can grow.
        assertTrue(Pattern.compile("Broke minecraft:(dandelion|poppy|blue_orchid|allium|azure_bluet|\\w+_tulip|oxeye_daisy|cornflower"
                + "|lily_of_the_valley) at").matcher(s.run("/break 0 64 " + (z + 3))).find(), "a flower on the open grass");
        has(s.run("/break 1 64 " + (z + 3)), "Broke minecraft:stone at");
        // After Raphael is learnt at mastery 4000 and given a name, the next tick must grow
        // blue_orchid specifically.
        s.run("/skill learn btrultima:raphael", "/skill mastery btrultima:raphael 4000", "/btrultima raphaelName Frieren", "/tick 1");
        has(s.run("/break 0 64 " + (z + 3)), "Broke minecraft:blue_orchid at");
    }

    @Test
    void azraelApocalypseWithersTheGround() {
        Session s = new Session();
        int z = row(s);
        // From x 1 to 5 the row holds grass, a poppy, leaves, tall grass and iron ore. Each one is
        // checked below for what the effect turned it into.
        s.run("/setblock 1 63 " + (z + 3) + " minecraft:grass_block", "/setblock 2 64 " + (z + 3) + " minecraft:poppy",
                "/setblock 3 64 " + (z + 3) + " minecraft:oak_leaves", "/setblock 4 64 " + (z + 3) + " minecraft:tall_grass",
                "/setblock 5 63 " + (z + 3) + " minecraft:iron_ore", "/effect give @s btrultima:azraelapocalypse 1", "/tick 1");
        has(s.run("/break 1 63 " + (z + 3)), "Broke minecraft:coarse_dirt at");
        has(s.run("/break 2 64 " + (z + 3)), "Broke minecraft:wither_rose at");
        has(s.run("/break 3 64 " + (z + 3)), "No block at");
        has(s.run("/break 4 64 " + (z + 3)), "No block at");
        // The iron ore is turned into infested_cobblestone.
        has(s.run("/break 5 63 " + (z + 3)), "Broke minecraft:infested_cobblestone at");
    }

    @Test
    void hellArrivalClimbsOverPlants() {
        Session s = new Session();
        int z = row(s);
        // Builds grass, tall grass and leaves stacked at x 40 in hell, then goes to the overworld
        // so that the next tp into hell is a fresh arrival.
        s.run("/tp 0.5 100 " + z + ".5 tensura:hell", "/setblock 40 64 " + z + " minecraft:grass", "/setblock 40 65 " + z + " minecraft:tall_grass",
                "/setblock 40 66 " + z + " minecraft:oak_leaves", "/tp 40.5 64 " + z + ".5 minecraft:overworld");
        // Asking for y 100 at x 40 lands at y 66.1 in hell, next to the stacked plants.
        has(s.run("/tp 40.5 100 " + z + ".5 tensura:hell"), "to 40.5, 66.1, " + z + ".5 in tensura:hell");
    }

    /** Where the only succubus stands, after the given console lines. */
    private static double[] succubus(Session s, String... lines) {
        // Joins the command output with the status output and takes the first position found. With
        // more than one succubus alive, that would be whichever is reported first.
        String out = s.run(lines) + s.run("/status @e[type=btrultima:succubus_entity]");
        Matcher position = Pattern.compile("position (\\S+) (\\S+) (\\S+)").matcher(out);
        assertTrue(position.find(), out);
        return new double[]{Double.parseDouble(position.group(1)), Double.parseDouble(position.group(2)), Double.parseDouble(position.group(3))};
    }

    @Test
    void succubusTeleportsOntoGroundButNotIntoLava() {
        Session s = new Session();
        int z = row(s);
        // Kills any earlier succubus first so that only the new one is reported, and sets the time
        // to 1000 before summoning.
        double[] from = succubus(s, "/kill @e[type=btrultima:succubus_entity]", "/time set 1000", "/summon btrultima:succubus_entity 0.5 64 " + (z + 20) + ".5");
        double[] to = from;
        // Waits in steps of 100 ticks, up to 30 times (3000 ticks), until x or z changes.
        for (int i = 0; i < 30 && to[0] == from[0] && to[2] == from[2]; i++) to = succubus(s, "/tick 100");
        assertTrue(to[0] != from[0] || to[2] != from[2], "the succubus teleported");
        // A y in [64, 65) means it is standing on the ground block top at 64.
        assertTrue(to[1] >= 64 && to[1] < 65, "onto the ground, not into it: " + to[1]);
        int x0 = (int) Math.floor(to[0]), z0 = (int) Math.floor(to[2]);
        // Fills a 67 by 67 square of lava at y 64 around the landing block, since 33 on each side
        // plus the centre is 67. The block it stands on is skipped.
        for (int x = x0 - 33; x <= x0 + 33; x++) {
            for (int z1 = z0 - 33; z1 <= z0 + 33; z1++) if (x != x0 || z1 != z0) s.run("/setblock " + x + " 64 " + z1 + " minecraft:lava");
        }
        double[] stays = succubus(s, "/tick 2000");
        // After 2000 more ticks it is still on the same block column.
        assertTrue(Math.floor(stays[0]) == x0 && Math.floor(stays[2]) == z0, "lava all around keeps it where it is");
        s.run("/kill @e[type=btrultima:succubus_entity]");
    }

    @Test
    void moonstonePlacedOnTheFaceLookedAt() {
        Session s = new Session();
        int z = row(s);
        // Looking at the top of the block below places one stone at 0 64 z+2, and one of the two
        // items is consumed.
        has(s.run("/give btrultima:moonstone_dark 2", "/look 0.5 63.5 " + (z + 2) + ".5", "/use", "/status"), "CONSUME", "btrultima:moonstone_dark x1");
        // This look hits the placed stone's face toward the player, so the second stone goes at
        // z+1.
        s.run("/look 0.5 64.5 " + (z + 2) + ".5", "/use");
        has(s.run("/break 0 64 " + (z + 2)), "Broke btrultima:moonstone_dark at");
        has(s.run("/break 0 64 " + (z + 1)), "Broke btrultima:moonstone_dark at");
    }
}
