/*
 * Checks every race the mod adds by driving the console game through Session. Each test usually
 * makes two checks. In the first, a fresh player takes the race, presses the race key and is
 * refused an evolution, and the printed text must contain the expected size, health, SHP, mayfly
 * flag, intrinsic skills and next-evolution list. In the second, a fresh player of the previous
 * race is given a base EP, eats items, and tries to evolve, and the printed percentage is checked.
 * The first race of each line is not listed as anyone's next evolution, so `entry` reads its
 * percentage by reflection from the running game's classes.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/** The races (stats, intrinsic skills, race key, next evolutions, evolution percentages). */
class RacesTest {
    /**
     * Full item ids, passed as they are to "/give". They come from two namespaces, so unlike race
     * names they get no prefix added.
     */
    private static final String DRAGON = "tensura:dragon_essence", ELEMENTAL = "tensura:elemental_essence",
            DEMON = "tensura:demon_essence", ROYAL = "tensura:royal_blood", LUST = "btrultima:lust_shard",
            PATIENCE = "btrultima:patience_shard", CHARITY = "btrultima:charity_shard", BEAST = "btrultima:beast_essence",
            PRIDE = "btrultima:pride_shard", GREED = "btrultima:greed_shard";

    /** A fresh player set to the race, its race key pressed, its next evolutions listed (by a refused evolution), then the lines. */
    private static String race(String race, String... lines) {
        // The order matters. "/race" sets the race before "/racekey" presses that race's key, and
        // the refused "/evolve" then prints a line such as "serpent_slime
        // [btrultima:serpent_zinnia]". Tests match that line to check the race's next evolutions.
        // The race is always prefixed with "btrultima:", so only the mod's own races can be set
        // here.
        List<String> all = new ArrayList<>(List.of("/race btrultima:" + race, "/racekey", "/evolve btrultima:chaos_vessel"));
        // Extra lines such as "/tick 1" and "/status" run after the key press, so they see the
        // race already set.
        all.addAll(List.of(lines));
        // A new Session joins a new player "P<n>", so no earlier test's race, EP or effects carry
        // over. The output of every line is joined with newlines into one string.
        return new Session().run(all.toArray(String[]::new));
    }

    /** A fresh player of race {@code from} with base EP {@code ep} eats one of each item given, then tries to evolve into {@code to}. */
    private static String evolve(String from, String to, double ep, String... eaten) {
        // The evolution attempt is the last line, so its "at X%" or "evolved ..." text comes after
        // the feeding output in the returned string.
        return new Session().run(feed(from, ep, eaten, "/evolve btrultima:" + to));
    }

    /**
     * Builds the command lines shared by `evolve` and `entry`: set the race, set base EP, then
     * give and use each item in turn, then any trailing lines.
     */
    private static String[] feed(String from, double ep, String[] eaten, String... then) {
        // A race that already has a namespace is used as is. For example, "tensura:elf" becomes
        // "/race tensura:elf", while "elf_mage" becomes "/race btrultima:elf_mage". The EP is
        // written by string concatenation, so 2e6 becomes "2000000.0" and 17.5e6 becomes "1.75E7",
        // and the "/stat" command receives that text.
        List<String> lines = new ArrayList<>(List.of("/race " + (from.contains(":") ? from : "btrultima:" + from), "/stat ep " + ep));
        // Each item is given and then used before the next one. Repeats such as DEMON, DEMON
        // therefore count as two separate uses, and an empty list (as in hybridBeast) feeds
        // nothing, leaving the percentage to come from EP alone.
        for (String item : eaten) lines.addAll(List.of("/give " + item, "/use"));
        // `entry` passes no trailing lines, so its player is fed but never tries to evolve.
        lines.addAll(List.of(then));
        return lines.toArray(String[]::new);
    }

