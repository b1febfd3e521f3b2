// Stand-in for Minecraft's CreativeModeTab: a named tab whose icon comes from makeIcon.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;
    private String backgroundSuffix = "items.png";
    private ItemStack icon = ItemStack.f_41583_;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    public abstract ItemStack m_6976_();

    public ItemStack m_40787_() {
        if (icon.m_41619_()) icon = m_6976_();
        return icon;
    }

    public String m_40786_() {
        return label;
    }

    public CreativeModeTab m_40779_(String suffix) {
        this.backgroundSuffix = suffix;
        return this;
    }

    /**
     * This is always false here. Minecraft returns true for the search tab.
     */
    public boolean hasSearchBar() {
        return false;
    }
}
