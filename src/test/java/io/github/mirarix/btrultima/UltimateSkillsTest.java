/*
 * Checks the ultimate and god skills by sending Session command lines and searching the output
 * with has and lacks, and reaches into the running server by reflection to set and read thunder.
 * alone() moves each new player 1000 blocks further along x at z 40000. beside() and
 * succubusBeside() place a second player or a succubus 2 blocks east of the latest alone() spot,
 * so they must be called after the alone() they pair with. Skills with an owner cap are released
 * with skillBound resetCap before learning and again afterwards. Weather tests set thunder before
 * acting, so results do not depend on earlier tests.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The ultimate and god skills, the holy magic and the unregistered skills. */
class UltimateSkillsTest {
    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " missing in\n" + out);
    }

    /**
     * Counterpart of has: fails if any part appears, and prints the whole output.
     */
    private static void lacks(String out, String... parts) {
        for (String part : parts) assertFalse(out.contains(part), part + " present in\n" + out);
    }

    private static Object overworld() throws Exception {
        // Reads the static server field of host.Game through Session.gameClass and calls m_129783_
        // on it reflectively; the result is the object that both weather helpers act on.
        Object server = Session.gameClass("host.Game").getField("server").get(null);
        return server.getClass().getMethod("m_129783_").invoke(server);
    }

    private static void setThunder(boolean thunder) throws Exception {
        Object level = overworld();
        // Calls m_8606_ with two zeros and the flag passed twice; thundering() reads the resulting
        // state back.
        level.getClass().getMethod("m_8606_", int.class, int.class, boolean.class, boolean.class).invoke(level, 0, 0, thunder, thunder);
    }

    private static boolean thundering() throws Exception {
        Object level = overworld();
        // The reflective result is unboxed to boolean for the assertions.
        return (boolean) level.getClass().getMethod("m_46470_").invoke(level);
    }

    /**
     * Starts at 30000 and is raised by 1000 on each alone() call, so the first player lands at x
     * 31000; beside() and succubusBeside() read the current value.
     */
    private static int x = 30000;

    /** A fresh player on a spot of its own, away from what other tests leave near the spawn. */
    private static Session alone() {
        Session s = new Session();
        // The compound assignment updates x before the teleport, so x afterwards is this player's
        // x.
        s.run("/tp " + (x += 1000) + " 64 40000");
        return s;
    }

    /** A second fresh player 2 blocks beside the last one. */
    private static Session beside() {
        Session s = new Session();
        // Leaves x unchanged, so the new player pairs with the latest alone() player.
        s.run("/tp " + (x + 2) + " 64 40000");
        return s;
    }

    private static void succubusBeside(Session s) {
        // Clearing every succubus first leaves only the new one for the @e selectors; it goes 2
        // blocks east of the latest alone() spot.
        s.run("/kill @e[type=btrultima:succubus_entity]", "/summon btrultima:succubus_entity " + (x + 2) + " 64 40000");
    }

    @Test
    void raphael() {
        Session s = alone();
        // Mastery -100 brings mastery to 0, and poison is given at amplifier 2 so that the toggled
        // skill has something to weaken.
        s.run("/skill learn btrultima:raphael", "/skill mastery btrultima:raphael -100", "/toggle btrultima:raphael",
                "/effect give " + s.name + " minecraft:poison 60 2");
        // After 100 ticks the poison is down to amplifier 1 while mastery is still 0; the next 100
        // ticks raise mastery to 76.
        has(s.run("/tick 100", "/status"), "skill btrultima:raphael mode 1 mastery 0/4000 toggled true", "effect minecraft:poison amplifier 1 ");
        has(s.run("/tick 100", "/status"), "skill btrultima:raphael mode 1 mastery 76/4000");
    }

    @Test
    void beelzebuth() {
        Session s = alone();
        // Gluttony at mastery 100 plus merciless meets the upgrade condition; learning beelzebuth
        // consumes both, as the status check shows.
        s.run("/skill learn tensura:gluttony", "/skill learn tensura:merciless", "/skill mastery tensura:gluttony 100");
        has(s.run("/skill learn btrultima:beelzebuth"),
                "btrultima.skill.ultimate_upgrade2 [tensura.skill.gluttony, tensura.skill.merciless, btrultima.skill.beelzebuth]");
        String status = s.run("/status");
        has(status, "skill btrultima:beelzebuth");
        lacks(status, "skill tensura:gluttony", "skill tensura:merciless");
    }

    @Test
    void beelzebuthReceive() {
        Session s = alone();
        Session subordinate = beside();
        s.run("/skill learn btrultima:azazel", "/skill learn btrultima:beelzebuth", "/stat magicules 100000");
        subordinate.run("/skill learn tensura:gluttony");
        // Order matters: azazel in reverse mode is pressed first with the subordinate beside; then
        // beelzebuth in reverse mode is aimed at the subordinate, and the press takes its
        // gluttony.
        s.run("/mode btrultima:azazel reverse", "/press btrultima:azazel", "/mode btrultima:beelzebuth reverse", "/look " + subordinate.name);
        has(s.run("/press btrultima:beelzebuth"), "btrultima.skill.ability.activated [tensura.skill.gluttony]");
        has(s.run("/status"), "skill tensura:gluttony");
    }

    @Test
    void beelzebuthCorrodesPlayer() {
        Session s = alone();
        Session victim = beside();
        s.run("/stat ep 5000000", "/skill learn btrultima:beelzebuth", "/mode btrultima:beelzebuth");
        victim.run("/stat ep 100000");
        // Holding for 11 ticks with 5,000,000 EP must raise no error, must leave MP at 2519460.0
        // of 2569960.0, and must bring the victim's health to 0.0.
        String out = s.run("/hold btrultima:beelzebuth 11", "/status");
        lacks(out, "[error]");
        has(out, "MP 2519460.0/2569960.0");
        has(victim.run("/status"), "health 0.0/20.0");
    }

    @Test
    void azathoth() {
        Session owner = alone();
        // resetCap first frees the skill from whichever player held it in an earlier test, so that
        // learning is possible.
        owner.run("/btrultima skillBound resetCap btrultima:azathoth", "/skill learn btrultima:beelzebuth", "/skill learn btrultima:veldora",
                "/skill learn btrultima:velgrynd", "/skill mastery btrultima:veldora 5000");
        // Beelzebuth, veldora at 5000 mastery and velgrynd are consumed by the upgrade; status
        // then shows base 82000000.0, and checkCap names the owner.
        has(owner.run("/skill learn btrultima:azathoth"), "btrultima.skill.ultimate_upgrade3", "learned [btrultima:azathoth]");
        String status = owner.run("/status");
        has(status, "(base 82000000.0)", "skill btrultima:azathoth");
        lacks(status, "skill btrultima:beelzebuth", "skill btrultima:veldora", "skill btrultima:velgrynd");
        has(owner.run("/btrultima skillBound checkCap"), "azathoth - " + owner.name);

        Session rival = beside();
        rival.run("/skill learn btrultima:veldora", "/skill mastery btrultima:veldora 5000");
        // With the cap taken, the rival's first attempt fails with the failure message, and a
        // repeat fails without it; the rival never gets the skill.
        has(rival.run("/skill learn btrultima:azathoth"), "btrultima.skill.ultimate_upgrade_failed", "[error] Could not learn btrultima:azathoth");
        String again = rival.run("/skill learn btrultima:azathoth");
        has(again, "[error] Could not learn btrultima:azathoth");
        lacks(again, "ultimate_upgrade_failed");
        lacks(rival.run("/status"), "skill btrultima:azathoth");
        // Releases the cap so later tests can learn the skill.
        owner.run("/btrultima skillBound resetCap btrultima:azathoth");
    }

    @Test
    void immuneEffectsAreRefused() {
        Session s = alone();
        // The owner toggles azathoth; the player beside gains time manipulation through EP and
        // presses it.
        s.run("/btrultima skillBound resetCap btrultima:azathoth", "/skill learn btrultima:azathoth", "/toggle btrultima:azathoth");
        beside().run("/stat ep 4000000", "/press btrultima:time_manipulation");
        String status = s.run("/status");
        // The cap is released before the assertions, so a failing assertion cannot leave it taken.
        s.run("/btrultima skillBound resetCap btrultima:azathoth");
        has(status, "skill btrultima:azathoth mode 1 mastery 0/5500 toggled true");
        lacks(status, "effect btrultima:timestop ");
        Session creator = alone();
        creator.run("/race btrultima:chaos_creator");
        // The chaos creator race refuses fear outright, which the effect command reports as an
        // error.
        has(creator.run("/effect give " + creator.name + " tensura:fear 10 1"), "[error] Unable to apply this effect");
    }

    @Test
    void azathothOwnerCannotLearnXishen() {
        Session s = alone();
        // Both caps are reset, so only the azathoth ownership set up here decides the refusal.
        s.run("/btrultima skillBound resetCap btrultima:xishen", "/btrultima skillBound resetCap btrultima:azathoth", "/skill learn btrultima:azathoth");
        has(s.run("/skill learn btrultima:xishen"), "[error] Could not learn btrultima:xishen");
    }

    @Test
    void timelessMemories() {
        Session s = alone();
        // Weakness given at amplifier 3 is down to amplifier 2 after 100 ticks.
        s.run("/skill learn btrultima:timeless_memories", "/effect give " + s.name + " minecraft:weakness 60 3");
        has(s.run("/tick 100", "/status"), "effect minecraft:weakness amplifier 2 ");
    }

    @Test
    void timelessMemoriesRestsInRestMode() {
        Session s = alone();
        // With rest mode active, the same weakness stays at amplifier 3.
        s.run("/skill learn btrultima:timeless_memories", "/effect give " + s.name + " btrultima:restmode 60",
                "/effect give " + s.name + " minecraft:weakness 60 3");
        has(s.run("/tick 100", "/status"), "effect minecraft:weakness amplifier 3 ");
    }

    @Test
    void azazel() {
        Session s = alone();
        // Both sources at mastery 1000 let azazel replace them.
        s.run("/skill learn btrultima:tempter", "/skill learn btrultima:seeker", "/skill mastery btrultima:tempter 1000",
                "/skill mastery btrultima:seeker 1000");
        has(s.run("/skill learn btrultima:azazel"), "btrultima.skill.ultimate_upgrade2 [btrultima.skill.tempter, btrultima.skill.seeker, btrultima.skill.azazel]");
        lacks(s.run("/status"), "skill btrultima:tempter", "skill btrultima:seeker");
    }

    @Test
    void azazelTimeStopChargesOnce() {
        Session s = alone();
        // Two switches reach mode 3. The sneaking press and the plain press together must leave
        // 50000.0 of the 100000 magicules and a cooldown of 1500.
        s.run("/skill learn btrultima:azazel", "/stat magicules 100000", "/mode btrultima:azazel", "/mode btrultima:azazel",
                "/sneak on", "/press btrultima:azazel", "/sneak off", "/press btrultima:azazel");
        has(s.run("/status"), "MP 50000.0/", "cooldown 1500");
    }

    @Test
    void azathothTimeStopChargesOnce() {
        Session s = alone();
        s.run("/btrultima skillBound resetCap btrultima:azathoth", "/skill learn btrultima:azathoth");
        // Six switches move the mode from 1 to 7.
        for (int i = 0; i < 6; i++) s.run("/mode btrultima:azathoth");
        // Magicules are set only after the sneaking press, so the 150000.0 check reflects the
        // plain press alone, out of 200000.
        s.run("/sneak on", "/press btrultima:azathoth", "/sneak off", "/stat magicules 200000", "/press btrultima:azathoth");
        String status = s.run("/status");
        // The cap is released before the assertions, so a failing assertion cannot leave it taken.
        s.run("/btrultima skillBound resetCap btrultima:azathoth");
        has(status, "MP 150000.0/", "skill btrultima:azathoth mode 7 mastery 1/5500 toggled false cooldown 1000");
    }

    @Test
    void azazelKeepsSourcesUnlessBothMastered() {
        Session s = alone();
        // Only tempter is mastered, so azazel is learned without an upgrade and both sources stay.
        s.run("/skill learn btrultima:tempter", "/skill learn btrultima:seeker", "/skill mastery btrultima:tempter 1000");
        lacks(s.run("/skill learn btrultima:azazel"), "ultimate_upgrade2");
        has(s.run("/status"), "skill btrultima:tempter", "skill btrultima:seeker", "skill btrultima:azazel");
    }

    @Test
    void azazelPunitiveDomination() {
        Session s = alone();
        Session charmed = beside();
        s.run("/skill learn btrultima:azazel", "/stat magicules 100000");
        // A reverse switch selects the mode whose press puts the player beside under mind control
        // for 60000 ticks.
        s.run("/mode btrultima:azazel reverse", "/press btrultima:azazel");
        has(s.run("/status " + charmed.name), "effect tensura:mind_control amplifier 0 time 60000 ticks");
        // After 520 ticks, a second reverse switch selects the mode whose press brings the
        // controlled player to 0.0 health.
        s.run("/tick 520", "/mode btrultima:azazel reverse", "/press btrultima:azazel");
        has(s.run("/status " + charmed.name), "health 0.0/20.0");
    }

    @Test
    void veldora() throws Exception {
        Session s = alone();
        // Thunder is cleared first, so the later true reading can only come from the skill.
        setThunder(false);
        has(s.run("/skill learn btrultima:veldora"), "tensura:dragon_skin", "tensura:wind_domination", "tensura:wind_attack_nullification");
        s.run("/stat magicules 100000", "/sneak on");
        // The sneaking presses cycle the mode, and the second one lands on storm.
        has(s.run("/press btrultima:veldora", "/press btrultima:veldora"), "[actionbar] btrultima.skill.mode.veldora.storm");
        s.run("/sneak off", "/press btrultima:veldora");
        assertTrue(thundering());
        has(s.run("/status"), "skill btrultima:veldora mode 1 mastery 1/5000 toggled false cooldown 3");
        // Clears thunder again for later tests.
        setThunder(false);
    }

    @Test
    void velgrynd() {
        Session s = alone();
        succubusBeside(s);
        s.run("/skill learn btrultima:velgrynd", "/stat magicules 100000", "/sneak on", "/press btrultima:velgrynd");
        // Holding for 3 ticks after the sneaking press takes the succubus from 1024.0 to 724.0
        // health.
        has(s.run("/hold btrultima:velgrynd 3", "/status @e[type=btrultima:succubus_entity]"), "health 724.0/1024.0");
    }

    @Test
    void yaoyorozu() {
        Session s = alone();
        s.run("/skill learn btrultima:analyst", "/skill learn btrultima:manufacturer", "/skill mastery btrultima:analyst 1000");
        // Analyst mastered at 1000 plus manufacturer meets the upgrade condition; learning grants
        // the listed skills and removes both sources.
        has(s.run("/skill learn btrultima:yaoyorozu"), "btrultima.skill.ultimate_upgrade2", "tensura:gravity_domination", "btrultima:time_domination");
        lacks(s.run("/status"), "skill btrultima:analyst", "skill btrultima:manufacturer");
    }

    @Test
    void trueHero() {
        Session s = alone();
        s.run("/skill learn btrultima:true_hero", "/toggle btrultima:true_hero");
        // After 100 ticks toggled on, the skill keeps both effects at amplifier 5.
        has(s.run("/tick 100", "/status"), "effect minecraft:hero_of_the_village amplifier 5", "effect minecraft:luck amplifier 5");
    }

    @Test
    void trueDemonLord() {
        Session s = alone();
        s.run("/skill learn btrultima:true_demon_lord", "/toggle btrultima:true_demon_lord");
        has(s.run("/tick 100", "/status"), "effect minecraft:strength amplifier 5", "effect minecraft:bad_omen amplifier 5");
        // Toggling off again leaves the player with no effects.
        has(s.run("/toggle btrultima:true_demon_lord", "/status"), "effects none");
    }

    @Test
    void azrael() {
        Session s = alone();
        // The press brings magicules down to 650000.0 from 1000000, puts the blade in hand and
        // sets a cooldown of 50.
        s.run("/skill learn btrultima:azrael", "/stat magicules 1000000", "/press btrultima:azrael");
        has(s.run("/status"), "btrultima:azrael_blade x1 (held)", "MP 650000.0", "cooldown 50");
    }

    @Test
    void death() throws Exception {
        Session s = alone();
        // Thunder is set first, so that its clearing can be seen.
        setThunder(true);
        s.run("/skill learn btrultima:death", "/skill slot btrultima:death");
        // Toggling while the skill is slotted disconnects the player and ends the thunder.
        has(s.run("/toggle btrultima:death"), "[broadcast] multiplayer.player.left [" + s.name + "]");
        assertFalse(thundering());
    }

    @Test
    void deathNeedsSlot() throws Exception {
        Session s = alone();
        setThunder(true);
        // With the skill unslotted, the toggle neither disconnects the player nor clears thunder;
        // the last line turns thunder off for later tests.
        lacks(s.run("/skill learn btrultima:death", "/toggle btrultima:death"), "multiplayer.player.left");
        assertTrue(thundering());
        setThunder(false);
    }

    @Test
    void chaosCreator() {
        Session s = alone();
        s.run("/race btrultima:chaos_creator");
        // The race alone makes the player survive a kill.
        has(s.run("/kill " + s.name), "survived");
    }

    @Test
    void chaosCreatorFinality() {
        Session s = alone();
        succubusBeside(s);
        // Pressed while looking at the succubus, the skill removes it, so status no longer lists
        // the entity.
        s.run("/race btrultima:chaos_creator", "/look @e[type=btrultima:succubus_entity]", "/press btrultima:chaos_creator");
        lacks(s.run("/status @e[type=btrultima:succubus_entity]"), "(btrultima:succubus_entity)");
    }

    @Test
    void chaosCreatorNeedsRace() {
        Session s = alone();
        // The skill without the race does not save the player.
        s.run("/skill learn btrultima:chaos_creator");
        has(s.run("/kill " + s.name), "Killed " + s.name);
    }

    @Test
    void xishen() {
        Session s = alone();
        succubusBeside(s);
        // With base_magicules 1000 and one mode switch, the press moves the succubus from 2 east
        // to 3 along z at y 74 with slowness at amplifier 255, and lifts the player to y 74.
        s.run("/btrultima skillBound resetCap btrultima:xishen", "/skill learn btrultima:xishen", "/stat base_magicules 1000", "/mode btrultima:xishen");
        s.run("/press btrultima:xishen");
        has(s.run("/status @e[type=btrultima:succubus_entity]"), "position " + x + ".00 74.00 40003.00", "effect minecraft:slowness amplifier 255");
        has(s.run("/status"), "position " + x + ".00 74.00 40000.00");
    }

    @Test
    void limitless() {
        Session s = alone();
        s.run("/skill learn btrultima:disastrous_physic", "/skill mastery btrultima:disastrous_physic 1500");
        // Disastrous physic at 1500 mastery is replaced by limitless, which also grants the listed
        // skills.
        has(s.run("/skill learn btrultima:limitless"), "btrultima.skill.ultimate_upgrade1", "btrultima:spacetime_domination", "tensura:infinite_regeneration");
        lacks(s.run("/status"), "skill btrultima:disastrous_physic");
    }

    @Test
    void limitlessTelekinesisSkipsOnlyItsOwnCooldown() {
        Session s = alone();
        // Mode 2 is pressed twice while sneaking. After three more switches, the first press goes
        // through and the next one reports a 20s cooldown.
        s.run("/skill learn btrultima:limitless", "/stat magicules 100000", "/mode btrultima:limitless", "/sneak on",
                "/press btrultima:limitless", "/press btrultima:limitless", "/sneak off");
        s.run("/mode btrultima:limitless", "/mode btrultima:limitless", "/mode btrultima:limitless", "/press btrultima:limitless");
        has(s.run("/press btrultima:limitless"), "btrultima:limitless is on cooldown (20s)");
    }

    @Test
    void limitlessSpiritBomb() {
        Session s = alone();
        s.run("/skill learn btrultima:limitless", "/stat aura 100000", "/mode btrultima:limitless", "/mode btrultima:limitless");
        // After two switches, holding for 60 ticks fires at power scale 1.0, leaves AP at 95000.0
        // with a cooldown of 25, and leaves an aura bullet in the world.
        has(s.run("/hold btrultima:limitless 60"), "tensura.skill.power_scale [1.0]");
        has(s.run("/status"), "AP 95000.0", "skill btrultima:limitless mode 3 mastery 0/2500 toggled false cooldown 25");
        has(s.run("/status @e[type=tensura:aura_bullet]"), "(tensura:aura_bullet)");
    }

    @Test
    void phoenix() {
        Session s = alone();
        Session other = beside();
        other.run("/skill learn tensura:gluttony");
        s.run("/skill learn btrultima:phoenix", "/skill slot btrultima:phoenix");
        // While slotted, the skill takes gluttony from the player beside within 100 ticks.
        has(s.run("/tick 100"), "btrultima.skill.ability.activated [tensura.skill.gluttony]");
        has(s.run("/status"), "skill tensura:gluttony");
    }

    @Test
    void phoenixRevivesOffCooldown() {
        Session s = alone();
        s.run("/skill learn btrultima:phoenix");
        // The first kill is survived and starts a cooldown of 55; a second kill during that
        // cooldown is not survived.
        has(s.run("/kill " + s.name), "survived");
        has(s.run("/status"), "cooldown 55");
        has(s.run("/kill " + s.name), "Killed " + s.name);
    }

    @Test
    void michael() {
        Session s = alone();
        // Mastery 4000 and a name set through michaelName; after 100 ticks, the cooldown message
        // shows the name Uriel.
        s.run("/skill learn btrultima:michael", "/skill mastery btrultima:michael 4000", "/btrultima michaelName Uriel", "/tick 100");
        has(s.run("/btrultima cooldown @s \"btrultima:michael\" 5"), "tensura.skill.set_cooldown [§6Uriel, " + s.name + ", 5]");
    }

    @Test
    void chara() {
        Session s = alone();
        has(s.run("/skill learn btrultima:chara"), "learned [btrultima:chara]");
        // The skill can be learned but not toggled, and pressing it gives no effect or item.
        has(s.run("/toggle btrultima:chara"), "[error] btrultima:chara cannot be toggled");
        has(s.run("/press btrultima:chara", "/status"), "effects none", "inventory empty", "skill btrultima:chara mode 1 mastery 0/");
    }

    @Test
    void healing() {
        Session s = alone();
        succubusBeside(s);
        // Holding for 10 ticks while looking at the succubus gives it instant regeneration and
        // brings mastery to 1 of 100.
        s.run("/skill learn btrultima:healing", "/stat magicules 100000", "/look @e[type=btrultima:succubus_entity]", "/hold btrultima:healing 10");
        has(s.run("/status @e[type=btrultima:succubus_entity]"), "effect tensura:instant_regeneration amplifier 1 time 60 ticks");
        has(s.run("/status"), "skill btrultima:healing mode 1 mastery 1/100 toggled false cooldown ");
    }

    @Test
    void healingSelfWithoutTarget() {
        Session s = alone();
        // With no target in view, the same hold gives the regeneration to the user.
        s.run("/skill learn btrultima:healing", "/stat magicules 100000", "/hold btrultima:healing 10");
        has(s.run("/status"), "effect tensura:instant_regeneration amplifier 1 time 60 ticks");
    }

    @Test
    void holyBell() {
        Session s = alone();
        // Holding for 80 ticks places a bell at the player's own spot; the next press is refused
        // by the cooldown.
        s.run("/skill learn btrultima:holy_bell", "/stat magicules 100000", "/hold btrultima:holy_bell 80");
        String bells = s.run("/status @e[type=btrultima:holy_bell]");
        has(bells, "(btrultima:holy_bell)", "position " + x + ".00 64.00 40000.00");
        has(s.run("/press btrultima:holy_bell"), "on cooldown (");
    }

    @Test
    void blockage() {
        // The skill is not registered, so learning it gives an unknown-skill error.
        has(alone().run("/skill learn btrultima:blockage"), "[error] Unknown skill: btrultima:blockage");
    }

    @Test
    void ultimateIndolenceAndRegulus() {
        Session s = alone();
        // Neither id is registered, and both errors come back from one run call.
        has(s.run("/skill learn btrultima:ultimate_indolence", "/skill learn btrultima:regulus"),
                "[error] Unknown skill: btrultima:ultimate_indolence", "[error] Unknown skill: btrultima:regulus");
    }
}