    /** The evolution percentage of a line's first race, which no race lists as next, read from the game for a fed player of {@code from}. */
    private static String entry(String from, String race, double ep, String... eaten) throws Exception {
        // This session's player name is kept so that the right player can be found on the server
        // below.
        Session s = new Session();
        // The printed output is ignored here. Only the game state left behind by the feeding lines
        // is read.
        s.run(feed(from, ep, eaten));
        // The static field "server" of host.Game is read through Session.gameClass. That method
        // runs "/status" and loads the class from the game's own loader, so the game must already
        // be running.
        Object server = Session.gameClass("host.Game").getField("server").get(null);
        // `player` starts as null and stays null if no player's name matches. In that case null is
        // what gets passed to getEvolutionPercentage below.
        Object list = server.getClass().getMethod("m_6846_").invoke(server), player = null;
        // The result of m_11314_ on the object returned by m_6846_ is walked as a list, one player
        // object at a time.
        for (Object p : (List<?>) list.getClass().getMethod("m_11314_").invoke(list)) {
            Object profile = p.getClass().getMethod("m_36316_").invoke(p);
            // The object returned by m_36316_ is compared by its getName against this session's
            // name. If more than one player matched, the last one would win.
            if (s.name.equals(profile.getClass().getMethod("getName").invoke(profile))) player = p;
        }
        // ResourceLocation is loaded from the game's class loader rather than the test's own,
        // because reflection calls need the game's class. Its two-string constructor builds the id
        // "btrultima:<race>".
        Class<?> id = Session.gameClass("net.minecraft.resources.ResourceLocation");
        // RACE_REGISTRY holds a Supplier, and calling get() yields the registry object that the
        // lookup below runs on.
        Object races = ((Supplier<?>) Session.gameClass("com.github.manasmods.tensura.registry.race.TensuraRaces").getField("RACE_REGISTRY").get(null)).get();
        // getValue is looked up on the IForgeRegistry interface and invoked on the registry
        // object, with the id built from the namespace and race name.
        Object r = Session.gameClass("net.minecraftforge.registries.IForgeRegistry").getMethod("getValue", id)
                .invoke(races, id.getConstructor(String.class, String.class).newInstance("btrultima", race));
        // getEvolutionPercentage is resolved on the Race class with a Player parameter, so it can
        // be called on whatever registry entry `r` is.
        Method percentage = Session.gameClass("com.github.manasmods.tensura.race.Race").getMethod("getEvolutionPercentage",
                Session.gameClass("net.minecraft.world.entity.player.Player"));
        // The result is formatted as "at " plus one decimal place plus "%", for example 48.5
        // becomes "at 48.5%". This is the same text the console evolve output is checked for, so
        // tests can use the same expectation strings for both kinds of check.
        return String.format("at %.1f%%", (double) percentage.invoke(r, player));
    }

    /**
     * Each part is a plain substring check on the whole output, so the parts may appear in any
     * order. Text inside one part, such as a skill list, must match exactly, including the order
     * of its entries.
     */
    private static void has(String out, String... parts) {
        // The failure message names the missing part and includes the full output, so one failed
        // run shows everything the game printed.
        for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in\n" + out);
    }

    // Serpent (slime) line

    @Test
    void serpentSlime() throws Exception {
        // The long bracketed list is the full intrinsic skill list printed for the race, checked
        // as one exact string.
        has(race("serpent_slime"), "size 0.85", "SHP 30000.0", "mayfly true", "serpent_slime [btrultima:serpent_zinnia]",
                "[tensura:pain_resistance, tensura:pain_nullification, tensura:physical_attack_resistance, tensura:physical_attack_nullification, "
                        + "tensura:electricity_resistance, tensura:paralysis_resistance, tensura:ultraspeed_regeneration, tensura:black_flame, tensura:flame_manipulation]");
        // serpent_slime is the first race of its line, so the check starts from the base mod's
        // slime, fed one dragon essence at 2e6 EP.
        has(entry("tensura:slime", "serpent_slime", 2e6, DRAGON), "at 48.5%");
    }

    @Test
    void serpentZinnia() {
        has(race("serpent_zinnia"), "size 0.95", "[tensura:infinite_regeneration, tensura:black_lightning]", "mayfly true", "serpent_zinnia [btrultima:serpent_dragon]");
        // The evolution starts from serpent_slime with both a dragon essence and an elemental
        // essence eaten at 17.5e6 EP.
        has(evolve("serpent_slime", "serpent_zinnia", 17.5e6, DRAGON, ELEMENTAL), "at 45.8%");
    }

    @Test
    void serpentDragon() {
        has(race("serpent_dragon"), "size 1.25", "mayfly true", "serpent_dragon []", "[tensura:divine_ki_release, tensura:lightning_domination, tensura:ultra_instinct, "
                + "tensura:universal_perception, tensura:majesty, tensura:flame_attack_nullification, tensura:light_attack_nullification, btrultima:sentient_being]");
        has(evolve("serpent_zinnia", "serpent_dragon", 37.5e6, DRAGON), "at 47.8%");
    }

    // Elf line

