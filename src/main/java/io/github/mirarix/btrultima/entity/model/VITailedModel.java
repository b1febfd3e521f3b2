/*
 * Defines the geometry of a model made of six chains of box parts, and passes the render call on
 * to it. createBodyLayer describes the whole tree once: six link parts hang directly off the mesh
 * root, and each carries five more links, each nested in the one before. The boxes themselves sit
 * on cube_r children, and each of those has its own six-value pose. The constructor takes a root
 * ModelPart and asks for the same names, S1 through S36, along the same parent-to-child path,
 * keeping a final field for each link. m_7695_ passes its eight arguments to the six chain roots,
 * and m_6973_ has an empty body, so no entity value reaches the parts from this class.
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
 * The class extends EntityModel with T left open, so it can be paired with any Entity subtype;
 * nothing in the class reads entity state. The 36 fields form six chains of six. S1, S7, S13, S19,
 * S25 and S31 are the chain roots, and each field after a root is the child of the field just
 * before it.
 */
public class VITailedModel<T extends Entity> extends EntityModel<T> {
    /**
     * Pairs the resource location with namespace btrultima and path vi_tailed with the layer name
     * main. It is public and static, so it can be reached without an instance; nothing in this
     * class reads it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "vi_tailed"), "main");
    /**
     * S1 to S6 form the first chain. S1 is fetched from the root passed to the constructor, each
     * later field is fetched from the field just above it, and S6 is the innermost link.
     */
    private final ModelPart S1;
    private final ModelPart S2;
    private final ModelPart S3;
    private final ModelPart S4;
    private final ModelPart S5;
    private final ModelPart S6;
    /**
     * S7 to S12 form the second chain, with the same nesting as S1 to S6. In createBodyLayer it
     * also has the same boxes and the same link offsets, so only the pose given to S7 sets it
     * apart.
     */
    private final ModelPart S7;
    private final ModelPart S8;
    private final ModelPart S9;
    private final ModelPart S10;
    private final ModelPart S11;
    private final ModelPart S12;
    /**
     * S13 to S18 form the third chain. Its last link, S18, is placed at a non-zero offset inside
     * S17, while S6 and S12 sit at zero inside their parents.
     */
    private final ModelPart S13;
    private final ModelPart S14;
    private final ModelPart S15;
    private final ModelPart S16;
    private final ModelPart S17;
    private final ModelPart S18;
    /**
     * S19 to S24 form the fourth chain. S19 is given the same first three pose values as S31, and
     * these two chains also share one box value that differs by 0.0001 from the first chain.
     */
    private final ModelPart S19;
    private final ModelPart S20;
    private final ModelPart S21;
    private final ModelPart S22;
    private final ModelPart S23;
    private final ModelPart S24;
    /**
     * S25 to S30 form the fifth chain. It repeats the third chain's particular values: S25 uses
     * the same first three pose values as S13, and S30 is offset inside S29 exactly as S18 is
     * inside S17.
     */
    private final ModelPart S25;
    private final ModelPart S26;
    private final ModelPart S27;
    private final ModelPart S28;
    private final ModelPart S29;
    private final ModelPart S30;
    /**
     * S31 to S36 form the sixth and last chain. Like S6, S12 and S24, S36 sits at a zero offset
     * inside its parent.
     */
    private final ModelPart S31;
    private final ModelPart S32;
    private final ModelPart S33;
    private final ModelPart S34;
    private final ModelPart S35;
    private final ModelPart S36;

