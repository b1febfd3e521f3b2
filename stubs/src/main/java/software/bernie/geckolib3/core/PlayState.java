// Stand-in for GeckoLib's PlayState: shell, members not written yet.
package software.bernie.geckolib3.core;

public class PlayState {
}
