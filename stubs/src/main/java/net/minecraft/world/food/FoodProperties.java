// Stand-in for Minecraft's FoodProperties: shell, members not written yet.
package net.minecraft.world.food;

public class FoodProperties {
}