    @Test
    void elfMage() throws Exception {
        // "/tick 1" lets one game tick pass before "/status", so the printed render layers such as
        // ElfEarsLayer reflect the new race.
        has(race("elf_mage", "/tick 1", "/status"), "size 0.80", "mayfly true", "elf_mage [btrultima:archmage]", "layer ElfEarsLayer",
                "[tensura:abnormal_condition_resistance, tensura:abnormal_condition_nullification, tensura:magic_resistance, tensura:self_regeneration, "
                        + "tensura:magic_sense, tensura:magic_aura, tensura:divine_ki_release]");
        // elf_mage is entered from the base mod's elf with one elemental essence at 2.5e6 EP.
        has(entry("tensura:elf", "elf_mage", 2.5e6, ELEMENTAL), "at 48.0%");
    }

    @Test
    void archmage() {
        has(race("archmage"), "size 0.75", "mayfly true", "archmage [btrultima:immortal_elf]",
                "[tensura:magic_nullification, tensura:ultraspeed_regeneration, tensura:ultra_instinct, tensura:universal_perception, tensura:magic_jamming]");
        has(evolve("elf_mage", "archmage", 15e6, ELEMENTAL), "at 47.8%");
    }

    @Test
    void immortalElf() {
        has(race("immortal_elf"), "size 0.85", "[tensura:infinite_regeneration, btrultima:time_letter]", "mayfly true", "immortal_elf []");
        has(evolve("archmage", "immortal_elf", 35e6, ELEMENTAL, ELEMENTAL), "at 48.0%");
    }

    // Mystical beast root

    @Test
    void mysticalBeast() {
        // Only the race check is made here: mystical_beast is the root that branches into three
        // races and has no evolution check in this class.
        has(race("mystical_beast"), "health 250.0/250.0, size 0.80", "[tensura:beast_transformation, tensura:self_regeneration]", "mayfly false",
                "mystical_beast [btrultima:deity_beast, btrultima:demonic_beast, btrultima:hybrid_beast]");
    }

    @Test
    void demonicBeast() {
        // An empty intrinsic list is printed as "intrinsic skills: []", and that exact text is
        // matched.
        has(race("demonic_beast"), "health 600.0/600.0, size 0.80", "intrinsic skills: []", "demonic_beast [btrultima:lilin_demon]");
        // One lust shard at 10000 EP is expected to give exactly 50.0%.
        has(evolve("mystical_beast", "demonic_beast", 10000, LUST), "at 50.0%");
    }

    @Test
    void hybridBeast() {
        // Both panther layers must be present after one tick, as well as the two next evolutions
        // in the listed order.
        has(race("hybrid_beast", "/tick 1", "/status"), "health 650.0/650.0, size 0.85", "hybrid_beast [btrultima:night_hunter, btrultima:bunny]",
                "layer PantherEarLayer", "layer PantherTailLayer");
        // No items are passed, so 15000 EP alone is expected to reach 75.0%.
        has(evolve("mystical_beast", "hybrid_beast", 15000), "at 75.0%");
    }

    @Test
    void deityBeast() {
        // The effect is given before the tick, so "/status" can show it with amplifier 1 on
        // deity_beast. raceDependentHooks runs the same commands on a bunny and expects the
        // opposite.
        has(race("deity_beast", "/effect give @s btrultima:tailedbeast 100 1", "/tick 1", "/status"), "health 550.0/550.0, size 0.75",
                "deity_beast [btrultima:i_tailed_kitsune]", "effect btrultima:tailedbeast amplifier 1");
        // No items are eaten here either, and 10000 EP alone is expected to give 50.0%.
        has(evolve("mystical_beast", "deity_beast", 10000), "at 50.0%");
    }

    // Demonic (succubus) line: Lust Shard

    @Test
    void lilinDemon() {
        has(race("lilin_demon"), "health 1000.0/1000.0, size 0.75", "[tensura:charm, tensura:sense_heat_source]", "mayfly false", "lilin_demon [btrultima:siren]");
        has(evolve("demonic_beast", "lilin_demon", 25000, LUST), "at 52.5%");
    }

    @Test
    void siren() {
        // The SHP value is checked as printed, "SHP 4000.0", together with an empty intrinsic
        // list.
        has(race("siren"), "size 0.80", "SHP 4000.0", "intrinsic skills: []", "siren [btrultima:incubus]");
        has(evolve("lilin_demon", "siren", 125000, LUST), "at 50.0%");
    }

    @Test
    void incubus() {
        has(race("incubus"), "size 0.80", "[tensura:physical_attack_resistance]", "mayfly true", "incubus [btrultima:succubus]");
        has(evolve("siren", "incubus", 5e5, LUST), "at 49.2%");
    }

