/*
 * Checks skill behaviour end to end by sending command lines through Session.run and searching the
 * returned text with has or assertFalse. Tests start from alone(), which moves a new player 1000
 * blocks further east along z 0, so that area effects and /kill selectors in one test land away
 * from other tests. Later coordinates such as places * 1000 + 3 are computed from the counter, so
 * they must come after the alone() call they refer to. The gamerule and the op level are shared by
 * all tests, so changes to them made through Session.console are put back in finally blocks.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The extra, intrinsic and unique skills. */
class SkillsTest {
    /**
     * Counter of spots handed out by alone(); it starts at 0, so the first player lands at x 1000
     * and the second at x 2000. Tests that compute positions from places * 1000 read the value set
     * by their latest alone() call.
     */
    private static int places;

    /** A fresh player alone at a spot of its own, so area skills reach no other test's entities. */
    private static Session alone() {
        Session s = new Session();
        // The counter is bumped before the multiply, so the value that tests read afterwards
        // matches this player's x.
        s.run("/tp " + (++places * 1000) + " 64 0");
        return s;
    }

    /** Summons one mob of the type next to the player, after clearing older ones of that type. */
    private static String summon(Session s, String type) {
        // Killing every entity of the type first leaves only the new mob for the @e[type=...]
        // selectors used later in the test.
        s.run("/kill @e[type=" + type + "]");
        // The position line reads "[status] position X Y Z", so after splitting on spaces, index 2
        // is x and index 4 is z; orElseThrow fails the test if status has no such line.
        String at = s.run("/status").lines().filter(l -> l.startsWith("[status] position")).findFirst().orElseThrow();
        String[] xyz = at.split(" ");
        // The mob goes 3 blocks east at y 64, with the player's z; for a player at 3000.00 64.00
        // 0.00 the line becomes /summon type 3003.0 64 0.00.
        return s.run("/summon " + type + " " + (Double.parseDouble(xyz[2]) + 3) + " 64 " + xyz[4]);
    }

    /** Runs the line with permission level 0 (the console's level is global, so it is restored). */
    private static String withoutOp(Session s, String line) {
        try {
            // Both lines go in one run call, so the lowered level is in force when the line
            // executes; the finally restores level 4 even if run throws.
            return s.run("/op 0", line);
        } finally {
            Session.console("/op 4");
        }
    }

    private static void has(String out, String... parts) {
        // Only substrings are checked; the failure message prints the whole output so the missing
        // text can be compared with what came back.
        for (String part : parts) assertTrue(out.contains(part), part + " missing in\n" + out);
    }

    @Test
    void timeManipulation() {
        Session s = alone();
        // Raising EP to 4,000,000 is what grants the skill. The press should then give the player
        // the core effect and the clone the stop effect, both for 2400 ticks, and start a 2500
        // cooldown.
        has(s.run("/stat ep 4000000"), "tensura.skill.acquire [btrultima.skill.time_manipulation]");
        summon(s, "tensura:clone_default");
        s.run("/press btrultima:time_manipulation");
        has(s.run("/status"), "effect btrultima:timestop_core amplifier 1 time 2400", "MP 1950000.0/", "time_manipulation mode 1 mastery 1/500 toggled false cooldown 2500");
        has(s.run("/status @e[type=tensura:clone_default]"), "effect btrultima:timestop amplifier 1 time 2400");
    }

    @Test
    void timeManipulationNeedsMoreThan3MEP() {
        Session s = alone();
        // Exactly 3,000,000 EP must not grant the skill, so the threshold is strictly above that
        // value.
        assertFalse(s.run("/stat ep 3000000").contains("time_manipulation"));
    }

    @Test
    void timeManipulationRefusedWithHigherTimeSkill() {
        Session s = alone();
        s.run("/skill learn btrultima:time_domination");
        // Owning the higher time skill blocks the lower one even when the EP condition is met.
        assertFalse(s.run("/stat ep 4000000").contains("time_manipulation"));
    }

    @Test
    void timeStopGameruleOffKeepsCooldown() {
        Session s = alone();
        s.run("/stat ep 4000000");
        // The gamerule is global, so the finally turns it back on for the tests that follow, even
        // if the press fails.
        Session.console("/gamerule TimeStop false");
        try {
            s.run("/press btrultima:time_manipulation");
        } finally {
            Session.console("/gamerule TimeStop true");
        }
        String out = s.run("/status");
        // With time stop disabled no effect is applied, yet the cooldown is still set.
        has(out, "effects none", "cooldown 2500");
    }

