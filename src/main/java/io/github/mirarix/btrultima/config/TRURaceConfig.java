/*
 * Declares a Forge configuration section that holds the evolution requirements for each race: how
 * much EP each evolution needs, and how many of which items. The constructor takes a caller's
 * ForgeConfigSpec.Builder and registers every entry in two sections, "evolution_ep_reqs" and
 * "evolution_essence_reqs". Each entry gets a description, a key, a default and an allowed range.
 * The define calls store their returned value handles in final public fields, which other code
 * reads by field name. The order of the define calls, not the order of the field declarations,
 * sets where each entry appears in the generated file.
 */
package io.github.mirarix.btrultima.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Each public field is a handle that Forge binds to one entry of the built spec. Because every
 * field is final, Java requires each one to be assigned exactly once in the constructor. Adding a
 * field without a matching define call therefore fails to compile, and so does defining the same
 * field twice.
 */
public class TRURaceConfig {
    /**
     * EP thresholds are DoubleValue handles, so each accepts fractional values and allows up to
     * 1e9 (one billion). The largest default in this class is 100000000, a tenth of that bound.
     */
    public final ForgeConfigSpec.DoubleValue EPToSerpentSlime;
    public final ForgeConfigSpec.DoubleValue EPToSerpentZinnia;
    public final ForgeConfigSpec.DoubleValue EPToSerpentDragon;
    public final ForgeConfigSpec.DoubleValue EPToElfMage;
    public final ForgeConfigSpec.DoubleValue EPToArchmage;
    public final ForgeConfigSpec.DoubleValue EPToImmortalElf;
    /**
     * This field is declared among the elf and feline entries, but it is defined after Queen
     * Lilith in the constructor. Its place in the generated file follows that define call, not
     * this declaration.
     */
    public final ForgeConfigSpec.DoubleValue EPToHybridBeast;
    public final ForgeConfigSpec.DoubleValue EPToNightHunter;
    public final ForgeConfigSpec.DoubleValue EPToShadowFeline;
    public final ForgeConfigSpec.DoubleValue EPToPantheros;
    public final ForgeConfigSpec.DoubleValue EPToMoonstalker;
    public final ForgeConfigSpec.DoubleValue EPToNocturna;
    public final ForgeConfigSpec.DoubleValue EPToTempusora;
    public final ForgeConfigSpec.DoubleValue EPToNocthrion;
    public final ForgeConfigSpec.DoubleValue EPToNightSovereign;
    public final ForgeConfigSpec.DoubleValue EPToPantherion;
    public final ForgeConfigSpec.DoubleValue EPToNoxumbra;
    public final ForgeConfigSpec.DoubleValue EPToShadowLord;
    public final ForgeConfigSpec.DoubleValue EPToBunny;
    public final ForgeConfigSpec.DoubleValue EPToMoonHare;
    public final ForgeConfigSpec.DoubleValue EPToLunarHopper;
    public final ForgeConfigSpec.DoubleValue EPToJadeRabbit;
    public final ForgeConfigSpec.DoubleValue EPToSelene;
    public final ForgeConfigSpec.DoubleValue EPToGrandLeporion;
    public final ForgeConfigSpec.DoubleValue EPToMoonEmpress;
    public final ForgeConfigSpec.DoubleValue EPToLunarSovereign;
    public final ForgeConfigSpec.DoubleValue EPToArtemisHare;
    public final ForgeConfigSpec.DoubleValue EPToTsukuyomi;
    public final ForgeConfigSpec.DoubleValue EPToEclipseRabbit;
    /**
     * Demonic Beast has an EP entry but no matching essence entry anywhere in this class. Hybrid
     * Beast, Deity Beast, Fallen God and Supreme Ruler are the same.
     */
    public final ForgeConfigSpec.DoubleValue EPToDemonicBeast;
    public final ForgeConfigSpec.DoubleValue EPToLilinDemon;
    public final ForgeConfigSpec.DoubleValue EPToSiren;
    public final ForgeConfigSpec.DoubleValue EPToIncubus;
    public final ForgeConfigSpec.DoubleValue EPToSuccubus;
    public final ForgeConfigSpec.DoubleValue EPToMeruccubus;
    public final ForgeConfigSpec.DoubleValue EPToNightmareIncubus;
    public final ForgeConfigSpec.DoubleValue EPToSuccubusQueen;
    public final ForgeConfigSpec.DoubleValue EPToShadowMaiden;
    public final ForgeConfigSpec.DoubleValue EPToLustSin;
    public final ForgeConfigSpec.DoubleValue EPToLustEmbodiment;
    public final ForgeConfigSpec.DoubleValue EPToQueenLilith;
    public final ForgeConfigSpec.DoubleValue EPToDeityBeast;
    /**
     * The Roman numerals in these field names correspond to the Arabic digits in their config
     * keys. For example, EPToIVTailedKitsune is stored under "ep_to_4_tailed_kitsune", so a search
     * by key must use the digit.
     */
    public final ForgeConfigSpec.DoubleValue EPToITailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToIITailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToIIITailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToIVTailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToVTailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToVITailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToVIITailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToVIIITailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToIXTailedKitsune;
    public final ForgeConfigSpec.DoubleValue EPToKitsuneSpirit;
    public final ForgeConfigSpec.DoubleValue EPToMysticalKitsune;
    public final ForgeConfigSpec.DoubleValue EPToOverlord;
    public final ForgeConfigSpec.DoubleValue EPToArsGoetia;
    public final ForgeConfigSpec.DoubleValue EPToDeadlySin;
    /**
     * Fallen God and Supreme Ruler (below) have only an EP threshold here; no item count is
     * defined for either.
     */
    public final ForgeConfigSpec.DoubleValue EPToFallenGod;
    public final ForgeConfigSpec.DoubleValue EPToTranscendent;
    public final ForgeConfigSpec.DoubleValue EPToSupremeRuler;
    public final ForgeConfigSpec.DoubleValue EPToMonarch;
    public final ForgeConfigSpec.DoubleValue EPToSovereign;
    /**
     * Item counts are IntValue handles bounded to 0..10000. The field names all say Essence, but
     * the config key of each entry names the actual item, such as patience shards, charity shards,
     * royal blood or greed shards.
     */
    public final ForgeConfigSpec.IntValue EssenceForSerpentSlime;
    public final ForgeConfigSpec.IntValue EssenceForSerpentZinnia;
    /**
     * A field with the Essence2 prefix is the second item requirement for the same evolution as
     * the matching Essence field. For Serpent Zinnia, the first is dragon essence and the second
     * is elemental essence.
     */
    public final ForgeConfigSpec.IntValue Essence2ForSerpentZinnia;
    public final ForgeConfigSpec.IntValue EssenceForSerpentDragon;
    public final ForgeConfigSpec.IntValue EssenceForElfMage;
    public final ForgeConfigSpec.IntValue EssenceForArchmage;
    public final ForgeConfigSpec.IntValue EssenceForImmortalElf;
    public final ForgeConfigSpec.IntValue EssenceForLilinDemon;
    public final ForgeConfigSpec.IntValue EssenceForSiren;
    public final ForgeConfigSpec.IntValue EssenceForIncubus;
    public final ForgeConfigSpec.IntValue EssenceForSuccubus;
    public final ForgeConfigSpec.IntValue EssenceForMeruccubus;
    public final ForgeConfigSpec.IntValue EssenceForNightmareIncubus;
    public final ForgeConfigSpec.IntValue EssenceForSuccubusQueen;
    public final ForgeConfigSpec.IntValue EssenceForShadowMaiden;
    public final ForgeConfigSpec.IntValue EssenceForLustSin;
    /**
     * Lust Sin and Lust Embodiment each pair a lust essence count with a demon essence count,
     * defined one after the other in the constructor.
     */
    public final ForgeConfigSpec.IntValue Essence2ForLustSin;
    public final ForgeConfigSpec.IntValue EssenceForLustEmbodiment;
    public final ForgeConfigSpec.IntValue Essence2ForLustEmbodiment;
    public final ForgeConfigSpec.IntValue EssenceForQueenLilith;
    /**
     * Although this field is named EssenceForNightHunter, the entry it is bound to counts patience
     * shards. The same holds for the rest of the feline chain down to Shadow Lord.
     */
    public final ForgeConfigSpec.IntValue EssenceForNightHunter;
    public final ForgeConfigSpec.IntValue EssenceForShadowFeline;
    public final ForgeConfigSpec.IntValue EssenceForPantheros;
    public final ForgeConfigSpec.IntValue EssenceForMoonstalker;
    public final ForgeConfigSpec.IntValue EssenceForNocturna;
    public final ForgeConfigSpec.IntValue EssenceForTempusora;
    public final ForgeConfigSpec.IntValue EssenceForNocthrion;
    public final ForgeConfigSpec.IntValue EssenceForNightSovereign;
    public final ForgeConfigSpec.IntValue EssenceForPantherion;
    /**
     * Pantherion and Noxumbra add beast essence as a second item on top of patience shards.
     */
    public final ForgeConfigSpec.IntValue Essence2ForPantherion;
    public final ForgeConfigSpec.IntValue EssenceForNoxumbra;
    public final ForgeConfigSpec.IntValue Essence2ForNoxumbra;
    public final ForgeConfigSpec.IntValue EssenceForShadowLord;
    /**
     * The rabbit chain from Bunny to Eclipse Rabbit is bound to charity-shard keys, not to an
     * essence key.
     */
    public final ForgeConfigSpec.IntValue EssenceForBunny;
    public final ForgeConfigSpec.IntValue EssenceForMoonHare;
    public final ForgeConfigSpec.IntValue EssenceForLunarHopper;
    public final ForgeConfigSpec.IntValue EssenceForJadeRabbit;
    public final ForgeConfigSpec.IntValue EssenceForSelene;
    public final ForgeConfigSpec.IntValue EssenceForGrandLeporion;
    public final ForgeConfigSpec.IntValue EssenceForMoonEmpress;
    public final ForgeConfigSpec.IntValue EssenceForLunarSovereign;
    public final ForgeConfigSpec.IntValue EssenceForArtemisHare;
    /**
     * Artemis Hare and Tsukuyomi each add beast essence as a second item alongside charity shards.
     */
    public final ForgeConfigSpec.IntValue Essence2ForArtemisHare;
    public final ForgeConfigSpec.IntValue EssenceForTsukuyomi;
    public final ForgeConfigSpec.IntValue Essence2ForTsukuyomi;
    public final ForgeConfigSpec.IntValue EssenceForEclipseRabbit;
    /**
     * The kitsune chain's first item is beast essence. Only Kitsune Spirit has a second item,
     * which is elemental essence.
     */
    public final ForgeConfigSpec.IntValue EssenceForITailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForIITailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForIIITailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForIVTailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForVTailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForVITailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForVIITailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForVIIITailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForIXTailedKitsune;
    public final ForgeConfigSpec.IntValue EssenceForKitsuneSpirit;
    public final ForgeConfigSpec.IntValue Essence2ForKitsuneSpirit;
    public final ForgeConfigSpec.IntValue EssenceForMysticalKitsune;
    public final ForgeConfigSpec.IntValue EssenceForTranscendent;
    /**
     * Monarch and Sovereign take royal blood as the first item and greed shards as the second.
     */
    public final ForgeConfigSpec.IntValue EssenceForMonarch;
    public final ForgeConfigSpec.IntValue Essence2ForMonarch;
    public final ForgeConfigSpec.IntValue EssenceForSovereign;
    public final ForgeConfigSpec.IntValue Essence2ForSovereign;
    /**
     * Overlord and Deadly Sin pair demon essence with pride shards. Ars Goetia takes a single
     * elemental essence count.
     */
    public final ForgeConfigSpec.IntValue EssenceForOverlord;
    public final ForgeConfigSpec.IntValue Essence2ForOverlord;
    public final ForgeConfigSpec.IntValue EssenceForArsGoetia;
    public final ForgeConfigSpec.IntValue EssenceForDeadlySin;
    public final ForgeConfigSpec.IntValue Essence2ForDeadlySin;

