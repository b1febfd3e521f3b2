// Stand-in for GeckoLib's AnimatedGeoModel: shell, members not written yet.
package software.bernie.geckolib3.model;

public class AnimatedGeoModel<T> {
}