    @Test
    void timeDomination() {
        Session s = alone();
        // Time manipulation mastered at 500 is the prerequisite; the later raise to 5,200,000 EP
        // then grants domination.
        s.run("/stat ep 4000000", "/skill mastery btrultima:time_manipulation 500");
        has(s.run("/stat ep 5200000"), "tensura.skill.acquire [btrultima.skill.time_domination]");
        summon(s, "tensura:clone_default");
        s.run("/press btrultima:time_domination");
        has(s.run("/status"), "time_domination mode 1 mastery 1/550 toggled false cooldown 2200");
        has(s.run("/status @e[type=tensura:clone_default]"), "effect btrultima:timestop amplifier 1 time 3600");
    }

    @Test
    void timeDominationNeedsMasteredTimeManipulation() {
        Session s = alone();
        s.run("/stat ep 4000000");
        // Without the mastery step, the same EP raise grants nothing.
        assertFalse(s.run("/stat ep 5200000").contains("time_domination"));
    }

    @Test
    void spacetimeManipulation() {
        Session s = alone();
        // Builds the prerequisites in order: time manipulation mastered, both spatial skills with
        // spatial domination at 100 mastery, then time domination mastered at 550.
        s.run("/stat ep 4000000", "/skill mastery btrultima:time_manipulation 500", "/skill learn tensura:spatial_manipulation",
                "/skill learn tensura:spatial_domination", "/skill mastery tensura:spatial_domination 100", "/stat ep 5200000",
                "/skill mastery btrultima:time_domination 550");
        has(s.run("/stat ep 5600000"), "btrultima.skill.ultimate_upgrade2", "tensura.skill.acquire [btrultima.skill.spacetime_manipulation]");
        String out = s.run("/status");
        has(out, "skill btrultima:spacetime_manipulation");
        // The trailing space after each id limits the match to that exact skill entry, so the four
        // sources must be gone after the upgrade while spacetime manipulation stays.
        for (String gone : new String[]{"btrultima:time_manipulation", "tensura:spatial_manipulation", "btrultima:time_domination", "tensura:spatial_domination"})
            assertFalse(out.contains("skill " + gone + " "), gone);
    }

    @Test
    void spacetimeInstantMotion() {
        Session s = alone();
        // The look target is 40 blocks east of the start and one block lower; a single mode switch
        // reaches mode 2 before the press.
        s.run("/stat ep 100000", "/skill learn btrultima:spacetime_manipulation", "/mode btrultima:spacetime_manipulation",
                "/look " + (places * 1000 + 40) + " 63 0", "/press btrultima:spacetime_manipulation");
        String out = s.run("/status");
        has(out, "spacetime_manipulation mode 2 mastery 1/600 toggled false cooldown 5");
        // To pass, the player must have left the spot alone() put it on, and MP must differ from
        // 50000.0 after the press.
        assertFalse(out.contains("position " + places * 1000 + ".00 64.00 0.00"), out);
        assertFalse(out.contains("MP 50000.0/"), out);
    }

    @Test
    void spacetimeDomination() {
        Session s = alone();
        s.run("/skill learn btrultima:spacetime_manipulation", "/skill mastery btrultima:spacetime_manipulation 600");
        // Mastery 600 and 6,100,000 EP trade spacetime manipulation for domination, which the next
        // assertion confirms.
        has(s.run("/stat ep 6100000"), "tensura.skill.acquire [btrultima.skill.spacetime_domination]");
        assertFalse(s.run("/status").contains("skill btrultima:spacetime_manipulation"));
        summon(s, "tensura:clone_default");
        // Two mode switches land on the time stop mode, whose name shows in the output of the
        // second switch.
        has(s.run("/mode btrultima:spacetime_domination", "/mode btrultima:spacetime_domination"), "btrultima.skill.mode.domination_spacetime.time_stop");
        s.run("/press btrultima:spacetime_domination");
        has(s.run("/status @e[type=tensura:clone_default]"), "effect btrultima:timestop amplifier 1 time 3600");
    }

