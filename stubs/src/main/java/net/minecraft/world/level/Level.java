// Stand-in for Minecraft's Level: one dimension's entities, blocks (a sparse map over flat terrain: solid below y=64) with their block entities, time and weather.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("minecraft", "the_end"));
    public static final int SURFACE_Y = 64;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final GameRules gameRules = new GameRules();
    private final ProfilerFiller profiler = new ProfilerFiller();
    private final LevelData levelData = new LevelData();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return null; }
    public GameRules m_46469_() { return gameRules; }
    public ProfilerFiller m_46473_() { return profiler; }
    public LevelData m_6106_() { return levelData; }

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /**
     * Day here is only dayTime mod 24000 below 13000 (12999 is day, 13000 is night), whereas
     * Minecraft decides it from the dimension type and the sky darkening.
     */
    public boolean m_46461_() { return dayTime % 24000 < 13000; }
    public boolean m_46470_() { return thundering; }

    /**
     * The floor and ceiling are fixed for every dimension in this stub, whereas Minecraft reads
     * them from the dimension type.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = blocks.get(pos);
        if (placed != null) return placed;
        int y = pos.m_123342_();
        // Unplaced cells read as stone from -64 to 63 and as air everywhere else, even outside the
        // height range, where Minecraft gives void air.
        return (y >= m_141937_() && y < SURFACE_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    /**
     * The flags are ignored, so no neighbour updates, block callbacks or client sync happen,
     * unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_() || m_8055_(pos).equals(state)) return false;
        BlockPos key = pos.m_7949_();
        blocks.put(key, state);
        BlockEntity old = blockEntities.get(key);
        if (old != null && !old.m_58900_().m_60713_(state.m_60734_())) blockEntities.remove(key);
        if (!blockEntities.containsKey(key)) {
            BlockEntity made = state.m_60734_().m_142194_(key, state);
            if (made != null) m_151523_(made);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            Item item = state.m_60734_().m_5456_();
            if (item != Items.f_41852_) m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(item)));
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_151523_(BlockEntity entity) {
        entity.m_142339_(this);
        blockEntities.put(entity.m_58899_(), entity);
    }

    public void m_46463_() {
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            if (type == Heightmap.Types.WORLD_SURFACE ? !state.m_60795_()
                    : state.m_60767_().m_76334_() && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.m_204336_(BlockTags.f_13035_))) return y + 1;
        }
        return m_141937_();
    }

    public boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_());
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light is 15 at or above the topmost non-air block and 0 below, and block light is
        // always 0, whereas Minecraft reads its light engine.
        return layer == LightLayer.SKY && pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) ? 15 : 0;
    }

    /**
     * Each cell counts as a whole cube here, whereas Minecraft's clip tests the block and fluid
     * shapes inside each cell.
     */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = Mth.m_14107_(from.f_82479_), y = Mth.m_14107_(from.f_82480_), z = Mth.m_14107_(from.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tx = boundary(from.f_82479_, x, dx), ty = boundary(from.f_82480_, y, dy), tz = boundary(from.f_82481_, z, dz);
        Direction face = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? (sx > 0 ? Direction.WEST : Direction.EAST)
                : Math.abs(dy) >= Math.abs(dz) ? (sy > 0 ? Direction.DOWN : Direction.UP) : (sz > 0 ? Direction.NORTH : Direction.SOUTH);
        double t = 0;
        while (t <= 1) {
            BlockPos pos = new BlockPos(x, y, z);
            if (ctx.stopsAt(m_8055_(pos))) return new BlockHitResult(from.m_82549_(new Vec3(dx * t, dy * t, dz * t)), face, pos, false);
            if (tx <= ty && tx <= tz) {
                t = tx; tx += Math.abs(1 / dx); x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST;
            } else if (ty <= tz) {
                t = ty; ty += Math.abs(1 / dy); y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tz; tz += Math.abs(1 / dz); z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        return BlockHitResult.m_82426_(to, face, new BlockPos(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static double boundary(double start, int cell, double delta) {
        if (delta == 0) return Double.POSITIVE_INFINITY;
        return (delta > 0 ? cell + 1 - start : start - cell) / Math.abs(delta);
    }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entity.f_19853_ = this;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    protected List<Entity> live() {
        entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(entities);
    }

    public LevelEntityGetter<Entity> m_142646_() { return this::live; }

    public Entity m_6815_(int id) {
        for (Entity e : live()) if (e.m_19879_() == id) return e;
        return null;
    }

    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : live()) if (e instanceof Player p) players.add(p);
        return players;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : live())
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    public <T extends Entity> void m_46653_(Consumer<T> ticker, T entity) { ticker.accept(entity); }

    public Explosion m_46518_(Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, interaction);
        explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    /**
     * On the server this only prints the sound, whereas Minecraft's server level sends it to
     * nearby players.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!f_46443_) System.out.println("[sound] " + sound);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) System.out.println("[sound] " + sound);
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /**
     * The body is empty, so no game-event listener is ever notified, whereas Minecraft dispatches
     * the event to listeners.
     */
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
    }
}