    @Test
    void succubus() {
        has(race("succubus"), "size 0.85", "[tensura:ultraspeed_regeneration, tensura:pain_resistance, tensura:absorb_dissolve]", "mayfly true", "succubus [btrultima:meruccubus]");
        has(evolve("incubus", "succubus", 1.5e6, LUST), "at 48.8%");
    }

    @Test
    void meruccubus() {
        has(race("meruccubus"), "size 0.90", "[tensura:thermal_fluctuation_resistance]", "mayfly true", "meruccubus [btrultima:nightmare_incubus]");
        has(evolve("succubus", "meruccubus", 2.5e6, LUST), "at 48.5%");
    }

    @Test
    void nightmareIncubus() {
        has(race("nightmare_incubus"), "size 1.00", "[tensura:abnormal_condition_resistance]", "mayfly true", "nightmare_incubus [btrultima:succubus_queen]");
        has(evolve("meruccubus", "nightmare_incubus", 5e6, LUST), "at 48.3%");
    }

    @Test
    void succubusQueen() {
        has(race("succubus_queen"), "size 1.00", "[tensura:abnormal_condition_nullification, tensura:thermal_fluctuation_nullification]", "mayfly true",
                "succubus_queen [btrultima:shadow_maiden]");
        has(evolve("nightmare_incubus", "succubus_queen", 7.5e6, LUST), "at 48.2%");
    }

    @Test
    void shadowMaiden() {
        has(race("shadow_maiden"), "size 1.05", "[tensura:pain_nullification, tensura:physical_attack_nullification]", "mayfly true", "shadow_maiden [btrultima:lust_sin]");
        has(evolve("succubus_queen", "shadow_maiden", 10e6, LUST), "at 48.1%");
    }

    @Test
    void lustSin() {
        has(race("lust_sin"), "size 1.20", "[tensura:lust]", "mayfly true", "lust_sin [btrultima:lust_embodiment]");
        // Two different items are eaten here, one lust shard then one demon essence.
        has(evolve("shadow_maiden", "lust_sin", 15e6, LUST, DEMON), "at 47.2%");
    }

    @Test
    void lustEmbodiment() {
        has(race("lust_embodiment"), "size 1.20", "[tensura:divine_ki_release, tensura:infinite_regeneration, tensura:ultra_instinct, tensura:universal_perception]",
                "mayfly true", "lust_embodiment [btrultima:queen_lilith]");
        has(evolve("lust_sin", "lust_embodiment", 25e6, LUST, DEMON, DEMON), "at 48.8%");
    }

    @Test
    void queenLilith() {
        has(race("queen_lilith"), "size 1.20", "SHP 200000.0", "intrinsic skills: []", "mayfly true", "queen_lilith []");
        has(evolve("lust_embodiment", "queen_lilith", 50e6, LUST), "at 47.8%");
    }

    // Panther line: Patience Shard

    @Test
    void nightHunter() {
        has(race("night_hunter", "/tick 1", "/status"), "health 1000.0/1000.0, size 0.70", "[tensura:sense_heat_source, tensura:sense_soundwave]",
                "mayfly false", "night_hunter [btrultima:shadow_feline]", "layer PantherTailLayer");
        has(evolve("hybrid_beast", "night_hunter", 25000, PATIENCE), "at 52.5%");
    }

    @Test
    void shadowFeline() {
        has(race("shadow_feline"), "size 0.70", "[tensura:spatial_manipulation, trmysticism:darkness_manipulation]", "shadow_feline [btrultima:pantheros]");
        has(evolve("night_hunter", "shadow_feline", 125000, PATIENCE), "at 50.0%");
    }

    @Test
    void pantheros() {
        has(race("pantheros"), "size 0.85", "[tensura:sound_manipulation]", "pantheros [btrultima:moonstalker]");
        has(evolve("shadow_feline", "pantheros", 5e5, PATIENCE), "at 49.2%");
    }

    @Test
    void moonstalker() {
        has(race("moonstalker"), "size 0.85", "SHP 16000.0", "intrinsic skills: []", "moonstalker [btrultima:nocturna]");
        has(evolve("pantheros", "moonstalker", 1.5e6, PATIENCE), "at 48.8%");
    }

    @Test
    void nocturna() {
        has(race("nocturna"), "size 1.00", "[tensura:spatial_domination]", "nocturna [btrultima:tempusora]");
        has(evolve("moonstalker", "nocturna", 2.5e6, PATIENCE), "at 48.5%");
    }

