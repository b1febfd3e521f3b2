// Stand-in for GeckoLib's IAnimatable: shell, members not written yet.
package software.bernie.geckolib3.core;

public interface IAnimatable {
}
