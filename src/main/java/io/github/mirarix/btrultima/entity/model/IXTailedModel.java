/*
 * Builds and draws a static entity mesh made of nine chains, each six segments deep, with every
 * position, size, angle and texture offset written in as a fixed number. createBodyLayer builds
 * the whole part tree against a 64 by 64 texture. Eight chains start within two units of one point
 * and are turned to different rolls around the z axis, and a ninth starts four units further along
 * z with boxes angled differently. The constructor takes the root baked from that tree and walks
 * each chain by name, storing one handle per segment. m_7695_ then draws only the nine chain
 * roots, and each root carries its nested segments and boxes with it.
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
 * Every segment handle is final and is set once in the constructor from the baked tree, so the set
 * of parts is fixed for each instance. Only the nine chain-root handles take part in drawing.
 */
public class IXTailedModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Key that names this mesh's layer by namespace, path and the layer name "main". The root
	 * passed to the constructor has to be baked from the tree that createBodyLayer returns,
	 * because the constructor looks up exactly the part names that method registers.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("btrultima", "ix_tailed"), "main");
	/**
	 * First segment of the first chain and a direct child of the mesh root. S1 to S6 are nested
	 * one inside the next, and the same six-level nesting repeats for S7–S12, S13–S18 and so on up
	 * to S49–S54, so the 54 fields form nine chains.
	 */
	private final ModelPart S1;
	private final ModelPart S2;
	private final ModelPart S3;
	private final ModelPart S4;
	private final ModelPart S5;
	/**
	 * Tip of the first chain. It has no S child, only the crossed pair of flat boxes added to it
	 * in createBodyLayer.
	 */
	private final ModelPart S6;
	/**
	 * Root of the second chain. S7, S13, S19, S25, S31, S37, S43 and S49 hang directly off the
	 * mesh root like S1 does, and these nine are the only handles that m_7695_ draws.
	 */
	private final ModelPart S7;
	private final ModelPart S8;
	private final ModelPart S9;
	private final ModelPart S10;
	private final ModelPart S11;
	private final ModelPart S12;
	private final ModelPart S13;
	private final ModelPart S14;
	private final ModelPart S15;
	private final ModelPart S16;
	private final ModelPart S17;
	private final ModelPart S18;
	private final ModelPart S19;
	private final ModelPart S20;
	private final ModelPart S21;
	private final ModelPart S22;
	private final ModelPart S23;
	private final ModelPart S24;
	private final ModelPart S25;
	private final ModelPart S26;
	private final ModelPart S27;
	private final ModelPart S28;
	private final ModelPart S29;
	private final ModelPart S30;
	private final ModelPart S31;
	private final ModelPart S32;
	private final ModelPart S33;
	private final ModelPart S34;
	private final ModelPart S35;
	private final ModelPart S36;
	private final ModelPart S37;
	private final ModelPart S38;
	private final ModelPart S39;
	private final ModelPart S40;
	private final ModelPart S41;
	private final ModelPart S42;
	private final ModelPart S43;
	private final ModelPart S44;
	private final ModelPart S45;
	private final ModelPart S46;
	private final ModelPart S47;
	private final ModelPart S48;
	private final ModelPart S49;
	private final ModelPart S50;
	private final ModelPart S51;
	private final ModelPart S52;
	private final ModelPart S53;
	/**
	 * Tip of the ninth chain. Unlike S6, its box pivot sits far from the segment's own origin, as
	 * traced in createBodyLayer.
	 */
	private final ModelPart S54;

	/**
	 * Resolves every segment from the baked root, following the same nesting that createBodyLayer
	 * used. Each chain begins with a lookup on root and then goes one level deeper per line, so a
	 * line inside a chain cannot move above the line that assigns its parent. The cube_r parts are
	 * never looked up here; they are drawn as part of their S segment and get no handle of their
	 * own.
	 */
	public IXTailedModel(ModelPart root) {
		// Only the nine chain roots are direct children of root. S2 is registered under S1, so it
		// has to be fetched through the S1 handle and not from root.
		this.S1 = root.m_171324_("S1");
		this.S2 = this.S1.m_171324_("S2");
		this.S3 = this.S2.m_171324_("S3");
		this.S4 = this.S3.m_171324_("S4");
		this.S5 = this.S4.m_171324_("S5");
		// Deepest lookup of the first chain, five levels below S1: root → S1 → S2 → S3 → S4 → S5 →
		// S6.
		this.S6 = this.S5.m_171324_("S6");
		// A new chain starts here, so the lookup goes back to root instead of continuing from S6.
		this.S7 = root.m_171324_("S7");
		this.S8 = this.S7.m_171324_("S8");
		this.S9 = this.S8.m_171324_("S9");
		this.S10 = this.S9.m_171324_("S10");
		this.S11 = this.S10.m_171324_("S11");
		this.S12 = this.S11.m_171324_("S12");
		this.S13 = root.m_171324_("S13");
		this.S14 = this.S13.m_171324_("S14");
		this.S15 = this.S14.m_171324_("S15");
		this.S16 = this.S15.m_171324_("S16");
		this.S17 = this.S16.m_171324_("S17");
		this.S18 = this.S17.m_171324_("S18");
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
		this.S31 = root.m_171324_("S31");
		this.S32 = this.S31.m_171324_("S32");
		this.S33 = this.S32.m_171324_("S33");
		this.S34 = this.S33.m_171324_("S34");
		this.S35 = this.S34.m_171324_("S35");
		this.S36 = this.S35.m_171324_("S36");
		this.S37 = root.m_171324_("S37");
		this.S38 = this.S37.m_171324_("S38");
		this.S39 = this.S38.m_171324_("S39");
		this.S40 = this.S39.m_171324_("S40");
		this.S41 = this.S40.m_171324_("S41");
		this.S42 = this.S41.m_171324_("S42");
		this.S43 = root.m_171324_("S43");
		this.S44 = this.S43.m_171324_("S44");
		this.S45 = this.S44.m_171324_("S45");
		this.S46 = this.S45.m_171324_("S46");
		this.S47 = this.S46.m_171324_("S47");
		this.S48 = this.S47.m_171324_("S48");
		// The ninth chain uses the same naming and nesting as the others even though its boxes are
		// posed differently; only the names matter for these lookups.
		this.S49 = root.m_171324_("S49");
		this.S50 = this.S49.m_171324_("S50");
		this.S51 = this.S50.m_171324_("S51");
		this.S52 = this.S51.m_171324_("S52");
		this.S53 = this.S52.m_171324_("S53");
		// After this line all 54 handles are set. The constructor changes no pose, so each part
		// keeps exactly the offset and rotation baked from createBodyLayer.
		this.S54 = this.S53.m_171324_("S54");
	}

	/**
	 * Builds the full part tree in one pass and returns it together with the texture size. Each S
	 * part is created with an empty cube list, so an S part is only a joint, and all visible
	 * geometry sits in cube_r children that carry their own rotation. Because the next S part is a
	 * sibling of those boxes and not their child, a box can be tilted without tilting the rest of
	 * the chain. The eight leading chain roots have rolls of about -178.7°, -137.8°, -87.8°,
	 * -35.0°, 1.9°, 41.5°, 93.0° and 141.0°. The gaps between them average 360 / 8 = 45°, which
	 * spreads the chains around the z axis.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Root part of the mesh. Only the nine chain roots are added straight to it; it holds no
		// boxes of its own.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// First chain root. It is posed with both an offset and a rotation, unlike the segments
		// below it. Its pitch of 0.7788 rad (about 44.6°) tips the chain off the z axis, and its
		// roll of -1.5328 rad (about -87.8°) turns that tilt around z. S2 to S5 use the
		// three-argument pose, which only offsets, so they inherit this orientation unchanged.
		PartDefinition S1 = partdefinition.m_171599_("S1", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-1.0029F, 9.7306F, 2.8816F, 0.7788F, 0.0663F, -1.5328F));

		// The only box on S1: a 3 by 1 by 3 slab at texture offset (52, 42), turned -1.5708 rad
		// (-90°) about x. In the standard box layout its texture footprint is 2 × (3 + 3) = 12
		// wide and 3 + 1 = 4 tall. It therefore spans u 52–64 and v 42–46, ending exactly at the
		// 64-pixel edge given in the return statement.
		S1.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// Second segment, 0.4343 along y and 8.6427 along z from S1's origin, measured in S1's
		// rotated frame. None of S2 to S5 rotates, so their offsets simply add. On y: 0.4343 −
		// 2.0087 + 1.2141 − 4.5305 = −4.8908. On z: 8.6427 − 1.1511 + 5.7987 + 2.8358 = 16.1261.
		// That sum is where S5, and S6 with its zero offset, sit relative to S1.
		PartDefinition S2 = S1.m_171599_("S2", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		// One child holding two boxes that share a single pose; each texture-offset call applies
		// to the box added right after it. Both boxes have zero size on x, so they draw as flat
		// planes in the y–z plane. This pose turns them by about -104.0°, -26.8° and 6.4° on x, y
		// and z.
		S2.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		// Bulk of the second segment: a 4 by 6 by 4 box at texture offset (36, 42), pitched -1.789
		// rad (-102.5°) about S2's origin. With no yaw or roll and an x range of -2 to 2, it stays
		// centred on the chain's x = 0 line.
		S2.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		// First of four thin plates on S2 that are centred on x = 0, since each box starts at
		// minus half its width (-0.5 for width 1, -1.5 for width 3). Each plate is pitched only
		// about x: -130° here, then -117.5°, -85° and -75° in cube_r5, cube_r8 and cube_r9. They
		// all turn about S2's origin, so changing S2's offset moves them together with cube_r3.
		S2.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S2.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		// Counterpart of the first box in cube_r2 on the other side: x goes from -4.7184 to
		// 4.7194, and the yaw and roll change sign (±0.4677, ∓0.1122) while the pitch stays at
		// -1.8157. Editing one side without the other breaks the left–right match.
		S2.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		// Counterpart of the second box in cube_r2, at x 3.6734 against -3.7936. Its angles
		// (-1.8107, 0.4253, -0.1006) are set on their own and are not cube_r2's (-1.8157, -0.4677,
		// 0.1122) with the signs flipped. Reproducing it needs these exact values, not negation.
		S2.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S2.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		// A 1 by 1 plate at texture offset (52, 51). Its footprint of 2 × (1 + 0) = 2 by 1 ends at
		// u 54, which is exactly where cube_r10's region at (54, 51) begins, so the two regions
		// touch without overlapping.
		S2.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		// Third segment. It moves -2.0087 on y and -1.1511 on z from S2, the only negative z step
		// in the chain, so S3's origin lies slightly behind S2's along z.
		PartDefinition S3 = S2.m_171599_("S3", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		// A 5 by 2 plate pitched -0.5672 rad (-32.5°) about S3's own origin. It is the only S3 box
		// posed at that origin; the other four share the pivot (0, 1.6394, 4.2637).
		S3.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		// Side plate of S3, 0 by 2 by 5 at x -4.7492. cube_r13 pairs with it at x 4.7502, with yaw
		// 0.7844 and roll 0.0436 in place of -0.7844 and -0.0436 here. The pitch of -1.5091 is
		// shared, and the yaw of about 44.9° turns the two plates in opposite directions about y.
		S3.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		// A 5 by 2 plate pitched -1.8326 rad (-105°) about the shared pivot. Its footprint of 10
		// by 2 from (54, 53) reaches u 64 and v 55, directly below cube_r10's rows 51–53 and
		// directly above cube_r20's region starting at v 55.
		S3.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S3.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		// Main S3 body, 5 by 4 by 5 at texture offset (16, 42). Its footprint is 2 × (5 + 5) = 20
		// wide and 5 + 4 = 9 tall, covering u 16–36 and v 42–51, and it ends where cube_r3's
		// region at u 36 starts.
		S3.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		// Fourth segment, 1.2141 on y and 5.7987 on z from S3. All S4 boxes are posed at S4's own
		// origin. Three of them are pitched only, while the two side plates also yaw and roll.
		PartDefinition S4 = S3.m_171599_("S4", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		// A 6 by 2 plate pitched -1.0036 rad (-57.5°), at box z -3.9509. That is the opposite end
		// of the segment from cube_r17's plate at z 3.0428, which is pitched -1.4399 rad (-82.5°).
		S4.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1880F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		// Side plates of S4: 0 by 2 by 6 at x -3.4969 here and 3.4969 in cube_r18, with yaw
		// ±0.2048 and roll ±0.0757 sign-flipped. In box coordinates they sit 3.4969 − 3 = 0.4969
		// outside the core box's half-width of 3.
		S4.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S4.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S4.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		// Core of S4: a 6 by 4 by 6 box at (24, 16) with a footprint of 24 by 10, covering u 24–48
		// and v 16–26. At 6 × 4 × 6 = 144 cubic units it is the largest box in the chain, ahead of
		// cube_r14 at 100 and cube_r3 at 96.
		S4.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		// Fifth segment, -4.5305 on y and 2.8358 on z from S4. Its nine boxes turn about two
		// pivots: cube_r20 to cube_r24 about (0.0005, 2.7074, -1.7705), and cube_r25 to cube_r28
		// about (0.0005, 3.5739, -2.3539). Each group can be re-angled through its own poses
		// without moving the other.
		PartDefinition S5 = S4.m_171599_("S5", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		// A 4 by 4 plate pitched -0.8727 rad (-50°). cube_r22 has the same size and pivot but is
		// pitched -0.4363 rad (-25°) and sits at box z 1.6199 against -1.5734 here. The two plates
		// are therefore 1.6199 + 1.5734 = 3.1933 apart in box space and at different tilts.
		S5.m_171599_("cube_r20",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		// Side plate pair: 0 by 4 by 4 at x -1.5966 here and 1.5967 in cube_r23. Yaw ±0.1321 and
		// roll ±0.1741 change sign between them, and both share the pitch of -0.6429.
		S5.m_171599_("cube_r21",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S5.m_171599_("cube_r22",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S5.m_171599_("cube_r23",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		// A 4 by 1 by 4 slab at (0, 48), pitched -0.7854 rad (-45°). It is the only box on S5 with
		// size on all three axes; the other eight are zero-thickness planes.
		S5.m_171599_("cube_r24",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		// Side planes of the second group: 0 by 3 by 5 at x -2.1917 here and 2.1917 in cube_r28,
		// with yaw ±0.1037 and roll ±0.0800 flipped and the pitch of -0.9121 shared.
		S5.m_171599_("cube_r25",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		// One of two 5 by 3 planes on the second pivot, at box z 2.0400 and pitched -0.7854 rad
		// (-45°). cube_r27 sits at z -2.3444 and is pitched -1.0472 rad (-60°).
		S5.m_171599_("cube_r26",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S5.m_171599_("cube_r27",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S5.m_171599_("cube_r28",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		// A joint at exactly S5's origin, offset (0, 0, 0). It moves nothing by itself but gives
		// the tip planes a parent separate from S5's boxes.
		PartDefinition S6 = S5.m_171599_("S6", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Two crossed planes sharing one pose: a 0 by 4 by 3 plane on x = 0 and a 3 by 4 by 0
		// plane on z = 0. Both are centred on the origin (-1.5 to 1.5) and pitched -0.3927 rad
		// (-22.5°), so they intersect along this pose's y axis.
		S6.m_171599_("cube_r29",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Second chain root, 2 more on x and 1 less on y than S1: (0.9971, 8.7306) against
		// (-1.0029, 9.7306). Its roll of 1.6235 rad (about 93.0°) is roughly a half turn from S1's
		// -87.8°, and its pitch is 0.8176 (46.8°).
		PartDefinition S7 = partdefinition.m_171599_("S7", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(0.9971F, 8.7306F, 2.8816F, 0.8176F, 0.0263F, 1.6235F));

		S7.m_171599_("cube_r30",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// From here down to cube_r58, the chain repeats S2–S6 value for value: the same offsets,
		// boxes, texture offsets and angles. Only S7's root pose differs, so any geometry change
		// made to one of the eight leading chains has to be copied by hand to the others.
		PartDefinition S8 = S7.m_171599_("S8", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S8.m_171599_("cube_r31",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S8.m_171599_("cube_r32",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S8.m_171599_("cube_r33",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S8.m_171599_("cube_r34",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S8.m_171599_("cube_r35",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S8.m_171599_("cube_r36",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S8.m_171599_("cube_r37",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S8.m_171599_("cube_r38",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S9 = S8.m_171599_("S9", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S9.m_171599_("cube_r39",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S9.m_171599_("cube_r40",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S9.m_171599_("cube_r41",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S9.m_171599_("cube_r42",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S9.m_171599_("cube_r43",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S10 = S9.m_171599_("S10", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S10.m_171599_("cube_r44",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1880F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S10.m_171599_("cube_r45",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S10.m_171599_("cube_r46",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S10.m_171599_("cube_r47",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S10.m_171599_("cube_r48",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S11 = S10.m_171599_("S11", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S11.m_171599_("cube_r49",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S11.m_171599_("cube_r50",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S11.m_171599_("cube_r51",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S11.m_171599_("cube_r52",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S11.m_171599_("cube_r53",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S11.m_171599_("cube_r54",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S11.m_171599_("cube_r55",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S11.m_171599_("cube_r56",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S11.m_171599_("cube_r57",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		PartDefinition S12 = S11.m_171599_("S12", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		S12.m_171599_("cube_r58",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Third chain root at (-0.0029, 8.7306, 1.8816), one unit less on z than S1 and S7, with
		// roll -0.6116 rad (-35.0°) and pitch 0.7434 (42.6°). Its segments match the first chain
		// except for a few coordinates that differ by 0.0001 (for example -0.1879 against -0.1880
		// in cube_r73) and the tip offset at S18.
		PartDefinition S13 = partdefinition.m_171599_("S13", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-0.0029F, 8.7306F, 1.8816F, 0.7434F, -0.0059F, -0.6116F));

		S13.m_171599_("cube_r59",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S14 = S13.m_171599_("S14", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S14.m_171599_("cube_r60",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S14.m_171599_("cube_r61",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S14.m_171599_("cube_r62",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S14.m_171599_("cube_r63",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S14.m_171599_("cube_r64",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S14.m_171599_("cube_r65",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S14.m_171599_("cube_r66",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S14.m_171599_("cube_r67",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S15 = S14.m_171599_("S15", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S15.m_171599_("cube_r68",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S15.m_171599_("cube_r69",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S15.m_171599_("cube_r70",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S15.m_171599_("cube_r71",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S15.m_171599_("cube_r72",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S16 = S15.m_171599_("S16", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S16.m_171599_("cube_r73",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1879F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S16.m_171599_("cube_r74",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S16.m_171599_("cube_r75",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S16.m_171599_("cube_r76",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S16.m_171599_("cube_r77",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S17 = S16.m_171599_("S17", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S17.m_171599_("cube_r78",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S17.m_171599_("cube_r79",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S17.m_171599_("cube_r80",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S17.m_171599_("cube_r81",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S17.m_171599_("cube_r82",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S17.m_171599_("cube_r83",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S17.m_171599_("cube_r84",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5186F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S17.m_171599_("cube_r85",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S17.m_171599_("cube_r86",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		// Unlike S6 and S12, this tip joint is offset by (-0.0029, -0.7936, 0.6084) from S17, and
		// cube_r87's pivot is exactly the negation (0.0029, 0.7936, -0.6084). S18 has no rotation,
		// so the two cancel: -0.0029 + 0.0029 = 0 on each axis, and the crossed planes turn about
		// S17's origin just as S12's turn about S11's. Changing one value of the pair without the
		// other shifts the tip.
		PartDefinition S18 = S17.m_171599_("S18", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

		S18.m_171599_("cube_r87",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0029F, 0.7936F, -0.6084F, -0.3927F, 0.0F, 0.0F));

		// Fourth chain root at (-0.0029, 10.7306, 1.8816), two more on y than S13 and otherwise at
		// the same spot. It has roll -2.4044 rad (-137.8°) and pitch 0.6291 (36.0°).
		PartDefinition S19 = partdefinition.m_171599_("S19", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-0.0029F, 10.7306F, 1.8816F, 0.6291F, 0.0987F, -2.4044F));

		S19.m_171599_("cube_r88",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S20 = S19.m_171599_("S20", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S20.m_171599_("cube_r89",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S20.m_171599_("cube_r90",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S20.m_171599_("cube_r91",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S20.m_171599_("cube_r92",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S20.m_171599_("cube_r93",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S20.m_171599_("cube_r94",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S20.m_171599_("cube_r95",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S20.m_171599_("cube_r96",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S21 = S20.m_171599_("S21", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S21.m_171599_("cube_r97",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S21.m_171599_("cube_r98",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S21.m_171599_("cube_r99",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S21.m_171599_("cube_r100",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S21.m_171599_("cube_r101",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S22 = S21.m_171599_("S22", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S22.m_171599_("cube_r102",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1880F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S22.m_171599_("cube_r103",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S22.m_171599_("cube_r104",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S22.m_171599_("cube_r105",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S22.m_171599_("cube_r106",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S23 = S22.m_171599_("S23", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S23.m_171599_("cube_r107",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S23.m_171599_("cube_r108",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S23.m_171599_("cube_r109",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S23.m_171599_("cube_r110",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S23.m_171599_("cube_r111",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S23.m_171599_("cube_r112",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S23.m_171599_("cube_r113",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S23.m_171599_("cube_r114",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S23.m_171599_("cube_r115",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		// A tip joint with zero offset, as in S6 and S12, rather than the split offset used by
		// S18.
		PartDefinition S24 = S23.m_171599_("S24", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		S24.m_171599_("cube_r116",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Fifth chain root, at the same position as S13. It has roll 0.7248 rad (41.5°), pitch
		// 0.7092 (40.6°) and a small yaw of 0.0824, so these two chains share a base and are 41.5
		// − (−35.0) = 76.5° apart in roll.
		PartDefinition S25 = partdefinition.m_171599_("S25", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-0.0029F, 8.7306F, 1.8816F, 0.7092F, 0.0824F, 0.7248F));

		S25.m_171599_("cube_r117",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S26 = S25.m_171599_("S26", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S26.m_171599_("cube_r118",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S26.m_171599_("cube_r119",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S26.m_171599_("cube_r120",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S26.m_171599_("cube_r121",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S26.m_171599_("cube_r122",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S26.m_171599_("cube_r123",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S26.m_171599_("cube_r124",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S26.m_171599_("cube_r125",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S27 = S26.m_171599_("S27", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S27.m_171599_("cube_r126",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S27.m_171599_("cube_r127",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S27.m_171599_("cube_r128",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S27.m_171599_("cube_r129",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S27.m_171599_("cube_r130",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S28 = S27.m_171599_("S28", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S28.m_171599_("cube_r131",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1879F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S28.m_171599_("cube_r132",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S28.m_171599_("cube_r133",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S28.m_171599_("cube_r134",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S28.m_171599_("cube_r135",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S29 = S28.m_171599_("S29", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S29.m_171599_("cube_r136",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S29.m_171599_("cube_r137",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S29.m_171599_("cube_r138",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S29.m_171599_("cube_r139",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S29.m_171599_("cube_r140",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S29.m_171599_("cube_r141",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S29.m_171599_("cube_r142",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5186F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S29.m_171599_("cube_r143",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S29.m_171599_("cube_r144",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		// Same split tip offset as S18, with the matching negated pivot in cube_r145. The offsets
		// sum to zero here too, so this tip's planes turn about S29's origin.
		PartDefinition S30 = S29.m_171599_("S30", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

		S30.m_171599_("cube_r145",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0029F, 0.7936F, -0.6084F, -0.3927F, 0.0F, 0.0F));

		// Sixth chain root, at S19's position, with roll 2.4617 rad (141.0°) on the opposite side
		// of zero from S19's -137.8°. Its pitch is 0.7098 (40.7°).
		PartDefinition S31 = partdefinition.m_171599_("S31", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-0.0029F, 10.7306F, 1.8816F, 0.7098F, -0.1163F, 2.4617F));

		S31.m_171599_("cube_r146",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S32 = S31.m_171599_("S32", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S32.m_171599_("cube_r147",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S32.m_171599_("cube_r148",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S32.m_171599_("cube_r149",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S32.m_171599_("cube_r150",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S32.m_171599_("cube_r151",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S32.m_171599_("cube_r152",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S32.m_171599_("cube_r153",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S32.m_171599_("cube_r154",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S33 = S32.m_171599_("S33", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S33.m_171599_("cube_r155",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S33.m_171599_("cube_r156",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S33.m_171599_("cube_r157",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S33.m_171599_("cube_r158",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S33.m_171599_("cube_r159",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S34 = S33.m_171599_("S34", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S34.m_171599_("cube_r160",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1880F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S34.m_171599_("cube_r161",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S34.m_171599_("cube_r162",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S34.m_171599_("cube_r163",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S34.m_171599_("cube_r164",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S35 = S34.m_171599_("S35", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S35.m_171599_("cube_r165",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S35.m_171599_("cube_r166",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S35.m_171599_("cube_r167",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S35.m_171599_("cube_r168",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S35.m_171599_("cube_r169",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S35.m_171599_("cube_r170",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S35.m_171599_("cube_r171",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S35.m_171599_("cube_r172",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S35.m_171599_("cube_r173",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		PartDefinition S36 = S35.m_171599_("S36", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		S36.m_171599_("cube_r174",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Seventh chain root at (-0.0029, 10.7306, 2.8816), with roll -3.1195 rad (-178.7°),
		// almost a half turn. Because the pitch tilts the chain off z before the roll turns it
		// around z, its lower pitch of 0.4170 (23.9°) keeps it nearer the z axis than the chains
		// pitched near 40°.
		PartDefinition S37 = partdefinition.m_171599_("S37", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-0.0029F, 10.7306F, 2.8816F, 0.4170F, -0.0445F, -3.1195F));

		S37.m_171599_("cube_r175",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S38 = S37.m_171599_("S38", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S38.m_171599_("cube_r176",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S38.m_171599_("cube_r177",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S38.m_171599_("cube_r178",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S38.m_171599_("cube_r179",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S38.m_171599_("cube_r180",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S38.m_171599_("cube_r181",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S38.m_171599_("cube_r182",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S38.m_171599_("cube_r183",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S39 = S38.m_171599_("S39", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S39.m_171599_("cube_r184",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S39.m_171599_("cube_r185",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S39.m_171599_("cube_r186",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S39.m_171599_("cube_r187",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S39.m_171599_("cube_r188",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S40 = S39.m_171599_("S40", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S40.m_171599_("cube_r189",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1880F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S40.m_171599_("cube_r190",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S40.m_171599_("cube_r191",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S40.m_171599_("cube_r192",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S40.m_171599_("cube_r193",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S41 = S40.m_171599_("S41", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S41.m_171599_("cube_r194",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S41.m_171599_("cube_r195",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S41.m_171599_("cube_r196",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S41.m_171599_("cube_r197",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S41.m_171599_("cube_r198",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S41.m_171599_("cube_r199",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S41.m_171599_("cube_r200",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S41.m_171599_("cube_r201",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S41.m_171599_("cube_r202",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		PartDefinition S42 = S41.m_171599_("S42", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		S42.m_171599_("cube_r203",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Eighth chain root at (-0.0029, 7.7306, 2.8816), the smallest y of all nine roots. It has
		// roll 0.0329 rad (1.9°) and pitch 0.3700 (21.2°), the second smallest pitch after S49's.
		PartDefinition S43 = partdefinition.m_171599_("S43", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-0.0029F, 7.7306F, 2.8816F, 0.3700F, 0.0597F, 0.0329F));

		S43.m_171599_("cube_r204",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition S44 = S43.m_171599_("S44", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		S44.m_171599_("cube_r205",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		S44.m_171599_("cube_r206",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		S44.m_171599_("cube_r207",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		S44.m_171599_("cube_r208",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.5310F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		S44.m_171599_("cube_r209",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		S44.m_171599_("cube_r210",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		S44.m_171599_("cube_r211",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		S44.m_171599_("cube_r212",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.1030F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.3090F, 0.0F, 0.0F));

		PartDefinition S45 = S44.m_171599_("S45", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S45.m_171599_("cube_r213",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		S45.m_171599_("cube_r214",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		S45.m_171599_("cube_r215",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		S45.m_171599_("cube_r216",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		S45.m_171599_("cube_r217",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		PartDefinition S46 = S45.m_171599_("S46", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S46.m_171599_("cube_r218",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1880F, -3.9509F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		S46.m_171599_("cube_r219",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		S46.m_171599_("cube_r220",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		S46.m_171599_("cube_r221",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		S46.m_171599_("cube_r222",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		PartDefinition S47 = S46.m_171599_("S47", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S47.m_171599_("cube_r223",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		S47.m_171599_("cube_r224",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		S47.m_171599_("cube_r225",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		S47.m_171599_("cube_r226",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		S47.m_171599_("cube_r227",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		S47.m_171599_("cube_r228",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.0800F));

		S47.m_171599_("cube_r229",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.0400F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		S47.m_171599_("cube_r230",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		S47.m_171599_("cube_r231",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.0800F));

		PartDefinition S48 = S47.m_171599_("S48", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		S48.m_171599_("cube_r232",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Ninth chain root, at S7's x and y but at z 6.8816, four units further along z than S1,
		// S7, S37 and S43. It has the smallest pitch, 0.2801 rad (16.0°), and a roll of 0.2787
		// (16.0°). Its joint offsets below match the other chains but every box pose differs, so
		// changes copied from the first chain will not fit it.
		PartDefinition S49 = partdefinition.m_171599_("S49", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(0.9971F, 8.7306F, 6.8816F, 0.2801F, -0.0192F, 0.2787F));

		// The same 3 by 1 by 3 slab as cube_r1, but turned -2.0944 rad (-120°) instead of -90°,
		// which is 30° further about x.
		S49.m_171599_("cube_r233",
				CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0944F, 0.0F, 0.0F));

		// The joint offset is identical to S2's, so the joints of this chain sit where they do in
		// the other chains relative to their root.
		PartDefinition S50 = S49.m_171599_("S50", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		// Every box on S50 turns about the pivot (0, 1, -6), six units back along z from the
		// joint. The sizes and texture offsets here are those of cube_r2, but the box coordinates
		// are not.
		S50.m_171599_("cube_r234",
				CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-2.0136F, -1.4613F, -0.5831F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 31).m_171488_(-1.0888F, -4.2216F, -1.5831F, 0.0F, 2.0F, 3.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -2.1478F, -0.4114F, 0.2546F));

		// Pitched -2.0944 rad (-120°) against -1.789 (-102.5°) in cube_r3, a difference of 0.3054
		// rad (17.5°). The same extra 17.5° appears on cube_r236 (-147.5° vs -130°), cube_r237
		// (-135° vs -117.5°), cube_r240 (-102.5° vs -85°) and cube_r241 (-92.5° vs -75°).
		S50.m_171599_("cube_r235",
				CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, -3.4789F, -2.0831F, 4.0F, 6.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -2.0944F, 0.0F, 0.0F));

		S50.m_171599_("cube_r236",
				CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, -0.5359F, 2.4027F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -2.5744F, 0.0F, 0.0F));

		S50.m_171599_("cube_r237",
				CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, -2.9522F, 1.7605F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -2.3562F, 0.0F, 0.0F));

		// Counterpart of the first box in cube_r234: x -2.0136 against 2.0146, with yaw ±0.4114
		// and roll ±0.2546 sign-flipped.
		S50.m_171599_("cube_r238",
				CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(2.0146F, -1.4613F, -0.5831F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -2.1478F, 0.4114F, -0.2546F));

		S50.m_171599_("cube_r239",
				CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(1.1978F, -4.1896F, -1.5831F, 0.0F, 2.0F, 3.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -2.1380F, 0.3747F, -0.2291F));

		S50.m_171599_("cube_r240",
				CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, -3.0890F, -1.8587F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -1.7890F, 0.0F, 0.0F));

		S50.m_171599_("cube_r241",
				CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, -0.6127F, -2.5501F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 1.0F, -6.0F, -1.6144F, 0.0F, 0.0F));

		// Same offset as S3. All of S51's boxes turn about the single pivot (0, 5.1394, -0.1363),
		// where S3 splits its boxes between its origin and a second pivot. They are pitched about
		// 0.3054 rad (17.5°) further than S3's: -0.8727 vs -0.5672 in cube_r242, and -2.1380 vs
		// -1.8326 in cube_r244.
		PartDefinition S51 = S50.m_171599_("S51", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		S51.m_171599_("cube_r242",
				CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -4.0538F, -1.6912F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 5.1394F, -0.1363F, -0.8727F, 0.0F, 0.0F));

		// Side planes at x -1.8926 here and 1.8936 in cube_r245, with yaw ±0.7519 and roll ±0.2533
		// flipped and a shared pitch of -1.9330.
		S51.m_171599_("cube_r243",
				CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-1.8926F, -3.6076F, -2.6743F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 5.1394F, -0.1363F, -1.9330F, -0.7519F, 0.2533F));

		S51.m_171599_("cube_r244",
				CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, -2.3728F, 2.3000F, 5.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 5.1394F, -0.1363F, -2.1380F, 0.0F, 0.0F));

		S51.m_171599_("cube_r245",
				CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(1.8936F, -3.6074F, -2.6743F, 0.0F, 2.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 5.1394F, -0.1363F, -1.9330F, 0.7519F, -0.2533F));

		S51.m_171599_("cube_r246",
				CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, -1.7960F, -2.6743F, 5.0F, 4.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 5.1394F, -0.1363F, -1.8326F, 0.0F, 0.0F));

		// Same offset as S4. Its boxes turn about (0, 4.9, -2.4) and are pitched 0.3927 rad
		// (22.5°) further than S4's: -1.3963 vs -1.0036 in cube_r247, -1.8326 vs -1.4399 in
		// cube_r249, and -1.6144 vs -1.2217 in cube_r251.
		PartDefinition S52 = S51.m_171599_("S52", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		S52.m_171599_("cube_r247",
				CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -2.4120F, -3.7197F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 4.9000F, -2.4000F, -1.3963F, 0.0F, 0.0F));

		// Side plates at x -3.0161 here and 3.0161 in cube_r250, only 0.0161 outside the core's
		// half-width of 3, compared with 0.4969 on S4. Yaw ±0.2180 and roll ±0.0097 change sign
		// between them.
		S52.m_171599_("cube_r248",
				CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.0161F, -2.2560F, -3.7207F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 4.9000F, -2.4000F, -1.6155F, -0.2180F, 0.0097F));

		S52.m_171599_("cube_r249",
				CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0000F, -2.1000F, 2.3124F, 6.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 4.9000F, -2.4000F, -1.8326F, 0.0F, 0.0F));

		S52.m_171599_("cube_r250",
				CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.0161F, -2.2560F, -3.7207F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 4.9000F, -2.4000F, -1.6155F, 0.2180F, -0.0097F));

		S52.m_171599_("cube_r251",
				CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, -1.5972F, -3.7207F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 4.9000F, -2.4000F, -1.6144F, 0.0F, 0.0F));

		// Same offset as S5. All of S53's boxes turn about (0.2338, 11.1896, -0.6373). Most add
		// about 0.6976 rad (40°) of pitch to their S5 counterparts, for example -1.5702 vs -0.8727
		// in cube_r252 and -1.4830 vs -0.7854 in cube_r258. Four of them also share a small yaw of
		// 0.0221 and roll of 0.0118.
		PartDefinition S53 = S52.m_171599_("S53", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		S53.m_171599_("cube_r252",
				CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0822F, -1.8688F, -3.9587F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.5702F, 0.0221F, 0.0118F));

		S53.m_171599_("cube_r253",
				CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.7669F, -2.3545F, -4.3262F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.3458F, 0.2350F, 0.0601F));

		// Paired with cube_r252. Its box z is -0.5843 against -3.9587, so these two 4 by 4 plates
		// are 3.9587 − 0.5843 = 3.3744 apart in box space, compared with 3.1933 for their pair on
		// S5.
		S53.m_171599_("cube_r254",
				CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0822F, -2.8758F, -0.5843F, 4.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.1339F, 0.0221F, 0.0118F));

		S53.m_171599_("cube_r255",
				CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.6075F, -2.3901F, -4.3262F, 0.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.3480F, -0.1908F, -0.0361F));

		S53.m_171599_("cube_r256",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0872F, 1.0928F, -4.3090F, 4.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.3958F, 0.0190F, 0.0112F));

		S53.m_171599_("cube_r257",
				CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1168F, 0.6965F, -4.7000F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.6144F, 0.1529F, 0.0061F));

		S53.m_171599_("cube_r258",
				CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5822F, 0.3986F, -0.1448F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.4830F, 0.0221F, 0.0118F));

		S53.m_171599_("cube_r259",
				CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5822F, 0.9729F, -4.2175F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.7448F, 0.0221F, 0.0118F));

		S53.m_171599_("cube_r260",
				CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(1.9549F, 0.6750F, -4.7000F, 0.0F, 3.0F, 5.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2338F, 11.1896F, -0.6373F, -1.6141F, -0.1087F, 0.0174F));

		// Same split tip offset as S18. Here the box pivot does not cancel it but lands on S53's
		// shared pivot: (-0.0029, -0.7936, 0.6084) + (0.2366, 11.9832, -1.2457) = (0.2337,
		// 11.1896, -0.6373), which matches (0.2338, 11.1896, -0.6373) to within 0.0001. The tip
		// planes therefore turn about the same point as S53's boxes.
		PartDefinition S54 = S53.m_171599_("S54", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

		// The same crossed 0 by 4 by 3 and 3 by 4 by 0 planes as S6, pitched -1.1339 rad (-65°)
		// and carrying S53's yaw of 0.0221 and roll of 0.0118. The planes still cross at their
		// centres: -1.5822 + 3 / 2 = -0.0822 matches the first plane's x, and -3.0949 + 3 / 2 =
		// -1.5949 matches the second plane's z.
		S54.m_171599_("cube_r261",
				CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(-0.0822F, -6.1461F, -3.0949F, 0.0F, 4.0F, 3.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5822F, -6.1461F, -1.5949F, 3.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2366F, 11.9832F, -1.2457F, -1.1339F, 0.0221F, 0.0118F));
		// Wraps the tree with a 64 by 64 texture size, and every texture offset plus its box
		// footprint has to stay inside it. For instance, cube_r10 at (54, 51), sized 5 by 2 by 0,
		// needs 2 × (5 + 0) = 10 across and reaches exactly u 64. Widening a box that already ends
		// on that edge, such as cube_r1, cube_r10, cube_r12 or cube_r17, would push it past the
		// texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	/**
	 * Draws the whole mesh by drawing each of the nine chain roots with the same pose stack,
	 * vertex consumer, light, overlay and colour, so one tint applies everywhere. Each root's
	 * nested segments and cube_r boxes are drawn under it, so S2–S6 and the other inner segments
	 * need no calls of their own. Leaving a root out of this list hides its entire chain.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Draws S1 and, through nesting, S2 to S6 with cube_r1 to cube_r29.
		S1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S7.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S13.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S19.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S25.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S31.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S37.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S43.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// Last of the nine roots; S49 to S54 and cube_r233 to cube_r261 are drawn through it.
		S49.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
