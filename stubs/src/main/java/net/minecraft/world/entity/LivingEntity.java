// Stand-in for Minecraft's LivingEntity: health, attributes, ticking effects, equipment, and the hurt/death flow with Forge's events.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    public float f_20883_;
    public float f_20885_;
    public int f_20916_;
    public int f_20919_;
    protected boolean f_20890_;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private LivingEntity lastHurtMob;
    private boolean skipDropExperience;
    private boolean sprinting;
    private InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    private int swingTime;
    private boolean swinging;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_);
    }

    public AttributeMap m_21204_() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.m_22146_(attribute).m_22135_(); }
    public double m_21172_(Attribute attribute) { return attributes.m_22146_(attribute).m_22115_(); }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(value, m_21233_())); }
    /**
     * No Forge LivingHealEvent is posted here, so listeners cannot change or cancel the heal,
     * unlike Forge.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override
    public void m_6074_() { m_6469_(DamageSource.f_19317_, Float.MAX_VALUE); }
    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public boolean m_6162_() { return false; }
    @Override
    public boolean m_6087_() { return !m_213877_(); }
    public void m_7911_(float amount) { this.absorption = Math.max(0.0F, amount); }
    public float m_6134_() { return m_6162_() ? 0.5F : 1.0F; }
    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        Vec3 motion = m_20184_();
        // Motion feels no gravity or block friction in this stub; it only moves the entity and
        // shrinks to 0.6 of itself each tick.
        if (motion.m_82553_() > 1.0E-3) {
            m_6478_(MoverType.SELF, motion);
            m_20256_(motion.m_82490_(0.6));
        }
        if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
        if (m_21224_() && ++f_20919_ >= 20 && !(this instanceof Player)) m_142687_(RemovalReason.KILLED);
        m_21217_();
    }

    // A jump from the ground: the jump power becomes the upward motion, then Forge's LivingJumpEvent.
    public void m_6135_() {
        // The upward motion is a fixed 0.42, with no Jump Boost, block jump factor or sprint push,
        // unlike Minecraft.
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    protected void m_21217_() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) != instance) continue;
            if (!instance.m_19552_(this, () -> {}) && f_19853_ != null && !f_19853_.m_5776_()) {
                // Expiry posts no MobEffectEvent.Expired here, unlike Forge, which posts it before
                // removing the effect.
                activeEffects.remove(instance.m_19544_());
                instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
                if (instance.m_19544_() == MobEffects.f_19609_) m_6842_(false);
            }
        }
    }

    public boolean m_7301_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }
    public boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }

    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        if (!m_7301_(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            // No MobEffectEvent.Added is posted on this path, unlike Forge.
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            if (instance.m_19544_() == MobEffects.f_19609_) m_6842_(true);
            return true;
        }
        int oldAmp = old.m_19564_();
        if (!old.m_19558_(instance)) return false;
        old.m_19544_().m_6386_(this, attributes, oldAmp);
        old.m_19544_().m_6385_(this, attributes, old.m_19564_());
        return true;
    }

    /** Eats a food stack: its effects apply by their chances, the stack shrinks (not for creative players). */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food == null) return stack;
        if (!level.m_5776_()) {
            for (var effect : food.m_38749_()) {
                if (effect.getFirst() != null && level.f_46441_.m_188501_() < effect.getSecond()) m_7292_(new MobEffectInstance(effect.getFirst()));
            }
        }
        if (!(this instanceof Player player) || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    public boolean m_21195_(MobEffect effect) {
        // Removal posts no cancellable MobEffectEvent.Remove here, unlike Forge.
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        effect.m_6386_(this, attributes, removed.m_19564_());
        if (effect == MobEffects.f_19609_) m_6842_(false);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || f_19853_ == null || f_19853_.m_5776_() || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        float dealt = amount;
        boolean fresh = !(f_19802_ > 10 && !source.m_19378_());
        if (!fresh) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
            f_20916_ = 10;
        }
        lastHurt = amount;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
            living.m_21335_(this);
        }
        m_6475_(source, dealt);
        if (m_21224_()) m_6667_(source);
        else if (fresh) m_6677_(source);
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return;
        // No armor, enchantment or resistance reduction runs before absorption in this stub,
        // unlike Minecraft.
        float afterAbsorption = Math.max(hurt.getAmount() - absorption, 0.0F);
        m_7911_(absorption - (hurt.getAmount() - afterAbsorption));
        LivingDamageEvent damage = new LivingDamageEvent(this, source, afterAbsorption);
        // A negative damage amount is ignored here, while Forge still subtracts it from health,
        // which heals the entity.
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return;
        m_21153_(m_21223_() - damage.getAmount());
    }

    public void m_6667_(DamageSource source) {
        if (f_20890_ || m_213877_()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        f_20890_ = true;
        boolean byPlayer = source.m_7639_() instanceof Player;
        captureDrops = new ArrayList<>();
        m_7625_(source, byPlayer);
        m_5907_();
        Collection<ItemEntity> drops = captureDrops;
        captureDrops = null;
        // The looting level is always 0 here and no experience drops, unlike Minecraft.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, byPlayer))) {
            drops.forEach(f_19853_::m_7967_);
        }
        // Non-player entities are removed at once here; Minecraft removes them only when the death
        // animation ends in tick.
        if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    protected void m_7625_(DamageSource source, boolean hitByPlayer) {}
    protected void m_5907_() {}

    public void m_217045_() { skipDropExperience = true; }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(LivingEntity mob) { this.lastHurtByMob = mob; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public void m_21335_(Entity target) { if (target instanceof LivingEntity living) lastHurtMob = living; }

    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    /**
     * Always the main hand in this stub; Minecraft returns the hand actually in use.
     */
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    public void m_21190_(InteractionHand hand) {}
    public void m_21166_(EquipmentSlot slot) {}

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, this)) return;
        swingingArm = hand; swinging = true; swingTime = 0;
    }
    public float m_21324_(float partialTick) { return swinging ? (swingTime + partialTick) / 6.0F : 0.0F; }

    /** A random teleport: down from the target to the first block that blocks motion; it fails where the body would stand in a block or a fluid. */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        double fromX = m_20185_(), fromY = m_20186_(), fromZ = m_20189_();
        BlockPos pos = new BlockPos(x, y, z);
        while (pos.m_123342_() > f_19853_.m_141937_() && !f_19853_.m_8055_(pos.m_7495_()).m_60767_().m_76334_()) {
            pos = pos.m_7495_();
            y--;
        }
        if (f_19853_.m_8055_(pos.m_7495_()).m_60767_().m_76334_()) {
            m_6021_(x, y, z);
            AABB box = m_20191_();
            boolean clear = true;
            for (BlockPos inside : BlockPos.m_121976_(Mth.m_14107_(box.f_82288_), Mth.m_14107_(box.f_82289_), Mth.m_14107_(box.f_82290_),
                    Mth.m_14107_(box.f_82291_ - 1.0E-7), Mth.m_14107_(box.f_82292_ - 1.0E-7), Mth.m_14107_(box.f_82293_ - 1.0E-7))) {
                BlockState state = f_19853_.m_8055_(inside);
                if (state.m_60767_().m_76334_() || !state.m_60819_().m_76178_()) clear = false;
            }
            if (clear) return true;
        }
        m_6021_(fromX, fromY, fromZ);
        return false;
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected void m_6677_(DamageSource source) { SoundEvent s = m_7975_(source); if (s != null) m_5496_(s, 1.0F, 1.0F); }

    /** Saved: health, the attributes (base values, permanent modifiers) and the active effects; loaded attributes first, so health fits them. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128365_("Attributes", attributes.m_22180_());
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) effects.add(instance.m_19555_(new CompoundTag()));
        tag.m_128365_("ActiveEffects", effects);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        attributes.m_22168_(tag.m_128437_("Attributes", 10));
        for (Tag saved : tag.m_128437_("ActiveEffects", 10)) {
            MobEffectInstance instance = MobEffectInstance.m_19560_((CompoundTag) saved);
            if (instance != null) activeEffects.put(instance.m_19544_(), instance);
        }
        // Health is set straight from the tag, without the max-health clamp that Minecraft's
        // setHealth applies on load.
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }
}
