// Stand-in for Tensura's SmithingSchematicItem: an item that unlocks a smithing schematic.
package com.github.manasmods.tensura.item.templates.custom;

import net.minecraft.world.item.Item;

public class SmithingSchematicItem extends Item {
    public SmithingSchematicItem(Item.Properties properties) {
        super(properties);
    }
}
