/*
 * Supplies the GeckoLib model for UnluckSilver as three fixed resource locations in the btrultima
 * namespace: geometry, texture and animation. No getter reads its argument, so every UnluckSilver
 * instance shares the same files.
 */
package io.github.mirarix.btrultima.entity.geo;

import io.github.mirarix.btrultima.main.weapons.UnluckSilver;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class UnluckSilverGeo extends AnimatedGeoModel<UnluckSilver> {
    @Override
    public ResourceLocation getModelResource(UnluckSilver object) {
        return new ResourceLocation("btrultima", "geo/unluck_silver.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(UnluckSilver object) {
        return new ResourceLocation("btrultima", "textures/item/unluck_silver.png");
    }

    @Override
    public ResourceLocation getAnimationResource(UnluckSilver animatable) {
        return new ResourceLocation("btrultima", "animations/unluck_silver.animation.json");
    }
}
