/*
 * Tests the /btrultima command tree by driving Session objects, each of which runs a list of
 * commands and returns their combined output as one text. Assertions look in that text for tagged
 * lines such as "[chat]", "[error]" and "[status]", so expected strings must match prefixes and §
 * colour codes exactly. Each test first builds its prerequisites with /skill learn and /skill
 * mastery, then calls the command under test. Phoenix ownership, op level and the
 * loseUniqueOnUpgrade gamerule are reset in finally blocks so later tests start from defaults.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The /btrultima commands. */
class CommandsTest {
    /**
     * A Raphael mastery of 4000 clears the "not ready yet" gates of raphaelName, name and acquire;
     * learning Raphael without this line fails those gates in the gate tests.
     */
    private static final String RAPHAEL_MASTERED = "/skill mastery btrultima:raphael 4000";

    /**
     * Plain substring match; on failure the message prints the whole output so the missing line
     * can be found among the tagged lines.
     */
    private static void has(String out, String expected) {
        assertTrue(out.contains(expected), "expected \"" + expected + "\" in\n" + out);
    }

    private static void lacks(String out, String unexpected) {
        assertFalse(out.contains(unexpected), "unexpected \"" + unexpected + "\" in\n" + out);
    }

    /** Learns Phoenix through a mastered Hope, which records the player as its world owner. */
    private static Session phoenixOwner() {
        Session s = new Session();
        // The cap is reset first so an owner left behind by an earlier test cannot block this
        // learn, and Hope is mastered before Phoenix is learned.
        s.run("/btrultima skillBound resetCap btrultima:phoenix", "/skill learn btrultima:hope", "/skill mastery btrultima:hope 1000",
                "/skill learn btrultima:phoenix");
        return s;
    }

    @Test
    void skillBoundResetCap() {
        Session owner = phoenixOwner();
        Session next = new Session();
        // While the first session holds the Phoenix cap, the same prerequisites in a second
        // session end in an upgrade-failed chat line plus a learn error.
        String refused = next.run("/skill learn btrultima:hope", "/skill mastery btrultima:hope 1000", "/skill learn btrultima:phoenix");
        has(refused, "[chat] btrultima.skill.ultimate_upgrade_failed");
        has(refused, "[error] Could not learn btrultima:phoenix");
        try {
            // The reset is issued from the owning session; after it, the second session's learn
            // succeeds and checkCap lists that session as owner.
            has(owner.run("/btrultima skillBound resetCap btrultima:phoenix"), "[chat] §eResetted the §fowner §eof the §bskill: phoenix");
            String out = next.run("/skill learn btrultima:phoenix", "/btrultima skillBound checkCap");
            has(out, "learned [btrultima:phoenix");
            has(out, "[chat] phoenix - " + next.name);
        } finally {
            // Clears the new owner so Phoenix is free again for phoenixOwner in other tests.
            next.run("/btrultima skillBound resetCap btrultima:phoenix");
        }
    }

    @Test
    void skillBoundCheckCap() {
        Session s = phoenixOwner();
        try {
            String out = s.run("/btrultima skillBound checkCap");
            has(out, "[chat] §4Soul-bound §cskill §fowners:");
            has(out, "[chat] phoenix - " + s.name);
        } finally {
            s.run("/btrultima skillBound resetCap btrultima:phoenix");
        }
    }

    @Test
    void raphaelName() {
        Session s = new Session();
        // /status prints both a server-side and a client-side manas name line, and both must show
        // the new name.
        String out = s.run("/skill learn btrultima:raphael", RAPHAEL_MASTERED, "/btrultima raphaelName Ciel", "/status");
        has(out, "[chat] §1I have been named as §7Ciel§1.");
        has(out, "[status] manas name btrultima:raphael Ciel");
        has(out, "[status] client manas name btrultima:raphael Ciel");
    }

    @Test
    void raphaelNameGates() {
        Session s = new Session();
        // The gates run in order: not owning Raphael is checked before mastery, and mastery before
        // an existing name.
        has(s.run("/btrultima raphaelName Ciel"), "[error] §b<Raphael> §cFailed! §9You do not have possesion over me.");
        has(s.run("/skill learn btrultima:raphael", "/btrultima raphaelName Ciel"), "[error] §b<Raphael> §cFailed! §9I'm not ready yet to acquire a name.");
        // Naming it Frieren adds an extra chat line and still stores the name; the second rename
        // is refused as a chat line, not an error, and its prefix already uses the stored name.
        String out = s.run(RAPHAEL_MASTERED, "/btrultima raphaelName Frieren", "/btrultima raphaelName Other", "/status");
        has(out, "§fMy favorite spell creates a §afield of beautiful §9flowers§f.");
        has(out, "[chat] §1<Frieren> §cFailed! §9I already have a name, master.");
        has(out, "[status] manas name btrultima:raphael Frieren");
    }

