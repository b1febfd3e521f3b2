// Stand-in for GeckoLib's AnimationEvent: what a controller's predicate is asked about (the animatable and its controller).
package software.bernie.geckolib3.core.event.predicate;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationEvent<T extends IAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;

    public AnimationEvent(T animatable, AnimationController<T> controller) {
        this.animatable = animatable;
        this.controller = controller;
    }
}
