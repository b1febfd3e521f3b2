// Stand-in for GeckoLib's AnimationFactory: per-instance animation data, made (and controllers registered) on first request.
package software.bernie.geckolib3.core.manager;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;
    /**
     * Never filled here; GeckoLib fills it per unique id on request.
     */
    private final Map<Integer, AnimationData> data = new HashMap<>();

    public AnimationFactory(IAnimatable animatable) {
        this.animatable = animatable;
    }
}
