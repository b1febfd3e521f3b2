/*
 * Builds the Forge config spec with a Skills section and a Races section, each filled by its own
 * class, once when the class loads.
 */
package io.github.mirarix.btrultima.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class TRUltimaConfig {

    public final TRUSkillConfig truskillconfig;
    public final TRURaceConfig truraceconfig;


    private TRUltimaConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Skills");
        truskillconfig = new TRUSkillConfig(builder);
        // Popping before pushing Races keeps the two sections side by side rather than nesting
        // Races inside Skills.
        builder.pop();
        builder.push("Races");
        truraceconfig = new TRURaceConfig(builder);
        builder.pop();
    }

    public static final TRUltimaConfig INSTANCE;
    public static final ForgeConfigSpec SPEC;

    static {
        final Pair<TRUltimaConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(TRUltimaConfig::new);
        INSTANCE = pair.getKey();
        SPEC = pair.getValue();
    }

}
