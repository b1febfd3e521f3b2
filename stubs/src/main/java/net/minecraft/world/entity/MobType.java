// Stand-in for Minecraft's MobType: creature groups (undead, arthropod, ...).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
}
