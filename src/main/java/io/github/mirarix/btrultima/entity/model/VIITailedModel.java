/*
 * Seven-tail model that hands all geometry to IITailedModel's shared helpers. createTails(7)
 * builds parts S1 to S42 as seven chains, and tailRoots(root, 7) fetches the roots S1, S7, S13,
 * S19, S25, S31 and S37, so drawing each root draws a whole chain. Both calls must use the same
 * count, or the constructor would look up roots that were never built.
 */
package io.github.mirarix.btrultima.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * Seven six-segment chains with the placeholder geometry of {@link IITailedModel}.
 */
public class VIITailedModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "vii_tailed"), "main");
    private final List<ModelPart> tails;

    public VIITailedModel(ModelPart root) {
        this.tails = IITailedModel.tailRoots(root, 7);
    }

    public static LayerDefinition createBodyLayer() {
        // Yaw steps by 1.6 / 6, about 0.267, from -0.8 to 0.8 radians. The fourth tail therefore
        // points straight back at yaw 0.
        return IITailedModel.createTails(7);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        tails.forEach(tail -> tail.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha));
    }
}