    @Test
    void tempusora() {
        has(race("tempusora"), "size 1.00", "[tensura:ultraspeed_regeneration]", "mayfly false", "tempusora [btrultima:nocthrion]");
        has(evolve("nocturna", "tempusora", 5e6, PATIENCE), "at 48.3%");
    }

    @Test
    void nocthrion() {
        has(race("nocthrion"), "size 1.00", "[trmysticism:darkness_domination]", "nocthrion [btrultima:night_sovereign]");
        has(evolve("tempusora", "nocthrion", 7.5e6, PATIENCE), "at 48.2%");
    }

    @Test
    void nightSovereign() {
        has(race("night_sovereign"), "size 1.10", "[tensura:sound_domination]", "night_sovereign [btrultima:pantherion]");
        has(evolve("nocthrion", "night_sovereign", 10e6, PATIENCE), "at 48.1%");
    }

    @Test
    void pantherion() {
        has(race("pantherion"), "size 1.10", "intrinsic skills: []", "mayfly true", "pantherion [btrultima:noxumbra]");
        has(evolve("night_sovereign", "pantherion", 15e6, PATIENCE, BEAST), "at 47.2%");
    }

    @Test
    void noxumbra() {
        has(race("noxumbra"), "size 1.25", "mayfly true", "noxumbra [btrultima:shadow_lord]", "[tensura:divine_ki_release, tensura:infinite_regeneration, "
                + "tensura:ultra_instinct, tensura:universal_perception, tensura:sage, tensura:murderer]");
        has(evolve("pantherion", "noxumbra", 25e6, PATIENCE, BEAST), "at 46.5%");
    }

    @Test
    void shadowLord() {
        has(race("shadow_lord"), "size 1.25", "intrinsic skills: []", "mayfly true", "shadow_lord []");
        // base EP is divided by EPToShadowLord (1e8): half of it gives 47.5, the old EssenceForShadowLord divisor would give the 95 cap
        has(evolve("noxumbra", "shadow_lord", 50e6, PATIENCE), "at 47.8%");
    }

    // Bunny line: Charity Shard

    @Test
    void bunny() {
        has(race("bunny", "/tick 1", "/status"), "health 1000.0/1000.0, size 0.50", "[tensura:thought_acceleration, tensura:danger_sense]", "mayfly false",
                "bunny [btrultima:moon_hare]", "layer BunnyEarsLayer", "layer BunnyTailLayer");
        has(evolve("hybrid_beast", "bunny", 25000, CHARITY), "at 52.5%");
    }

    @Test
    void moonHare() {
        has(race("moon_hare"), "size 0.55", "[tensura:unpredictability]", "moon_hare [btrultima:lunar_hopper]");
        // Instead of a percentage, this checks that the evolution succeeds: two charity shards at
        // 250000 EP are enough, and the new race's skill is reported as learned.
        has(evolve("bunny", "moon_hare", 250000, CHARITY, CHARITY), "evolved btrultima:bunny -> btrultima:moon_hare", "new skills [tensura:unpredictability]");
    }

    @Test
    void evolutionKeepsHealth() {
        // After evolving, current health is still 1000.0 while the maximum shows 1024.0, so the
        // evolution changes the maximum but not the current value.
        has(evolve("bunny", "moon_hare", 250000, CHARITY, CHARITY), "-> btrultima:moon_hare: health 1000.0/1024.0");
    }

    @Test
    void lunarHopper() {
        has(race("lunar_hopper"), "size 0.55", "[tensura:charm]", "lunar_hopper [btrultima:jade_rabbit]");
        has(evolve("moon_hare", "lunar_hopper", 5e5, CHARITY), "at 49.2%");
    }

    @Test
    void jadeRabbit() {
        has(race("jade_rabbit"), "size 0.60", "[tensura:majesty, tensura:self_regeneration, tensura:wind_attack_resistance]", "jade_rabbit [btrultima:selene]");
        has(evolve("lunar_hopper", "jade_rabbit", 1.5e6, CHARITY), "at 48.8%");
    }

    @Test
    void selene() {
        has(race("selene"), "size 0.60", "[tensura:eye_of_truth, tensura:wind_attack_nullification]", "selene [btrultima:grand_leporion]");
        has(evolve("jade_rabbit", "selene", 2.5e6, CHARITY), "at 48.5%");
    }

    @Test
    void grandLeporion() {
        has(race("grand_leporion"), "size 0.65", "[tensura:sense_heat_source, tensura:ultra_instinct, tensura:cold_resistance]", "grand_leporion [btrultima:moon_empress]");
        has(evolve("selene", "grand_leporion", 5e6, CHARITY), "at 48.3%");
    }

