// Stand-in for the client's game loop and renderer: ticks the client level, keeps the client copies of players and entities in step and counts what each renderer and render layer draws per frame and whom the auditory sense outlines.
package host;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.client.TensuraGUIHelper;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class ClientFrame {
    /** Full-bright light, as the game passes for an entity in daylight. */
    private static final int LIGHT = 15728880;
    private static final int VERTICES_PER_CUBE = 24;
    /**
     * Fixed at a whole tick, unlike the game, which passes the fraction of the tick elapsed (0 to
     * 1) each frame.
     */
    private static final float PARTIAL_TICK = 1.0F;

    /** What the last frame drew for one player: the model's own cubes and cubes per render layer (class simple name, in render order). */
    public record Frame(long tick, int layerCount, int layersDrawn, int bodyCubes, Map<String, Integer> layers, boolean poseBalanced) {
    }

    /** The last frame drawn for each player, by UUID. */
    public static final Map<UUID, Frame> lastFrames = new HashMap<>();
    /** Cubes drawn by the RenderLevelStageEvent listeners in the last frame (afterimages and the like). */
    public static int lastStageCubes;
    /** Players outlined for the local player in the last frame by Tensura's auditory sense: in range and not blocking sound detection. */
    public static final List<String> lastHeard = new ArrayList<>();
    private static final double HEARING_RANGE = 32.0;
    /** One line per entity other than a player drawn in the last frame: type id, render types, cubes and height drawn. */
    public static final List<String> lastEntities = new ArrayList<>();
    /** Each server entity of the client's dimension and its copy in the client level. */
    private static final Map<Entity, Entity> tracked = new HashMap<>();
    /** The client's player list (the tab list) as the player-info packets leave it: UUID to name. */
    public static final Map<UUID, String> tabList = new LinkedHashMap<>();
    private static long vertices;
    private static double low, high;
    private static long frames;

    private ClientFrame() {
    }

    /**
     * Ignores the render type and stores nothing, unlike the game's buffer source, which keeps one
     * vertex builder per render type.
     */
    static VertexConsumer buffer(RenderType type) {
        return new Counter();
    }

    /** The client's packet listener for what the server sends to all players. */
    static void handle(Packet<?> packet) {
        // Only add and remove change the list here; the game also applies the packet's update
        // actions (game mode, latency, display name) to its entries.
        if (!(packet instanceof ClientboundPlayerInfoPacket info)) return;
        for (GameProfile entry : info.getEntries()) {
            if (info.getAction() == ClientboundPlayerInfoPacket.Action.ADD_PLAYER) tabList.put(entry.getId(), entry.getName());
            if (info.getAction() == ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER) tabList.remove(entry.getId());
        }
    }

    /** Called once per game tick by the Ticker on the client side. */
    static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null) return;
        for (LocalPlayer copy : Game.clientCopies.values()) {
            ServerPlayer source = Game.server.m_6846_().m_11259_(copy.m_20148_());
            if (source != null) syncState(source, copy);
        }
        track(level);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Map<LocalPlayer, Integer> ages = new HashMap<>();
        for (LocalPlayer copy : Game.clientCopies.values()) ages.put(copy, copy.f_19797_);
        level.m_104804_();
        level.m_104726_(() -> true);
        for (LocalPlayer copy : Game.clientCopies.values()) {
            ServerPlayer source = Game.server.m_6846_().m_11259_(copy.m_20148_());
            if (source != null && copy.f_19797_ != ages.get(copy)) syncPosition(source, copy);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // One frame per tick here; the game draws frames as often as it can, between ticks too.
        render(mc);
    }

    /** What the server's entity tracker sends: a copy of each new entity (add-entity packet), its moves and data, its removal. */
    private static void track(ClientLevel level) {
        ServerLevel server = Game.server.m_129880_(level.m_46472_());
        tracked.entrySet().removeIf(pair -> {
            boolean gone = pair.getKey().m_213877_() || pair.getKey().f_19853_ != server || pair.getValue().f_19853_ != level;
            if (gone) pair.getValue().m_146870_();
            return gone;
        });
        if (server == null) return;
        for (Entity source : server.m_142646_().m_142273_()) {
            if (source instanceof Player || source.m_213877_()) continue;
            Entity copy = tracked.get(source);
            if (copy == null) {
                copy = source.m_6095_().m_20615_(level);
                if (copy == null) continue;
                copy.m_20234_(source.m_19879_());
                copy.m_20084_(source.m_20148_());
                tracked.put(source, copy);
                level.m_7967_(copy);
            }
            copy.m_20088_().assignValues(source.m_20088_());
            copy.m_6842_(source.m_20145_());
            syncPosition(source, copy);
        }
    }

    /** What the server's entity-data and effect packets carry: health, flags and active effects. */
    private static void syncState(ServerPlayer source, LocalPlayer copy) {
        if (copy.m_21223_() != source.m_21223_()) copy.m_21153_(source.m_21223_());
        copy.m_20260_(source.m_6144_());
        copy.m_6842_(source.m_20145_());
        Map<MobEffect, MobEffectInstance> wanted = new LinkedHashMap<>();
        for (MobEffectInstance effect : source.m_21220_()) wanted.put(effect.m_19544_(), effect);
        for (MobEffectInstance had : new ArrayList<>(copy.m_21220_())) {
            if (!wanted.containsKey(had.m_19544_())) copy.m_21195_(had.m_19544_());
        }
        for (MobEffectInstance effect : wanted.values()) {
            MobEffectInstance had = copy.m_21124_(effect.m_19544_());
            if (had != null && had.m_19564_() == effect.m_19564_() && had.m_19557_() == effect.m_19557_()) continue;
            if (had != null) copy.m_21195_(effect.m_19544_());
            copy.m_7292_(new MobEffectInstance(effect));
        }
    }

    /** What the move packets carry; applied during the copy's own tick, as the client's interpolation does. */
    private static void syncPosition(Entity source, Entity copy) {
        copy.m_6034_(source.m_20185_(), source.m_20186_(), source.m_20189_());
        copy.m_146922_(source.m_146908_());
        copy.m_146926_(source.m_146909_());
        if (!(source instanceof LivingEntity from) || !(copy instanceof LivingEntity to)) return;
        to.f_20885_ = from.f_20885_;
        to.f_20883_ = from.f_20883_;
    }

    private static void render(Minecraft mc) {
        frames++;
        LocalPlayer self = mc.f_91074_;
        if (self != null) mc.f_91063_.m_109153_().m_90584_(self.m_146892_());
        Vec3 camera = mc.f_91063_.m_109153_().m_90583_();
        PoseStack levelPose = new PoseStack();
        long before = vertices;
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, levelPose, PARTIAL_TICK));
        }
        lastStageCubes = (int) ((vertices - before) / VERTICES_PER_CUBE);
        lastHeard.clear();
        if (self != null && self.m_21023_(TensuraMobEffects.AUDITORY_SENSE.get())) {
            for (LocalPlayer other : Game.clientCopies.values()) {
                if (other != self && other.m_20280_(self) <= HEARING_RANGE * HEARING_RANGE && !SkillUtils.canBlockSoundDetect(other))
                    lastHeard.add(other.m_36316_().getName());
            }
        }
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        for (Map.Entry<UUID, LocalPlayer> entry : Game.clientCopies.entrySet()) {
            LocalPlayer copy = entry.getValue();
            if (copy.m_213877_() || copy.f_19853_ != mc.f_91073_) continue;
            lastFrames.put(entry.getKey(), draw(mc, copy, camera, buffers));
        }
        lastEntities.clear();
        for (Entity entity : mc.f_91073_.m_142646_().m_142273_()) {
            EntityRenderer<? super Entity> renderer = mc.m_91290_().m_114382_(entity);
            if (entity instanceof Player || renderer == null || !renderer.m_5523_(entity, new Frustum(), camera.f_82479_, camera.f_82480_, camera.f_82481_)) continue;
            lastEntities.add(drawEntity(mc, entity, camera, buffers));
        }
        buffers.m_109911_();
    }

    /** Tensura's stat screen: draws the player's preview and returns the cubes it drew. */
    static int preview(LocalPlayer player) {
        long before = vertices;
        TensuraGUIHelper.renderEntityOnScreen(51.0D, 75.0D, 30.0F, 0.0F, 0.0F, player);
        return (int) ((vertices - before) / VERTICES_PER_CUBE);
    }

    /** Draws an entity through the dispatcher, noting the render types it asked for, its cubes and the height they span. */
    private static String drawEntity(Minecraft mc, Entity entity, Vec3 camera, MultiBufferSource buffers) {
        Set<RenderType> types = new LinkedHashSet<>();
        long before = vertices;
        low = Double.MAX_VALUE;
        high = -Double.MAX_VALUE;
        mc.m_91290_().m_114384_(entity, entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_,
                entity.m_146908_(), PARTIAL_TICK, new PoseStack(), type -> {
                    types.add(type);
                    return buffers.m_6299_(type);
                }, LIGHT);
        String drew = EntityType.m_20613_(entity.m_6095_()) + " #" + entity.m_19879_();
        int cubes = (int) ((vertices - before) / VERTICES_PER_CUBE);
        return cubes == 0 ? drew + " nothing" : String.format("%s %s %d cubes, %.2f high", drew, types.stream().map(String::valueOf).collect(Collectors.joining(" ")), cubes, high - low);
    }

    /** Draws one player through the dispatcher, with each of its renderer's layers counted on its own. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Frame draw(Minecraft mc, LocalPlayer player, Vec3 camera, MultiBufferSource buffers) {
        EntityRenderer<? super LocalPlayer> renderer = mc.m_91290_().m_114382_(player);
        Map<String, Integer> drawn = new LinkedHashMap<>();
        List<RenderLayer> layers = renderer instanceof LivingEntityRenderer living ? living.f_115291_ : new ArrayList<>();
        List<RenderLayer> original = new ArrayList<>(layers);
        long[] inLayers = {0, 0};
        BiConsumer<String, Integer> note = (name, count) -> {
            drawn.merge(name, count, Integer::sum);
            inLayers[0] += count;
            inLayers[1]++;
        };
        for (int i = 0; i < layers.size(); i++) layers.set(i, new Probe((RenderLayerParent) renderer, original.get(i), note));
        PoseStack pose = new PoseStack();
        long before = vertices;
        try {
            mc.m_91290_().m_114384_(player, player.m_20185_() - camera.f_82479_, player.m_20186_() - camera.f_82480_,
                    player.m_20189_() - camera.f_82481_, player.m_146908_(), PARTIAL_TICK, pose, buffers, LIGHT);
        } finally {
            for (int i = 0; i < original.size(); i++) layers.set(i, original.get(i));
        }
        int body = (int) ((vertices - before - inLayers[0]) / VERTICES_PER_CUBE);
        drawn.replaceAll((name, count) -> count / VERTICES_PER_CUBE);
        return new Frame(frames, original.size(), (int) inLayers[1], body, drawn, pose.m_85851_());
    }

    /** Stands in a renderer's layer list for one frame and notes how many vertices the real layer drew. */
    private static final class Probe<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
        private final RenderLayer<T, M> layer;
        private final BiConsumer<String, Integer> sink;

        Probe(RenderLayerParent<T, M> parent, RenderLayer<T, M> layer, BiConsumer<String, Integer> sink) {
            super(parent);
            this.layer = layer;
            this.sink = sink;
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount,
                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            long before = vertices;
            layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
            long drawn = vertices - before;
            if (drawn > 0) sink.accept(layer.getClass().getSimpleName(), (int) drawn);
        }
    }

    /** A vertex consumer that only counts the vertices it is given. */
    private static final class Counter implements VertexConsumer {
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            low = Math.min(low, y);
            high = Math.max(high, y);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
            vertices++;
        }

        @Override
        public void m_7404_(int r, int g, int b, int a) {
        }

        @Override
        public void m_141991_() {
        }
    }
}