    @Test
    void sizeControl() {
        Session s = alone();
        has(s.run("/stat ep 3000000"), "tensura.skill.acquire [btrultima.skill.size_control]");
        // Scrolling counts only while the key is held, so press, scroll by 5 and release gives
        // size 1.5.
        has(s.run("/press btrultima:size_control", "/scroll btrultima:size_control 5", "/release btrultima:size_control"),
                "[actionbar] btrultima.skill.size_control.size [1.5]");
        // The stat command output is used here only because it reports the current size.
        has(s.run("/stat soul_points 0"), "size 1.50");
        has(s.run("/jump"), "jumped, upward motion 0.4288");
        has(s.run("/status"), "size_control mode 1 mastery 1/500");
    }

    @Test
    void sizeControlScrollNeedsHold() {
        Session s = alone();
        s.run("/stat ep 3000000", "/scroll btrultima:size_control 5");
        // Scrolling without a prior press leaves the size at 1.00.
        has(s.run("/stat soul_points 0"), "size 1.00");
    }

    @Test
    void tailedBeast() {
        Session s = alone();
        // The one-tailed race grants the skill, and with one tail the mode stays at 1.
        has(s.run("/race btrultima:i_tailed_kitsune"), "btrultima:tailed_beast]");
        has(s.run("/mode btrultima:tailed_beast"), "mode of btrultima:tailed_beast: 1 -> 1");
        s.run("/press btrultima:tailed_beast", "/tick 100");
        has(s.run("/status"), "effect btrultima:tailedbeast amplifier 1", "layer IstTailedLayer", "tailed_beast mode 1 mastery 1/1000");
        // A second press ends the form, removing the effect and starting a cooldown of 2.
        s.run("/press btrultima:tailed_beast");
        String out = s.run("/status");
        assertFalse(out.contains("btrultima:tailedbeast"), out);
        has(out, "tailed_beast mode 1 mastery 1/1000 toggled false cooldown 2");
    }

    @Test
    void tailedBeastModesFollowTails() {
        Session s = alone();
        s.run("/race btrultima:iii_tailed_kitsune", "/skill learn btrultima:tailed_beast");
        // Three tails give three modes, so three switches from mode 1 end on mode 3.
        has(s.run("/mode btrultima:tailed_beast", "/mode btrultima:tailed_beast", "/mode btrultima:tailed_beast"), "mode of btrultima:tailed_beast: 3 -> 3");
        // A player with the skill but no tailed race gets no effect from pressing.
        Session none = alone();
        none.run("/skill learn btrultima:tailed_beast", "/press btrultima:tailed_beast");
        has(none.run("/status"), "effects none");
    }

    @Test
    void sentientBeing() {
        Session s = alone();
        s.run("/stat ep 100000", "/skill learn btrultima:sentient_being");
        summon(s, "tensura:clone_default");
        // Looking at the clone makes it the target of the press.
        s.run("/look @e[type=tensura:clone_default]", "/press btrultima:sentient_being");
        has(s.run("/status @e[type=tensura:clone_default]"), "effect tensura:mind_control amplifier 1 time 24400");
        has(s.run("/status"), "sentient_being mode 1 mastery 1/");
    }

    @Test
    void sentientBeingSparesStrongMob() {
        Session s = alone();
        // At 20,000 EP the press leaves the succubus without mind control, unlike the clone
        // targeted at 100,000 EP in the test above.
        s.run("/stat ep 20000", "/skill learn btrultima:sentient_being");
        summon(s, "btrultima:succubus_entity");
        s.run("/look @e[type=btrultima:succubus_entity]", "/press btrultima:sentient_being");
        assertFalse(s.run("/status @e[type=btrultima:succubus_entity]").contains("mind_control"));
    }

    @Test
    void carnation() {
        Session s = alone();
        s.run("/skill learn btrultima:sentient_being", "/skill mastery btrultima:sentient_being 1000");
        // With sentient being mastered at 1000, learning carnation replaces it.
        has(s.run("/skill learn btrultima:carnation"), "btrultima.skill.ultimate_upgrade1 [btrultima.skill.sentient_being, btrultima.skill.carnation]");
        // Three reverse switches go from mode 1 round to mode 4, the stomach mode, whose press
        // opens a container menu.
        has(s.run("/mode btrultima:carnation reverse", "/mode btrultima:carnation reverse", "/mode btrultima:carnation reverse"),
                "btrultima.skill.mode.carnation.stomach");
        s.run("/press btrultima:carnation");
        String out = s.run("/status");
        has(out, "menu AbstractContainerMenu with", "skill btrultima:carnation mode 4");
        assertFalse(out.contains("skill btrultima:sentient_being"), out);
    }

