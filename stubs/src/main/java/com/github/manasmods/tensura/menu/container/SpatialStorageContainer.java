// Stand-in for Tensura's SpatialStorageContainer: a big item container with a raised stack limit, saved to a list tag.
package com.github.manasmods.tensura.menu.container;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SpatialStorageContainer implements Container {
    private final ItemStack[] items;
    private final int maxStack;

    public SpatialStorageContainer(int size, int maxStack) {
        this.items = new ItemStack[size];
        this.maxStack = maxStack;
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public int getMaxStackSize() { return maxStack; }

    public ItemStack addItem(ItemStack stack) {
        int left = stack.m_41613_();
        for (int i = 0; i < items.length && left > 0; i++) {
            if (!items[i].m_41619_() && items[i].m_150930_(stack.m_41720_()) && items[i].m_41613_() < maxStack) {
                int moved = Math.min(left, maxStack - items[i].m_41613_());
                items[i].m_41764_(items[i].m_41613_() + moved);
                left -= moved;
            }
        }
        for (int i = 0; i < items.length && left > 0; i++) {
            if (items[i].m_41619_()) {
                int moved = Math.min(left, maxStack);
                items[i] = new ItemStack(stack.m_41720_(), moved);
                left -= moved;
            }
        }
        return left <= 0 ? ItemStack.f_41583_ : new ItemStack(stack.m_41720_(), left);
    }

    public void m_7797_(ListTag list) {
        java.util.Arrays.fill(items, ItemStack.f_41583_);
        for (Tag entry : list) {
            if (!(entry instanceof CompoundTag tag)) continue;
            int slot = tag.m_128451_("Slot");
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
            if (slot >= 0 && slot < items.length && item != null) items[slot] = new ItemStack(item, tag.m_128451_("Count"));
        }
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) continue;
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("Slot", i);
            tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(items[i].m_41720_())));
            tag.m_128405_("Count", items[i].m_41613_());
            list.add(tag);
        }
        return list;
    }
}
