// Stand-in for TRMysticism's UniqueSkills: shell, members not written yet.
package io.github.Memoires.trmysticism.registry.skill;

public class UniqueSkills {
    public static class CAPTIVATOR {
    }
    public static class COMPULSOR {
    }
    public static class CRASHER {
    }
    public static class DREAMER {
    }
    public static class GATEKEEPER {
    }
    public static class HIDDEN_RULER {
    }
    public static class INVERSE {
    }
    public static class MELANCHOLY {
    }
    public static class PLUNDERER {
    }
    public static class STAGNATOR {
    }
    public static class VAINGLORY {
    }
    public static class VICTORIOUS_HARBINGER {
    }
}
