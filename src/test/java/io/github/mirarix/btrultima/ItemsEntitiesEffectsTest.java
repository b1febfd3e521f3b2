/*
 * Checks the mod's items, weapons, entities, mob effects, sounds, dimensions and game rules, each
 * test running chat-style commands through a Session and asserting on the returned text. Players
 * are sent 1000 blocks apart by away, so area effects from one test do not reach another.
 * withSuccubus kills every succubus and summons one at the player, so the SUCCUBUS selector
 * matches only that entity. Tests that change a shared game rule restore it in a finally block,
 * and tests that leave the overworld teleport back to it at the end.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Items, weapons, entities, effects, sounds, dimensions and game rules. */
class ItemsEntitiesEffectsTest {
    /**
     * Selector for every succubus in the world. It names a single target only after withSuccubus
     * has cleared the others.
     */
    private static final String SUCCUBUS = "@e[type=btrultima:succubus_entity]";
    /**
     * Count of players placed by away, bumped before use so no two calls share a spot.
     */
    private static int spot;

    private static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), part + " missing in\n" + out);
    }

    private static void lacks(String out, String... parts) {
        for (String part : parts) assertFalse(out.contains(part), part + " present in\n" + out);
    }

    /** A fresh player alone at a place of its own, so area effects reach only what the test puts there. */
    private static Session away() {
        Session s = new Session();
        // x is -20000 - 1000 * spot after the increment: the first call gives -21000 and the
        // second -22000, each 1000 blocks from the last.
        s.run("/tp " + (-20000 - 1000 * ++spot) + " 64 -20000");
        return s;
    }

    /** The only succubus in the world, on the player. */
    private static Session withSuccubus() {
        Session s = away();
        // Kills every succubus before summoning so that the selector cannot also hit one left
        // behind by an earlier test.
        s.run("/kill " + SUCCUBUS, "/summon btrultima:succubus_entity");
        return s;
    }

    private static String eat(Session s, String item) {
        // Gives one item, uses it and returns the output, including the status needed to check
        // effects.
        return s.run("/give btrultima:" + item, "/use", "/status");
    }

    // ---- items ----

    @Test
    void beastEssence() {
        has(eat(new Session(), "beast_essence"), "Ate item.btrultima.beast_essence, used 1 times", "effect tensura:insanity amplifier 0 time 1200 ticks");
    }

    @Test
    void virtueShards() {
        Session s = new Session();
        // Reuses one player for all seven shards. Each use is checked on its own output, so the
        // earlier effects do not mix in.
        for (String virtue : new String[]{"wisdom", "patience", "justice", "diligence", "charity", "chastity", "hope"}) {
            has(eat(s, virtue + "_shard"), "Ate item.btrultima." + virtue + "_shard", "effect tensura:inspiration amplifier 0 time 300 ticks");
        }
    }

    @Test
    void sinShards() {
        Session s = new Session();
        for (String sin : new String[]{"lust", "greed", "pride", "sloth", "envy", "wrath", "glutton"}) {
            has(eat(s, sin + "_shard"), "Ate item.btrultima." + sin + "_shard", "effect tensura:soul_drain amplifier 0 time 300 ticks");
        }
    }

    @Test
    void uniqueSlots() {
        Session s = new Session();
        String out = s.run("/give btrultima:unique_slots", "/use", "/status");
        // Also checks that the consumed item leaves the inventory empty.
        has(out, "§eIncreased §cUnique §7Slots §efrom §c2 §eto §43. §eYou have§c 3 §eremaining.", "[sound] minecraft:item.totem.use",
                "unique slots 0/3 used, 3 remaining", "inventory empty");
    }

    @Test
    void uniqueSlotsStopAtTen() {
        Session s = new Session();
        // Adds 8 to the starting 2 slots, reaching the 10 cap before the item is used.
        s.run("/btrultima slots addmax " + s.name + " 8");
        // At the cap the item is refused and stays in slot 0 with the count still at 10.
        has(s.run("/give btrultima:unique_slots", "/use", "/status"), "§eYou have the §cmax §aamount §eof slots, which is 10",
                "unique slots 0/10 used, 10 remaining", "slot 0 btrultima:unique_slots x1");
    }

    @Test
    void randomSkillItems() {
        Session s = new Session();
        // Each random sin or virtue item spends one of the two starting slots: 2 to 1, then 1 to
        // 0.
        has(s.run("/give btrultima:random_sin", "/use"), "§aYou have gotten a §cSin §4Skill: §r",
                "§eDecreased §cUnique §7Slots. §eYou have §c2 §ein total and you have §41 §eremaining.");
        has(s.run("/give btrultima:random_virtue", "/use"), "§aYou have gotten a §bVirtue §1Skill: §r", "you have §40 §eremaining.");
        String out = s.run("/give btrultima:random_config", "/use", "/status");
        // With no free slot, random_config is refused and left in slot 0.
        has(out, "§eYou have §czero avaliable §eslots: 0", "unique slots 2/2 used, 0 remaining", "slot 0 btrultima:random_config x1");
    }

    @Test
    void randomUnique() {
        Session s = new Session();
        String out = s.run("/give btrultima:random_unique", "/use", "/status");
        has(out, "§aYou have gotten a new §bUnique §eSkill: §r", "unique slots 1/2 used, 1 remaining", "inventory empty");
        // A unique skill is granted and one slot is spent, yet carnation is never the skill
        // chosen.
        lacks(out, "skill btrultima:carnation");
    }

    @Test
    void succubusEgg() {
        Session s = away();
        s.run("/kill " + SUCCUBUS);
        has(s.run("/give btrultima:succubus_egg", "/use"), "Spawned entity.btrultima.succubus_entity");
        has(s.run("/status " + SUCCUBUS), "entity entity.btrultima.succubus_entity (btrultima:succubus_entity)");
    }

    // ---- weapons ----

    @Test
    void azraelBlade() {
        Session s = withSuccubus();
        s.run("/skill learn btrultima:azrael", "/give btrultima:azrael_blade");
        String out = s.run("/attack " + SUCCUBUS, "/status");
        // With the skill the blade takes the succubus from 1024 to 0 in one hit, keeps the blade
        // in hand, and leaves the player at 8.0 of 20.0 health.
        has(out, "health 1024.0 -> 0.0, main hand now 1 item.btrultima.azrael_blade", "succubus_entity #", " died", "health 8.0/20.0");
    }

    @Test
    void azraelBladeBreaksWithoutAzrael() {
        Session s = withSuccubus();
        s.run("/give btrultima:azrael_blade");
        // Without the skill the hit deals only 1 damage and the blade is gone from the main hand.
        has(s.run("/attack " + SUCCUBUS), "health 1024.0 -> 1023.0, main hand now 0 item.minecraft.air");
    }

    @Test
    void deathScythe() {
        Session s = withSuccubus();
        s.run("/skill learn btrultima:death", "/give btrultima:death_scythe");
        s.run("/attack " + SUCCUBUS);
        // With the skill a hit sends the target to the hell dimension instead of killing it.
        has(s.run("/status " + SUCCUBUS), "dimension tensura:hell");
    }

    @Test
    void deathScytheHeldCursesAround() {
        Session s = withSuccubus();
        s.run("/skill learn btrultima:death", "/give btrultima:death_scythe");
        // Only holding the scythe for one tick is needed: the sound plays and the succubus gets
        // three effects at amplifier 9.
        has(s.run("/tick 1", "/status " + SUCCUBUS), "[sound] btrultima:death_whistle", "effect tensura:insanity amplifier 9",
                "effect tensura:fear amplifier 9", "effect minecraft:wither amplifier 9");
    }

    @Test
    void deathScytheBreaksWithoutDeath() {
        Session s = withSuccubus();
        s.run("/give btrultima:death_scythe");
        s.run("/attack " + SUCCUBUS);
        String out = s.run("/status", "/status " + SUCCUBUS);
        // Without the skill the scythe is lost and the succubus stays in the overworld.
        has(out, "inventory empty", "dimension minecraft:overworld");
        lacks(out, "tensura:hell");
    }

    @Test
    void frierenStaff() {
        Session s = away();
        String out = s.run("/give btrultima:frieren_staff", "/drop");
        has(out, "Toss of 1 item.btrultima.frieren_staff was cancelled");
        // The cancelled toss must not produce a Dropped line either.
        lacks(out, "Dropped");
    }

    @Test
    void frierenStaffTakenWithoutTimeLetter() {
        Session s = away();
        s.run("/give btrultima:frieren_staff");
        // Without the item in the test name, the staff is removed within 100 ticks.
        has(s.run("/tick 100", "/status"), "inventory empty");
    }

    // ---- entities ----

    @Test
    void succubus() {
        Session s = withSuccubus();
        // Counts only chat lines for lust shard drops from the kill. Three or four are accepted,
        // as the count varies.
        long shards = s.run("/kill " + SUCCUBUS).lines().filter(l -> l.startsWith("[chat] Dropped 1 item.btrultima.lust_shard")).count();
        assertTrue(shards >= 3 && shards <= 4, shards + " lust shards");
    }

    @Test
    void succubusSounds() {
        Session s = withSuccubus();
        assertTrue(s.run("/attack " + SUCCUBUS).contains("[sound] btrultima:succubus_hurt"));
        // Over 200 idle ticks the succubus sings at least once.
        assertTrue(s.run("/tick 200").contains("[sound] btrultima:succubus_sing"));
    }

    @Test
    void succubusRefusesMindControl() {
        Session s = withSuccubus();
        has(s.run("/effect give " + SUCCUBUS + " tensura:mind_control 10", "/effect give " + SUCCUBUS + " tensura:spatial_blockade 10"),
                "[error] Unable to apply this effect");
        has(s.run("/status " + SUCCUBUS), "effects none");
    }

    @Test
    void succubusBreedsOnRoyalBlood() {
        Session s = withSuccubus();
        // Two bloods, so one can be fed to the succubus and one eaten.
        s.run("/give tensura:royal_blood 2", "/look " + SUCCUBUS);
        has(s.run("/use"), "Used ", " on entity.btrultima.succubus_entity #");
        // Looking at the sky so the second use eats the blood itself, which spawns a new succubus
        // once one has been fed.
        has(s.run("/look 0 200 0", "/use"), "Ate item.tensura.royal_blood", "Spawned entity.btrultima.succubus_entity #");
    }

    @Test
    void succubusBreedsOnlyWhenPrimed() {
        Session s = withSuccubus();
        // Eating the blood without first feeding the succubus spawns nothing.
        lacks(s.run("/give tensura:royal_blood", "/look 0 200 0", "/use"), "Spawned");
    }

    @Test
    void darknessVoidWithoutOwnerVanishes() {
        Session s = away();
        // Summoned without an owner, the void is removed after a single tick.
        has(s.run("/summon btrultima:darknessvoid", "/tick 1"), "entity.btrultima.darknessvoid #", " was removed");
    }

    @Test
    void chaosEater() {
        Session s = withSuccubus();
        // Huge magicules pay for holding the skill, and the view is aimed at the succubus.
        s.run("/skill learn btrultima:chaos_ruler", "/stat base_magicules 10000000", "/stat magicules 10000000", "/look " + SUCCUBUS);
        has(s.run("/hold btrultima:chaos_ruler 30", "/status @e[type=btrultima:chaos_eater]"), "entity entity.btrultima.chaos_eater");
        String health = s.run("/status " + SUCCUBUS).lines().filter(l -> l.startsWith("[status] health")).findFirst().orElseThrow();
        // The regex keeps only the current value before the slash: "[status] health 812.5/1024.0"
        // becomes "812.5". Anything below 1000 proves the eater dealt damage.
        assertTrue(Float.parseFloat(health.replaceAll(".* ([0-9.]+)/.*", "$1")) < 1000, health);
    }

    @Test
    void limitBarrier() {
        Session s = away();
        s.run("/skill learn btrultima:azathoth", "/toggle btrultima:azathoth");
        has(s.run("/tick 1"), "Spawned entity.btrultima.limit_barrier");
        // The barrier spawns once. A further tick does not spawn another.
        lacks(s.run("/tick 1"), "Spawned");
        s.run("/leave");
        has(String.join("\n", Session.console("/status @e[type=btrultima:limit_barrier]")), "argument.entity.notfound.entity");
    }

    // ---- mob effects ----

    @Test
    void raphaelManas() {
        Session s = withSuccubus();
        s.run("/stat base_magicules 10000000", "/effect give @s btrultima:raphaelmanas 1");
        has(s.run("/tick 5"), "entity.btrultima.succubus_entity #", " died");
    }

    @Test
    void timeStopCore() {
        Session s = withSuccubus();
        s.run("/effect give @s btrultima:timestop_core 1");
        String out = s.run("/tick 20", "/status " + SUCCUBUS, "/status");
        // Exactly one of the two status blocks shows timestop. The trailing space in the filter
        // keeps "timestop_core" lines out of the count.
        has(out, "effect btrultima:timestop amplifier 1");
        assertEquals(1, out.lines().filter(l -> l.contains("effect btrultima:timestop ")).count(), out);
    }

    @Test
    void timeStopDropsKeys() {
        // Runs on the console's own player, which is why the skill is forgotten at the end instead
        // of the player leaving.
        Session.console("/skill learn btrultima:size_control");
        Session.console("/effect give @s btrultima:timestop 1");
        Session.console("/tick 1");
        // While the effect runs, the key press is dropped. After 20 more ticks the same press goes
        // through.
        has(String.join("\n", Session.console("/press btrultima:size_control")), "was dropped by the client");
        Session.console("/tick 20");
        has(String.join("\n", Session.console("/press btrultima:size_control")), "pressed btrultima:size_control");
        Session.console("/skill forget btrultima:size_control");
    }

    @Test
    void voidVacuum() {
        Session s = withSuccubus();
        s.run("/effect give " + SUCCUBUS + " btrultima:voidvacuum 10 1");
        has(s.run("/tick 15"), "entity.btrultima.succubus_entity #", " died");
    }

    @Test
    void voidVacuumLevelOneIsHarmless() {
        Session s = withSuccubus();
        s.run("/effect give " + SUCCUBUS + " btrultima:voidvacuum 10 0");
        has(s.run("/tick 15", "/status " + SUCCUBUS), "health 1024.0/1024.0", "SHP 20.0/20.0");
    }

    @Test
    void azathothVoid() {
        Session s = withSuccubus();
        s.run("/stat base_magicules 10000000", "/effect give @s btrultima:azathothvoid 1");
        has(s.run("/tick 5"), "entity.btrultima.succubus_entity #", " died");
    }

    @Test
    void azathothVoidSparesTheStrong() {
        Session s = withSuccubus();
        // Base magicules of 100000 instead of 10000000 leave the succubus untouched.
        s.run("/stat base_magicules 100000", "/effect give @s btrultima:azathothvoid 1");
        has(s.run("/tick 5", "/status " + SUCCUBUS), "health 1024.0/1024.0");
    }

    @Test
    void restMode() {
        Session s = withSuccubus();
        s.run("/effect give @s btrultima:restmode 5", "/tick 5");
        // Under rest mode the player's attack deals 0 and the player is blinded.
        has(s.run("/attack " + SUCCUBUS, "/status"), "(attack damage 0.0), health 1024.0 -> 1024.0", "effect minecraft:blindness");
    }

    @Test
    void heightOfMagic() {
        Session s = withSuccubus();
        s.run("/stat base_magicules 10000000", "/effect give @s btrultima:heightofmagic 1");
        has(s.run("/tick 5"), "entity.btrultima.succubus_entity #", " died");
    }

    @Test
    void temptationBuff() {
        Session s = withSuccubus();
        s.run("/effect give @s btrultima:temptation_buff 5", "/tick 5");
        // The buffed player gets regeneration and night vision and hits for 16.0, and the target
        // is given the matching debuff.
        has(s.run("/status", "/attack " + SUCCUBUS), "effect minecraft:regeneration amplifier 3", "effect minecraft:night_vision amplifier 1",
                "attack damage 16.0");
        has(s.run("/status " + SUCCUBUS), "effect btrultima:temptation_debuff");
    }

    @Test
    void temptationDebuff() {
        Session s = withSuccubus();
        s.run("/effect give @s btrultima:temptation_debuff 5", "/tick 5");
        // The debuffed player is starved and blinded and hits for only 0.55.
        has(s.run("/status", "/attack " + SUCCUBUS), "effect minecraft:hunger amplifier 5", "effect minecraft:blindness amplifier 0",
                "attack damage 0.55");
    }

    @Test
    void azraelApocalypse() {
        Session s = withSuccubus();
        s.run("/effect give @s btrultima:azraelapocalypse 1", "/tick 1");
        has(s.run("/status " + SUCCUBUS), "effect tensura:insanity", "effect tensura:burden", "effect tensura:fear", "effect minecraft:wither");
    }

    @Test
    void tailedBeast() {
        Session s = away();
        s.run("/stat base_magicules 100000", "/stat magicules 100000", "/effect give @s btrultima:tailedbeast 5 3");
        // After 5 ticks MP has fallen by 1900 from 100000. Amplifier 3 of the effect shows as
        // strength amplifier 4.
        has(s.run("/tick 5", "/status"), "MP 98100.0/100000.0", "effect minecraft:strength amplifier 4", "effect tensura:magicule_regeneration");
    }

    @Test
    void tailedBeastEndsWithoutMagicules() {
        Session s = away();
        s.run("/effect give @s btrultima:tailedbeast 5 3");
        // With no magicules set, the effect is gone within 5 ticks.
        lacks(s.run("/tick 5", "/status"), "btrultima:tailedbeast");
    }

    @Test
    void cursedPoison() {
        Session s = withSuccubus();
        s.run("/effect give " + SUCCUBUS + " btrultima:cursedpoison 10 2");
        // Amplifier 2 of cursed poison gives each sub-effect at amplifier 1.
        has(s.run("/tick 20", "/status " + SUCCUBUS), "effect minecraft:poison amplifier 1", "effect tensura:fatal_poison amplifier 1",
                "effect tensura:corrosion amplifier 1", "effect tensura:infection amplifier 1");
    }

    @Test
    void fireAvatar() {
        Session s = away();
        s.run("/skill learn btrultima:phoenix", "/effect give @s btrultima:fireavatar 5");
        has(s.run("/tick 5", "/status"), "effect tensura:instant_regeneration amplifier 20", "effect minecraft:strength amplifier 20",
                "effect minecraft:haste amplifier 6");
    }

    @Test
    void fireAvatarOnlyForPhoenix() {
        Session s = away();
        s.run("/effect give @s btrultima:fireavatar 5");
        lacks(s.run("/tick 5", "/status"), "minecraft:strength", "instant_regeneration");
    }

    @Test
    void moonBlessing() {
        Session s = withSuccubus();
        s.run("/effect give @s btrultima:moonblessing 5", "/tick 5");
        has(s.run("/status", "/attack " + SUCCUBUS), "effect tensura:instant_regeneration", "effect minecraft:night_vision", "attack damage 16.0");
    }

    @Test
    void afterImage() {
        Session s = withSuccubus();
        s.run("/stat base_magicules 100000", "/stat magicules 100000", "/effect give @s btrultima:afterimage 5");
        // Costs 2719.9 MP over 5 ticks. Slowness 5 may be on either status, as both are searched
        // together.
        has(s.run("/tick 5", "/status", "/status " + SUCCUBUS), "MP 97280.1/100000.0", "effect minecraft:slowness amplifier 5");
    }

    @Test
    void frameLock() {
        Session s = away();
        s.run("/stat base_magicules 100000", "/stat magicules 100000", "/effect give @s btrultima:framelock 5");
        // Framelock drains 2500 MP over the same 5 ticks.
        has(s.run("/tick 5", "/status"), "MP 97500.0/100000.0");
    }

    // ---- sounds, dimensions, game rules ----

    @Test
    void moonMaidenTheme() {
        Session s = away();
        s.run("/skill learn btrultima:moon_maiden");
        // Plays once on the first tick in the moon dimension, then not in the next 20 ticks.
        has(s.run("/tp 0 80 0 btrultima:moon", "/tick 1"), "[sound] btrultima:moon_maiden");
        lacks(s.run("/tick 20"), "[sound] btrultima:moon_maiden");
        // Returns to the overworld so no later use of this session starts on the moon.
        s.run("/tp 0 64 0 minecraft:overworld");
    }

    @Test
    void dimensions() {
        Session s = away();
        for (String dimension : new String[]{"btrultima:temptation_world", "btrultima:imaginary_space", "btrultima:moon"}) {
            has(s.run("/tp 0 80 0 " + dimension, "/status"), "dimension " + dimension);
        }
        // Returns to the overworld after visiting all three dimensions.
        s.run("/tp 0 64 0 minecraft:overworld");
    }

    @Test
    void timeStopGameRule() {
        Session s = withSuccubus();
        s.run("/stat base_magicules 10000000", "/stat magicules 10000000", "/gamerule TimeStop false");
        try {
            String out = s.run("/press btrultima:time_manipulation", "/tick 1", "/status", "/status " + SUCCUBUS);
            // With the rule off, the press still costs 50000 MP and sets a 2500 cooldown, yet no
            // timestop effect appears on either status.
            has(out, "pressed btrultima:time_manipulation", "MP 9950000.0/10000000.0", "cooldown 2500");
            lacks(out, "timestop");
        } finally {
            s.run("/gamerule TimeStop true");
        }
    }

    @Test
    void libraryGameRulesKnownAtStart() throws Exception {
        // A separate program with an empty first argument accepts both library rules as its first
        // commands.
        String out = Session.program("", "/gamerule tensuraSkillSteal false", "/gamerule loseUniqueOnUpgrade true");
        has(out, "Gamerule tensuraSkillSteal is now set to: false", "Gamerule loseUniqueOnUpgrade is now set to: true");
    }
}
