/*
 * Builds a client-side entity model from eight jointed chains that share one geometry, each chain
 * six parts deep. createBodyLayer describes the whole part tree, with every box, texture offset
 * and pose, and returns it through LayerDefinition.m_171565_. The constructor expects a root part
 * whose children carry exactly those names, and it pulls the 48 chain parts out of it into final
 * fields. At draw time m_7695_ hands only the eight chain roots to the renderer, and the deeper
 * segments follow through their parents. m_6973_ changes nothing, so the model always shows the
 * poses fixed in createBodyLayer.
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

/**
 * The class is generic over any Entity subtype because nothing in it reads the entity. The only
 * method that receives one, m_6973_, ignores it, so this model can be paired with any entity type
 * T without casts or type checks.
 */
public class VIIITailedModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Static key for this model's layer, made of namespace btrultima, path viii_tailed and layer
	 * name main. Code that refers to the layer through this constant follows any change to these
	 * three strings. A copy of the same strings written out by hand elsewhere would not follow,
	 * and would then point at a different key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation(
			"btrultima", "viii_tailed"), "main");
	/**
	 * First chain, S1 to S6. S1 hangs directly from the root part, and each later field holds the
	 * single S child of the one before it, five levels down to S6. Keeping the parts in fields
	 * lets m_7695_ reach the chain roots without looking them up by name on every frame.
	 */
	private final ModelPart S1;
	private final ModelPart S2;
	private final ModelPart S3;
	private final ModelPart S4;
	private final ModelPart S5;
	private final ModelPart S6;
	/**
	 * Second chain, S7 to S12, with the same shape as the first: S7 sits under the root and S8 to
	 * S12 each nest in the previous field. Below S7 its geometry repeats the first chain box for
	 * box, so only S7's own pose sets this chain apart.
	 */
	private final ModelPart S7;
	private final ModelPart S8;
	private final ModelPart S9;
	private final ModelPart S10;
	private final ModelPart S11;
	private final ModelPart S12;
	/**
	 * Third chain, S13 to S18. Unlike the first two chains, its tip S18 has a nonzero offset that
	 * its child cancels, and a few box values differ from chain one by 0.0001. Geometry copied
	 * between chains therefore has to be compared value by value.
	 */
	private final ModelPart S13;
	private final ModelPart S14;
	private final ModelPart S15;
	private final ModelPart S16;
	private final ModelPart S17;
	private final ModelPart S18;
	/**
	 * Fourth chain, S19 to S24, rooted directly at the root part like every other chain. Its tip
	 * S24 has a zero offset, as in the first chain.
	 */
	private final ModelPart S19;
	private final ModelPart S20;
	private final ModelPart S21;
	private final ModelPart S22;
	private final ModelPart S23;
	private final ModelPart S24;
	/**
	 * Fifth chain, S25 to S30, built like the third chain. Its tip S30 carries the same cancelling
	 * offset as S18.
	 */
	private final ModelPart S25;
	private final ModelPart S26;
	private final ModelPart S27;
	private final ModelPart S28;
	private final ModelPart S29;
	private final ModelPart S30;
	/**
	 * Sixth chain, S31 to S36. Its tip S36 has a zero offset, as S6 does.
	 */
	private final ModelPart S31;
	private final ModelPart S32;
	private final ModelPart S33;
	private final ModelPart S34;
	private final ModelPart S35;
	private final ModelPart S36;
	/**
	 * Seventh chain, S37 to S42. Its root S37 takes the most extreme last pose value of the eight
	 * roots.
	 */
	private final ModelPart S37;
	private final ModelPart S38;
	private final ModelPart S39;
	private final ModelPart S40;
	private final ModelPart S41;
	private final ModelPart S42;
	/**
	 * Eighth chain, S43 to S48. S48 is the deepest field and the last part the constructor
	 * fetches.
	 */
	private final ModelPart S43;
	private final ModelPart S44;
	private final ModelPart S45;
	private final ModelPart S46;
	private final ModelPart S47;
	private final ModelPart S48;

	/**
	 * Resolves every S part by name, walking each chain from the root downward. Each child is
	 * fetched from the field assigned just before it, so lines inside a chain cannot be reordered:
	 * the parent field must already hold its part. The name and parent used for each lookup mirror
	 * createBodyLayer exactly. Renaming a part in one place only, or attaching it to a different
	 * parent there, leaves the lookup asking for a part that is not where it searches. The cube_r
	 * parts are not stored, because they are only ever reached as children of these S parts.
	 */
	public VIIITailedModel(ModelPart root) {
		// Chain roots come straight from root, while each deeper part comes from its parent field
		// and never from root. In the tree, S2 is a child of S1, not of root, so root would not
		// find it by name.
		this.S1 = root.m_171324_("S1");
		// S2 to S6 each read the field set on the line above. For example, S3 is found under S2,
		// which must already be assigned when this chain reaches it.
		this.S2 = this.S1.m_171324_("S2");
		this.S3 = this.S2.m_171324_("S3");
		this.S4 = this.S3.m_171324_("S4");
		this.S5 = this.S4.m_171324_("S5");
		this.S6 = this.S5.m_171324_("S6");
		// Back to root for the second chain. The same pattern restarts every six fields, at S7,
		// S13, S19, S25, S31, S37 and S43, matching the eight calls on partdefinition in
		// createBodyLayer.
		this.S7 = root.m_171324_("S7");
		this.S8 = this.S7.m_171324_("S8");
		this.S9 = this.S8.m_171324_("S9");
		this.S10 = this.S9.m_171324_("S10");
		this.S11 = this.S10.m_171324_("S11");
		this.S12 = this.S11.m_171324_("S12");
		// S13 restarts from root. Its descendants S14 to S18 are fetched under the same names
		// regardless of S18's nonzero offset, because a lookup by name does not depend on where a
		// part sits.
		this.S13 = root.m_171324_("S13");
		this.S14 = this.S13.m_171324_("S14");
		this.S15 = this.S14.m_171324_("S15");
		this.S16 = this.S15.m_171324_("S16");
		this.S17 = this.S16.m_171324_("S17");
		this.S18 = this.S17.m_171324_("S18");
		// S19 is the fourth root. Like each chain, it is looked up before any of its five
		// descendants, since those lookups go through S19.
		this.S19 = root.m_171324_("S19");
		this.S20 = this.S19.m_171324_("S20");
		this.S21 = this.S20.m_171324_("S21");
		this.S22 = this.S21.m_171324_("S22");
		this.S23 = this.S22.m_171324_("S23");
		this.S24 = this.S23.m_171324_("S24");
		this.S25 = root.m_171324_("S25");
		this.S26 = this.S25.m_171324_("S26");
		this.S27 = this.S26.m_171324_("S27");
		this.S28 = this.S27.m_171324_("S28");
		this.S29 = this.S28.m_171324_("S29");
		this.S30 = this.S29.m_171324_("S30");
		// S31 starts the sixth chain. Its children are fetched in the same order as they were
		// added in createBodyLayer.
		this.S31 = root.m_171324_("S31");
		this.S32 = this.S31.m_171324_("S32");
		this.S33 = this.S32.m_171324_("S33");
		this.S34 = this.S33.m_171324_("S34");
		this.S35 = this.S34.m_171324_("S35");
		this.S36 = this.S35.m_171324_("S36");
		// S37 starts the seventh chain.
		this.S37 = root.m_171324_("S37");
		this.S38 = this.S37.m_171324_("S38");
		this.S39 = this.S38.m_171324_("S39");
		this.S40 = this.S39.m_171324_("S40");
		this.S41 = this.S40.m_171324_("S41");
		this.S42 = this.S41.m_171324_("S42");
		// S43 starts the last chain.
		this.S43 = root.m_171324_("S43");
		this.S44 = this.S43.m_171324_("S44");
		this.S45 = this.S44.m_171324_("S45");
		this.S46 = this.S45.m_171324_("S46");
		this.S47 = this.S46.m_171324_("S47");
		// S48 closes the last chain. After this line all 48 final fields hold a part, which Java
		// requires of every blank final field before the constructor completes.
		this.S48 = this.S47.m_171324_("S48");
	}

	/**
	 * Builds the full part tree in one pass and returns it as a layer definition. Each chain is
	 * written out in the same order: the root S part with its six-value pose, then its cube_r
	 * children, then the next S part offset from it, and so on for six levels. Every S part is
	 * created with an empty CubeListBuilder, so all geometry lives on cube_r parts. With 1, 8, 5,
	 * 5, 9 and 1 cube_r parts per level, one chain has 29 and the eight chains have 8 × 29 = 232,
	 * which is why the names run from cube_r1 to cube_r232.
	 */
	public static LayerDefinition createBodyLayer() {
		// meshdefinition owns the whole tree. partdefinition is its root, and the eight chain
		// roots S1, S7, S13, S19, S25, S31, S37 and S43 are added directly under it.
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// S1 is the only part of its chain placed with six values. The first three put it at
		// (-1.0029, 9.7306, 2.8816) in the root's space, the last three set its angles, and every
		// deeper segment inherits that placement. Editing these six numbers moves the whole chain
		// as one piece without touching any box.
		PartDefinition S1 = partdefinition.m_171599_("S1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0029F, 9.7306F, 2.8816F, 0.7788F, 0.0663F, -1.5328F));

		// cube_r1 is a 3 by 1 by 3 box centred on S1, running from -1.5 to 1.5 in the first and
		// third axes. A box at texture (u, v) spans 2(w+d) texels across and d+h down. Here that
		// is 2(3+3) = 12 from 52, which ends at 64, the width passed to m_171565_, so widening or
		// deepening this box would need a new texture offset.
		PartDefinition cube_r1 = S1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S2 sits 0.4343 and 8.6427 from S1 along the second and third axes and has no angles of
		// its own. Every chain uses this same offset at its second level (S8, S14, S20, S26, S32,
		// S38, S44), so the first segments of all chains are equally long.
		PartDefinition S2 = S1.m_171599_("S2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		// cube_r2 is the one part on this level with two boxes chained on a single builder. Both
		// boxes share cube_r2's pose and move together. The first box has a first size of zero,
		// which makes it a flat 1 by 1 piece, and its texture at (8, 56) spans 2 across and 2
		// down, ending at row 58, where cube_r4's texture begins.
		PartDefinition cube_r2 = S2.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		// cube_r3 is the bulkiest box of this segment, 4 by 6 by 4. Its texture at (36, 42) spans
		// 2(4+4) = 16 across, ending at 52, exactly where cube_r1's texture begins. cube_r14, at
		// (16, 42) with 2(5+5) = 20 across, ends at 36, so the three boxes tile row 42 from 16 to
		// 64 without overlap.
		PartDefinition cube_r3 = S2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		// cube_r4 and cube_r9 are both 1 by 1 flat squares on the centre line, with the first
		// coordinate running from -0.5 to 0.5. They differ in position and in their single angle,
		// -2.2689 against -1.309, and use different texture offsets.
		PartDefinition cube_r4 = S2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		// cube_r5 is a 3 by 2 flat plate across the centre line. Its texture at (56, 40) spans
		// 2(3+0) = 6 across and 0+2 = 2 down, ending at row 42, the row where cube_r1's texture
		// starts.
		PartDefinition cube_r5 = S2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		// cube_r6 mirrors the first box of cube_r2. Its first coordinate, 4.7194, is the negation
		// of -4.7184 to within 0.001, and the second and third of its trailing pose values, 0.4677
		// and -0.1122, are cube_r2's with the sign flipped. Pairs like this stay symmetric only if
		// both lines are edited together.
		PartDefinition cube_r6 = S2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		// cube_r7's texture at (56, 26) starts a column of offsets at 56. A 0 by 2 by 3 box spans
		// 2(0+3) = 6 across and 3+2 = 5 down, ending at row 31, where cube_r2's second box starts
		// at (56, 31). That box ends at 36, where cube_r29's second box begins at (56, 36).
		PartDefinition cube_r7 = S2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		// cube_r8 and cube_r5 are both 3 by 2 plates across the centre line. cube_r8 has a
		// negative third coordinate (-2.3816) and the angle -1.4835, while cube_r5 has a positive
		// one (4.531) and the steeper angle -2.0508.
		PartDefinition cube_r8 = S2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r9 = S2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		// S3 is offset (0, -2.0087, -1.1511) from S2, negative in both non-zero values. All eight
		// chains use this same offset at their third level, so the joint stays in the same place
		// relative to the segment above.
		PartDefinition S3 = S2.m_171599_("S3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		// cube_r10 is the only part on this level left at S3's origin. The other four share the
		// position (0, 1.6394, 4.2637) and differ only in angles and boxes, so they all turn about
		// one common point.
		PartDefinition cube_r10 = S3.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		// cube_r11 and cube_r13 form a mirror pair. Their first coordinates are -4.7492 and
		// 4.7502, and their trailing values are (-1.5091, -0.7844, -0.0436) against (-1.5091,
		// 0.7844, 0.0436). Both boxes are 0 wide, 2 tall and 5 deep.
		PartDefinition cube_r11 = S3.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		// cube_r12 is a 5 by 2 plate that spans -2.5 to 2.5 in the first axis. It shares
		// cube_r13's position and differs from cube_r10 in both position and angle.
		PartDefinition cube_r12 = S3.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r13 = S3.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		// cube_r14 is the solid core of this level, 5 by 4 by 5. It spans -2.5 to 2.5 in the first
		// axis, the same span used by the flat plates cube_r10 and cube_r12.
		PartDefinition cube_r14 = S3.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		// S4 lies (0, 1.2141, 5.7987) from S3, again the same in all eight chains. It starts the
		// widest level: its boxes span -3.0 to 3.0 in the first axis, against -2.5 to 2.5 one
		// level up.
		PartDefinition S4 = S3.m_171599_("S4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		// cube_r15 uses texture (48, 24), and as a 6 by 2 by 0 plate it spans 12 across and 2
		// down. Above it in the same column, cube_r16 at (48, 0) and cube_r18 at (48, 8) are each
		// 0 by 2 by 6, spanning 12 across and 6+2 = 8 down, so they fill rows 0 to 8 and 8 to 16.
		// cube_r28 at (48, 16), 0 by 3 by 5, fills rows 16 to 24.
		PartDefinition cube_r15 = S4.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		// cube_r16 and cube_r18 mirror each other. Their first coordinates are -3.4969 and 3.4969,
		// and the second and third trailing values flip sign, -0.2048 and -0.0757 against 0.2048
		// and 0.0757.
		PartDefinition cube_r16 = S4.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		// cube_r17 is the second 6 by 2 plate of this level. It has a positive third coordinate
		// (3.0428) where cube_r15 has a negative one (-3.9509), with the angle -1.4399 against
		// -1.0036.
		PartDefinition cube_r17 = S4.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r18 = S4.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		// cube_r19 is the 6 by 4 by 6 core of this level. Its texture at (24, 16) spans 2(6+6) =
		// 24 across, ending at 48, where the column of offsets used by cube_r16, cube_r18 and
		// cube_r28 begins.
		PartDefinition cube_r19 = S4.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		// S5 sits (0, -4.5305, 2.8358) from S4. Its nine cube_r parts are split between two shared
		// positions: (0.0005, 2.7074, -1.7705) for cube_r20 to cube_r24, and (0.0005, 3.5739,
		// -2.3539) for cube_r25 to cube_r28.
		PartDefinition S5 = S4.m_171599_("S5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		// The 0.0005 first offset pairs with the -2.0005 box start: -2.0005 + 0.0005 = -2.0, and
		// with a width of 4 the plate ends at 2.0, centred on S5. cube_r20's angle is set only in
		// the first of its three trailing values, so that first coordinate keeps its span.
		PartDefinition cube_r20 = S5.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		// cube_r21 is a 0 by 4 by 4 plate turned on all three trailing values, (-0.6429, 0.1321,
		// 0.1741). Its texture at (46, 52) spans 2(0+4) = 8 across and 4+4 = 8 down.
		PartDefinition cube_r21 = S5.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		// cube_r22 is a 4 by 4 plate like cube_r20 but with a positive third coordinate (1.6199)
		// and a shallower angle, -0.4363 against -0.8727.
		PartDefinition cube_r22 = S5.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		// cube_r23 mirrors cube_r21. The box starts are 1.5967 and -1.5966, and the trailing
		// values are (-0.6429, -0.1321, -0.1741) against (-0.6429, 0.1321, 0.1741).
		PartDefinition cube_r23 = S5.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		// cube_r24 is the one thick box at the first shared position, 4 by 1 by 4. The other four
		// parts there each have a zero in one dimension.
		PartDefinition cube_r24 = S5.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		// cube_r25 opens the second group, placed at (0.0005, 3.5739, -2.3539). As with the first
		// group, the 0.0005 offset combines with box starts of -2.5005 in cube_r26 and cube_r27 to
		// give spans of -2.5 to 2.5.
		PartDefinition cube_r25 = S5.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		// cube_r26 and cube_r27 are 5 by 3 plates at the second shared position. Their angles,
		// -0.7854 and -1.0472, differ, and their third coordinates are 2.04 and -2.3444.
		PartDefinition cube_r26 = S5.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r27 = S5.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		// cube_r28 mirrors cube_r25, with box starts of 2.1917 and -2.1917 and the second and
		// third trailing values negated.
		PartDefinition cube_r28 = S5.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S6 has a zero offset, so it shares S5's origin. It adds one more joint at the same point
		// rather than moving the tip outward.
		PartDefinition S6 = S5.m_171599_("S6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r29's two boxes are 0 by 4 by 3 and 3 by 4 by 0, each centred on the origin in its
		// non-zero horizontal size. They therefore cross at right angles along the second axis,
		// and both take the single angle -0.3927 on the first trailing value.
		PartDefinition cube_r29 = S6.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// S7 is placed like S1 except for its six values. Its first offset, 0.9971, is exactly 2.0
		// from S1's -1.0029, its second is 8.7306 against 9.7306, and its angles differ.
		// Everything below S7 repeats S1's subtree, so S7 alone decides where this chain points.
		PartDefinition S7 = partdefinition.m_171599_("S7", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.9971F, 8.7306F, 2.8816F, 0.8176F, 0.0263F, 1.6235F));

		// cube_r30 to cube_r58 repeat cube_r1 to cube_r29 line for line, in the same order and
		// with the same values. Only the names change, with numbering continuing from the previous
		// chain.
		PartDefinition cube_r30 = S7.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S8 uses the same second-level offset as S2.
		PartDefinition S8 = S7.m_171599_("S8", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r31 = S8.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r32 = S8.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r33 = S8.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r34 = S8.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r35 = S8.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r36 = S8.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r37 = S8.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r38 = S8.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		// S9 uses the same third-level offset as S3, keeping the second chain's joints identical
		// to the first.
		PartDefinition S9 = S8.m_171599_("S9", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r39 = S9.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r40 = S9.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r41 = S9.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r42 = S9.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r43 = S9.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S10 = S9.m_171599_("S10", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r44 = S10.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r45 = S10.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r46 = S10.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r47 = S10.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r48 = S10.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		// S11 takes S5's offset, and its children reuse S5's two shared positions.
		PartDefinition S11 = S10.m_171599_("S11", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r49 = S11.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r50 = S11.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r51 = S11.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r52 = S11.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r53 = S11.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r54 = S11.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r55 = S11.m_171599_("cube_r55", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r56 = S11.m_171599_("cube_r56", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r57 = S11.m_171599_("cube_r57", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S12 keeps the zero offset of S6.
		PartDefinition S12 = S11.m_171599_("S12", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r58 = S12.m_171599_("cube_r58", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// S13's first offset, -0.0029, puts it halfway between S1 and S7 (-1.0029 and 0.9971). Its
		// third offset, 1.8816, is one less than their 2.8816.
		PartDefinition S13 = partdefinition.m_171599_("S13", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 8.7306F, 1.8816F, 0.7434F, -0.0059F, -0.6116F));

		PartDefinition cube_r59 = S13.m_171599_("cube_r59", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S14 repeats S2's offset. The third chain diverges from the first only in small box
		// values and in its tip.
		PartDefinition S14 = S13.m_171599_("S14", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r60 = S14.m_171599_("cube_r60", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r61 = S14.m_171599_("cube_r61", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r62 = S14.m_171599_("cube_r62", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r63 = S14.m_171599_("cube_r63", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r64 = S14.m_171599_("cube_r64", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r65 = S14.m_171599_("cube_r65", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r66 = S14.m_171599_("cube_r66", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r67 = S14.m_171599_("cube_r67", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		PartDefinition S15 = S14.m_171599_("S15", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r68 = S15.m_171599_("cube_r68", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r69 = S15.m_171599_("cube_r69", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r70 = S15.m_171599_("cube_r70", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r71 = S15.m_171599_("cube_r71", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r72 = S15.m_171599_("cube_r72", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S16 = S15.m_171599_("S16", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		// cube_r73 starts its second coordinate at -0.1879, where cube_r15 uses -0.188. One level
		// down, cube_r83 and cube_r84 differ from cube_r25 and cube_r26 in the same way by 0.0001.
		// The fifth chain carries the same values in cube_r131, cube_r141 and cube_r142.
		PartDefinition cube_r73 = S16.m_171599_("cube_r73", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1879F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r74 = S16.m_171599_("cube_r74", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r75 = S16.m_171599_("cube_r75", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r76 = S16.m_171599_("cube_r76", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r77 = S16.m_171599_("cube_r77", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		// S17 repeats S5's offset. Its last child S18 is where this chain's tip departs from S6's
		// layout.
		PartDefinition S17 = S16.m_171599_("S17", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r78 = S17.m_171599_("cube_r78", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r79 = S17.m_171599_("cube_r79", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r80 = S17.m_171599_("cube_r80", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r81 = S17.m_171599_("cube_r81", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r82 = S17.m_171599_("cube_r82", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r83 = S17.m_171599_("cube_r83", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r84 = S17.m_171599_("cube_r84", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5186F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r85 = S17.m_171599_("cube_r85", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r86 = S17.m_171599_("cube_r86", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S18 is offset (-0.0029, -0.7936, 0.6084) from S17 instead of sitting at zero as S6 does.
		// Combined with its child, it still leaves the geometry where a zero offset would put it
		// (see cube_r87).
		PartDefinition S18 = S17.m_171599_("S18", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

		// cube_r87's first three values, (0.0029, 0.7936, -0.6084), are the exact negation of
		// S18's, and S18 has no angles, so the two shifts cancel. The crossed plates end up at
		// S17's origin with the same -0.3927 angle as cube_r29. Changing S18's offset without the
		// matching change here would shift the chain's last piece.
		PartDefinition cube_r87 = S18.m_171599_("cube_r87", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0029F, 0.7936F, -0.6084F, -0.3927F, 0.0F, 0.0F));

		// S19 shares S13's first and third offsets but sits two units further in the second
		// (10.7306 against 8.7306), with its own angles.
		PartDefinition S19 = partdefinition.m_171599_("S19", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 10.7306F, 1.8816F, 0.6291F, 0.0987F, -2.4044F));

		PartDefinition cube_r88 = S19.m_171599_("cube_r88", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S20 repeats the shared second-level offset.
		PartDefinition S20 = S19.m_171599_("S20", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r89 = S20.m_171599_("cube_r89", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r90 = S20.m_171599_("cube_r90", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r91 = S20.m_171599_("cube_r91", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r92 = S20.m_171599_("cube_r92", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r93 = S20.m_171599_("cube_r93", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r94 = S20.m_171599_("cube_r94", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r95 = S20.m_171599_("cube_r95", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r96 = S20.m_171599_("cube_r96", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		PartDefinition S21 = S20.m_171599_("S21", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r97 = S21.m_171599_("cube_r97", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r98 = S21.m_171599_("cube_r98", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r99 = S21.m_171599_("cube_r99", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r100 = S21.m_171599_("cube_r100", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r101 = S21.m_171599_("cube_r101", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S22 = S21.m_171599_("S22", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r102 = S22.m_171599_("cube_r102", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r103 = S22.m_171599_("cube_r103", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r104 = S22.m_171599_("cube_r104", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r105 = S22.m_171599_("cube_r105", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r106 = S22.m_171599_("cube_r106", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S23 = S22.m_171599_("S23", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r107 = S23.m_171599_("cube_r107", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r108 = S23.m_171599_("cube_r108", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		// cube_r109 starts its second coordinate at -1.9585, where cube_r22 in the first chain
		// uses -1.9586. The sixth, seventh and eighth chains use -1.9585 in the matching part.
		PartDefinition cube_r109 = S23.m_171599_("cube_r109", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r110 = S23.m_171599_("cube_r110", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r111 = S23.m_171599_("cube_r111", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r112 = S23.m_171599_("cube_r112", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r113 = S23.m_171599_("cube_r113", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r114 = S23.m_171599_("cube_r114", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r115 = S23.m_171599_("cube_r115", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S24 returns to the zero-offset tip used by S6, and cube_r116 also sits at zero.
		PartDefinition S24 = S23.m_171599_("S24", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r116 = S24.m_171599_("cube_r116", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// S25 sits at the same position as S13, (-0.0029, 8.7306, 1.8816). The two roots differ
		// only in their last three pose values, so the chains leave the same point at different
		// angles.
		PartDefinition S25 = partdefinition.m_171599_("S25", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 8.7306F, 1.8816F, 0.7092F, 0.0824F, 0.7248F));

		PartDefinition cube_r117 = S25.m_171599_("cube_r117", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S26 = S25.m_171599_("S26", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r118 = S26.m_171599_("cube_r118", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r119 = S26.m_171599_("cube_r119", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r120 = S26.m_171599_("cube_r120", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r121 = S26.m_171599_("cube_r121", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r122 = S26.m_171599_("cube_r122", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r123 = S26.m_171599_("cube_r123", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r124 = S26.m_171599_("cube_r124", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r125 = S26.m_171599_("cube_r125", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		PartDefinition S27 = S26.m_171599_("S27", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r126 = S27.m_171599_("cube_r126", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r127 = S27.m_171599_("cube_r127", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r128 = S27.m_171599_("cube_r128", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r129 = S27.m_171599_("cube_r129", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r130 = S27.m_171599_("cube_r130", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S28 = S27.m_171599_("S28", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r131 = S28.m_171599_("cube_r131", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1879F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r132 = S28.m_171599_("cube_r132", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r133 = S28.m_171599_("cube_r133", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r134 = S28.m_171599_("cube_r134", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r135 = S28.m_171599_("cube_r135", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S29 = S28.m_171599_("S29", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r136 = S29.m_171599_("cube_r136", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r137 = S29.m_171599_("cube_r137", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r138 = S29.m_171599_("cube_r138", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r139 = S29.m_171599_("cube_r139", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r140 = S29.m_171599_("cube_r140", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r141 = S29.m_171599_("cube_r141", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r142 = S29.m_171599_("cube_r142", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5186F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r143 = S29.m_171599_("cube_r143", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r144 = S29.m_171599_("cube_r144", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S30 repeats S18's offset, and cube_r145 repeats cube_r87's cancelling one, so this tip
		// also lands at S29's origin.
		PartDefinition S30 = S29.m_171599_("S30", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

		PartDefinition cube_r145 = S30.m_171599_("cube_r145", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0029F, 0.7936F, -0.6084F, -0.3927F, 0.0F, 0.0F));

		// S31 shares S19's position, (-0.0029, 10.7306, 1.8816), with different angles. Its last
		// value, 2.4617, is the largest of the eight roots.
		PartDefinition S31 = partdefinition.m_171599_("S31", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 10.7306F, 1.8816F, 0.7098F, -0.1163F, 2.4617F));

		PartDefinition cube_r146 = S31.m_171599_("cube_r146", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S32 repeats the shared second-level offset, so all deeper joints of this chain match the
		// others.
		PartDefinition S32 = S31.m_171599_("S32", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r147 = S32.m_171599_("cube_r147", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r148 = S32.m_171599_("cube_r148", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r149 = S32.m_171599_("cube_r149", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r150 = S32.m_171599_("cube_r150", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r151 = S32.m_171599_("cube_r151", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r152 = S32.m_171599_("cube_r152", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r153 = S32.m_171599_("cube_r153", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r154 = S32.m_171599_("cube_r154", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		PartDefinition S33 = S32.m_171599_("S33", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r155 = S33.m_171599_("cube_r155", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r156 = S33.m_171599_("cube_r156", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r157 = S33.m_171599_("cube_r157", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r158 = S33.m_171599_("cube_r158", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r159 = S33.m_171599_("cube_r159", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S34 = S33.m_171599_("S34", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r160 = S34.m_171599_("cube_r160", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r161 = S34.m_171599_("cube_r161", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r162 = S34.m_171599_("cube_r162", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r163 = S34.m_171599_("cube_r163", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r164 = S34.m_171599_("cube_r164", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S35 = S34.m_171599_("S35", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r165 = S35.m_171599_("cube_r165", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r166 = S35.m_171599_("cube_r166", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r167 = S35.m_171599_("cube_r167", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r168 = S35.m_171599_("cube_r168", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r169 = S35.m_171599_("cube_r169", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r170 = S35.m_171599_("cube_r170", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r171 = S35.m_171599_("cube_r171", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r172 = S35.m_171599_("cube_r172", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r173 = S35.m_171599_("cube_r173", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		PartDefinition S36 = S35.m_171599_("S36", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r174 = S36.m_171599_("cube_r174", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// S37 shares S1's third offset, 2.8816, and S19's second, 10.7306. Its last value,
		// -3.1195, is the most negative of the eight roots.
		PartDefinition S37 = partdefinition.m_171599_("S37", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 10.7306F, 2.8816F, 0.417F, -0.0445F, -3.1195F));

		PartDefinition cube_r175 = S37.m_171599_("cube_r175", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S38 repeats the shared second-level offset.
		PartDefinition S38 = S37.m_171599_("S38", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r176 = S38.m_171599_("cube_r176", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r177 = S38.m_171599_("cube_r177", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r178 = S38.m_171599_("cube_r178", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r179 = S38.m_171599_("cube_r179", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r180 = S38.m_171599_("cube_r180", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r181 = S38.m_171599_("cube_r181", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r182 = S38.m_171599_("cube_r182", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r183 = S38.m_171599_("cube_r183", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		PartDefinition S39 = S38.m_171599_("S39", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r184 = S39.m_171599_("cube_r184", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r185 = S39.m_171599_("cube_r185", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r186 = S39.m_171599_("cube_r186", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r187 = S39.m_171599_("cube_r187", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r188 = S39.m_171599_("cube_r188", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S40 = S39.m_171599_("S40", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r189 = S40.m_171599_("cube_r189", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r190 = S40.m_171599_("cube_r190", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r191 = S40.m_171599_("cube_r191", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r192 = S40.m_171599_("cube_r192", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r193 = S40.m_171599_("cube_r193", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S41 = S40.m_171599_("S41", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r194 = S41.m_171599_("cube_r194", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r195 = S41.m_171599_("cube_r195", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r196 = S41.m_171599_("cube_r196", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r197 = S41.m_171599_("cube_r197", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r198 = S41.m_171599_("cube_r198", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r199 = S41.m_171599_("cube_r199", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r200 = S41.m_171599_("cube_r200", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r201 = S41.m_171599_("cube_r201", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r202 = S41.m_171599_("cube_r202", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		PartDefinition S42 = S41.m_171599_("S42", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r203 = S42.m_171599_("cube_r203", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// S43 has the smallest second offset of the eight roots, 7.7306, which is one less than
		// that of S7, S13 and S25.
		PartDefinition S43 = partdefinition.m_171599_("S43", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 7.7306F, 2.8816F, 0.37F, 0.0597F, 0.0329F));

		PartDefinition cube_r204 = S43.m_171599_("cube_r204", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S44 repeats the shared second-level offset.
		PartDefinition S44 = S43.m_171599_("S44", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		PartDefinition cube_r205 = S44.m_171599_("cube_r205", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r206 = S44.m_171599_("cube_r206", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r207 = S44.m_171599_("cube_r207", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r208 = S44.m_171599_("cube_r208", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r209 = S44.m_171599_("cube_r209", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r210 = S44.m_171599_("cube_r210", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r211 = S44.m_171599_("cube_r211", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r212 = S44.m_171599_("cube_r212", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		PartDefinition S45 = S44.m_171599_("S45", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		PartDefinition cube_r213 = S45.m_171599_("cube_r213", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		PartDefinition cube_r214 = S45.m_171599_("cube_r214", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r215 = S45.m_171599_("cube_r215", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r216 = S45.m_171599_("cube_r216", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r217 = S45.m_171599_("cube_r217", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S46 = S45.m_171599_("S46", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r218 = S46.m_171599_("cube_r218", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r219 = S46.m_171599_("cube_r219", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r220 = S46.m_171599_("cube_r220", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r221 = S46.m_171599_("cube_r221", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r222 = S46.m_171599_("cube_r222", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S47 = S46.m_171599_("S47", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r223 = S47.m_171599_("cube_r223", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r224 = S47.m_171599_("cube_r224", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r225 = S47.m_171599_("cube_r225", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r226 = S47.m_171599_("cube_r226", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r227 = S47.m_171599_("cube_r227", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r228 = S47.m_171599_("cube_r228", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r229 = S47.m_171599_("cube_r229", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r230 = S47.m_171599_("cube_r230", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r231 = S47.m_171599_("cube_r231", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S48 ends the tree with the zero-offset tip, so all eight chains have the same six
		// levels.
		PartDefinition S48 = S47.m_171599_("S48", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r232 is the last of the 8 × 29 = 232 cube_r parts.
		PartDefinition cube_r232 = S48.m_171599_("cube_r232", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Both 64 values bound the texture offsets chosen above. cube_r1's texture ends at exactly
		// 64 across, and cube_r2's second box column at 56 runs to 62, so smaller values would
		// leave some boxes without texture room.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Leaves every part as built. None of the six arguments is read, and no method in this class
	 * changes a part after construction, so each frame draws the poses fixed in createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Draws the model by handing each of the eight chain roots the same pose stack, vertex
	 * consumer, light, overlay and four colour multipliers, all unchanged. S2 to S6 and the other
	 * deeper segments are not called here, because they are nested under these roots and reached
	 * through them.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Calls run S1, S7, S13, S19, S25, S31, S37 and S43, the first field of each chain, in
		// steps of six. Each root receives identical arguments.
		S1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S7.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S13.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S19.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S25.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S31.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S37.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// S43 is the last root drawn. A new chain added to createBodyLayer would need its own
		// field, a constructor lookup and a call here.
		S43.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