    /**
     * Each string passed to m_171324_ is a name given to m_171599_ in createBodyLayer, and each
     * call goes to the part that received that m_171599_ call, so S2 is asked of S1 rather than of
     * root. Keep both methods in step when a link is renamed or moved to another parent. The
     * cube_r parts are not kept in fields. A null root makes the first line throw a
     * NullPointerException.
     */
    public VITailedModel(ModelPart root) {
        // First chain root; it is the only lookup in this chain made directly on root.
        this.S1 = root.m_171324_("S1");
        // The lines run parent before child. this.S1 must already be assigned when S2 is fetched
        // from it, or the call would be made on a null field and throw a NullPointerException.
        this.S2 = this.S1.m_171324_("S2");
        this.S3 = this.S2.m_171324_("S3");
        this.S4 = this.S3.m_171324_("S4");
        this.S5 = this.S4.m_171324_("S5");
        this.S6 = this.S5.m_171324_("S6");
        // The second chain starts again from root, because S7 is a sibling of S1 rather than its
        // child, matching where S7 is added in createBodyLayer.
        this.S7 = root.m_171324_("S7");
        this.S8 = this.S7.m_171324_("S8");
        this.S9 = this.S8.m_171324_("S9");
        this.S10 = this.S9.m_171324_("S10");
        this.S11 = this.S10.m_171324_("S11");
        this.S12 = this.S11.m_171324_("S12");
        // Third chain root, again a direct child of root; S14 to S18 then follow the same
        // parent-to-child pattern.
        this.S13 = root.m_171324_("S13");
        this.S14 = this.S13.m_171324_("S14");
        this.S15 = this.S14.m_171324_("S15");
        this.S16 = this.S15.m_171324_("S16");
        this.S17 = this.S16.m_171324_("S17");
        this.S18 = this.S17.m_171324_("S18");
        // Fourth chain root; like the others, it is fetched from root before any of its
        // descendants.
        this.S19 = root.m_171324_("S19");
        this.S20 = this.S19.m_171324_("S20");
        this.S21 = this.S20.m_171324_("S21");
        this.S22 = this.S21.m_171324_("S22");
        this.S23 = this.S22.m_171324_("S23");
        this.S24 = this.S23.m_171324_("S24");
        // Fifth chain root, fetched from root before S26 to S30.
        this.S25 = root.m_171324_("S25");
        this.S26 = this.S25.m_171324_("S26");
        this.S27 = this.S26.m_171324_("S27");
        this.S28 = this.S27.m_171324_("S28");
        this.S29 = this.S28.m_171324_("S29");
        this.S30 = this.S29.m_171324_("S30");
        // Sixth chain root. After this block all 36 final fields are assigned, which Java requires
        // before the constructor can return.
        this.S31 = root.m_171324_("S31");
        this.S32 = this.S31.m_171324_("S32");
        this.S33 = this.S32.m_171324_("S33");
        this.S34 = this.S33.m_171324_("S34");
        this.S35 = this.S34.m_171324_("S35");
        // S36 ends the sixth chain. Nothing is fetched from it, because in createBodyLayer it
        // holds only cube_r174, which has no field.
        this.S36 = this.S35.m_171324_("S36");
    }

    /**
     * Builds a tree of PartDefinitions under a fresh MeshDefinition and returns it wrapped in a
     * LayerDefinition. Each link gets CubeListBuilder.m_171558_() with no m_171488_ call, so all
     * boxes sit on cube_r children. Per chain, links one to six carry 1, 8, 5, 5, 9 and 1 such
     * children, 29 in all; over six chains that gives cube_r1 to cube_r174. The counterpart of a
     * first-chain cube_r is always 29 numbers later in the next chain.
     */
    public static LayerDefinition createBodyLayer() {
        // A new mesh is created on every call, so each returned LayerDefinition wraps its own
        // MeshDefinition.
        MeshDefinition meshdefinition = new MeshDefinition();
        // partdefinition, taken from the mesh by m_171576_, receives only the six chain roots S1,
        // S7, S13, S19, S25 and S31 directly; everything else is added to one of their
        // descendants.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The six chain roots differ most in their last pose value. Sorted, those values run
        // -2.5892 (S19), -1.5328 (S1), -0.5205 (S13), 0.6012 (S25), 1.6235 (S7) and 2.6509 (S31),
        // with steps between 1.0123 and 1.1217.
        PartDefinition S1 = partdefinition.m_171599_("S1", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0029F, 9.7306F, 2.8816F, 0.7788F, 0.0663F, -1.5328F));

        // The first link's single box. The same m_171514_ pair 52, 42, the same box numbers and
        // the same pose appear in cube_r30, cube_r59, cube_r88, cube_r117 and cube_r146, the first
        // child in each of the other chains. Every box in this method passes new
        // CubeDeformation(0.0F).
        PartDefinition cube_r1 = S1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