    @Test
    void timeLetter() {
        Session s = alone();
        // The 100 ticks give the skill time to hand out the staff and enable flight.
        s.run("/stat ep 1000000", "/skill learn btrultima:time_letter", "/tick 100");
        has(s.run("/status"), "abilities mayfly true", "slot 0 btrultima:frieren_staff x1 (held)");
        // Two switches reach mode 3; pressing with the staff held applies the field to the player
        // and starts a cooldown of 65.
        s.run("/mode btrultima:time_letter", "/mode btrultima:time_letter", "/press btrultima:time_letter");
        has(s.run("/status"), "effect btrultima:beautyfield amplifier 0 time 20", "time_letter mode 3", "cooldown 65");
    }

    @Test
    void timeLetterNeedsStaffInHand() {
        Session s = alone();
        // Without ticking no staff is in hand, so the press does nothing: no effect, no mastery
        // and no cooldown.
        s.run("/stat ep 1000000", "/skill learn btrultima:time_letter", "/mode btrultima:time_letter", "/mode btrultima:time_letter",
                "/press btrultima:time_letter");
        has(s.run("/status"), "effects none", "time_letter mode 3 mastery 0/1000 toggled false cooldown 0");
    }

    @Test
    void seeker() {
        Session s = alone();
        // Learning seeker grants the further skills listed in the output; the ticks then enable
        // flight and set the advancement data.
        has(s.run("/skill learn btrultima:seeker"), "tensura:gravity_manipulation", "btrultima:time_manipulation");
        s.run("/tick 100");
        has(s.run("/status"), "abilities mayfly true", "data tensura_advancements {master_smith=1b}");
    }

    @Test
    void tempter() {
        Session s = alone();
        s.run("/stat ep 200000", "/skill learn btrultima:tempter");
        has(s.run("/press btrultima:tempter"), "btrultima.skill.mode.tempter.temptation_world.entered");
        // Entry puts the player at a fixed spot in the temptation dimension in adventure mode; a
        // second press brings it back in survival mode.
        has(s.run("/status"), "position 75.00 5.00 59.00", "dimension btrultima:temptation_world", "game mode adventure", "cooldown 180");
        s.run("/press btrultima:tempter");
        has(s.run("/status"), "dimension minecraft:overworld", "game mode survival");
    }

    @Test
    void tempterEntryNeedsMagicules() {
        Session s = alone();
        // With only 1000 magicules, entry is refused and the player stays in the overworld.
        s.run("/skill learn btrultima:tempter", "/stat magicules 1000");
        has(s.run("/press btrultima:tempter"), "[actionbar] tensura.skill.lack_magicule");
        has(s.run("/status"), "dimension minecraft:overworld");
    }

    @Test
    void analyst() {
        Session s = alone();
        s.run("/skill learn btrultima:analyst", "/press btrultima:analyst");
        has(s.run("/status"), "analysis level 8 distance 20");
        // While sneaking, the next two presses cycle the analysis mode to block analysis.
        has(s.run("/sneak on", "/press btrultima:analyst", "/press btrultima:analyst"), "[actionbar] tensura.skill.analytical.analyzing_mode.block");
    }

    @Test
    void manufacturer() {
        Session s = alone();
        // Looking at 0 300 0 points at empty sky, so no entity is targeted and the press opens the
        // crafting menu; sneaking gives the enchantment menu instead.
        s.run("/skill learn btrultima:manufacturer", "/look 0 300 0", "/press btrultima:manufacturer");
        has(s.run("/status"), "menu DegenerateCraftingMenu");
        s.run("/sneak on", "/press btrultima:manufacturer");
        has(s.run("/status"), "menu DegenerateEnchantmentMenu");
    }

    @Test
    void manufacturerSeparatesSkills() {
        Session s = alone();
        Session target = new Session();
        // The target stands 3 blocks east of s and holds two skills; after the press both skills
        // go to s and the target is left with none.
        target.run("/tp " + (places * 1000 + 3) + " 64 0", "/skill learn tensura:poison", "/skill learn tensura:paralysis");
        s.run("/stat ep 100000", "/skill learn btrultima:manufacturer", "/mode btrultima:manufacturer", "/look " + target.name);
        has(s.run("/press btrultima:manufacturer"), "tensura.skill.acquire [tensura.skill.poison]", "tensura.skill.acquire [tensura.skill.paralysis]");
        has(target.run("/status"), "[status] skills none");
    }

