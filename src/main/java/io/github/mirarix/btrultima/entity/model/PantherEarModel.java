/*
 * Builds and draws a fixed pair of mirrored ear shapes on a 64×64 texture. createBodyLayer
 * describes a tree with a box-less bone4 anchor, a left group bone and a right group bone2 of six
 * rotated boxes each, and a box-less particle part. The constructor receives the baked root of
 * that tree and looks parts up by the same names, so the strings in both places must match. The
 * pose method is empty, so m_7695_ always draws the pose defined here.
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

public class PantherEarModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("btrultima", "panther_ear"), "main");
	public final ModelPart bone4;
	public final ModelPart bone;
	public final ModelPart bone2;
	public final ModelPart particle;

	public PantherEarModel(ModelPart root) {
		// bone and bone2 are children of bone4 in createBodyLayer, so they are looked up on bone4
		// rather than on root; particle sits directly under the root.
		this.bone4 = root.m_171324_("bone4");
		this.bone = this.bone4.m_171324_("bone");
		this.bone2 = this.bone4.m_171324_("bone2");
		this.particle = root.m_171324_("particle");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// bone4 holds no boxes and only places both ear groups at y -7, so changing this one pose
		// moves both ears together.
		PartDefinition bone4 = partdefinition.m_171599_("bone4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -7.0F, 0.0F));

		// The two groups mirror each other across x: bone sits at x -3.633 and bone2 at +3.633,
		// with the same first rotation 0.211 and the other two sign-flipped (0.056, -0.2559 here;
		// -0.056, 0.2559 for bone2).
		PartDefinition bone = bone4.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.633F, -0.7165F, 0.0F, 0.211F, 0.056F, -0.2559F));

		// Each box here has a mirror on bone2: cube_r1 spans x from -1.6813 to -1.6813 + 3.2216 =
		// 1.5403, while cube_r7 spans -1.5403 to 1.6813, with pivot x and the last two rotations
		// negated. Their m_171514_ offsets differ, so each side reads its own texture region.
		bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-1.6813F, -1.6108F, -1.6409F, 3.2216F, 2.6257F, 2.7449F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5008F, 0.4459F, 0.5182F, -0.2661F, -0.2792F, -2.2737F));

		bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 25).m_171488_(0.3085F, -1.4618F, -0.4282F, 1.4041F, 2.3575F, 2.298F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5008F, 0.4459F, 0.5182F, -0.2889F, 0.4791F, -2.4849F));

		// cube_r3 and cube_r4 share the pivot (-0.0827, 0.1573, 0) and the size 3.2216 × 3.2514 ×
		// 2, but cube_r3 is shrunk by a -0.001 deformation while cube_r4 keeps 0.
		bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(12, 14).m_171488_(-0.5107F, -2.3991F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, 0.2661F, 0.2792F, 0.9988F));

		bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-1.3993F, -1.6419F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, -0.1204F, 0.3648F, -0.1083F));

		bone.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(14, 27).m_171488_(-2.1275F, 0.1487F, -0.8418F, 0.9572F, 3.2514F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, -0.3434F, 0.1737F, -0.9017F));

		bone.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(22, 22).m_171488_(-1.9659F, -2.2582F, -0.8418F, 2.9236F, 1.3743F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, 0.0528F, 0.3798F, 0.3604F));

		// A change to any box under bone needs the mirrored change here, with x positions and the
		// last two rotation values negated, or the two ears stop matching.
		PartDefinition bone2 = bone4.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.633F, -0.7165F, 0.0F, 0.211F, -0.056F, 0.2559F));

		bone2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-1.5403F, -1.6108F, -1.6409F, 3.2216F, 2.6257F, 2.7449F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5008F, 0.4459F, 0.5182F, -0.2661F, 0.2792F, 2.2737F));

		bone2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(20, 25).m_171488_(-1.7126F, -1.4618F, -0.4282F, 1.4041F, 2.3575F, 2.298F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5008F, 0.4459F, 0.5182F, -0.2889F, -0.4791F, 2.4849F));

		bone2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(12, 19).m_171488_(-2.7109F, -2.3991F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, 0.2661F, -0.2792F, -0.9988F));

		bone2.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(22, 12).m_171488_(-1.8223F, -1.6419F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, -0.1204F, -0.3648F, 0.1083F));

		bone2.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171488_(1.1704F, 0.1487F, -0.8418F, 0.9572F, 3.2514F, 2.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, -0.3434F, -0.1737F, 0.9017F));

		bone2.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(10, 24).m_171488_(-0.9577F, -2.2582F, -0.8418F, 2.9236F, 1.3743F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, 0.0528F, -0.3798F, -0.3604F));

		// particle gets no boxes, so drawing it adds no geometry; it exists as the named part the
		// constructor looks up.
		partdefinition.m_171599_("particle", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.1899F, 0.0F));

		// The m_171514_ offsets above are measured against this 64 × 64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Nothing here reads the entity or its movement, so the ears keep their built pose.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// bone and bone2 are drawn through their parent bone4, so drawing them here as well would
		// draw each ear twice.
		bone4.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		particle.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
