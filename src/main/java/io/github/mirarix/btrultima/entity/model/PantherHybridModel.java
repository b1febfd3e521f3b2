/*
 * Builds a fixed-pose entity model. createBodyLayer defines a part tree with three root parts: two
 * mirrored clusters of rotated cubes under bone4, a chain of nested bones under bone6, and an
 * empty particle part. The constructor takes a root baked from that layer and keeps a reference to
 * each named part. Rendering draws the three root parts, and the animation hook changes no pose.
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

public class PantherHybridModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key built from the btrultima panther_hybrid id and the layer name main. The ModelPart
	 * given to the constructor has to be built from createBodyLayer's layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("btrultima", "panther_hybrid"), "main");
	public final ModelPart bone4;
	public final ModelPart bone;
	public final ModelPart bone2;
	public final ModelPart bone6;
	public final ModelPart bone5;
	public final ModelPart bone8;
	public final ModelPart bone7;
	public final ModelPart bone3;
	public final ModelPart particle;
	public PantherHybridModel(ModelPart root) {
		// Each name is looked up on the parent it was defined under, so the names and nesting here
		// must stay in step with createBodyLayer. bone and bone2 sit under bone4, and bone5,
		// bone8, bone7 and bone3 form one chain under bone6.
		this.bone4 = root.m_171324_("bone4");
		this.bone = this.bone4.m_171324_("bone");
		this.bone2 = this.bone4.m_171324_("bone2");
		this.bone6 = root.m_171324_("bone6");
		this.bone5 = this.bone6.m_171324_("bone5");
		this.bone8 = this.bone5.m_171324_("bone8");
		this.bone7 = this.bone8.m_171324_("bone7");
		this.bone3 = this.bone7.m_171324_("bone3");
		this.particle = root.m_171324_("particle");
	}

	/**
	 * Box sizes and offsets are in model units. The six-value poses add three rotation values to
	 * the offset.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition bone4 = partdefinition.m_171599_("bone4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -7.0F, 0.0F));

		// bone and bone2 mirror each other across x. bone sits at x -3.633 and bone2 at 3.633, and
		// both use x rotation 0.211. The y and z rotations flip sign (0.056, -0.2559 against
		// -0.056, 0.2559), and each cube's pair follows the same flips, so an edit on one side
		// needs the mirrored edit on the other.
		PartDefinition bone = bone4.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.633F, -0.7165F, 0.0F, 0.211F, 0.056F, -0.2559F));

		// The deformations of -0.001, 0 and 0.001 shrink or grow cubes that share a pivot very
		// slightly, so their overlapping faces do not lie in one plane.
		bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-1.6813F, -1.6108F, -1.6409F, 3.2216F, 2.6257F, 2.7449F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5008F, 0.4459F, 0.5182F, -0.2661F, -0.2792F, -2.2737F));

		bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 25).m_171488_(0.3085F, -1.4618F, -0.4282F, 1.4041F, 2.3575F, 2.298F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5008F, 0.4459F, 0.5182F, -0.2889F, 0.4791F, -2.4849F));

		// cube_r3 to cube_r6 share the pivot (-0.0827, 0.1573, 0), so moving that pivot shifts the
		// whole group.
		bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(12, 14).m_171488_(-0.5107F, -2.3991F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, 0.2661F, 0.2792F, 0.9988F));

		bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-1.3993F, -1.6419F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, -0.1204F, 0.3648F, -0.1083F));

		bone.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(14, 27).m_171488_(-2.1275F, 0.1487F, -0.8418F, 0.9572F, 3.2514F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, -0.3434F, 0.1737F, -0.9017F));

		bone.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(22, 22).m_171488_(-1.9659F, -2.2582F, -0.8418F, 2.9236F, 1.3743F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0827F, 0.1573F, 0.0F, 0.0528F, 0.3798F, 0.3604F));

		PartDefinition bone2 = bone4.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.633F, -0.7165F, 0.0F, 0.211F, -0.056F, 0.2559F));

		bone2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(14, 0).m_171488_(-1.5403F, -1.6108F, -1.6409F, 3.2216F, 2.6257F, 2.7449F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5008F, 0.4459F, 0.5182F, -0.2661F, 0.2792F, 2.2737F));

		bone2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(20, 25).m_171488_(-1.7126F, -1.4618F, -0.4282F, 1.4041F, 2.3575F, 2.298F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5008F, 0.4459F, 0.5182F, -0.2889F, -0.4791F, 2.4849F));

		bone2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(12, 19).m_171488_(-2.7109F, -2.3991F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, 0.2661F, -0.2792F, -0.9988F));

		bone2.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(22, 12).m_171488_(-1.8223F, -1.6419F, -0.8418F, 3.2216F, 3.2514F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, -0.1204F, -0.3648F, 0.1083F));

		bone2.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171488_(1.1704F, 0.1487F, -0.8418F, 0.9572F, 3.2514F, 2.0F, new CubeDeformation(-0.001F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, -0.3434F, -0.1737F, 0.9017F));

		bone2.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(10, 24).m_171488_(-0.9577F, -2.2582F, -0.8418F, 2.9236F, 1.3743F, 2.0F, new CubeDeformation(0.001F)), PartPose.m_171423_(0.0827F, 0.1573F, 0.0F, 0.0528F, -0.3798F, -0.3604F));

		// The offsets of bone6 and bone5 add up. In y, 10.0559 + 13.9441 puts bone5's pivot at 24
		// from the mesh root. In z, 2.0559 - 2.0559 puts it at 0. bone5's own box then starts at y
		// -15.8067 from that pivot, which is 8.1933 from the root.
		PartDefinition bone6 = partdefinition.m_171599_("bone6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 10.0559F, 2.0559F));

		PartDefinition bone5 = bone6.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(22, 17).m_171488_(-0.9106F, -15.8067F, 4.0822F, 1.8212F, 1.851F, 2.7747F, new CubeDeformation(0.001F)), PartPose.m_171419_(0.0F, 13.9441F, -2.0559F));

		bone5.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(14, 6).m_171488_(-0.9106F, -0.9255F, -0.3296F, 1.8212F, 1.851F, 3.5494F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.4991F, 1.6536F, 0.48F, 0.0F, 0.0F));

		// bone8, bone7 and bone3 each add their offset to the one before, so changing any link
		// moves every part after it in the chain.
		PartDefinition bone8 = bone5.m_171599_("bone8", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -14.4934F, 7.0312F));

		bone8.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.9106F, 2.5863F, -6.2918F, 1.8212F, 1.851F, 4.8007F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.888F, 6.6041F, -0.3054F, 0.0F, 0.0F));

		PartDefinition bone7 = bone8.m_171599_("bone7", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-0.7952F, -1.1174F, -0.2069F, 1.8212F, 1.851F, 4.8007F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.0823F, 1.1078F, 4.035F));

		PartDefinition bone3 = bone7.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.1154F, -0.0153F, 4.3654F));

		// The five cubes under bone3 have the same pivot and box size and differ only in x
		// rotation. Going from cube_r19 up to cube_r15 the rotation rises 0.5236, 0.829, 1.2217,
		// 1.6581, 2.2689, which fans identical segments around that one point.
		bone3.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(26, 8).m_171488_(-0.9106F, 3.9111F, -1.7364F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 2.2689F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(26, 4).m_171488_(-0.9106F, 3.865F, -0.0578F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 1.6581F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(26, 0).m_171488_(-0.9106F, 3.3539F, 0.4229F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 1.2217F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(6, 27).m_171488_(-0.9106F, 2.7959F, 0.4422F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.001F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 0.829F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(26, 25).m_171488_(-0.9106F, 2.4478F, -0.1214F, 1.8212F, 1.851F, 1.9404F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0104F, -3.0248F, -1.8272F, 0.5236F, 0.0F, 0.0F));

		// particle has no cubes and no children, so rendering it draws nothing. It only marks a
		// point at y -2.1899.
		partdefinition.m_171599_("particle", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.1899F, 0.0F));

		// Texture coordinates are scaled by this 64 by 64 size. Every texture offset above, such
		// as (26, 25), must fall inside it.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The body is empty, so no pose changes from frame to frame. Parts stay as createBodyLayer set
	 * them unless other code moves these public parts.
	 */
	@Override
	public void m_6973_(@NotNull Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the three root parts are drawn here. Rendering a part also renders its descendants,
		// so bone, bone2 and the bone5 chain appear through bone4 and bone6. Rendering a child
		// here as well would draw it twice.
		bone4.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone6.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		particle.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