    @Test
    void manufacturerRestsInRestMode() {
        Session s = alone();
        // The rest mode effect keeps the press from opening any menu.
        s.run("/effect give @s btrultima:restmode 10", "/skill learn btrultima:manufacturer", "/look 0 300 0", "/press btrultima:manufacturer");
        assertFalse(s.run("/status").contains("menu "));
    }

    @Test
    void chaosRuler() {
        Session s = alone();
        s.run("/skill learn btrultima:chaos_ruler", "/skill mastery btrultima:chaos_ruler 1000");
        // After 18,100 ticks at full mastery, the skill reports a 40% chance in the output.
        has(s.run("/tick 18100"), "§b40% §fchance");
    }

    @Test
    void deathAngel() {
        Session s = alone();
        s.run("/skill learn btrultima:death_angel", "/press btrultima:death_angel");
        // Once pressed, the skill makes a kill survivable with 9.0 health left and a cooldown of
        // 100.
        has(s.run("/kill @s"), "survived with health 9.0");
        has(s.run("/status"), "death_angel mode 1", "cooldown 100");
    }

    @Test
    void investigator() {
        Session s = alone();
        Session other = new Session();
        s.run("/skill learn btrultima:investigator");
        // Running without op shows that the permission comes from the skill alone; the other fresh
        // player reports 2 slots.
        has(withoutOp(s, "/btrultima slots check " + other.name), other.name + " §ehas §a2 max slots");
    }

    @Test
    void slotsCheckOfOthersNeedsOpOrInvestigator() {
        Session s = alone();
        Session other = new Session();
        // Without op and without the skill, checking another player's slots fails.
        has(withoutOp(s, "/btrultima slots check " + other.name), "[error]");
    }

    @Test
    void determination() {
        Session s = alone();
        s.run("/stat ep 1000000", "/skill learn btrultima:determination", "/press btrultima:determination");
        // The position line saved after the press is what the kill must restore, even though the
        // player was first moved 50 blocks along z.
        String saved = s.run("/status").lines().filter(l -> l.startsWith("[status] position")).findFirst().orElseThrow();
        s.run("/tp " + places * 1000 + " 64 50");
        has(s.run("/kill @s"), "survived");
        has(s.run("/status"), saved);
    }

    @Test
    void determinationBackupsArePerPlayer() {
        Session s = alone();
        // A backup made by s must not carry over to other: other's own press spawns a clone, and
        // nothing dies on the next tick.
        s.run("/stat ep 1000000", "/skill learn btrultima:determination", "/press btrultima:determination");
        Session other = alone();
        other.run("/stat ep 1000000", "/skill learn btrultima:determination");
        String out = other.run("/press btrultima:determination", "/tick 1");
        has(out, "Spawned entity.tensura.clone_default");
        assertFalse(out.contains("died"), out);
    }

    @Test
    void hope() {
        Session s = alone();
        Session other = new Session();
        // The other player stands 2 blocks along z from s; hope in mode 3 copies its seeker skill.
        other.run("/tp " + places * 1000 + " 64 2", "/skill learn btrultima:seeker");
        s.run("/stat ep 1000000", "/skill learn btrultima:hope", "/mode btrultima:hope", "/mode btrultima:hope");
        has(s.run("/press btrultima:hope"), "btrultima.skill.ability.activated [btrultima.skill.seeker]");
        has(s.run("/status"), "skill btrultima:seeker");
    }

    @Test
    void hopeMimicryStopsAtStrongerTarget() {
        Session s = alone();
        Session other = new Session();
        // Here the other player has 2,000,000 EP against s's 1,000,000, and nothing is copied.
        other.run("/tp " + places * 1000 + " 64 2", "/stat ep 2000000", "/skill learn btrultima:seeker");
        s.run("/stat ep 1000000", "/skill learn btrultima:hope", "/mode btrultima:hope", "/mode btrultima:hope", "/press btrultima:hope");
        assertFalse(s.run("/status").contains("skill btrultima:seeker"));
    }

