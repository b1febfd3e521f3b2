// Stand-in for ManasCore's and Tensura's skill handlers: calls the skills' hooks at the moments the libraries do.
package host;

public final class SkillHooks {
    private SkillHooks() {
    }

    /** Called once per game tick by the Ticker. */
    static void tick() {
    }
}
