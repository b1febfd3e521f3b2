// Stand-in for Forge's launcher: sets up the Mixin runtime and a transforming class loader, then starts the game and hands it the console.
package host.boot;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Main {
    private static Function<String, List<String>> console;
    private static GameClassLoader gameLoader;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Function<String, List<String>> game = start(List.of(args).contains("--server"), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) game.apply(line.trim());
        }
        System.exit(0);
    }

    /** The loader the game's classes live in, for reading game state by reflection. */
    public static ClassLoader gameLoader() {
        return gameLoader;
    }

    /** The classes the mod's mixin config targets on this side, read from each mixin's @Mixin annotation. */
    private static List<String> mixinTargets(GameClassLoader loader, boolean server) throws Exception {
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream("btrultima.mixins.json")) {
            config = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        List<String> targets = new ArrayList<>();
        for (String section : server ? List.of("mixins") : List.of("mixins", "client")) {
            for (JsonElement mixin : config.getAsJsonArray(section)) {
                ClassNode node = new ClassNode();
                new ClassReader(loader.rawBytes(config.get("package").getAsString() + "." + mixin.getAsString())).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.invisibleAnnotations) {
                    if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                    for (int i = 0; i < annotation.values.size(); i += 2) {
                        if (annotation.values.get(i).equals("value")) {
                            for (Object type : (List<?>) annotation.values.get(i + 1)) targets.add(((Type) type).getClassName());
                        }
                    }
                }
            }
        }
        return targets;
    }

    /**
     * Starts the game once per JVM, printing the start lines to out; the result runs one console
     * line as the current player and returns the lines it printed.
     */
    public static synchronized Function<String, List<String>> start(boolean server, Consumer<String> out) throws Exception {
        if (console != null) return console;
        URL classes = Main.class.getProtectionDomain().getCodeSource().getLocation();
        GameClassLoader loader = new GameClassLoader(new URL[]{classes}, Main.class.getClassLoader());
        HostMixinService.loader = loader;
        HostMixinService.sink = out;
        gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(server ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration("btrultima.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        out.accept("[start] mixin runtime ready (" + (server ? "dedicated server" : "client") + ")");
        // Loads every mixin target now, so a mixin that cannot apply fails the start.
        MixinEnvironment.getCurrentEnvironment().audit();
        for (String target : mixinTargets(loader, server)) Class.forName(target, false, loader);
        Class<?> game = Class.forName("host.Game", true, loader);
        @SuppressWarnings("unchecked")
        Function<String, List<String>> started = (Function<String, List<String>>) game.getMethod("start", boolean.class, Consumer.class).invoke(null, server, out);
        console = started;
        return console;
    }
}
