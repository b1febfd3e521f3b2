package io.github.mirarix.btrultima.renders;

import io.github.mirarix.btrultima.entity.geo.UnluckSilverGeo;
import io.github.mirarix.btrultima.main.weapons.UnluckSilver;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class UnluckSilverRender extends GeoItemRenderer<UnluckSilver> {
    public UnluckSilverRender() {
        super(new UnluckSilverGeo());
    }
}
