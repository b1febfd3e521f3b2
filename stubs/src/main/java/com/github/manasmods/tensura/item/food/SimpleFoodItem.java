// Stand-in for Tensura's SimpleFoodItem: a food item in a creative tab.
package com.github.manasmods.tensura.item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class SimpleFoodItem extends Item {
    public SimpleFoodItem(CreativeModeTab tab, FoodProperties food) {
        super(new Item.Properties().m_41491_(tab).m_41489_(food));
    }
}
