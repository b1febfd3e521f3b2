// Stand-in for Forge's mod loader and a single-player game: loads the mod as Forge does, starts a server with one player and runs console lines as that player's commands.
package host;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Game {
    /** The libraries whose registries, subscribers and constants load before the mod, as their own mods would. */
    private static final String[] LIBRARY_PACKAGES = {"com/github/manasmods/", "io/github/Memoires/"};
    private static final String[] VANILLA_CONSTANTS = {"net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.item.Items", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraftforge.common.ForgeMod"};

    public static boolean dedicated;
    public static MinecraftServer server;
    public static CommandDispatcher<CommandSourceStack> dispatcher;
    public static EntityModelSet modelSet;
    /** The player the console acts as; on the client its copy is Minecraft's player. */
    public static ServerPlayer player;
    public static final Map<UUID, LocalPlayer> clientCopies = new HashMap<>();
    /** The server's player files: what each player that left was saved as, by UUID. */
    public static final Map<UUID, CompoundTag> playerFiles = new HashMap<>();
    /** The permission level of the console's command source (`/op`). */
    public static int permissionLevel = 4;

    private static Consumer<String> out;
    private static List<String> capture;
    private static Path classes;

    private Game() {
    }

    public static Function<String, List<String>> start(boolean dedicatedServer, Consumer<String> sink) throws Exception {
        dedicated = dedicatedServer;
        out = sink;
        System.setOut(new PrintStream(new LineOutput(), true, StandardCharsets.UTF_8));
        Player.messageSink = (target, line) -> {
            if (target.m_20148_().equals(player.m_20148_())) emit(line);
        };
        FMLEnvironment.dist = dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        classes = Path.of(((URLClassLoader) Game.class.getClassLoader()).getURLs()[0].toURI());

        // 2. mods.toml and the subscribers
        String modId = modId();
        List<Class<?>> libraryClasses = classesUnder(LIBRARY_PACKAGES);
        List<Class<?>> modClasses = classesUnder("io/github/mirarix/btrultima/");
        int subscribers = registerSubscribers(libraryClasses) + registerSubscribers(modClasses);
        Class<?> modClass = modClasses.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        emit("[start] mod " + modId + " (" + modClass.getName() + "), " + subscribers + " event subscribers");

        // 3. construct: the libraries first, then the mod
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (String name : VANILLA_CONSTANTS) Class.forName(name, true, Game.class.getClassLoader());
        for (Class<?> library : libraryClasses) {
            Method register = registerMethod(library);
            if (register != null) register.invoke(null, modBus);
            // Their game rules are made when their mods construct, as the mod's own are.
            if (Arrays.stream(library.getDeclaredFields()).anyMatch(f -> f.getType() == GameRules.Key.class)) {
                Class.forName(library.getName(), true, Game.class.getClassLoader());
            }
        }
        ModLoadingContext.get().setActiveNamespace(modId);
        modClass.getConstructor().newInstance();
        emit("[start] constructed " + modClass.getSimpleName());

        // 4. registries, capabilities, attributes, config and setup
        Map<String, Integer> counts = new HashMap<>();
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            modBus.post(new RegisterEvent(registry.getRegistryKey(), registry));
            long own = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).count();
            counts.put(registry.getRegistryName().m_135815_(), (int) own);
        }
        emit("[start] registered " + counts.getOrDefault("skills", 0) + " skills, " + counts.getOrDefault("races", 0) + " races, "
                + counts.getOrDefault("item", 0) + " items, " + counts.getOrDefault("entity_type", 0) + " entities, "
                + counts.getOrDefault("mob_effect", 0) + " effects");
        modBus.post(new RegisterCapabilitiesEvent());
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        ModLoadingContext.get().loadConfigs(ModConfig.Type.COMMON);
        // All setup events run here on the calling thread, one after another, whereas Forge
        // dispatches FMLCommonSetupEvent and the side-specific setup events to mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        if (dedicated) {
            modBus.post(new FMLDedicatedServerSetupEvent());
        } else {
            startClient(modBus);
        }
        emit("[start] setup done, " + attributes.size() + " entity attribute sets, config loaded");

        // 5. the server
        server = new MinecraftServer();
        if (!dedicated) server.m_6846_().packetSink = ClientFrame::handle;
        for (ResourceKey<Level> key : dimensions()) server.createLevel(key);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        dispatcher = new CommandDispatcher<>();
        Console.register(dispatcher);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        emit("[start] server started with " + dimensions().size() + " levels and " + dispatcher.getRoot().getChildren().size() + " commands");

        // 6. a player joins
        player = join("Player", UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)));
        emit("[start] " + player.m_36316_().getName() + " joined");
        return Game::run;
    }

    /** 7. Runs one console line as the current player and returns what it printed. */
    public static synchronized List<String> run(String line) {
        List<String> lines = new ArrayList<>();
        capture = lines;
        try {
            String command = line.startsWith("/") ? line.substring(1) : line;
            dispatcher.execute(command, source(player));
        } catch (CommandSyntaxException e) {
            emit("[error] " + e.getMessage());
        } catch (RuntimeException e) {
            emit("[error] " + e);
            e.printStackTrace();
        } finally {
            capture = null;
        }
        return lines;
    }

    public static CommandSourceStack source(ServerPlayer as) {
        return new CommandSourceStack(as, as.m_9236_(), server, permissionLevel,
                message -> emit("[chat] " + message.getString()), message -> emit("[error] " + message.getString()));
    }

    public static void emit(String line) {
        if (capture != null) capture.add(line);
        out.accept(line);
    }

    /** A player logs in: the server entity (read back from its player file, if it has one), and on the client its copy in the client level. */
    public static ServerPlayer join(String name, UUID id) {
        ServerLevel level = server.m_129783_();
        ServerPlayer joined = new ServerPlayer(server, level, new GameProfile(id, name));
        // Every joining player starts at 0.5, 64, 0.5, unlike Minecraft, which places a new player
        // at the level's spawn point; a saved player file, when there is one, is loaded afterwards
        // and sets the position.
        joined.m_6034_(0.5, 64, 0.5);
        CompoundTag saved = playerFiles.get(id);
        if (saved != null) {
            joined.m_20258_(saved);
            for (ServerLevel candidate : server.m_129785_()) {
                if (candidate.m_46472_().m_135782_().toString().equals(saved.m_128461_("Dimension"))) level = candidate;
            }
            joined.m_20221_(level);
        }
        // The first player, or one who joins when everyone has left, becomes the console's player.
        if (player == null || player.m_213877_()) player = joined;
        server.m_6846_().add(joined);
        server.m_6846_().m_11268_(new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, joined));
        level.m_7967_(joined);
        if (!dedicated) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ == null) mc.f_91073_ = new ClientLevel(Level.f_46428_);
            LocalPlayer copy = new LocalPlayer(mc.f_91073_, joined.m_36316_(), new StatsCounter());
            copy.m_20234_(joined.m_19879_());
            copy.m_6034_(joined.m_20185_(), joined.m_20186_(), joined.m_20189_());
            mc.f_91073_.m_7967_(copy);
            clientCopies.put(id, copy);
            if (mc.f_91074_ == null || player == joined) mc.f_91074_ = copy;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        if (!dedicated && Minecraft.m_91087_().f_91074_ == clientCopies.get(id)) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(clientCopies.get(id)));
        }
        return joined;
    }

    private static void startClient(IEventBus modBus) {
        modBus.post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        Map<ModelLayerLocation, LayerDefinition> baked = new HashMap<>();
        layers.getLayerDefinitions().forEach((location, definition) -> baked.put(location, definition.get()));
        modelSet = new EntityModelSet(baked);
        UUID id = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));
        new Minecraft(new User("Player", id), modelSet, new RenderBuffers(new MultiBufferSource.BufferSource(ClientFrame::buffer)));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new EntityRenderersEvent.AddLayers(Minecraft.m_91087_().m_91290_().getSkinMap(), modelSet));
        modBus.post(new RegisterParticleProvidersEvent());
        emit("[start] client set up: " + baked.size() + " model layers");
    }

    private static List<ResourceKey<Level>> dimensions() throws ReflectiveOperationException {
        List<ResourceKey<Level>> keys = new ArrayList<>(List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_));
        for (String holder : List.of("com.github.manasmods.tensura.registry.dimensions.TensuraDimensions",
                "io.github.Memoires.trmysticism.registry.dimensions.MysticismDimensions",
                "io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions")) {
            for (var field : Class.forName(holder, true, Game.class.getClassLoader()).getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == ResourceKey.class) {
                    @SuppressWarnings("unchecked")
                    ResourceKey<Level> key = (ResourceKey<Level>) field.get(null);
                    if (key.registry().equals(net.minecraft.core.Registry.f_122819_.m_135782_()) && !keys.contains(key)) keys.add(key);
                }
            }
        }
        return keys;
    }

    private static String modId() throws IOException {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            String toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int at = toml.indexOf("modId=\"") + 7;
            return toml.substring(at, toml.indexOf('"', at));
        }
    }

    /** The classes under the given folders of the class directory, mixins left out (they are never loaded as classes). */
    private static List<Class<?>> classesUnder(String... folders) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        for (String folder : folders) {
            Path root = classes.resolve(folder);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = classes.relativize(file).toString().replace('/', '.').replace(".class", "");
                    if (name.contains(".mixin.")) continue;
                    found.add(Class.forName(name, false, Game.class.getClassLoader()));
                }
            }
        }
        return found;
    }

    private static int registerSubscribers(List<Class<?>> candidates) {
        int count = 0;
        for (Class<?> type : candidates) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) continue;
            if (!Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
            subscriber.bus().bus().register(type);
            count++;
        }
        return count;
    }

    private static Method registerMethod(Class<?> type) {
        try {
            Method method = type.getMethod("register", IEventBus.class);
            return Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() == type ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Splits what the game prints into lines, so each goes to the console and to the running command's output. */
    private static final class LineOutput extends OutputStream {
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();

        @Override
        public synchronized void write(int b) {
            if (b == '\n') {
                emit(line.toString(StandardCharsets.UTF_8));
                line.reset();
            } else {
                line.write(b);
            }
        }
    }
}