    @Test
    void moonEmpress() {
        has(race("moon_empress"), "size 0.65", "mayfly false", "moon_empress [btrultima:lunar_sovereign]", "[tensura:all_seeing_eye, tensura:universal_perception, "
                + "tensura:cold_nullification, tensura:wind_manipulation, tensura:spatial_manipulation, tensura:spatial_motion, tensura:gravity_manipulation]");
        has(evolve("grand_leporion", "moon_empress", 7.5e6, CHARITY), "at 48.2%");
    }

    @Test
    void lunarSovereign() {
        has(race("lunar_sovereign"), "size 0.70", "mayfly true", "lunar_sovereign [btrultima:artemis_hare]",
                "[tensura:ultraspeed_regeneration, tensura:chant_annulment, tensura:gravity_attack_nullification, tensura:spatial_attack_resistance]");
        has(evolve("moon_empress", "lunar_sovereign", 10e6, CHARITY), "at 48.1%");
    }

    @Test
    void artemisHare() {
        has(race("artemis_hare"), "size 0.70", "mayfly true", "artemis_hare [btrultima:tsukuyomi]",
                "[tensura:sage, tensura:heavenly_eye, tensura:magic_resistance, tensura:spatial_attack_nullification]");
        has(evolve("lunar_sovereign", "artemis_hare", 15e6, CHARITY, BEAST), "at 47.2%");
    }

    @Test
    void tsukuyomi() {
        has(race("tsukuyomi"), "size 0.75", "mayfly true", "tsukuyomi [btrultima:eclipse_rabbit]",
                "[tensura:sacred_haki, tensura:holy_attack_resistance, tensura:divine_ki_release, tensura:infinite_regeneration, tensura:shadow_striker]");
        has(evolve("artemis_hare", "tsukuyomi", 25e6, CHARITY, BEAST), "at 46.5%");
    }

    @Test
    void eclipseRabbit() {
        has(race("eclipse_rabbit"), "size 0.75", "[tensura:holy_attack_nullification]", "mayfly true", "eclipse_rabbit []");
        has(evolve("tsukuyomi", "eclipse_rabbit", 50e6, CHARITY), "at 47.8%");
    }

    // Kitsune line: Beast Essence

    @Test
    void iTailedKitsune() {
        has(race("i_tailed_kitsune"), "health 1000.0/1000.0, size 0.70", "[tensura:sense_heat_source, tensura:sense_soundwave, btrultima:tailed_beast]",
                "mayfly false", "i_tailed_kitsune [btrultima:ii_tailed_kitsune]");
        has(evolve("deity_beast", "i_tailed_kitsune", 25000, BEAST), "at 52.5%");
    }

    @Test
    void iiTailedKitsune() {
        has(race("ii_tailed_kitsune"), "size 0.75", "[tensura:lightning_manipulation]", "ii_tailed_kitsune [btrultima:iii_tailed_kitsune]");
        has(evolve("i_tailed_kitsune", "ii_tailed_kitsune", 125000, BEAST), "at 50.0%");
    }

    @Test
    void iiiTailedKitsune() {
        has(race("iii_tailed_kitsune"), "size 0.80", "[tensura:flame_manipulation]", "iii_tailed_kitsune [btrultima:iv_tailed_kitsune]");
        has(evolve("ii_tailed_kitsune", "iii_tailed_kitsune", 5e5, BEAST), "at 49.2%");
    }

    @Test
    void ivTailedKitsune() {
        has(race("iv_tailed_kitsune"), "size 0.85", "intrinsic skills: []", "iv_tailed_kitsune [btrultima:v_tailed_kitsune]");
        has(evolve("iii_tailed_kitsune", "iv_tailed_kitsune", 1.5e6, BEAST), "at 48.8%");
    }

    @Test
    void vTailedKitsune() {
        has(race("v_tailed_kitsune"), "size 0.90", "[tensura:lightning_domination, tensura:black_lightning]", "v_tailed_kitsune [btrultima:vi_tailed_kitsune]");
        has(evolve("iv_tailed_kitsune", "v_tailed_kitsune", 2.5e6, BEAST), "at 48.5%");
    }

    @Test
    void viTailedKitsune() {
        has(race("vi_tailed_kitsune"), "size 0.95", "[tensura:ultraspeed_regeneration]", "vi_tailed_kitsune [btrultima:vii_tailed_kitsune]");
        has(evolve("v_tailed_kitsune", "vi_tailed_kitsune", 5e6, BEAST), "at 48.3%");
    }

