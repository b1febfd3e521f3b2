// Stand-in for Tensura's SmithingBenchRecipe: a smithing recipe that needs unlocked schematics.
package com.github.manasmods.tensura.data.recipe;

import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class SmithingBenchRecipe {
    private List<ResourceLocation> requiredSchematics;

    public SmithingBenchRecipe(List<ResourceLocation> requiredSchematics) {
        this.requiredSchematics = new ArrayList<>(requiredSchematics);
    }

    public boolean hasUnlocked(Player player) {
        return requiredSchematics.isEmpty() || SmithingCapability.getFrom(player).map(cap -> cap.hasSchematics(requiredSchematics)).orElse(false);
    }
}
