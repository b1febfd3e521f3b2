// Stand-in for GeckoLib's GeoItemRenderer: an item renderer bound to a geo model; draws nothing.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GeoItemRenderer<T extends Item & IAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoItemRenderer(AnimatedGeoModel<T> modelProvider) {
        this.modelProvider = modelProvider;
    }
}