    @Test
    void michaelName() {
        Session s = new Session();
        has(s.run("/btrultima michaelName Gabe"), "[error] §e<Michael> §cFailed! §eYou don't possess me, obviously.");
        // After naming, the single-skill cooldown message shows the given name "§6Gabe" where a
        // skill id would otherwise appear.
        String out = s.run("/skill learn btrultima:michael", "/skill mastery btrultima:michael 4000", "/btrultima michaelName Gabe",
                "/btrultima michaelName Other", "/tick 100", "/btrultima cooldown @s \"btrultima:michael\" 5");
        has(out, "[chat] §1I have been named as §7Gabe§1.");
        has(out, "[chat] §6<Gabe> §cPathetic! §eI already have a name, you idiot.");
        has(out, "tensura.skill.set_cooldown [§6Gabe, " + s.name + ", 5]");
    }

    @Test
    void cooldown() {
        Session s = new Session();
        // "everything" sets the cooldown on each learned skill, so both status lines show cooldown
        // 30.
        String out = s.run("/skill learn btrultima:seeker", "/skill learn btrultima:analyst", "/btrultima cooldown @s everything 30", "/status");
        has(out, "tensura.skill.set_cooldown.all [" + s.name + ", 30]");
        has(out, "[status] skill btrultima:seeker mode 1 mastery 0/1000 toggled false cooldown 30");
        has(out, "[status] skill btrultima:analyst mode 1 mastery 0/1000 toggled false cooldown 30");
        // A second call while both skills still hold 30 is expected to report no changes as an
        // error.
        has(s.run("/btrultima cooldown @s everything 10"), "[error] tensura.skill.set_cooldown.all.no_changes [" + s.name + "]");
    }

    @Test
    void cooldownOneSkill() {
        Session s = new Session();
        // /press then shows the cooldown blocking the skill's use.
        String out = s.run("/skill learn btrultima:seeker", "/btrultima cooldown @s \"btrultima:seeker\" 30", "/press btrultima:seeker");
        has(out, "tensura.skill.set_cooldown [btrultima.skill.seeker, " + s.name + ", 30]");
        has(out, "btrultima:seeker is on cooldown (30s)");
        // An unknown skill id and a known but unlearned skill give different errors.
        has(s.run("/btrultima cooldown @s \"btrultima:nope\" 30"), "[error] tensura.skill.not_found [btrultima:nope]");
        has(s.run("/btrultima cooldown @s \"btrultima:raphael\" 30"), "[error] tensura.skill.do_not_have [" + s.name);
    }

    @Test
    void acquire() {
        Session s = new Session();
        // With a mastered Raphael each acquire adds its skill; a repeat of the same name is
        // refused.
        String out = s.run("/skill learn btrultima:raphael", RAPHAEL_MASTERED, "/btrultima acquire Veldora", "/btrultima acquire Velgrynd", "/status");
        has(out, "[status] skill btrultima:veldora ");
        has(out, "[status] skill btrultima:velgrynd ");
        has(s.run("/btrultima acquire Veldora"), "[error] §cFailed! §3You already have possesion over this §cUltimate..");
    }

    @Test
    void acquireGates() {
        Session s = new Session();
        has(s.run("/btrultima acquire Veldora"), "[error] §cFailed! §9You do not have Raphael.");
        has(s.run("/skill learn btrultima:raphael", "/btrultima acquire Veldora"), "[error] §cFailed! §9I'm not strong enough to fulfill your wishes..");
        // Holding Azathoth counts as the better form of Velgrynd, so acquiring Velgrynd fails and
        // the status output has no Velgrynd line.
        String out = s.run(RAPHAEL_MASTERED, "/skill learn btrultima:azathoth", "/btrultima acquire Velgrynd", "/status");
        has(out, "[error] §cFailed! §9You already have possesion over the better form of this §cUltimate..");
        lacks(out, "skill btrultima:velgrynd");
    }

