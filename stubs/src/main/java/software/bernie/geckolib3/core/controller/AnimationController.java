// Stand-in for GeckoLib's AnimationController: shell, members not written yet.
package software.bernie.geckolib3.core.controller;

public class AnimationController<T> {
}