        // S2 uses the three-value m_171419_ pose, as do S3, S4 and S5, each with 0.0F as its first
        // value in every chain; the chain roots use the six-value m_171423_ instead.
        PartDefinition S2 = S1.m_171599_("S2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

        // One cube_r can hold several boxes. Here the builder calls m_171514_ and then m_171488_
        // twice, so cube_r2 carries two boxes under one shared pose. The second group of three
        // numbers is 0, 1, 1 for the first box and 0, 2, 3 for the second; a zero in that group
        // occurs in most boxes of this method.
        PartDefinition cube_r2 = S2.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

        // cube_r3 is the only box under S2 whose second group of three numbers has no zero (4, 6,
        // 4); the other seven children each have a zero there.
        PartDefinition cube_r3 = S2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

        // cube_r4 and cube_r9 both use the 1, 1, 0 shape. They have different m_171514_ pairs (8,
        // 58 and 52, 51) and different fourth pose values, -2.2689 against -1.309.
        PartDefinition cube_r4 = S2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

        // cube_r5 and cube_r8 share the 3, 2, 0 shape but start at different positions, with
        // fourth pose values -2.0508 and -1.4835.
        PartDefinition cube_r5 = S2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

        // cube_r6 pairs with the first box of cube_r2. Its first number is 4.7194 against -4.7184,
        // and its fifth and sixth pose values, 0.4677 and -0.1122, are those of cube_r2 with the
        // signs flipped.
        PartDefinition cube_r6 = S2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

        // cube_r7 pairs in the same way with the second box of cube_r2 (3.6734 against -3.7936).
        // Its pose values -1.8107, 0.4253 and -0.1006 are not an exact sign flip of cube_r2's
        // -1.8157, -0.4677 and 0.1122, so edits to one side do not follow mechanically from the
        // other.
        PartDefinition cube_r7 = S2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

        // All eight children of S2 use a pose whose first three values are zero; only the last
        // three values differ between them.
        PartDefinition cube_r8 = S2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

        PartDefinition cube_r9 = S2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

        // S3 is added to S2, not to S1, and that is why the constructor fetches it from this.S2.
        // Each later link is likewise added to the link just before it.
        PartDefinition S3 = S2.m_171599_("S3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

        // cube_r10 is the one child of S3 whose first three pose values are all zero; the other
        // four share 0, 1.6394, 4.2637.
        PartDefinition cube_r10 = S3.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

        // cube_r11 and cube_r13 are a sign-flipped pair. Their first numbers are -4.7492 and
        // 4.7502, and their fifth and sixth pose values are -0.7844, -0.0436 against 0.7844,
        // 0.0436.
        PartDefinition cube_r11 = S3.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

        // cube_r12 and cube_r10 both use the 5, 2, 0 shape, but cube_r12 takes the shared 0,
        // 1.6394, 4.2637 pose start and a fourth value of -1.8326.
        PartDefinition cube_r12 = S3.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

        PartDefinition cube_r13 = S3.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

        // cube_r14 is the only box under S3 with no zero in its second group (5, 4, 5).
        PartDefinition cube_r14 = S3.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

        // The five children of S4 all use a pose whose first three values are zero, so only their
        // last three values and their boxes place them.
        PartDefinition S4 = S3.m_171599_("S4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

        PartDefinition cube_r15 = S4.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

        // cube_r16 and cube_r18 are an exact sign-flipped pair. Their first numbers are -3.4969
        // and 3.4969, and their fifth and sixth pose values are -0.2048, -0.0757 against 0.2048,
        // 0.0757.
        PartDefinition cube_r16 = S4.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, -0.2048F, -0.0757F));

        PartDefinition cube_r17 = S4.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(52, 46).m_171488_(-3.0F, 0.0134F, 3.0428F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4399F, 0.0F, 0.0F));

