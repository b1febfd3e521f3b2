/*
 * A sword-based staff that is limited to one per stack, always glints, cannot be repaired, and
 * rejects every enchantment at the enchanting table. It adds no attack or use behaviour beyond
 * what SwordItem provides.
 */
package io.github.mirarix.btrultima.main.weapons;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;

import org.jetbrains.annotations.NotNull;

public class FrierenStaff extends SwordItem {

    public FrierenStaff(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    /**
     * Forces a stack size of 1, whatever the Properties say.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        return 1;
    }

    public boolean m_41465_() {
        return false;
    }

    /**
     * Returns true for every stack, so the glint never depends on enchantments.
     */
    public boolean m_5812_(@NotNull ItemStack stack) { //Add a glint effect to the item
        return true;
    }

    public boolean m_6832_(@NotNull ItemStack toRepair, @NotNull ItemStack repair) {
        return false; // can't repair
    }

    public boolean m_41475_() {
        return true;
    }

    public boolean m_142095_() {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false; // can't enchant
    }
}