    @Test
    void slotsCheck() {
        Session s = new Session();
        Session other = new Session();
        // A fresh player starts with 2 max slots, 0 used.
        has(s.run("/btrultima slots check"), "[chat] " + s.name + " §ehas §a2 max slots. §eWhich from those, §a0 §eare §aused §eand §a2 remain.");
        try {
            // At op level 0, checking another player's slots fails as an argument error, yet after
            // learning Investigator the same check succeeds.
            has(s.run("/op 0", "/btrultima slots check " + other.name), "[error] Incorrect argument for command");
            has(s.run("/skill learn btrultima:investigator", "/btrultima slots check " + other.name), "[chat] " + other.name + " §ehas §a2 max slots.");
        } finally {
            // Restores this session's op level for the tests that follow.
            s.run("/op 4");
        }
    }

    @Test
    void slotsReset() {
        Session s = new Session();
        Session other = new Session();
        try {
            // addmax runs at op 4 (max 2 + 3 = 5); after dropping to op 0 the player may reset
            // their own slots but not another's, and status shows 0/2, so reset also returns max
            // to 2.
            String out = s.run("/btrultima slots addmax " + s.name + " 3", "/op 0", "/btrultima slots reset", "/btrultima slots reset " + other.name, "/status");
            has(out, "[chat] " + s.name + " §eslots have been succesfully §7resetted!");
            has(out, "[error] Incorrect argument for command");
            has(out, "[status] unique slots 0/2 used, 2 remaining");
        } finally {
            s.run("/op 4");
        }
        // Back at op 4, resetting another player's slots is allowed.
        has(s.run("/btrultima slots reset " + other.name), "[chat] " + other.name + " §eslots have been succesfully §7resetted!");
    }

    @Test
    void slotsModify() {
        Session s = new Session();
        Session p = new Session();
        // Remaining is max minus used: max 5, used 0, remaining 5; add 1 lowers used to -1
        // (remaining 6); remove 2 raises used to 1 (remaining 4); removemax 6 gives max -1,
        // remaining -1 - 1 = -2.
        String out = s.run("/btrultima slots addmax " + p.name + " 3", "/btrultima slots add " + p.name + " 1",
                "/btrultima slots remove " + p.name + " 2", "/btrultima slots removemax " + p.name + " 6");
        has(out, "[chat] §eAdded §a3 §eslots to §7" + p.name + " §amax §eslots! " + p.name + " §enow has §75 §amax §eslots.");
        has(out, "[chat] §eAdded §a1 §eslots to §7" + p.name + " §aremaining §eslots! " + p.name + " §enow has §76 §aremaining §eslots.");
        has(out, "[chat] Removed 2 slots from " + p.name + " §aremaining §eslots! " + p.name + " §enow has §74 §aremaining §eslots.");
        has(out, "[chat] Removed 6 slots from " + p.name + " §amax §eslots! " + p.name + " §enow has §7-1 §amax §eslots.");
        // Nothing clamps these values, so status shows the negative max and remaining traced
        // above.
        has(p.run("/status"), "[status] unique slots 1/-1 used, -2 remaining");
        try {
            // Op level 1 is too low for addmax, and this shows up as an argument error.
            has(s.run("/op 1", "/btrultima slots addmax " + p.name + " 3"), "[error] Incorrect argument for command");
        } finally {
            s.run("/op 4");
        }
        // The amount argument has a lower bound of 1, so 0 is rejected while parsing.
        has(s.run("/btrultima slots addmax " + p.name + " 0"), "[error] Integer must not be less than 1");
    }

    @Test
    void alteration() {
        Session s = new Session();
        // Musician needs mastery 100 and a mastered Raphael; with the gamerule at its default,
        // status keeps Musician next to Apollo.
        String out = s.run("/skill learn btrultima:raphael", RAPHAEL_MASTERED, "/skill learn tensura:musician",
                "/skill mastery tensura:musician 100", "/btrultima alteration Musician", "/status");
        has(out, "[chat] §7Success! §9Musician has evolved into its better form, Apollo.");
        has(out, "[status] skill trmysticism:apollo ");
        has(out, "[status] skill tensura:musician ");
        // Repeating an alteration that already happened produces no output at all.
        assertTrue(s.run("/btrultima alteration Musician").isEmpty());
        // Hyphens in the argument stand for spaces in the skill name, so "Disastrous-Physic"
        // matches Disastrous Physic.
        has(s.run("/skill learn btrultima:disastrous_physic", "/skill mastery btrultima:disastrous_physic 1500", "/btrultima alteration Disastrous-Physic"),
                "[chat] §7Success! §9Disastrous Physic has evolved into its better form, Limitless.");
        out = s.run("/skill learn tensura:sloth", "/skill mastery tensura:sloth 100", "/btrultima alteration Sloth", "/status");
        has(out, "[chat] §7Success! §9Sloth has evolved into its better form, Belphegor.");
        has(out, "[status] skill trmysticism:belphegor ");
    }

