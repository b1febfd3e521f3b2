// Stand-in for the game loop: advances the server, the players and, in single-player, the client by one tick.
package host;

public final class Ticker {
    private Ticker() {
    }

    /** One game tick. */
    public static void tick() {
        SkillHooks.tick();
        if (!Game.dedicated) ClientFrame.tick();
    }
}
