package io.github.mirarix.btrultima;

import host.boot.Main;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Starts the game once per test run, as the program does, and plays it from the console. Each
 * session is a fresh player, so tests do not see each other's state.
 */
final class Session {
    /**
     * Started on first use and kept for the rest of the run, so every session and test class
     * shares one game.
     */
    private static Function<String, List<String>> game;
    /** Every line the game printed, the start lines first. */
    static final List<String> printed = new ArrayList<>();
    private static int players;
    final String name;

    Session() {
        // Names count up from P1 and are never reused within a run, so each session joins as a
        // player no earlier test has touched.
        this.name = "P" + (++players);
        console("/join " + name);
    }

    /**
     * Synchronized so the game is started only once and lines reach it one at a time.
     */
    static synchronized List<String> console(String line) {
        try {
            // Lines printed while starting go into printed before any command output.
            if (game == null) game = Main.start(false, printed::add);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return game.apply(line);
    }

    /** Runs each line as this session's player and returns everything printed, one line each. */
    String run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(console("/as " + name + " " + line));
        return String.join("\n", out);
    }

    /** A class of the running game, to read state that the console does not print. */
    static Class<?> gameClass(String name) throws ClassNotFoundException {
        console("/status");
        // The status line above makes sure the game is running before its loader is asked for the
        // class.
        return Class.forName(name, true, Main.gameLoader());
    }

    /** Runs the program as a separate process with the given lines on standard input and returns its output. */
    static String program(String args, String... lines) throws IOException, InterruptedException {
        // The surefire property is preferred because under Maven the test classes may not be on
        // java.class.path.
        String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", classpath, "host.boot.Main"));
        // args is passed as one argument, never split on spaces.
        if (!args.isEmpty()) command.add(args);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().write(String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
        // Closing the input lets the program see the end of its input and finish, so the read
        // below can return.
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }
}
