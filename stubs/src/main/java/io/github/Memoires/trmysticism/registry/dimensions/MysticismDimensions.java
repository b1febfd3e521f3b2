// Stand-in for TRMysticism's MysticismDimensions: the level keys of TRMysticism's dimensions.
package io.github.Memoires.trmysticism.registry.dimensions;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class MysticismDimensions {
    public static final ResourceKey<Level> FANTASY_WORLD = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("trmysticism", "fantasy_world"));
}
