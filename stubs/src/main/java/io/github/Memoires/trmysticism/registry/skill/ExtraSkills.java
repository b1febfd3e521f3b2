// Stand-in for TRMysticism's ExtraSkills: shell, members not written yet.
package io.github.Memoires.trmysticism.registry.skill;

public class ExtraSkills {
    public static class DARKNESS_MANIPULATION {
    }
}