    @Test
    void cursedPoison() {
        Session s = alone();
        // Slotting the skill makes plain attacks carry it: one hit takes the succubus from 1024.0
        // to 445.3 health and applies the curse at amplifier 8.
        s.run("/stat ep 1000000", "/skill learn btrultima:cursed_poison", "/skill slot btrultima:cursed_poison");
        summon(s, "btrultima:succubus_entity");
        has(s.run("/attack @e[type=btrultima:succubus_entity]"), "health 1024.0 -> 445.3");
        has(s.run("/status @e[type=btrultima:succubus_entity]"), "effect btrultima:cursedpoison amplifier 8 time 250");
        // After 20 ticks, the curse has added fatal poison and corrosion at amplifier 4.
        s.run("/tick 20");
        has(s.run("/status @e[type=btrultima:succubus_entity]"), "effect tensura:fatal_poison amplifier 4", "effect tensura:corrosion amplifier 4");
    }

    @Test
    void cursedPoisonBite() {
        Session s = alone();
        // Mode 2 is the bite. The succubus is summoned 2 blocks east after older ones are cleared,
        // and the bite leaves it at 611.x health with a 100 tick curse.
        s.run("/stat magicules 100000", "/skill learn btrultima:cursed_poison", "/mode btrultima:cursed_poison",
                "/kill @e[type=btrultima:succubus_entity]", "/summon btrultima:succubus_entity " + (places * 1000 + 2) + " 64 0");
        s.run("/look @e[type=btrultima:succubus_entity]", "/press btrultima:cursed_poison");
        has(s.run("/status @e[type=btrultima:succubus_entity]"), "health 611.", "effect btrultima:cursedpoison amplifier 8 time 100");
    }

    @Test
    void disastrousPhysic() {
        Session s = alone();
        // The sneaking presses set the stored modeT to 1. The last press, aimed at the block 2
        // east and one down, puts a stone in slot 0 and leaves MP at 497500.0.
        s.run("/stat ep 1000000", "/skill learn btrultima:disastrous_physic", "/mode btrultima:disastrous_physic", "/sneak on",
                "/press btrultima:disastrous_physic", "/press btrultima:disastrous_physic", "/sneak off", "/look " + (places * 1000 + 2) + " 63 0",
                "/press btrultima:disastrous_physic");
        has(s.run("/status"), "slot 0 minecraft:stone x1", "data modeT 1", "MP 497500.0/");
    }

    @Test
    void sanguineCovenant() {
        Session s = alone();
        Session weak = new Session();
        // The weak player stands 1 block along z and attacks s; with the skill slotted, the hit
        // leaves health unchanged and s's MP reads 499975.0.
        weak.run("/tp " + places * 1000 + " 64 1");
        s.run("/stat ep 1000000", "/skill learn btrultima:sanguine_covenant", "/skill slot btrultima:sanguine_covenant");
        has(weak.run("/attack " + s.name), "health 20.0 -> 20.0");
        has(s.run("/status"), "MP 499975.0/");
    }

    @Test
    void sanguineCovenantBlocksOnlyWhenSlotted() {
        Session s = alone();
        Session weak = new Session();
        weak.run("/tp " + places * 1000 + " 64 1");
        s.run("/stat ep 1000000", "/skill learn btrultima:sanguine_covenant");
        // With the skill unslotted, the same hit takes s from 20.0 to 19.0.
        has(weak.run("/attack " + s.name), "health 20.0 -> 19.0");
    }

    @Test
    void moonMaiden() {
        Session s = alone();
        s.run("/stat ep 1000000", "/skill learn btrultima:moon_maiden", "/press btrultima:moon_maiden");
        // The press sends the player to a fixed spot on the moon, and MP reads 495000.0. After 20
        // ticks a second press returns it and leaves the moon_maiden flag set.
        has(s.run("/status"), "position 88.00 108.00 80.00", "dimension btrultima:moon", "MP 495000.0/");
        s.run("/tick 20", "/press btrultima:moon_maiden");
        has(s.run("/status"), "dimension minecraft:overworld", "data moon_maiden 1b");
    }

    @Test
    void projection() {
        Session s = alone();
        s.run("/skill learn btrultima:projection", "/skill slot btrultima:projection");
        // Once the skill is slotted, 30 ticks are enough for the frame energy action bar message.
        has(s.run("/tick 30"), "[actionbar] btrultima.frame_energy [");
    }

    @Test
    void milimEye() {
        Session s = alone();
        // Pressing once sets analysis to level 2 at distance 75; pressing again turns analysis
        // off.
        s.run("/skill learn btrultima:milim_eye", "/press btrultima:milim_eye");
        has(s.run("/status"), "analysis level 2 distance 75");
        s.run("/press btrultima:milim_eye");
        has(s.run("/status"), "analysis level 0");
    }
}
