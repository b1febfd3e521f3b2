// Stand-in for Minecraft's GameRenderer: holds the main camera and the item shown by displayItemActivation.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    private final Camera f_109054_ = new Camera();
    private ItemStack f_109090_;

    public Camera m_109153_() {
        return f_109054_;
    }

    /**
     * Only stores the stack, unlike Minecraft, which also starts the activation animation.
     */
    public void m_109113_(ItemStack stack) {
        this.f_109090_ = stack;
    }
}
