// Stand-in for GeckoLib's AnimationBuilder: shell, members not written yet.
package software.bernie.geckolib3.core.builder;

public class AnimationBuilder {
}
