// Stand-in for Minecraft's Donkey: shell, members not written yet.
package net.minecraft.world.entity.animal.horse;

public class Donkey {
}
