/*
 * Builds and draws a six-segment chain model for any entity type. createBodyLayer nests segments
 * S1 through S6, each under the one before, on a 64 by 64 texture, and hangs 29 named cube parts
 * off those segments. The constructor then walks the same chain back down by name. Drawing starts
 * from S1 alone, so the nesting is what carries every later segment along with it. The per-frame
 * method and the translation setter both do nothing, so the built poses are the only poses the
 * model ever shows.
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
 * T only fills in the entity type for the base class method signatures; no code here reads the
 * entity.
 */
public class ITailedModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "i_tailed"), "main");
    /**
     * The six fields form one parent-to-child chain. Only S1 is used for drawing; the others are
     * held as references into that chain.
     */
    private final ModelPart S1;
    private final ModelPart S2;
    private final ModelPart S3;
    private final ModelPart S4;
    private final ModelPart S5;
    private final ModelPart S6;

    /**
     * Each lookup runs on the part found by the step before it, so the order is fixed: S2 can only
     * be found under S1, S3 under S2, and so on. If a segment is renamed or moved to another
     * parent in createBodyLayer without a matching change here, the lookup breaks at that step.
     */
    public ITailedModel(ModelPart root) {
        this.S1 = root.m_171324_("S1");
        this.S2 = S1.m_171324_("S2");
        this.S3 = S2.m_171324_("S3");
        this.S4 = S3.m_171324_("S4");
        this.S5 = S4.m_171324_("S5");
        this.S6 = S5.m_171324_("S6");
    }

    /**
     * Both arguments are ignored, so calling this changes nothing on the model.
     */
    public void setTranslation(float y, float z) {
        // The layer applies the offset to the pose stack itself; the model keeps its built pose.
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // S1 is the only segment under the root. Adding the segment values down the chain gives
        // (0, 10.9585, 10.9159) at S2, (0, 8.9498, 9.7648) at S3, (0, 10.1639, 15.5635) at S4 and
        // (0, 5.6334, 18.3993) at S5.
        PartDefinition S1 = partdefinition.m_171599_("S1", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 10.5242F, 2.2732F));

        // The segment parts carry no boxes of their own; all geometry sits on the cube_rN
        // children. Each cube part has its own six pose values, which apply to its boxes and not
        // to the segments nested further down.
        S1.m_171599_("cube_r1",
                CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 1.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.5708F, 0.0F, 0.0F));

        PartDefinition S2 = S1.m_171599_("S2", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.4343F, 8.6427F));

        // cube_r2 holds two boxes in one builder. cube_r6 matches its first box on the other side,
        // with x start 4.7194 against -4.7184 and the last two pose values negated. cube_r7
        // carries the partner of its second box with slightly different values (0.4253 and
        // -0.1006).
        S2.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                .m_171514_(8, 56).m_171488_(-4.7184F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 31).m_171488_(-3.7936F, 0.9743F, -0.2845F, 0.0F, 2.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, -0.4677F, 0.1122F));

        S2.m_171599_("cube_r3",
                CubeListBuilder.m_171558_().m_171514_(36, 42).m_171488_(-2.0F, 2.3788F, -0.7845F, 4.0F, 6.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.789F, 0.0F, 0.0F));

        S2
                .m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(8, 58).m_171488_(-0.5F, 4.0603F, 6.2594F,
                        1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.2689F, 0.0F, 0.0F));

        S2.m_171599_("cube_r5",
                CubeListBuilder.m_171558_().m_171514_(56, 40).m_171488_(-1.5F, 2.3698F, 4.531F, 3.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -2.0508F, 0.0F, 0.0F));

        S2.m_171599_("cube_r6", CubeListBuilder.m_171558_()
                .m_171514_(22, 40).m_171488_(4.7194F, 3.7346F, 0.7155F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8157F, 0.4677F, -0.1122F));

        S2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(56, 26).m_171488_(3.6734F,
                1.1193F, -0.2845F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.8107F, 0.4253F, -0.1006F));

        S2.m_171599_("cube_r8",
                CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-1.5F, 2.8882F, -2.3816F, 3.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.4835F, 0.0F, 0.0F));

        S2.m_171599_("cube_r9",
                CubeListBuilder.m_171558_().m_171514_(52, 51).m_171488_(-0.5F, 5.1829F, -4.103F, 1.0F, 1.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.309F, 0.0F, 0.0F));

        // S3 takes negative second and third values (-2.0087, -1.1511) relative to S2, which
        // brings the chain sum back to (0, 8.9498, 9.7648).
        PartDefinition S3 = S2.m_171599_("S3", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -2.0087F, -1.1511F));

        S3.m_171599_("cube_r10",
                CubeListBuilder.m_171558_().m_171514_(54, 51).m_171488_(-2.5F, -1.9695F, -0.0507F, 5.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.5672F, 0.0F, 0.0F));

        // cube_r11 through cube_r14 share the point (0, 1.6394, 4.2637) as their first three pose
        // values, while cube_r10 sits at S3's own origin. cube_r11 and cube_r13 form a pair whose
        // x starts (-4.7492 and 4.7502) and last two pose values are negated.
        S3.m_171599_("cube_r11",
                CubeListBuilder.m_171558_().m_171514_(36, 52).m_171488_(-4.7492F, -0.751F, -1.8498F, 0.0F, 2.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, -0.7844F, -0.0436F));

        S3.m_171599_("cube_r12",
                CubeListBuilder.m_171558_().m_171514_(54, 53).m_171488_(-2.5F, 1.2321F, 4.3012F, 5.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.8326F, 0.0F, 0.0F));

        S3.m_171599_("cube_r13",
                CubeListBuilder.m_171558_().m_171514_(26, 51).m_171488_(4.7502F, -0.7508F, -1.8498F, 0.0F, 2.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5091F, 0.7844F, 0.0436F));

        S3.m_171599_("cube_r14",
                CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.5F, 2.2438F, -1.8498F, 5.0F, 4.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.6394F, 4.2637F, -1.5272F, 0.0F, 0.0F));

        // S4's values add to S3's sum to give (0, 10.1639, 15.5635).
        PartDefinition S4 = S3.m_171599_("S4", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 1.2141F, 5.7987F));

        S4.m_171599_("cube_r15",
                CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-3.0F, -0.188F, -3.9509F, 6.0F, 2.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.0036F, 0.0F, 0.0F));

        // cube_r16 and cube_r18 pair the same way as on S3: x starts of -3.4969 and 3.4969, and
        // last two pose values of ±0.2048 and ±0.0757 with their signs flipped.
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

        S4.m_171599_("cube_r19",
                CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-3.0F, 0.6242F, -3.4651F, 6.0F, 4.0F, 6.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -1.2217F, 0.0F, 0.0F));

        // S5 steps back by -4.5305 on the second value, giving the chain sum (0, 5.6334, 18.3993),
        // which S6 then shares.
        PartDefinition S5 = S4.m_171599_("S5", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -4.5305F, 2.8358F));

        // S5's parts gather around two shared points. cube_r20 to cube_r24 use (0.0005, 2.7074,
        // -1.7705), and cube_r25 to cube_r28 use (0.0005, 3.5739, -2.3539). The 0.0005 first value
        // offsets the -2.0005 box starts, since -2.0005 + 0.0005 = -2.0.
        S5.m_171599_("cube_r20",
                CubeListBuilder.m_171558_().m_171514_(54, 55).m_171488_(-2.0005F, -1.9691F, -1.5734F, 4.0F, 4.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.8727F, 0.0F, 0.0F));

        // cube_r21 and cube_r23 pair with x starts of -1.5966 and 1.5967 and negated last two pose
        // values; cube_r25 and cube_r28 pair in the same way at ±2.1917.
        S5.m_171599_("cube_r21", CubeListBuilder.m_171558_()
                .m_171514_(46, 52).m_171488_(-1.5966F, -1.9637F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, 0.1321F, 0.1741F));

        S5.m_171599_("cube_r22",
                CubeListBuilder.m_171558_().m_171514_(0, 56).m_171488_(-2.0005F, -1.9586F, 1.6199F, 4.0F, 4.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.4363F, 0.0F, 0.0F));

        S5.m_171599_("cube_r23", CubeListBuilder.m_171558_()
                .m_171514_(16, 32).m_171488_(1.5967F, -1.9639F, -1.9756F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.6429F, -0.1321F, -0.1741F));

        S5.m_171599_("cube_r24",
                CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0005F, 1.3639F, -1.7786F, 4.0F, 1.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 2.7074F, -1.7705F, -0.7854F, 0.0F, 0.0F));

        S5.m_171599_("cube_r25",
                CubeListBuilder.m_171558_().m_171514_(16, 51).m_171488_(-2.1917F, -0.4985F, -2.6535F, 0.0F, 3.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, 0.1037F, 0.08F));

        S5.m_171599_("cube_r26",
                CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-2.5005F, -0.5185F, 2.04F, 5.0F, 3.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.7854F, 0.0F, 0.0F));

        S5.m_171599_("cube_r27",
                CubeListBuilder.m_171558_().m_171514_(52, 48).m_171488_(-2.5005F, -0.4785F, -2.3444F, 5.0F, 3.0F, 0.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -1.0472F, 0.0F, 0.0F));

        S5.m_171599_("cube_r28",
                CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(2.1917F, -0.4986F, -2.6535F, 0.0F, 3.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0005F, 3.5739F, -2.3539F, -0.9121F, -0.1037F, -0.08F));

        // S6 has all-zero values, so its origin coincides with S5's. It holds a single part,
        // cube_r29, which has two boxes from one builder.
        PartDefinition S6 = S5.m_171599_("S6", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        S6.m_171599_("cube_r29",
                CubeListBuilder.m_171558_().m_171514_(10, 53).m_171488_(0.0F, -2.0F, -1.5F, 0.0F, 4.0F, 3.0F,
                        new CubeDeformation(0.0F)).m_171514_(56, 36).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 4.0F, 0.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3927F, 0.0F, 0.0F));

        // The 64 by 64 size must cover the texture coordinate pairs used above, whose first values
        // reach 56 and whose second values reach 58. Shrinking it would push those pairs past the
        // edge.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * No argument is read, so every segment keeps the pose from createBodyLayer on every frame and
     * nothing here moves the chain.
     */
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight,
            int packedOverlay,
            float red, float green, float blue, float alpha) {
        // The paired calls on poseStack around the draw must stay balanced, so that the stack is
        // left at the depth the caller handed in.
        poseStack.m_85836_();
        // Only S1 is drawn directly. S2 through S6 and all their cube parts are nested under it
        // and are drawn with it, and the light, overlay and colour arguments are passed through
        // unchanged.
        S1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