    @Test
    void alterationGates() {
        Session s = new Session();
        has(s.run("/btrultima alteration Musician"), "[error] §cFailed! §9You do not have access to Alteration.");
        // the wording of TRUltimaCommands, whose executor runs on the shared path
        has(s.run("/skill learn btrultima:raphael", "/btrultima alteration Time-Letter"),
                "[error] §cFailed! §9You do not possess the mastery for that ability yet.");
        // With Musician learned but not mastered, the refusal is a chat line rather than an error,
        // and no Apollo is granted.
        String out = s.run(RAPHAEL_MASTERED, "/skill learn tensura:musician", "/btrultima alteration Musician", "/status");
        has(out, "[chat] §4Failed! §9You do not have what's needed to evolve.");
        lacks(out, "skill trmysticism:apollo");
    }

    @Test
    void alterationManufacturerBlocked() {
        Session s = new Session();
        // Manufacturer mastery opens alteration but refuses Cook with an error; Observer, which
        // was never learned, gets the generic chat refusal.
        String out = s.run("/skill learn btrultima:manufacturer", "/skill mastery btrultima:manufacturer 1000", "/skill learn tensura:cook",
                "/skill mastery tensura:cook 100", "/btrultima alteration Cook", "/btrultima alteration Observer");
        has(out, "[error] §cFailed! §9Manufacturer cannot evolve this skill.");
        has(out, "[chat] §4Failed! §9You do not have what's needed to evolve.");
    }

    @Test
    void alterationLosesSourceUnderGamerule() {
        Session s = new Session();
        try {
            // With loseUniqueOnUpgrade on, the source skill is removed once Galileo is granted.
            String out = s.run("/gamerule loseUniqueOnUpgrade true", "/skill learn btrultima:raphael", RAPHAEL_MASTERED,
                    "/skill learn tensura:observer", "/skill mastery tensura:observer 100", "/btrultima alteration Observer", "/status");
            has(out, "[status] skill trmysticism:galileo ");
            lacks(out, "skill tensura:observer ");
        } finally {
            // Turns the gamerule off again so other alteration tests keep their source skills.
            s.run("/gamerule loseUniqueOnUpgrade false");
        }
    }

    @Test
    void alterationRaphaelOnlyPaths() {
        Session s = new Session();
        // Both evolutions succeed with only a mastered Raphael as the alteration source.
        String out = s.run("/skill learn btrultima:raphael", RAPHAEL_MASTERED, "/skill learn trmysticism:dreamer", "/skill mastery trmysticism:dreamer 100",
                "/btrultima alteration Dreamer", "/skill learn tensura:unyielding", "/skill mastery tensura:unyielding 100", "/btrultima alteration Unyielding");
        has(out, "[chat] §7Success! §9Dreamer has evolved into its better form, Sephirot.");
        has(out, "[chat] §7Success! §9Unyielding has evolved into its better form, Sariel.");
    }

    @Test
    void name() {
        Session s = new Session();
        // name and raphaelName share the stored name: after name sets it, raphaelName is refused
        // with a prefix using that name.
        String out = s.run("/skill learn btrultima:raphael", RAPHAEL_MASTERED, "/btrultima name Ciel", "/btrultima raphaelName Other", "/status");
        has(out, "[chat] §1<Ciel> §bSuccess! §9I have been named as §7Ciel§9.");
        has(out, "[chat] §1<Ciel> §cFailed! §9I already have a name, master.");
        has(out, "[status] manas name btrultima:raphael Ciel");
    }

    @Test
    void nameGates() {
        Session s = new Session();
        has(s.run("/btrultima name Ciel"), "[error] §cFailed! §9You do not have Raphael.");
        // The unmastered refusal from name uses a "§1< Raphael >" prefix, spaced unlike
        // raphaelName's "§b<Raphael>".
        has(s.run("/skill learn btrultima:raphael", "/btrultima name Ciel"), "[error] §1< Raphael > §cFailed! §9I'm not ready yet to acquire a name.");
        // Once raphaelName has set a name, name refuses with "cannot be renamed" wording, as a
        // chat line.
        has(s.run(RAPHAEL_MASTERED, "/btrultima raphaelName Ciel", "/btrultima name Other"),
                "[chat] §1<Ciel> §cFailed! §9I already have a name and cannot be renamed.");
    }
}
