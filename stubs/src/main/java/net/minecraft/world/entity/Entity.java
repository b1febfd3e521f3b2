// Stand-in for Minecraft's Entity: position (on the ground when the block under its feet is solid), level, UUID, removal, synched data, persistent data and capabilities (saved under ForgeCaps).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    private final EntityType<?> type;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    public Level f_19853_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public int f_19802_;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19793_ = 0.6F;
    public boolean f_19864_;
    public boolean f_19794_;
    public float f_19789_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround, silent, noGravity, invulnerable, shiftKeyDown, invisible;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    private Entity vehicle;
    private final Map<ResourceLocation, ICapabilityProvider> capabilityProviders = new LinkedHashMap<>();
    private boolean capsValid = true;
    public Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type != null ? type.m_20680_() : EntityDimensions.m_20398_(0.6F, 1.8F);
        this.deltaMovement = new Vec3(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilityProviders.putAll(event.getCapabilities());
    }

    protected void m_8097_() {}

    public void m_8119_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19797_++;
        // This stub only counts fire ticks down; in Minecraft's base tick, burning also deals fire
        // damage and water puts the fire out.
        if (f_19802_ > 0) f_19802_--;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /**
     * This stub shifts the position by the full vector with no block collision, unlike Minecraft's
     * move.
     */
    public void m_6478_(MoverType type, Vec3 move) {
        m_6034_(x + move.f_82479_, y + move.f_82480_, z + move.f_82481_);
    }

    public EntityType<?> m_6095_() { return type; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return f_19853_; }
    public void m_20221_(Level level) { this.f_19853_ = level; }
    public MinecraftServer m_20194_() { return f_19853_ == null ? null : f_19853_.m_7654_(); }
    public RandomSource m_217043_() { return f_19796_; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos m_20097_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z)); }
    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.bb = dimensions.m_20393_(new Vec3(x, y, z));
        if (f_19853_ != null) m_6853_(f_19853_.m_8055_(m_20097_()).m_60767_().m_76334_());
    }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z; m_146922_(yRot); m_146926_(xRot);
    }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_20219_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public AABB m_20191_() { return bb; }
    public void m_20011_(AABB bb) { this.bb = bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public EntityDimensions m_6972_(Pose pose) { return type != null ? type.m_20680_() : dimensions; }
    public void m_6210_() { this.dimensions = m_6972_(Pose.STANDING); m_6034_(x, y, z); }
    public float m_20192_() { return dimensions.f_20378_ * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z); f_19864_ = true; }
    public double m_20275_(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    public boolean m_6084_() { return removalReason == null; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6673_(DamageSource source) { return removalReason != null || invulnerable && !source.m_19378_(); }
    public void m_20331_(boolean v) { this.invulnerable = v; }
    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean v) { this.silent = v; }
    public void m_20242_(boolean v) { this.noGravity = v; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean v) { this.onGround = v; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean v) { this.shiftKeyDown = v; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean v) { this.invisible = v; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_5825_() { return type != null && type.m_20672_(); }
    /**
     * Water and lava checks always return false in this stub; Minecraft tracks fluid contact on
     * each tick.
     */
    public boolean m_20069_() { return false; }
    public boolean m_20077_() { return false; }
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int ticks) { this.remainingFireTicks = ticks; }
    public void m_20254_(int seconds) { if (!m_5825_()) remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_20159_() { return vehicle != null; }

    public Component m_7755_() { return Component.m_237115_(type != null ? type.m_20675_() : "entity.unknown"); }
    public Component m_5446_() { return m_7755_(); }
    public boolean m_7306_(Entity other) { return this == other; }
    /**
     * This always returns false here; in Minecraft, entities on the same team count as allied.
     */
    public boolean m_7307_(Entity other) { return false; }
    public void m_213846_(Component message) {}
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_() && f_19853_ != null) f_19853_.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }
    /**
     * Unlike Minecraft, this stub gives the dropped item no default pickup delay.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_ == null || f_19853_.m_5776_()) return null;
        ItemEntity drop = new ItemEntity(f_19853_, x, y, z, stack);
        if (captureDrops != null) captureDrops.add(drop); else f_19853_.m_7967_(drop);
        return drop;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, net.minecraft.core.Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider p : capabilityProviders.values()) {
            LazyOptional<T> o = p.getCapability(cap, side);
            if (o.isPresent()) return o;
        }
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }

    /**
     * Any removal reason stops saving here; in Minecraft, an entity removed as UNLOADED_TO_CHUNK
     * still saves.
     */
    public boolean m_20223_(CompoundTag tag) {
        ResourceLocation key = type == null ? null : EntityType.m_20613_(type);
        if (key == null || removalReason != null) return false;
        tag.m_128359_("id", key.toString());
        m_20240_(tag);
        return true;
    }

    /**
     * These keys differ from Minecraft, which writes Pos, Motion and Rotation as lists, along with
     * OnGround, Air and more, so game save data does not round-trip through this stub.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        tag.m_128350_("YRot", yRot); tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128405_("Fire", remainingFireTicks);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = new CompoundTag();
        capabilityProviders.forEach((key, p) -> { if (p instanceof INBTSerializable<?> saved) caps.m_128365_(key.toString(), saved.serializeNBT()); });
        if (!caps.m_128456_()) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        yRot = tag.m_128457_("YRot"); xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilityProviders.forEach((key, p) -> { if (p instanceof INBTSerializable saved && caps.m_128441_(key.toString())) saved.deserializeNBT(caps.m_128423_(key.toString())); });
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}

    /**
     * This returns null in this stub, where Minecraft builds a spawn packet.
     */
    public Packet<?> m_5654_() { return null; }
}
