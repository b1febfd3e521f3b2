// Stand-in for GeckoLib's AnimationBuilder: an ordered list of animations to play, each with its loop flag.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final List<RawAnimation> animations = new ArrayList<>();

    public AnimationBuilder playOnce(String animationName) {
        animations.add(new RawAnimation(animationName, false));
        return this;
    }

    public record RawAnimation(String animationName, boolean loop) {
    }
}
