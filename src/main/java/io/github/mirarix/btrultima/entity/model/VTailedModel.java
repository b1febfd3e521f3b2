/*
 * Five-tail model that hands all geometry to IITailedModel's shared helpers. createTails(5) builds
 * parts S1 to S30 as five chains, and tailRoots(root, 5) fetches the roots S1, S7, S13, S19 and
 * S25, so drawing each root draws a whole chain. Both calls must use the same count, or the
 * constructor would look up roots that were never built.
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
 * Five six-segment chains with the placeholder geometry of {@link IITailedModel}.
 */
public class VTailedModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "v_tailed"), "main");
    private final List<ModelPart> tails;

    public VTailedModel(ModelPart root) {
        this.tails = IITailedModel.tailRoots(root, 5);
    }

    public static LayerDefinition createBodyLayer() {
        // Yaw steps by 1.6 / 4 = 0.4, giving -0.8, -0.4, 0, 0.4 and 0.8 radians, so the middle
        // tail points straight back.
        return IITailedModel.createTails(5);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        tails.forEach(tail -> tail.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha));
    }
}