        PartDefinition cube_r18 = S4.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(48, 8).m_171488_(3.4969F, -0.0873F, -3.4651F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2139F, 0.2048F, 0.0757F));

        // cube_r19 is the only box under S4 with no zero in its second group (6, 4, 6). cube_r15
        // and cube_r17 use the 6, 2, 0 shape with fourth pose values -1.0036 and -1.4399.
        PartDefinition cube_r19 = S4.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

        // Among the offsets of S2 to S5, this one has the largest second value in size, -4.5305,
        // against 0.4343, -2.0087 and 1.2141.
        PartDefinition S5 = S4.m_171599_("S5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

        // The nine children of S5 fall into two groups by their first three pose values. cube_r20
        // to cube_r24 use 0.0005, 2.7074, -1.7705, and cube_r25 to cube_r28 use 0.0005, 3.5739,
        // -2.3539. Within a group, only the last three pose values and the boxes change.
        PartDefinition cube_r20 = S5.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

        // cube_r21 and cube_r23 are a sign-flipped pair. Their first numbers are -1.5966 and
        // 1.5967, and their fifth and sixth pose values are 0.1321, 0.1741 against -0.1321,
        // -0.1741.
        PartDefinition cube_r21 = S5.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

        // cube_r20 and cube_r22 share the 4, 4, 0 shape; they differ in the third box number
        // (-1.5734 and 1.6199) and in the fourth pose value (-0.8727 and -0.4363).
        PartDefinition cube_r22 = S5.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r23 = S5.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

        // cube_r24 is the only box under S5 with no zero in its second group (4, 1, 4).
        PartDefinition cube_r24 = S5.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

        // cube_r25 and cube_r28 are an exact sign-flipped pair. Their first numbers are -2.1917
        // and 2.1917, and their fifth and sixth pose values are 0.1037, 0.08 against -0.1037,
        // -0.08.
        PartDefinition cube_r25 = S5.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

        // cube_r26 and cube_r27 share the 5, 3, 0 shape, with fourth pose values -0.7854 and
        // -1.0472.
        PartDefinition cube_r26 = S5.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

        PartDefinition cube_r27 = S5.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

        PartDefinition cube_r28 = S5.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

        // S6 gets an all-zero three-value pose inside S5. The third and fifth chains use -0.0029,
        // -0.7936, 0.6084 at this step instead.
        PartDefinition S6 = S5.m_171599_("S6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cube_r29 holds two boxes. Both start at -2 on the second number and have 4 in the middle
        // slot of the second group. The zero falls in the first slot for one box (0, 4, 3) and in
        // the third slot for the other (3, 4, 0).
        PartDefinition cube_r29 = S6.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

        // Against S1, S7's first value is 0.9971 rather than -1.0029, 2.0 apart, and its second is
        // 8.7306 rather than 9.7306, 1.0 apart; the third, 2.8816, is the same. Everything below
        // S7 repeats the S1 chain box for box, with the same m_171514_ pairs.
        PartDefinition S7 = partdefinition.m_171599_("S7", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.9971F, 8.7306F, 2.8816F, 0.8176F, 0.0263F, 1.6235F));

        PartDefinition cube_r30 = S7.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

        // S8 to S11 take the same three-value offsets as S2 to S5, and S12 the same zero offset as
        // S6.
        PartDefinition S8 = S7.m_171599_("S8", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

        // cube_r31 repeats cube_r2 exactly, both boxes included. In this chain, each cube_r
        // matches the first-chain box numbered 29 lower; for example, cube_r58 matches cube_r29.
        PartDefinition cube_r31 = S8.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

        PartDefinition cube_r32 = S8.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

        PartDefinition cube_r33 = S8.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

        PartDefinition cube_r34 = S8.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

        PartDefinition cube_r35 = S8.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

        PartDefinition cube_r36 = S8.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F, 1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

        PartDefinition cube_r37 = S8.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

        PartDefinition cube_r38 = S8.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

        // As in the first chain, S9 is added to S8, and the constructor fetches it from this.S8
        // for that reason.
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

        PartDefinition cube_r54 = S11.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

        PartDefinition cube_r55 = S11.m_171599_("cube_r55", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

        PartDefinition cube_r56 = S11.m_171599_("cube_r56", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

        PartDefinition cube_r57 = S11.m_171599_("cube_r57", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

        PartDefinition S12 = S11.m_171599_("S12", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r58 = S12.m_171599_("cube_r58", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

        // Third chain root. Its first three values, -0.0029, 8.7306, 1.8816, are the same as
        // S25's, while S19 and S31 share -0.0029, 10.7306, 1.8816.
        PartDefinition S13 = partdefinition.m_171599_("S13", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 8.7306F, 1.8816F, 0.7425F, 0.0288F, -0.5205F));

        PartDefinition cube_r59 = S13.m_171599_("cube_r59", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

        // S14 to S17 reuse the first chain's offsets. This chain differs from the first in a few
        // box numbers and in where S18 is placed.
        PartDefinition S14 = S13.m_171599_("S14", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

        // cube_r60 repeats cube_r2. Counterparts in this chain are 58 numbers on from the first
        // chain's, so cube_r87 corresponds to cube_r29.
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

        // cube_r73 gives -0.1879 where cube_r15 gives -0.188, so the six chains are close copies
        // but not exact ones. The fifth chain's cube_r131 also has -0.1879.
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

        // cube_r83 and cube_r84 use -0.4985 and -0.5186, where the first chain's cube_r25 and
        // cube_r26 use -0.4984 and -0.5185. cube_r141 and cube_r142 in the fifth chain match this
        // chain, not the first.
        PartDefinition cube_r83 = S17.m_171599_("cube_r83", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

        PartDefinition cube_r84 = S17.m_171599_("cube_r84", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5186F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

        PartDefinition cube_r85 = S17.m_171599_("cube_r85", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

        PartDefinition cube_r86 = S17.m_171599_("cube_r86", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

        // S18 is offset inside S17 by -0.0029, -0.7936, 0.6084 rather than by zero.
        PartDefinition S18 = S17.m_171599_("S18", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

        // The first three pose values of cube_r87, 0.0029, 0.7936 and -0.6084, are each the
        // negation of S18's offset. Its last three, -0.3927, 0, 0, match cube_r29. cube_r145 under
        // S30 repeats the same pairing.
        PartDefinition cube_r87 = S18.m_171599_("cube_r87", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0029F, 0.7936F, -0.6084F, -0.3927F, 0.0F, 0.0F));

        // Fourth chain root, with the lowest last pose value of the six roots, -2.5892.
        PartDefinition S19 = partdefinition.m_171599_("S19", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 10.7306F, 1.8816F, 0.6114F, 0.0626F, -2.5892F));

        PartDefinition cube_r88 = S19.m_171599_("cube_r88", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

        // S20 to S24 reuse the first chain's offsets, including the zero offset for S24.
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

        // cube_r109 gives -1.9585 where cube_r22 gives -1.9586. The sixth chain's cube_r167 uses
        // -1.9585 as well, which ties the fourth and sixth chains together.
        PartDefinition cube_r109 = S23.m_171599_("cube_r109", CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9585F, 1.6199F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r110 = S23.m_171599_("cube_r110", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

        PartDefinition cube_r111 = S23.m_171599_("cube_r111", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

        PartDefinition cube_r112 = S23.m_171599_("cube_r112", CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4984F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

        PartDefinition cube_r113 = S23.m_171599_("cube_r113", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

        PartDefinition cube_r114 = S23.m_171599_("cube_r114", CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

        PartDefinition cube_r115 = S23.m_171599_("cube_r115", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

        // S24 sits at the zero offset, unlike S18 in the chain before it.
        PartDefinition S24 = S23.m_171599_("S24", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r116 = S24.m_171599_("cube_r116", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

        // Fifth chain root. It shares S13's first three pose values, and the chain below it
        // matches the third chain in S30's placement and in the -0.1879, -0.4985 and -0.5186 box
        // values.
        PartDefinition S25 = partdefinition.m_171599_("S25", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 8.7306F, 1.8816F, 0.7467F, 0.078F, 0.6012F));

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

        // cube_r131 takes -0.1879, the same as cube_r73 in the third chain.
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

        // Same placement as S18, with cube_r145 below taking the negated values as its first three
        // pose values.
        PartDefinition S30 = S29.m_171599_("S30", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.0029F, -0.7936F, 0.6084F));

        PartDefinition cube_r145 = S30.m_171599_("cube_r145", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0029F, 0.7936F, -0.6084F, -0.3927F, 0.0F, 0.0F));

        // Sixth chain root. It has the highest last value among the roots, 2.6509, and the only
        // negative fifth value, -0.1705; the other five roots have fifth values between 0.0263 and
        // 0.078.
        PartDefinition S31 = partdefinition.m_171599_("S31", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.0029F, 10.7306F, 1.8816F, 0.734F, -0.1705F, 2.6509F));

        PartDefinition cube_r146 = S31.m_171599_("cube_r146", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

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

        // cube_r160 uses -0.188 like the first, second and fourth chains, not -0.1879 like the
        // third and fifth.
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

        // S36 closes the last chain at a zero offset, as S6, S12 and S24 do.
        PartDefinition S36 = S35.m_171599_("S36", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r174 = S36.m_171599_("cube_r174", CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));
        // The mesh is wrapped together with the values 64 and 64. Every m_171514_ pair above lies
        // between 0 and 58 on both numbers, below 64.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Left with an empty body: calling it changes no field and reads none of its six arguments, so
     * this class draws no part pose from the entity, limb, age or head values.
     */
    @Override
    public void m_6973_(Entity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
    }

    /**
     * Passes all eight arguments unchanged to m_104306_ on each chain root, in the order S1, S7,
     * S13, S19, S25, S31. The nested links and the cube_r parts get no call of their own here. If
     * a line is removed, no part of that chain is passed to m_104306_ from this method.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The red, green, blue and alpha arguments go through unchanged, so any tint or
        // transparency is decided by the caller.
        this.S1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.S7.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.S13.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.S19.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.S25.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.S31.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
