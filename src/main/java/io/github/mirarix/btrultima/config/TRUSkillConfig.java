/*
 * Declares the skill settings in a Forge config spec, grouped into three sections: shard counts
 * for evolutions, per-skill lists of effect ids to cleanse, and lists of skill ids used for
 * copying and random grants. The constructor must receive the builder before the spec is built.
 * Each field is a handle whose value comes from the loaded config file, and
 * RaphaelSkill.loadConfig is one reader, turning RaphaelEffect into registered effects.
 */
package io.github.mirarix.btrultima.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds the skill settings as Forge config values, built once from a ForgeConfigSpec.Builder.
 * Callers read the current value with get(), never during construction.
 */
public class TRUSkillConfig {
    /**
     * Forge checks both counts against the range 0 to 10000. A value outside it in the file is
     * replaced by the default of 10.
     */
    public final ForgeConfigSpec.IntValue ShardsForGreatSage;
    public final ForgeConfigSpec.IntValue ShardsForUltsEvo;

    /**
     * Each entry is a namespace:path effect id, the same form as the harmful defaults built in the
     * constructor.
     */
    public final ForgeConfigSpec.ConfigValue<List<String>> LimitlessEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> HopeEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> ChaosCreatorEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> PhoenixEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> AzathothEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> TimeLetterEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> TimelessEffect;
    public final ForgeConfigSpec.ConfigValue<List<String>> RaphaelEffect;

    public final ForgeConfigSpec.ConfigValue<List<String>> PhysicCopyList;
    public final ForgeConfigSpec.ConfigValue<List<String>> RandomSinList;
    public final ForgeConfigSpec.ConfigValue<List<String>> RandomVirtueList;
    public final ForgeConfigSpec.ConfigValue<List<String>> RandomConfigList;

    /**
     * Every define call registers one entry on the builder, so the nesting of push and pop decides
     * each entry's path in the file.
     */
    public TRUSkillConfig(ForgeConfigSpec.Builder builder) {
        // Effect ids that the skills cleanse from their holder.
        List<String> harmful = List.of("minecraft:poison", "minecraft:wither", "minecraft:slowness", "minecraft:weakness",
                "minecraft:blindness", "minecraft:nausea", "minecraft:hunger", "minecraft:mining_fatigue",
                "tensura:fear", "tensura:insanity", "tensura:curse", "tensura:fatal_poison", "tensura:corrosion",
                "tensura:burden", "tensura:chill", "tensura:mind_control");
        // Each push opens a named section and the matching pop closes it. Every define in between
        // lands under that section, for example evolution_reqs.shards_for_great_sage.
        builder.push("evolution_reqs");
        ShardsForGreatSage = builder.comment("The number of Wisdom Shards used to obtain Great Sage")
                .defineInRange("shards_for_great_sage", 10, 0, 10000);
        ShardsForUltsEvo = builder.comment("The number of shards needed to evolve a unique skill into its ultimate")
                .defineInRange("shards_for_ults_evo", 10, 0, 10000);
        builder.pop();
        builder.push("cleansed_effects");
        // The validator only checks that the value is a List, not what it holds. A list with
        // unknown ids passes this check, and readers such as RaphaelSkill.loadConfig drop ids that
        // match no registered effect.
        LimitlessEffect = builder.comment("Effects removed by Limitless").define("limitless_effects", harmful, o -> o instanceof List);
        HopeEffect = builder.comment("Effects removed by Hope").define("hope_effects", harmful, o -> o instanceof List);
        ChaosCreatorEffect = builder.comment("Effects removed by Chaos Creator").define("chaos_creator_effects", harmful, o -> o instanceof List);
        PhoenixEffect = builder.comment("Effects removed by Phoenix").define("phoenix_effects", harmful, o -> o instanceof List);
        AzathothEffect = builder.comment("Effects removed by Azathoth").define("azathoth_effects", harmful, o -> o instanceof List);
        TimeLetterEffect = builder.comment("Effects removed by Time Letter").define("time_letter_effects", harmful, o -> o instanceof List);
        TimelessEffect = builder.comment("Effects removed by Timeless Memories").define("timeless_effects", harmful, o -> o instanceof List);
        RaphaelEffect = builder.comment("Effects removed by Raphael while toggled").define("raphael_effects", harmful, o -> o instanceof List);
        builder.pop();
        builder.push("skill_lists");
        PhysicCopyList = builder.comment("Skills that Disastrous Physic and Limitless may copy besides common, extra and intrinsic ones")
                .define("physic_copy_list", List.of("tensura:great_sage", "tensura:sniper"), o -> o instanceof List);
        RandomSinList = builder.comment("Unique skills the Random Sin item may grant")
                .define("random_sin_list", List.of("tensura:envy", "tensura:gluttony", "tensura:greed", "tensura:lust",
                        "tensura:pride", "tensura:sloth", "tensura:wrath"), o -> o instanceof List);
        // Unlike the sin list, these defaults use this mod's own btrultima namespace.
        RandomVirtueList = builder.comment("Unique skills the Random Virtue item may grant")
                .define("random_virtue_list", List.of("btrultima:hope", "btrultima:determination", "btrultima:carnation"), o -> o instanceof List);
        RandomConfigList = builder.comment("Unique skills the Random Config item may grant")
                .define("random_config_list", List.of("btrultima:seeker", "btrultima:analyst", "btrultima:investigator",
                        "btrultima:manufacturer", "btrultima:time_letter"), o -> o instanceof List);
        // Closing the last section returns the builder to its root, so any later define on the
        // same builder is not nested under skill_lists.
        builder.pop();
    }
}
