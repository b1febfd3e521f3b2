/*
 * Client model with one tail cube. createBodyLayer builds a part named tail on a 32x32 texture,
 * the constructor takes that part from the baked root, and m_7695_ draws it. m_6973_ is empty, so
 * the tail stays where it was built.
 */
package io.github.mirarix.btrultima.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * A round rabbit tail at the lower back, drawn for the bunny races. Placeholder geometry: a single plain cube.
 */
public class BunnyTailModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "bunny_tail"), "main");
    public final ModelPart tail;

    public BunnyTailModel(ModelPart root) {
        // Relies on createBodyLayer naming its only part tail.
        this.tail = root.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // A 3x3x3 cube whose box starts at -1.5 on every axis, so it is centred on its pivot. The
        // pivot sits 12 down and 2.5 back from the root, for example a cube spanning x -1.5 to 1.5
        // around that point.
        meshdefinition.m_171576_().m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 0)
                        .m_171488_(-3.0F / 2, -3.0F / 2, -3.0F / 2, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 12.0F, 2.5F));
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The tail is the root's only drawn part, so drawing it draws the whole model.
        tail.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
