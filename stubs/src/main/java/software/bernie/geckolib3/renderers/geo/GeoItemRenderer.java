// Stand-in for GeckoLib's GeoItemRenderer: shell, members not written yet.
package software.bernie.geckolib3.renderers.geo;

public class GeoItemRenderer<T> {
}
