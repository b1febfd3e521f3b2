// Stand-in for Minecraft's AnimationChannel: which property a bone animates and its keyframes (plain data).
package net.minecraft.client.animation;

import java.util.List;

public class AnimationChannel {
    private final Target target;
    private final List<Keyframe> keyframes;

    public AnimationChannel(Target target, Keyframe... keyframes) {
        this.target = target;
        this.keyframes = List.of(keyframes);
    }

    /**
     * A target here is only a name; in Minecraft a Target is a function that applies a keyframe
     * vector to a model part.
     */
    public record Target(String name) {
    }

    public record Interpolation(String name) {
    }

    public static class Targets {
        public static final Target f_232250_ = new Target("position");
        public static final Target f_232251_ = new Target("rotation");
        public static final Target f_232252_ = new Target("scale");
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = new Interpolation("catmullrom");
        public static final Interpolation f_232230_ = new Interpolation("linear");
    }
}
