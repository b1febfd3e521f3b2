// Stand-in for Minecraft's ItemStack: an item with a count, damage and an optional tag.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    // Other ItemLikes (blocks) map to their item through ItemLike.m_5456_.
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item instanceof Item i ? i : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize(this);
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /**
     * An emptied tag stays here as an empty tag. Minecraft sets it back to null.
     */
    public void m_41749_(String key) {
        if (tag != null) tag.m_128473_(key);
    }

    public boolean m_41793_() {
        return tag != null && tag.m_128441_("Enchantments");
    }

    public int m_41776_() {
        return m_41720_().getMaxDamage(this);
    }

    public int m_41773_() {
        return damage;
    }

    /**
     * An Unbreakable tag is ignored here. In Minecraft it makes the stack not damageable.
     */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().m_41465_() && m_41776_() > 0;
    }

    /**
     * Unlike Minecraft, creative players' stacks also wear down here, Unbreaking is ignored and no
     * item-broken stat is awarded.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || entity.f_19853_.m_5776_()) return;
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public void m_41640_(LivingEntity target, Player attacker) {
        Item used = m_41720_();
        if (used.m_7579_(this, target, attacker)) attacker.m_36246_(Stats.f_12982_.m_12902_(used));
    }

    public Component m_41611_() {
        return Component.m_237115_(m_41720_().m_5524_());
    }

    // Copies the top-level tag entries (nested tags are shared).
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        if (tag != null) {
            CompoundTag t = copy.m_41784_();
            for (String key : tag.m_128431_()) t.m_128365_(key, tag.m_128423_(key));
        }
        return copy;
    }

    public String toString() {
        return m_41613_() + " " + m_41720_().m_5524_();
    }
}
