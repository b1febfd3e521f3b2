// Stand-in for GeckoLib's AnimationFactory: shell, members not written yet.
package software.bernie.geckolib3.core.manager;

public class AnimationFactory {
}
