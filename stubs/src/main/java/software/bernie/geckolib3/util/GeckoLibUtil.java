// Stand-in for GeckoLib's GeckoLibUtil: shell, members not written yet.
package software.bernie.geckolib3.util;

public class GeckoLibUtil {
}
