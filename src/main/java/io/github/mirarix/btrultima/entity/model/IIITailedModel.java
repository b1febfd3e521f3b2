/*
 * Builds and draws a fixed entity model made of three lines of six nested segments, all hanging
 * from one shared root part. createBodyLayer describes the shape as a tree of PartDefinitions and
 * wraps it in a LayerDefinition. In that tree each segment node holds cube_r groups plus the next
 * segment. The constructor receives the ModelPart tree baked from that description and fetches the
 * eighteen segment nodes by name, so the strings and the nesting in both methods must stay in
 * step. Rendering passes only the three line heads to m_104306_, and the setup hook changes
 * nothing, so the drawn shape never varies.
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
 * Neither override reads its entity argument, so T can be any Entity subtype and the drawn shape
 * never depends on which entity is passed.
 */
public class IIITailedModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Public key made of namespace btrultima, path iii_tailed and layer name main; nothing in this
	 * class reads it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("btrultima" ,"iii_tailed"), "main");
	/**
	 * Eighteen segment handles in three lines of six. S1, S7 and S13 come straight from the root
	 * part, and every other field is fetched from the field just before it, so S1 to S6, S7 to S12
	 * and S13 to S18 each form a parent-to-child line.
	 */
	private final ModelPart S1;
	private final ModelPart S2;
	private final ModelPart S3;
	private final ModelPart S4;
	private final ModelPart S5;
	/**
	 * S6, S12 and S18 end their lines: the constructor fetches nothing beneath them, and each of
	 * their definitions holds a single cube group.
	 */
	private final ModelPart S6;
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

	/**
	 * Expects the ModelPart tree baked from createBodyLayer's mesh. Each string here must equal a
	 * name given there and be looked up on the same parent, so renaming or re-parenting a segment
	 * in one method means changing the other as well.
	 */
	public IIITailedModel(ModelPart root) {
		// The lookups run top-down because each call is made on a field assigned one line earlier;
		// moving a line above its parent's assignment would read a blank final field before it is
		// set, which the Java compiler rejects.
		this.S1 = root.m_171324_("S1");
		this.S2 = this.S1.m_171324_("S2");
		this.S3 = this.S2.m_171324_("S3");
		this.S4 = this.S3.m_171324_("S4");
		this.S5 = this.S4.m_171324_("S5");
		this.S6 = this.S5.m_171324_("S6");
		// The second line restarts at root, so S7 is a sibling of S1 and not a child of S6.
		this.S7 = root.m_171324_("S7");
		this.S8 = this.S7.m_171324_("S8");
		this.S9 = this.S8.m_171324_("S9");
		this.S10 = this.S9.m_171324_("S10");
		this.S11 = this.S10.m_171324_("S11");
		this.S12 = this.S11.m_171324_("S12");
		// The third line also restarts at root, and its head sits beside S1 and S7 rather than
		// under either.
		this.S13 = root.m_171324_("S13");
		this.S14 = this.S13.m_171324_("S14");
		this.S15 = this.S14.m_171324_("S15");
		this.S16 = this.S15.m_171324_("S16");
		this.S17 = this.S16.m_171324_("S17");
		this.S18 = this.S17.m_171324_("S18");
	}

	/**
	 * Describes the whole mesh in one pass: for each line, a head under the root, then five
	 * segment nodes, each nested in the previous one and followed by its cube_r groups. Group
	 * numbers run across the lines in steps of 29, so cube_rN in the first line carries the values
	 * of cube_r(N+29) and cube_r(N+58). For example cube_r2, cube_r31 and cube_r60 match, so a
	 * shape change meant for every line has to be made three times.
	 */
	public static LayerDefinition createBodyLayer() {
		// A fresh MeshDefinition is created on each call, so each call returns an independent
		// tree.
		MeshDefinition meshdefinition = new MeshDefinition();
		// Root PartDefinition of the mesh. Only the three heads S1, S7 and S13 are added to it
		// directly; every other node hangs beneath one of them.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Head of the first line, posed with six numbers. Against S7 the first value flips from
		// -1.0 to 1.0 while 11.5242 and 2.2732 stay the same. The last three values are not
		// negations of S7's (0.7526 vs 0.6039, 0.4657 vs -0.3124), so the two side lines are not
		// exact mirror images.
		PartDefinition S1 = partdefinition.m_171599_("S1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 11.5242F, 2.2732F, 0.7526F, 0.4657F, -2.153F));

		// The only cube group hung directly on a head; cube_r30 and cube_r59 repeat it for the
		// other two heads.
		PartDefinition cube_r1 = S1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// Segment nodes get a builder with nothing chained onto it, unlike the cube_r groups, so
		// their shape comes from their children. S8 and S14 reuse this three-number pose exactly.
		PartDefinition S2 = S1.m_171599_("S2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

		// cube_r2 chains two cubes onto one builder, so both share one pose. cube_r6 carries the
		// opposite-side counterpart of the first cube, with the last two pose values sign-flipped
		// (0.4677, -0.1122). cube_r7 carries the counterpart of the second cube, with its own
		// nearby values (-1.8107, 0.4253, -0.1006).
		PartDefinition cube_r2 = S2.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

		PartDefinition cube_r3 = S2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

		PartDefinition cube_r4 = S2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

		PartDefinition cube_r5 = S2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

		PartDefinition cube_r6 = S2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

		PartDefinition cube_r7 = S2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

		PartDefinition cube_r8 = S2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

		PartDefinition cube_r9 = S2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

		// S3 hangs from S2, not from the root; the pose (0, -2.0087, -1.1511) is repeated for S9
		// and S15.
		PartDefinition S3 = S2.m_171599_("S3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

		// cube_r10 keeps a zero pose origin, while cube_r11 to cube_r14 all share the origin (0,
		// 1.6394, 4.2637). Moving that point means editing four groups per line.
		PartDefinition cube_r10 = S3.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

		// cube_r11 and cube_r13 form a pair on either side: first values -4.7492 and 4.7502, with
		// last two pose values -0.7844, -0.0436 against 0.7844, 0.0436.
		PartDefinition cube_r11 = S3.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

		PartDefinition cube_r12 = S3.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

		PartDefinition cube_r13 = S3.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

		PartDefinition cube_r14 = S3.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

		// S4 is nested in S3 at (0, 1.2141, 5.7987); all five of its groups keep a zero pose
		// origin.
		PartDefinition S4 = S3.m_171599_("S4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

		PartDefinition cube_r15 = S4.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		// cube_r16 and cube_r18 are this segment's paired side pieces: first values -3.4969 and
		// 3.4969, with the last two pose values sign-flipped.
		PartDefinition cube_r16 = S4.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r17 = S4.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r18 = S4.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r19 = S4.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

		// S5 is nested in S4 at (0, -4.5305, 2.8358). Its groups split into two sets by shared
		// pose origin: cube_r20 to cube_r24 at (0.0005, 2.7074, -1.7705) and cube_r25 to cube_r28
		// at (0.0005, 3.5739, -2.3539).
		PartDefinition S5 = S4.m_171599_("S5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		// The 0.0005 in these pose origins pairs with the -2.0005 first values of the cubes:
		// 0.0005 plus -2.0005 gives -2.0. The group's first numbers therefore net out to a whole
		// value relative to S5.
		PartDefinition cube_r20 = S5.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		// cube_r21 and cube_r23 pair across the middle, with first values -1.5966 and 1.5967 and
		// the last two pose values sign-flipped. cube_r25 and cube_r28 pair the same way at
		// -2.1917 and 2.1917.
		PartDefinition cube_r21 = S5.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r22 = S5.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r23 = S5.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r24 = S5.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r25 = S5.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r26 = S5.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r27 = S5.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r28 = S5.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		// S6 uses a zero offset and so shares S5's origin. It is still a separate node, so the
		// constructor must fetch it through S5.
		PartDefinition S6 = S5.m_171599_("S6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r29 chains two cubes whose trailing triples are (0, 4, 3) and (3, 4, 0), each with
		// its zero in a different place. Both share the one pose (0, 0, 0, -0.3927, 0, 0).
		PartDefinition cube_r29 = S6.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Second head, posed like S1 apart from the sign of its first value and its own rotation
		// values. Everything from here to cube_r58 repeats S1's subtree under group numbers raised
		// by 29.
		PartDefinition S7 = partdefinition.m_171599_("S7", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 11.5242F, 2.2732F, 0.6039F, -0.3124F, 2.3604F));

		PartDefinition cube_r30 = S7.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

		// S8 to S12 reuse S2 to S6's nested offsets and group values exactly, so the first two
		// lines differ only through their heads' poses.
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

		PartDefinition S11 = S10.m_171599_("S11", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

		PartDefinition cube_r49 = S11.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

		PartDefinition cube_r50 = S11.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

		PartDefinition cube_r51 = S11.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

		PartDefinition cube_r52 = S11.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

		PartDefinition cube_r53 = S11.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r54 = S11.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

		PartDefinition cube_r55 = S11.m_171599_("cube_r55", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r56 = S11.m_171599_("cube_r56", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

		PartDefinition cube_r57 = S11.m_171599_("cube_r57", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

		PartDefinition S12 = S11.m_171599_("S12", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r58 = S12.m_171599_("cube_r58", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Third head, with first value 0.0 between the side heads' -1.0 and 1.0. Its second value
		// is 2.0 lower (9.5242 against 11.5242) and its third 1.0 lower (1.2732 against 2.2732).
		// Its rotation values (0.6976, -0.0365, 0.0029) are near zero apart from the first.
		PartDefinition S13 = partdefinition.m_171599_("S13", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 9.5242F, 1.2732F, 0.6976F, -0.0365F, 0.0029F));

		PartDefinition cube_r59 = S13.m_171599_("cube_r59", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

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

		// cube_r73's second value -0.1879 differs from the -0.188 in cube_r15 and cube_r44, so the
		// third line is not an exact copy. cube_r84 differs the same way in its fourth decimal
		// (-0.5186 against -0.5185).
		PartDefinition cube_r73 = S16.m_171599_("cube_r73", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.1879F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

		PartDefinition cube_r74 = S16.m_171599_("cube_r74", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

		PartDefinition cube_r75 = S16.m_171599_("cube_r75", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

		PartDefinition cube_r76 = S16.m_171599_("cube_r76", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

		PartDefinition cube_r77 = S16.m_171599_("cube_r77", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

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

		// S18 closes the third line at S17's origin, matching S6 and S12 in the other lines.
		PartDefinition S18 = S17.m_171599_("S18", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r87 = S18.m_171599_("cube_r87", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

		// Both 64 values are fixed here. Across the groups above, the first number chained onto a
		// builder reaches at most 56 and the second at most 58.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Every argument is ignored and no field is touched, so the parts keep the poses from
	 * createBodyLayer whatever entity, time or head angles are passed.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Static model: no animation is applied.
	}

	/**
	 * Draws only the three heads, passing pose stack, vertex consumer, light, overlay and colour
	 * through unchanged. The other fifteen segment fields are not passed here, so whether they are
	 * drawn depends on what m_104306_ does with a part's children.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Heads draw in the fixed order S1, S7, S13 with the same light, overlay and red, green,
		// blue and alpha values, so all three lines share one tint and transparency.
		S1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S7.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		S13.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
