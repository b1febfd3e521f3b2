// Stand-in for GeckoLib's AnimationData: shell, members not written yet.
package software.bernie.geckolib3.core.manager;

public class AnimationData {
}
