// Stand-in for Tensura's TensuraGUIHelper: GUI drawing helpers; drawing an entity on screen draws nothing here.
package com.github.manasmods.tensura.client;

import net.minecraft.world.entity.LivingEntity;

public class TensuraGUIHelper {
    public static void renderEntityOnScreen(double posX, double posY, float scale, float mouseX, float mouseY, LivingEntity entity) {
    }
}
