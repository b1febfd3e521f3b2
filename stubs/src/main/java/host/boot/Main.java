// Stand-in for Forge's launcher: sets up the Mixin runtime and a transforming class loader, then starts the game and hands it the console.
package host.boot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

public final class Main {
    private static Function<String, List<String>> console;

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

    /**
     * Starts the game once per JVM, printing the start lines to out; the result runs one console
     * line as the current player and returns the lines it printed.
     */
    public static synchronized Function<String, List<String>> start(boolean server, Consumer<String> out) throws Exception {
        if (console != null) return console;
        URL classes = Main.class.getProtectionDomain().getCodeSource().getLocation();
        GameClassLoader loader = new GameClassLoader(new URL[]{classes}, Main.class.getClassLoader());
        HostMixinService.loader = loader;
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
        for (Config config : Mixins.getConfigs()) {
            for (String target : config.getConfig().getTargets()) Class.forName(target.replace('/', '.'), false, loader);
        }
        Class<?> game = Class.forName("host.Game", true, loader);
        @SuppressWarnings("unchecked")
        Function<String, List<String>> started = (Function<String, List<String>>) game.getMethod("start", boolean.class, Consumer.class).invoke(null, server, out);
        console = started;
        return console;
    }
}
