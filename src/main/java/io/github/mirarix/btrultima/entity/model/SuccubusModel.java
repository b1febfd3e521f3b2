/*
 * Defines and animates a humanoid model. createBodyLayer hangs a head with a larger headwear
 * shell, a box-less hair part, a torso of six boxes with two angled child boxes, two arms and two
 * legs from one succubus root part; the constructor looks up the same names. m_7695_ draws the
 * whole tree from succubus, and each m_6973_ call overwrites the head and limb angles from look
 * angles, walk cycle and attack progress.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

/**
 * The LivingEntity bound on T is what lets m_6973_ call entity.m_21324_, which the panther models,
 * bounded only to Entity, never do.
 */
public class SuccubusModel<T extends LivingEntity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("btrultima", "succubus_entity"), "main");
	private final ModelPart succubus;
	private final ModelPart head2;
	private final ModelPart headwear;
	private final ModelPart hair;
	private final ModelPart body;
	private final ModelPart left_arm;
	private final ModelPart right_arm;
	private final ModelPart left_leg;
	private final ModelPart right_leg;

	public SuccubusModel(ModelPart root) {
		this.succubus = root.m_171324_("succubus");
		this.head2 = this.succubus.m_171324_("head2");
		// headwear is a child of head2 while hair hangs off succubus, so head angles set in
		// m_6973_ carry the headwear along but not hair.
		this.headwear = this.head2.m_171324_("headwear");
		this.hair = this.succubus.m_171324_("hair");
		this.body = this.succubus.m_171324_("body");
		this.left_arm = this.succubus.m_171324_("left_arm");
		this.right_arm = this.succubus.m_171324_("right_arm");
		this.left_leg = this.succubus.m_171324_("left_leg");
		this.right_leg = this.succubus.m_171324_("right_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition succubus = partdefinition.m_171599_("succubus", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 6.1F, 0.0F));

		PartDefinition head2 = succubus.m_171599_("head2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.2682F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.1322F, -6.0F, 0.0F));

		// headwear repeats head2's 8 × 8 × 8 box at the same origin but with deformation 0.5 and
		// texture offset (32, 0), making a slightly larger shell around the head drawn from its
		// own texture region.
		head2.m_171599_("headwear", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.2682F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// hair has no boxes; its pivot sits 17 units along -x from the head pivot (-17.1322
		// against -0.1322).
		succubus.m_171599_("hair", CubeListBuilder.m_171558_(), PartPose.m_171419_(-17.1322F, -6.0F, 0.0F));

		PartDefinition body = succubus.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 33).m_171488_(-4.0F, -0.2682F, -2.0F, 8.0F, 3.75F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 17).m_171488_(-4.0F, -0.2682F, -2.6555F, 8.0F, 10.4241F, 4.9832F, new CubeDeformation(0.0F))
				.m_171514_(10, 16).m_171488_(-3.4288F, 3.4818F, -2.0F, 6.8575F, 1.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 42).m_171488_(-4.0F, 9.2318F, -2.0F, 8.0F, 2.5F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 47).m_171488_(-3.649F, 6.4818F, -2.0F, 7.298F, 2.75F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(42, 21).m_171488_(-3.2565F, 4.4818F, -2.0F, 6.513F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.0F, 0.0F));

		// breast_r1 and breast_r2 mirror each other about x = 0: pivots at x -2.25 and 2.25, z
		// rotations 0.2618 and -0.2618, and 3-wide boxes spanning -1.5694 to 1.4306 and -1.4306 to
		// 1.5694.
		body.m_171599_("breast_r1", CubeListBuilder.m_171558_().m_171514_(51, 53).m_171488_(-1.5694F, -1.7961F, -1.1494F, 3.0F, 3.1136F, 2.1006F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.25F, 2.689F, -1.6387F, -0.3927F, 0.0F, 0.2618F));

		body.m_171599_("breast_r2", CubeListBuilder.m_171558_().m_171514_(51, 48).m_171488_(-1.4306F, -1.7961F, -1.1494F, 3.0F, 3.1136F, 2.1006F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.25F, 2.689F, -1.6387F, -0.3927F, 0.0F, -0.2618F));

		// Arms sit at x ±5 and legs at x ±2; each 3.25-wide arm box is shifted outward, so the
		// left arm spans x -1 to 2.25 and the right -2.25 to 1.
		succubus.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(22, 48).m_171488_(-1.0F, -2.2682F, -2.0F, 3.25F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, -4.0F, 0.0F));

		succubus.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(36, 48).m_171488_(-2.25F, -2.2682F, -2.0F, 3.25F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, -4.0F, 0.0F));

		succubus.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(32, 16).m_171488_(-2.0F, -0.2682F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, 6.0F, 0.0F));

		succubus.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(32, 32).m_171488_(-2.0F, -0.2682F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, 6.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only succubus is drawn because every other part is its descendant; the paired poseStack
		// calls keep any transform made during the draw from reaching later drawing.
		poseStack.m_85836_();
		succubus.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// 0.017453292 is π/180, so the degree inputs become radians: a netHeadYaw of 90 gives
		// about 1.5708.
		this.head2.f_104204_ = netHeadYaw * 0.017453292F;
		this.head2.f_104203_ = headPitch * 0.017453292F;
		// Walk swing scales by limbSwingAmount, so 0 leaves all four limbs at angle 0. The left
		// leg adds 3.1415927 to the shared phase term, and the arms reuse the two phases
		// crosswise, right arm with the shifted one and left arm with the plain one, at 1.2
		// instead of 1.4.
		this.right_leg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.left_leg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 1.2F * limbSwingAmount;
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
		// The fractional part of ageInTicks is passed as the partial tick, so an ageInTicks of
		// 12.25 passes 0.25.
		float attackTime = entity.m_21324_(ageInTicks - (float) Math.floor(ageInTicks));
		// Only a positive attack value changes the right arm; because this follows the walk
		// assignment, the 2.2-scaled offset is subtracted from the walk swing instead of being
		// overwritten by it.
		if (attackTime > 0.0F) {
			float swingOffset = Mth.m_14031_(attackTime * 3.1415927F);
			this.right_arm.f_104203_ -= swingOffset * 2.2F;
		}
	}
}
