// Stand-in for Minecraft's EquipmentSlot: hand and armor slots (armor index for the armor ones).
package net.minecraft.world.entity;

/**
 * OFFHAND has index 0 here; Minecraft gives it 1.
 */
public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(0), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;
    EquipmentSlot(int index) { this.index = index; }
    public int m_20749_() { return index; }
}
