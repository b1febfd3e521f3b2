// Stand-in for GeckoLib's AnimationEvent: shell, members not written yet.
package software.bernie.geckolib3.core.event.predicate;

public class AnimationEvent<T> {
}
