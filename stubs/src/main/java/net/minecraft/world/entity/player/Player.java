// Stand-in for Minecraft's Player: profile, abilities, inventory, food, stats and chat; dies without being removed, dropping its inventory.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

import java.util.function.BiConsumer;

public abstract class Player extends LivingEntity {
    /** Where chat and action-bar lines addressed to a player go; the host may replace it. */
    public static BiConsumer<Player, String> messageSink = (p, line) -> System.out.println(line);

    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    public AbstractContainerMenu f_36095_;
    public AbstractContainerMenu f_36096_;

    /**
     * Here the message goes to messageSink; Minecraft's own Player does nothing with it, and only
     * ServerPlayer sends it to the client.
     */
    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        this.m_20084_(profile.getId());
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    public GameProfile m_36316_() { return gameProfile; }
    public Abilities m_150110_() { return abilities; }
    public void m_6885_() {}
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return abilities.f_35937_; }
    @Override
    public boolean m_5833_() { return false; }

    @Override
    public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    @Override
    public Component m_5446_() { return m_7755_(); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    /**
     * The item gets no throw velocity or thrower here, unlike Minecraft, and it is built directly
     * rather than through a captured call to the three-argument drop.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_() || f_19853_ == null) return null;
        ItemEntity entity = new ItemEntity(f_19853_, m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        entity.m_32010_(40);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this))) return null;
        if (!f_19853_.m_5776_()) f_19853_.m_7967_(entity);
        return entity;
    }

    /** Without keepInventory a dead player drops its whole inventory (into the death drops while they are captured). */
    @Override
    protected void m_5907_() {
        // Vanishing-cursed items are not destroyed before the drop here, unlike Minecraft.
        if (!f_19853_.m_46469_().m_46207_(GameRules.f_46133_)) inventory.m_36071_();
    }

    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_() || f_19853_ == null || f_19853_.m_5776_()) return null;
        ItemEntity entity = new ItemEntity(f_19853_, m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        entity.m_32010_(40);
        if (captureDrops != null) captureDrops.add(entity); else f_19853_.m_7967_(entity);
        return entity;
    }

    /** Eating also feeds the player and counts the item in Stats.ITEM_USED. */
    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) foodData.m_38707_(food.m_38744_(), food.m_38745_());
        m_36246_(Stats.f_12982_.m_12902_(stack.m_41720_()));
        return super.m_5584_(level, stack);
    }

    /** A melee hit: the attack damage attribute through a player damage source, then the held item's hurtEnemy. */
    public void m_5706_(Entity target) {
        if (target == null || f_19853_ == null) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (!target.m_6469_(DamageSource.m_19344_(this), damage)) return;
        m_21335_(target);
        ItemStack held = m_21205_();
        if (!f_19853_.m_5776_() && !held.m_41619_() && target instanceof LivingEntity living) {
            held.m_41640_(living, this);
            if (held.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    public void m_5661_(Component message, boolean actionBar) {
        messageSink.accept(this, (actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public void m_213846_(Component message) { m_5661_(message, false); }

    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12323_; }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_36246_(Stat<?> stat) { m_36222_(stat, 1); }
    public void m_36222_(Stat<?> stat, int amount) {}

    @Override
    public boolean m_6673_(DamageSource source) {
        // The drowning, fall and fire damage game rules are not consulted here, unlike Minecraft.
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_19378_();
    }
}