    /**
     * Registers every entry on the caller's builder and fills every final field. It pushes one
     * section, defines the EP entries, pops, then does the same for the item entries. This pairing
     * returns the builder to the nesting level it had on entry, so anything the caller defines
     * afterwards lands outside both sections.
     */
    public TRURaceConfig(ForgeConfigSpec.Builder builder) {
        // Every key defined until the next pop lives under this section, so the full path of the
        // first entry is evolution_ep_reqs.ep_to_serpent_slime. Renaming a section or key means a
        // value already saved under the old path is not read for the new one, and the entry starts
        // again from its default.
        builder.push("evolution_ep_reqs");
        // builder.comment attaches its text to the next define call only, so each description must
        // come directly before its own defineInRange. Because the default 4000000d and the upper
        // bound 1e9 are doubles, the double overload is chosen and returns a DoubleValue. Forge
        // checks the stored value against the 0..1e9 range when the config is loaded.
        EPToSerpentSlime = builder.comment("The amount of EP needed to evolve into Serpent Slime")
                .defineInRange("ep_to_serpent_slime", 4000000d, 0, 1e9);
        // Serpent chain defaults rise from 4000000 to 35000000 to 75000000. Nothing in the ranges
        // enforces that ordering, so a config file may set a later stage lower than an earlier
        // one.
        EPToSerpentZinnia = builder.comment("The amount of EP needed to evolve into Serpent Zinnia")
                .defineInRange("ep_to_serpent_zinnia", 35000000d, 0, 1e9);
        EPToSerpentDragon = builder.comment("The amount of EP needed to evolve into Serpent Dragon")
                .defineInRange("ep_to_serpent_dragon", 75000000d, 0, 1e9);
        // Elf chain defaults are 5000000, 30000000 and 70000000. These sit in the same range as
        // the serpent chain rather than the small starting values used by the beast chains below.
        EPToElfMage = builder.comment("The amount of EP needed to evolve into Elf Mage")
                .defineInRange("ep_to_elf_mage", 5000000d, 0, 1e9);
        EPToArchmage = builder.comment("The amount of EP needed to evolve into Archmage")
                .defineInRange("ep_to_archmage", 30000000d, 0, 1e9);
        EPToImmortalElf = builder.comment("The amount of EP needed to evolve into Immortal Elf")
                .defineInRange("ep_to_immortal_elf", 70000000d, 0, 1e9);
        // Demonic Beast starts the lust line at 20000. That is the lowest EP default in this
        // class, and the same value is used for Hybrid Beast and Deity Beast.
        EPToDemonicBeast = builder.comment("The amount of EP needed to evolve into Demonic Beast")
                .defineInRange("ep_to_demonic_beast", 20000d, 0, 1e9);
        // From Lilin Demon on, the lust line follows 50000, 250000, 1000000, 3000000, 5000000,
        // 10000000, 15000000, 20000000, 30000000, 50000000 and ends with 100000000 for Queen
        // Lilith. The feline, rabbit and kitsune lines use the same ladder.
        EPToLilinDemon = builder.comment("The amount of EP needed to evolve into Lilin Demon")
                .defineInRange("ep_to_lilin_demon", 50000d, 0, 1e9);
        EPToSiren = builder.comment("The amount of EP needed to evolve into Siren")
                .defineInRange("ep_to_siren", 250000d, 0, 1e9);
        EPToIncubus = builder.comment("The amount of EP needed to evolve into Incubus")
                .defineInRange("ep_to_incubus", 1000000d, 0, 1e9);
        EPToSuccubus = builder.comment("The amount of EP needed to evolve into Succubus")
                .defineInRange("ep_to_succubus", 3000000d, 0, 1e9);
        EPToMeruccubus = builder.comment("The amount of EP needed to evolve into Meruccubus")
                .defineInRange("ep_to_meruccubus", 5000000d, 0, 1e9);
        EPToNightmareIncubus = builder.comment("The amount of EP needed to evolve into Nightmare Incubus")
                .defineInRange("ep_to_nightmare_incubus", 10000000d, 0, 1e9);
        EPToSuccubusQueen = builder.comment("The amount of EP needed to evolve into Succubus Queen")
                .defineInRange("ep_to_succubus_queen", 15000000d, 0, 1e9);
        EPToShadowMaiden = builder.comment("The amount of EP needed to evolve into Shadow Maiden")
                .defineInRange("ep_to_shadow_maiden", 20000000d, 0, 1e9);
        EPToLustSin = builder.comment("The amount of EP needed to evolve into Lust Sin")
                .defineInRange("ep_to_lust_sin", 30000000d, 0, 1e9);
        EPToLustEmbodiment = builder.comment("The amount of EP needed to evolve into Lust Embodiment")
                .defineInRange("ep_to_lust_embodiment", 50000000d, 0, 1e9);
        // Queen Lilith's default of 100000000 is 1e8, a tenth of the 1e9 upper bound, so a config
        // value can raise it up to tenfold before Forge flags it as out of range.
        EPToQueenLilith = builder.comment("The amount of EP needed to evolve into Queen Lilith")
                .defineInRange("ep_to_queen_lilith", 100000000d, 0, 1e9);
        // The Hybrid Beast line opens at 20000, and its later stages repeat the lust line step for
        // step: Night Hunter matches Lilin Demon at 50000, Shadow Feline matches Siren at 250000,
        // and so on up to Shadow Lord at 100000000.
        EPToHybridBeast = builder.comment("The amount of EP needed to evolve into Hybrid Beast")
                .defineInRange("ep_to_hybrid_beast", 20000d, 0, 1e9);
        EPToNightHunter = builder.comment("The amount of EP needed to evolve into Night Hunter")
                .defineInRange("ep_to_night_hunter", 50000d, 0, 1e9);
        EPToShadowFeline = builder.comment("The amount of EP needed to evolve into Shadow Feline")
                .defineInRange("ep_to_shadow_feline", 250000d, 0, 1e9);
        EPToPantheros = builder.comment("The amount of EP needed to evolve into Pantheros")
                .defineInRange("ep_to_pantheros", 1000000d, 0, 1e9);
        EPToMoonstalker = builder.comment("The amount of EP needed to evolve into Moonstalker")
                .defineInRange("ep_to_moonstalker", 3000000d, 0, 1e9);
        EPToNocturna = builder.comment("The amount of EP needed to evolve into Nocturna")
                .defineInRange("ep_to_nocturna", 5000000d, 0, 1e9);
        EPToTempusora = builder.comment("The amount of EP needed to evolve into Tempusora")
                .defineInRange("ep_to_tempusora", 10000000d, 0, 1e9);
        EPToNocthrion = builder.comment("The amount of EP needed to evolve into Nocthrion")
                .defineInRange("ep_to_nocthrion", 15000000d, 0, 1e9);
        EPToNightSovereign = builder.comment("The amount of EP needed to evolve into Night Sovereign")
                .defineInRange("ep_to_night_sovereign", 20000000d, 0, 1e9);
        EPToPantherion = builder.comment("The amount of EP needed to evolve into Pantherion")
                .defineInRange("ep_to_pantherion", 30000000d, 0, 1e9);
        EPToNoxumbra = builder.comment("The amount of EP needed to evolve into Noxumbra")
                .defineInRange("ep_to_noxumbra", 50000000d, 0, 1e9);
        EPToShadowLord = builder.comment("The amount of EP needed to evolve into Shadow Lord")
                .defineInRange("ep_to_shadow_lord", 100000000d, 0, 1e9);
        // Bunny starts at 50000 with no 20000 entry before it in the rabbit line. Its eleven
        // stages end at Eclipse Rabbit with 100000000.
        EPToBunny = builder.comment("The amount of EP needed to evolve into Bunny")
                .defineInRange("ep_to_bunny", 50000d, 0, 1e9);
        EPToMoonHare = builder.comment("The amount of EP needed to evolve into Moon Hare")
                .defineInRange("ep_to_moon_hare", 250000d, 0, 1e9);
        EPToLunarHopper = builder.comment("The amount of EP needed to evolve into Lunar Hopper")
                .defineInRange("ep_to_lunar_hopper", 1000000d, 0, 1e9);
        EPToJadeRabbit = builder.comment("The amount of EP needed to evolve into Jade Rabbit")
                .defineInRange("ep_to_jade_rabbit", 3000000d, 0, 1e9);
        EPToSelene = builder.comment("The amount of EP needed to evolve into Selene")
                .defineInRange("ep_to_selene", 5000000d, 0, 1e9);
        EPToGrandLeporion = builder.comment("The amount of EP needed to evolve into Grand Leporion")
                .defineInRange("ep_to_grand_leporion", 10000000d, 0, 1e9);
        EPToMoonEmpress = builder.comment("The amount of EP needed to evolve into Moon Empress")
                .defineInRange("ep_to_moon_empress", 15000000d, 0, 1e9);
        EPToLunarSovereign = builder.comment("The amount of EP needed to evolve into Lunar Sovereign")
                .defineInRange("ep_to_lunar_sovereign", 20000000d, 0, 1e9);
        EPToArtemisHare = builder.comment("The amount of EP needed to evolve into Artemis Hare")
                .defineInRange("ep_to_artemis_hare", 30000000d, 0, 1e9);
        EPToTsukuyomi = builder.comment("The amount of EP needed to evolve into Tsukuyomi")
                .defineInRange("ep_to_tsukuyomi", 50000000d, 0, 1e9);
        EPToEclipseRabbit = builder.comment("The amount of EP needed to evolve into Eclipse Rabbit")
                .defineInRange("ep_to_eclipse_rabbit", 100000000d, 0, 1e9);
        // Deity Beast opens the kitsune line at 20000. From 1 Tailed Kitsune at 50000, the nine
        // tail stages follow the same ladder up to 30000000 for 9 tails.
        EPToDeityBeast = builder.comment("The amount of EP needed to evolve into Deity Beast")
                .defineInRange("ep_to_deity_beast", 20000d, 0, 1e9);
        // The key uses the digit form "1_tailed", while the field uses the numeral form
        // ITailedKitsune. This pattern repeats through IX and 9.
        EPToITailedKitsune = builder.comment("The amount of EP needed to evolve into 1 Tailed Kitsune")
                .defineInRange("ep_to_1_tailed_kitsune", 50000d, 0, 1e9);
        EPToIITailedKitsune = builder.comment("The amount of EP needed to evolve into 2 Tailed Kitsune")
                .defineInRange("ep_to_2_tailed_kitsune", 250000d, 0, 1e9);
        EPToIIITailedKitsune = builder.comment("The amount of EP needed to evolve into 3 Tailed Kitsune")
                .defineInRange("ep_to_3_tailed_kitsune", 1000000d, 0, 1e9);
        EPToIVTailedKitsune = builder.comment("The amount of EP needed to evolve into 4 Tailed Kitsune")
                .defineInRange("ep_to_4_tailed_kitsune", 3000000d, 0, 1e9);
        EPToVTailedKitsune = builder.comment("The amount of EP needed to evolve into 5 Tailed Kitsune")
                .defineInRange("ep_to_5_tailed_kitsune", 5000000d, 0, 1e9);
        EPToVITailedKitsune = builder.comment("The amount of EP needed to evolve into 6 Tailed Kitsune")
                .defineInRange("ep_to_6_tailed_kitsune", 10000000d, 0, 1e9);
        EPToVIITailedKitsune = builder.comment("The amount of EP needed to evolve into 7 Tailed Kitsune")
                .defineInRange("ep_to_7_tailed_kitsune", 15000000d, 0, 1e9);
        EPToVIIITailedKitsune = builder.comment("The amount of EP needed to evolve into 8 Tailed Kitsune")
                .defineInRange("ep_to_8_tailed_kitsune", 20000000d, 0, 1e9);
        EPToIXTailedKitsune = builder.comment("The amount of EP needed to evolve into 9 Tailed Kitsune")
                .defineInRange("ep_to_9_tailed_kitsune", 30000000d, 0, 1e9);
        // Kitsune Spirit at 50000000 and Mystical Kitsune at 100000000 continue the ladder past
        // the ninth tail.
        EPToKitsuneSpirit = builder.comment("The amount of EP needed to evolve into Kitsune Spirit")
                .defineInRange("ep_to_kitsune_spirit", 50000000d, 0, 1e9);
        EPToMysticalKitsune = builder.comment("The amount of EP needed to evolve into Mystical Kitsune")
                .defineInRange("ep_to_mystical_kitsune", 100000000d, 0, 1e9);
        // The Overlord line uses its own steps: 10000000, 30000000, 50000000, then 100000000 for
        // Fallen God.
        EPToOverlord = builder.comment("The amount of EP needed to evolve into Overlord")
                .defineInRange("ep_to_overlord", 10000000d, 0, 1e9);
        EPToArsGoetia = builder.comment("The amount of EP needed to evolve into Ars Goetia")
                .defineInRange("ep_to_ars_goetia", 30000000d, 0, 1e9);
        EPToDeadlySin = builder.comment("The amount of EP needed to evolve into Deadly Sin")
                .defineInRange("ep_to_deadly_sin", 50000000d, 0, 1e9);
        EPToFallenGod = builder.comment("The amount of EP needed to evolve into Fallen God")
                .defineInRange("ep_to_fallen_god", 100000000d, 0, 1e9);
        // The Transcendent line uses values not seen in any other line: 7000000, 25000000,
        // 45000000 and 90000000 for Sovereign.
        EPToTranscendent = builder.comment("The amount of EP needed to evolve into Transcendent")
                .defineInRange("ep_to_transcendent", 7000000d, 0, 1e9);
        EPToSupremeRuler = builder.comment("The amount of EP needed to evolve into Supreme Ruler")
                .defineInRange("ep_to_supreme_ruler", 25000000d, 0, 1e9);
        EPToMonarch = builder.comment("The amount of EP needed to evolve into Monarch")
                .defineInRange("ep_to_monarch", 45000000d, 0, 1e9);
        EPToSovereign = builder.comment("The amount of EP needed to evolve into Sovereign")
                .defineInRange("ep_to_sovereign", 90000000d, 0, 1e9);
        // Closes evolution_ep_reqs. Without this pop, the item entries would be nested inside the
        // EP section and their paths would change.
        builder.pop();

        // Opens the second section. Every item count below gets a full path such as
        // evolution_essence_reqs.dragon_essence_for_serpent_slime.
        builder.push("evolution_essence_reqs");
        // All three arguments are int literals, so the int overload of defineInRange is chosen and
        // returns an IntValue. A default written as 5.0 would select the double overload, and
        // assigning that result to an IntValue field would not compile.
        EssenceForSerpentSlime = builder.comment("The number of Dragon Essence needed to evolve into Serpent Slime")
                .defineInRange("dragon_essence_for_serpent_slime", 5, 0, 10000);
        EssenceForSerpentZinnia = builder.comment("The number of Dragon Essence needed to evolve into Serpent Zinnia")
                .defineInRange("dragon_essence_for_serpent_zinnia", 15, 0, 10000);
        // One evolution can have two define calls, one per item type. Here Serpent Zinnia needs 15
        // dragon essence and 10 elemental essence, stored under two separate keys.
        Essence2ForSerpentZinnia = builder.comment("The number of Elemental Essence needed to evolve into Serpent Zinnia")
                .defineInRange("elemental_essence_for_serpent_zinnia", 10, 0, 10000);
        EssenceForSerpentDragon = builder.comment("The number of Dragon Essence needed to evolve into Serpent Dragon")
                .defineInRange("dragon_essence_for_serpent_dragon", 20, 0, 10000);
        // The elf chain counts elemental essence, with defaults of 10, 15 and 20, while the
        // serpent chain counts dragon essence with defaults of 5, 15 and 20.
        EssenceForElfMage = builder.comment("The number of Elemental Essence needed to evolve into Elf Mage")
                .defineInRange("elemental_essence_for_elf_mage", 10, 0, 10000);
        EssenceForArchmage = builder.comment("The number of Elemental Essence needed to evolve into Archmage")
                .defineInRange("elemental_essence_for_archmage", 15, 0, 10000);
        EssenceForImmortalElf = builder.comment("The number of Elemental Essence needed to evolve into Immortal Elf")
                .defineInRange("elemental_essence_for_immortal_elf", 20, 0, 10000);
        // The lust essence defaults climb one per stage, from 1 for Lilin Demon to 10 for Lust
        // Embodiment, then jump to 15 for Queen Lilith. The lower bound of 0 is accepted by the
        // range.
        EssenceForLilinDemon = builder.comment("The number of Lust Essence needed to evolve into Lilin Demon")
                .defineInRange("lust_essence_for_lilin_demon", 1, 0, 10000);
        EssenceForSiren = builder.comment("The number of Lust Essence needed to evolve into Siren")
                .defineInRange("lust_essence_for_siren", 2, 0, 10000);
        EssenceForIncubus = builder.comment("The number of Lust Essence needed to evolve into Incubus")
                .defineInRange("lust_essence_for_incubus", 3, 0, 10000);
        EssenceForSuccubus = builder.comment("The number of Lust Essence needed to evolve into Succubus")
                .defineInRange("lust_essence_for_succubus", 4, 0, 10000);
        EssenceForMeruccubus = builder.comment("The number of Lust Essence needed to evolve into Meruccubus")
                .defineInRange("lust_essence_for_meruccubus", 5, 0, 10000);
        EssenceForNightmareIncubus = builder.comment("The number of Lust Essence needed to evolve into Nightmare Incubus")
                .defineInRange("lust_essence_for_nightmare_incubus", 6, 0, 10000);
        EssenceForSuccubusQueen = builder.comment("The number of Lust Essence needed to evolve into Succubus Queen")
                .defineInRange("lust_essence_for_succubus_queen", 7, 0, 10000);
        EssenceForShadowMaiden = builder.comment("The number of Lust Essence needed to evolve into Shadow Maiden")
                .defineInRange("lust_essence_for_shadow_maiden", 8, 0, 10000);
        EssenceForLustSin = builder.comment("The number of Lust Essence needed to evolve into Lust Sin")
                .defineInRange("lust_essence_for_lust_sin", 9, 0, 10000);
        // Lust Sin's second item is demon essence, defined right after its lust essence count.
        // Lust Embodiment repeats this pairing with 3 demon essence.
        Essence2ForLustSin = builder.comment("The number of Demon Essence needed to evolve into Lust Sin")
                .defineInRange("demon_essence_for_lust_sin", 3, 0, 10000);
        EssenceForLustEmbodiment = builder.comment("The number of Lust Essence needed to evolve into Lust Embodiment")
                .defineInRange("lust_essence_for_lust_embodiment", 10, 0, 10000);
        Essence2ForLustEmbodiment = builder.comment("The number of Demon Essence needed to evolve into Lust Embodiment")
                .defineInRange("demon_essence_for_lust_embodiment", 3, 0, 10000);
        EssenceForQueenLilith = builder.comment("The number of Lust Essence needed to evolve into Queen Lilith")
                .defineInRange("lust_essence_for_queen_lilith", 15, 0, 10000);
        // The kitsune tail stages need beast essence equal to their tail count: 1 for one tail up
        // to 9 for nine tails, then 10 for Kitsune Spirit and 15 for Mystical Kitsune.
        EssenceForITailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 1 Tailed Kitsune")
                .defineInRange("beast_essence_for_1_tailed_kitsune", 1, 0, 10000);
        EssenceForIITailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 2 Tailed Kitsune")
                .defineInRange("beast_essence_for_2_tailed_kitsune", 2, 0, 10000);
        EssenceForIIITailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 3 Tailed Kitsune")
                .defineInRange("beast_essence_for_3_tailed_kitsune", 3, 0, 10000);
        EssenceForIVTailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 4 Tailed Kitsune")
                .defineInRange("beast_essence_for_4_tailed_kitsune", 4, 0, 10000);
        EssenceForVTailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 5 Tailed Kitsune")
                .defineInRange("beast_essence_for_5_tailed_kitsune", 5, 0, 10000);
        EssenceForVITailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 6 Tailed Kitsune")
                .defineInRange("beast_essence_for_6_tailed_kitsune", 6, 0, 10000);
        EssenceForVIITailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 7 Tailed Kitsune")
                .defineInRange("beast_essence_for_7_tailed_kitsune", 7, 0, 10000);
        EssenceForVIIITailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 8 Tailed Kitsune")
                .defineInRange("beast_essence_for_8_tailed_kitsune", 8, 0, 10000);
        EssenceForIXTailedKitsune = builder.comment("The number of Beast Essence needed to evolve into 9 Tailed Kitsune")
                .defineInRange("beast_essence_for_9_tailed_kitsune", 9, 0, 10000);
        EssenceForKitsuneSpirit = builder.comment("The number of Beast Essence needed to evolve into Kitsune Spirit")
                .defineInRange("beast_essence_for_kitsune_spirit", 10, 0, 10000);
        // Kitsune Spirit is the only kitsune stage with a second item, 3 elemental essence. It is
        // stored in Essence2ForKitsuneSpirit.
        Essence2ForKitsuneSpirit = builder.comment("The number of Elemental Essence needed to evolve into Kitsune Spirit")
                .defineInRange("elemental_essence_for_kitsune_spirit", 3, 0, 10000);
        EssenceForMysticalKitsune = builder.comment("The number of Beast Essence needed to evolve into Mystical Kitsune")
                .defineInRange("beast_essence_for_mystical_kitsune", 15, 0, 10000);
        // The key and description name patience shards, even though the field is named
        // EssenceForNightHunter. Other code reads this count through the field name, while config
        // files use the key.
        EssenceForNightHunter = builder.comment("The number of Patience Shards needed to evolve into Night Hunter")
                .defineInRange("patience_shards_for_night_hunter", 1, 0, 10000);
        EssenceForShadowFeline = builder.comment("The number of Patience Shards needed to evolve into Shadow Feline")
                .defineInRange("patience_shards_for_shadow_feline", 2, 0, 10000);
        EssenceForPantheros = builder.comment("The number of Patience Shards needed to evolve into Pantheros")
                .defineInRange("patience_shards_for_pantheros", 3, 0, 10000);
        EssenceForMoonstalker = builder.comment("The number of Patience Shards needed to evolve into Moonstalker")
                .defineInRange("patience_shards_for_moonstalker", 4, 0, 10000);
        EssenceForNocturna = builder.comment("The number of Patience Shards needed to evolve into Nocturna")
                .defineInRange("patience_shards_for_nocturna", 5, 0, 10000);
        EssenceForTempusora = builder.comment("The number of Patience Shards needed to evolve into Tempusora")
                .defineInRange("patience_shards_for_tempusora", 6, 0, 10000);
        EssenceForNocthrion = builder.comment("The number of Patience Shards needed to evolve into Nocthrion")
                .defineInRange("patience_shards_for_nocthrion", 7, 0, 10000);
        EssenceForNightSovereign = builder.comment("The number of Patience Shards needed to evolve into Night Sovereign")
                .defineInRange("patience_shards_for_night_sovereign", 8, 0, 10000);
        // Pantherion needs 9 patience shards plus 3 beast essence, defined here and in the next
        // call. Noxumbra raises these to 10 and 5.
        EssenceForPantherion = builder.comment("The number of Patience Shards needed to evolve into Pantherion")
                .defineInRange("patience_shards_for_pantherion", 9, 0, 10000);
        Essence2ForPantherion = builder.comment("The number of Beast Essence needed to evolve into Pantherion")
                .defineInRange("beast_essence_for_pantherion", 3, 0, 10000);
        EssenceForNoxumbra = builder.comment("The number of Patience Shards needed to evolve into Noxumbra")
                .defineInRange("patience_shards_for_noxumbra", 10, 0, 10000);
        Essence2ForNoxumbra = builder.comment("The number of Beast Essence needed to evolve into Noxumbra")
                .defineInRange("beast_essence_for_noxumbra", 5, 0, 10000);
        EssenceForShadowLord = builder.comment("The number of Patience Shards needed to evolve into Shadow Lord")
                .defineInRange("patience_shards_for_shadow_lord", 15, 0, 10000);
        // Charity shard defaults follow the same 1-to-9 climb as the patience shards, then reach
        // 10 at Tsukuyomi and 15 at Eclipse Rabbit.
        EssenceForBunny = builder.comment("The number of Charity Shards needed to evolve into Bunny")
                .defineInRange("charity_shards_for_bunny", 1, 0, 10000);
        EssenceForMoonHare = builder.comment("The number of Charity Shards needed to evolve into Moon Hare")
                .defineInRange("charity_shards_for_moon_hare", 2, 0, 10000);
        EssenceForLunarHopper = builder.comment("The number of Charity Shards needed to evolve into Lunar Hopper")
                .defineInRange("charity_shards_for_lunar_hopper", 3, 0, 10000);
        EssenceForJadeRabbit = builder.comment("The number of Charity Shards needed to evolve into Jade Rabbit")
                .defineInRange("charity_shards_for_jade_rabbit", 4, 0, 10000);
        EssenceForSelene = builder.comment("The number of Charity Shards needed to evolve into Selene")
                .defineInRange("charity_shards_for_selene", 5, 0, 10000);
        EssenceForGrandLeporion = builder.comment("The number of Charity Shards needed to evolve into Grand Leporion")
                .defineInRange("charity_shards_for_grand_leporion", 6, 0, 10000);
        EssenceForMoonEmpress = builder.comment("The number of Charity Shards needed to evolve into Moon Empress")
                .defineInRange("charity_shards_for_moon_empress", 7, 0, 10000);
        EssenceForLunarSovereign = builder.comment("The number of Charity Shards needed to evolve into Lunar Sovereign")
                .defineInRange("charity_shards_for_lunar_sovereign", 8, 0, 10000);
        EssenceForArtemisHare = builder.comment("The number of Charity Shards needed to evolve into Artemis Hare")
                .defineInRange("charity_shards_for_artemis_hare", 9, 0, 10000);
        // Artemis Hare adds 3 beast essence, and Tsukuyomi adds 5, mirroring the amounts that
        // Pantherion and Noxumbra take in the feline chain.
        Essence2ForArtemisHare = builder.comment("The number of Beast Essence needed to evolve into Artemis Hare")
                .defineInRange("beast_essence_for_artemis_hare", 3, 0, 10000);
        EssenceForTsukuyomi = builder.comment("The number of Charity Shards needed to evolve into Tsukuyomi")
                .defineInRange("charity_shards_for_tsukuyomi", 10, 0, 10000);
        Essence2ForTsukuyomi = builder.comment("The number of Beast Essence needed to evolve into Tsukuyomi")
                .defineInRange("beast_essence_for_tsukuyomi", 5, 0, 10000);
        EssenceForEclipseRabbit = builder.comment("The number of Charity Shards needed to evolve into Eclipse Rabbit")
                .defineInRange("charity_shards_for_eclipse_rabbit", 15, 0, 10000);
        // Transcendent needs a single item, 10 elemental essence. No item entry is defined for
        // Supreme Ruler.
        EssenceForTranscendent = builder.comment("The number of Elemental Essence needed to evolve into Transcendent")
                .defineInRange("elemental_essence_for_transcendent", 10, 0, 10000);
        // Monarch needs equal amounts of its two items, 5 royal blood and 5 greed shards.
        // Sovereign doubles both to 10.
        EssenceForMonarch = builder.comment("The number of Royal Blood needed to evolve into Monarch")
                .defineInRange("royal_blood_for_monarch", 5, 0, 10000);
        Essence2ForMonarch = builder.comment("The number of Greed Shards needed to evolve into Monarch")
                .defineInRange("greed_shards_for_monarch", 5, 0, 10000);
        EssenceForSovereign = builder.comment("The number of Royal Blood needed to evolve into Sovereign")
                .defineInRange("royal_blood_for_sovereign", 10, 0, 10000);
        Essence2ForSovereign = builder.comment("The number of Greed Shards needed to evolve into Sovereign")
                .defineInRange("greed_shards_for_sovereign", 10, 0, 10000);
        // Overlord needs 5 demon essence and 5 pride shards. Ars Goetia, defined next, needs only
        // 10 elemental essence.
        EssenceForOverlord = builder.comment("The number of Demon Essence needed to evolve into Overlord")
                .defineInRange("demon_essence_for_overlord", 5, 0, 10000);
        Essence2ForOverlord = builder.comment("The number of Pride Shards needed to evolve into Overlord")
                .defineInRange("pride_shards_for_overlord", 5, 0, 10000);
        EssenceForArsGoetia = builder.comment("The number of Elemental Essence needed to evolve into Ars Goetia")
                .defineInRange("elemental_essence_for_ars_goetia", 10, 0, 10000);
        // Deadly Sin needs 15 demon essence and 10 pride shards. It is the last entry registered
        // in this section.
        EssenceForDeadlySin = builder.comment("The number of Demon Essence needed to evolve into Deadly Sin")
                .defineInRange("demon_essence_for_deadly_sin", 15, 0, 10000);
        Essence2ForDeadlySin = builder.comment("The number of Pride Shards needed to evolve into Deadly Sin")
                .defineInRange("pride_shards_for_deadly_sin", 10, 0, 10000);
        // Closes evolution_essence_reqs. This balances the push above, so the builder leaves the
        // constructor at the same nesting level it had on entry.
        builder.pop();
    }
}