    @Test
    void viiTailedKitsune() {
        has(race("vii_tailed_kitsune"), "size 1.00", "[tensura:flame_domination]", "vii_tailed_kitsune [btrultima:viii_tailed_kitsune]");
        has(evolve("vi_tailed_kitsune", "vii_tailed_kitsune", 7.5e6, BEAST), "at 48.2%");
    }

    @Test
    void viiiTailedKitsune() {
        has(race("viii_tailed_kitsune"), "size 1.10", "[tensura:black_flame]", "viii_tailed_kitsune [btrultima:ix_tailed_kitsune]");
        has(evolve("vii_tailed_kitsune", "viii_tailed_kitsune", 10e6, BEAST), "at 48.1%");
    }

    @Test
    void ixTailedKitsune() {
        has(race("ix_tailed_kitsune"), "size 1.10", "intrinsic skills: []", "mayfly false", "ix_tailed_kitsune [btrultima:kitsune_spirit]");
        // Two beast essences are eaten, so the same item is given and used twice.
        has(evolve("viii_tailed_kitsune", "ix_tailed_kitsune", 15e6, BEAST, BEAST), "at 48.6%");
    }

    @Test
    void kitsuneSpirit() {
        has(race("kitsune_spirit"), "size 1.15", "mayfly true", "kitsune_spirit [btrultima:mystical_kitsune]",
                "[tensura:divine_ki_release, tensura:infinite_regeneration, tensura:ultra_instinct, tensura:universal_perception, tensura:sage]");
        // The percentage is expected to come from one beast essence plus one elemental essence at
        // 25e6 EP.
        has(evolve("ix_tailed_kitsune", "kitsune_spirit", 25e6, BEAST, ELEMENTAL), "at 49.7%");
    }

    @Test
    void mysticalKitsune() {
        has(race("mystical_kitsune"), "size 1.25", "intrinsic skills: []", "mayfly true", "mystical_kitsune []");
        // base EP is divided by EPToMysticalKitsune (1e8), not by EssenceForMysticalKitsune (which would give the 95 cap)
        has(evolve("kitsune_spirit", "mystical_kitsune", 50e6, BEAST), "at 47.8%");
    }

    // Daemon line

    @Test
    void overlord() throws Exception {
        has(race("overlord"), "size 1.50", "mayfly true", "overlord [btrultima:ars_goetia]", "[tensura:divine_ki_release, tensura:self_regeneration, "
                + "tensura:ultraspeed_regeneration, tensura:infinite_regeneration, tensura:ultra_instinct, tensura:universal_perception]");
        // overlord is entered from the base mod's devil_lord with one demon essence and one pride
        // shard at 5e6 EP.
        has(entry("tensura:devil_lord", "overlord", 5e6, DEMON, PRIDE), "at 47.0%");
    }

    @Test
    void overlordPrideShardsUseEssence2Key() throws Exception {
        // Reads the mod's config through the game's class loader, following INSTANCE then
        // truraceconfig, to reach the Essence2ForOverlord entry.
        Object races = Session.gameClass("io.github.mirarix.btrultima.config.TRUltimaConfig").getField("INSTANCE").get(null);
        races = races.getClass().getField("truraceconfig").get(races);
        Object key = races.getClass().getField("Essence2ForOverlord").get(races);
        // The entry's set method is found by name with an Object parameter, so the int argument is
        // passed as a boxed Integer.
        Method set = key.getClass().getMethod("set", Object.class);
        // Setting this entry to 1 instead of 5 changes how the pride shard counts toward the
        // overlord percentage.
        set.invoke(key, 1);
        try {
            // With the same feeding as in overlord, the expected result moves from 47.0% to 51.0%.
            has(entry("tensura:devil_lord", "overlord", 5e6, DEMON, PRIDE), "at 51.0%");
        } finally {
            // The game is started once per test run and shared by every Session, so the config
            // change would outlive this test. Putting 5 back in `finally` means tests run later in
            // the same game see 5 rather than 1, even if the check above fails.
            set.invoke(key, 5);
        }
    }

    @Test
    void arsGoetia() {
        has(race("ars_goetia"), "size 1.50", "[tensura:spatial_manipulation, tensura:spatial_domination, tensura:sage]", "mayfly true", "ars_goetia [btrultima:deadly_sins]");
        // ars_goetia is reached from overlord with only an elemental essence at 15e6 EP.
        has(evolve("overlord", "ars_goetia", 15e6, ELEMENTAL), "at 48.0%");
    }

