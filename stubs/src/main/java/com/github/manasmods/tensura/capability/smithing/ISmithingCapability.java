// Stand-in for Tensura's ISmithingCapability: the smithing schematics a player has unlocked.
package com.github.manasmods.tensura.capability.smithing;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ISmithingCapability {
    boolean hasSchematic(Item schematic);
    boolean hasSchematics(List<ResourceLocation> schematics);
    void unlockSchematic(ItemStack schematic);
    List<ResourceLocation> getSchematics();
}
