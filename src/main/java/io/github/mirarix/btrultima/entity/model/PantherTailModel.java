/*
 * Builds and draws a fixed five-segment tail. createBodyLayer nests bone6, bone5, bone8, bone7 and
 * bone3, each posed relative to its parent, and adds a box-less particle part under the root; the
 * constructor walks that same chain by name. The pose method does nothing, and m_7695_ draws
 * bone6, and through it the whole chain, plus particle between a matched pair of poseStack calls.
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

public class PantherTailModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("btrultima", "panther_tail"), "main");
	public final ModelPart bone6;
	public final ModelPart bone5;
	public final ModelPart bone8;
	public final ModelPart bone7;
	public final ModelPart bone3;
	public final ModelPart particle;

	public PantherTailModel(ModelPart root) {
		this.bone6 = root.m_171324_("bone6");
		// Each lookup is made on the part fetched one line earlier, so these lines must follow the
		// nesting order used in createBodyLayer.
		this.bone5 = this.bone6.m_171324_("bone5");
		this.bone8 = this.bone5.m_171324_("bone8");
		this.bone7 = this.bone8.m_171324_("bone7");
		this.bone3 = this.bone7.m_171324_("bone3");
		this.particle = root.m_171324_("particle");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The offsets of bone6 and bone5 sum in y and cancel in z: 10.0559 + 13.9441 = 24 and
		// 2.0559 - 2.0559 = 0, which is why bone5's box and the later offsets carry large negative
		// y values such as -15.8067 and -14.4934.
		PartDefinition bone6 = partdefinition.m_171599_("bone6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 10.0559F, 2.0559F));

		PartDefinition bone5 = bone6.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(22, 17).m_171488_(-0.9106F, -15.8067F, 4.0822F, 1.8212F, 1.851F, 2.7747F, new CubeDeformation(0.001F)), PartPose.m_171419_(0.0F, 13.9441F, -2.0559F));

		bone5.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(14, 6).m_171488_(-0.9106F, -0.9255F, -0.3296F, 1.8212F, 1.851F, 3.5494F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.4991F, 1.6536F, 0.48F, 0.0F, 0.0F));

		// bone8, bone7 and bone3 each step further along +z (7.0312, then 4.035, then 4.3654) from
		// their parent, so the segments follow one another in sequence.
		PartDefinition bone8 = bone5.m_171599_("bone8", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -14.4934F, 7.0312F));

		bone8.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.9106F, 2.5863F, -6.2918F, 1.8212F, 1.851F, 4.8007F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.888F, 6.6041F, -0.3054F, 0.0F, 0.0F));

		PartDefinition bone7 = bone8.m_171599_("bone7", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-0.7952F, -1.1174F, -0.2069F, 1.8212F, 1.851F, 4.8007F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.0823F, 1.1078F, 4.035F));

		PartDefinition bone3 = bone7.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.1154F, -0.0153F, 4.3654F));

		// The five boxes under bone3 share the size 1.8212 × 1.851 × 1.9404 and the pivot
		// (-0.0104, -3.0248, -1.8272); only their origins and first rotation differ, rising
		// 0.5236, 0.829, 1.2217, 1.6581, 2.2689 from cube_r7 back to cube_r3, so the boxes fan
		// around that shared point.
		bone3.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(26, 8).m_171488_(-0.9106F, 3.9111F, -1.7364F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 2.2689F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(26, 4).m_171488_(-0.9106F, 3.865F, -0.0578F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 1.6581F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171488_(-0.9106F, 3.3539F, 0.4229F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 1.2217F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(6, 27).m_171488_(-0.9106F, 2.7959F, 0.4422F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 0.829F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(26, 25).m_171488_(-0.9106F, 2.4478F, -0.1214F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 0.5236F, 0.0F, 0.0F));

		// particle has no boxes and sits at y -2.1899, the same spot as in the ear model, so
		// drawing it adds no geometry.
		partdefinition.m_171599_("particle", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.1899F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so no part of the tail is ever rotated by entity movement.
	 */
	@Override
	public void m_6973_(@NotNull Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The two poseStack calls wrap both draws as a matched pair; any transform added for the
		// tail belongs between them so it does not reach later drawing.
		poseStack.m_85836_();
		bone6.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		particle.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}
}