    @Test
    void deadlySins() {
        // Only the race check runs here. No skill list is matched, because
        // deadlySinsLearnsOneSinSkill checks the skills instead.
        has(race("deadly_sins"), "size 1.50", "mayfly true", "deadly_sins [btrultima:fallen_god]");
        // pride shards are divided by Essence2ForDeadlySin (10): the old EssenceForDeadlySin (15) gives 45.7
        has(evolve("ars_goetia", "deadly_sins", 25e6, DEMON, PRIDE), "at 45.8%");
    }

    @Test
    void deadlySinsLearnsOneSinSkill() {
        // "/status" runs after the race key press, so any skill the race grants is already listed.
        String out = race("deadly_sins", "/status");
        // Exactly one of the seven sin skills must appear. The trailing space after each id means
        // the printed id must end right there, so a longer id that starts the same way does not
        // count.
        assertTrue(List.of("gluttony", "sloth", "pride", "lust", "greed", "wrath", "envy").stream()
                .filter(sin -> out.contains("skill tensura:" + sin + " ")).count() == 1, out);
    }

    @Test
    void fallenGod() {
        has(race("fallen_god"), "size 1.50", "intrinsic skills: []", "mayfly true", "fallen_god []");
        // Only a pride shard is eaten at 50e6 EP, and exactly 50.0% is expected.
        has(evolve("deadly_sins", "fallen_god", 50e6, PRIDE), "at 50.0%");
    }

    // Human line (no race ability)

    @Test
    void transcendent() throws Exception {
        has(race("transcendent"), "size 1.00", "mayfly false", "transcendent [btrultima:supreme_ruler]", "[tensura:divine_ki_release, tensura:self_regeneration, "
                + "tensura:ultraspeed_regeneration, tensura:infinite_regeneration, tensura:ultra_instinct, tensura:universal_perception]");
        // transcendent is entered from the base mod's divine_human with one elemental essence at
        // 3.5e6 EP.
        has(entry("tensura:divine_human", "transcendent", 3.5e6, ELEMENTAL), "at 48.0%");
    }

    @Test
    void supremeRuler() {
        has(race("supreme_ruler"), "size 1.00", "[tensura:majesty, tensura:mortal_fear]", "mayfly false", "supreme_ruler [btrultima:monarch]");
        has(evolve("transcendent", "supreme_ruler", 12.5e6, ELEMENTAL), "at 50.0%");
    }

    @Test
    void monarch() {
        has(race("monarch"), "size 1.00", "[tensura:commander]", "mayfly false", "monarch [btrultima:sovereign]");
        // Three uses here: one royal blood, then two greed shards.
        has(evolve("supreme_ruler", "monarch", 22.5e6, ROYAL, GREED, GREED), "at 48.0%");
    }

    @Test
    void sovereign() {
        has(race("sovereign"), "size 1.00", "intrinsic skills: []", "mayfly false", "sovereign []");
        // One royal blood and one greed shard at 45e6 EP.
        has(evolve("monarch", "sovereign", 45e6, ROYAL, GREED), "at 46.0%");
    }

    // Chaos races (set by command only)

    @Test
    void chaosCreator() {
        // "/kill" must leave chaos_creator alive at 20.0 of 1024.0 health, with a line reporting
        // that the player survived.
        has(race("chaos_creator", "/kill @s"), "health 20.0/1024.0, size 1.25", "[btrultima:chaos_ruler, btrultima:chaos_creator]", "mayfly true",
                "chaos_creator []", "survived with health 20.0");
    }

    @Test
    void chaosVessel() {
        // In contrast to chaos_creator, "/kill" must bring chaos_vessel to 0.0 health, shown by
        // the "/status" line that follows.
        has(race("chaos_vessel", "/kill @s", "/status"), "size 1.25", "intrinsic skills: [btrultima:chaos_ruler]", "mayfly true", "chaos_vessel []",
                "[status] health 0.0/");
    }

    // Race hooks elsewhere

    @Test
    void raceDependentHooks() {
        // A bunny is given the same effect that deity_beast keeps, followed by one tick and a
        // status line.
        String out = race("bunny", "/effect give @s btrultima:tailedbeast 100 1", "/tick 1", "/status");
        // The command itself must report the effect as applied, so any later absence cannot be
        // because the command was rejected.
        has(out, "Applied effect btrultima:tailedbeast");
        // Absence is checked with assertTrue on a negated contains, with the full output as the
        // failure message: after the tick, the bunny's status must not list the effect.
        assertTrue(!out.contains("[status] effect btrultima:tailedbeast"), out);
    }
}
