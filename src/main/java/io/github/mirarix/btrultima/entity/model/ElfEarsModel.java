/*
 * Builds and draws a two-ear head attachment for any entity type. createBodyLayer builds a part
 * tree with an empty "head" part under the root, and two side groups, "bone" and "bone2", under
 * it; each group holds seven small boxes on a 16 by 16 texture. The constructor later reads that
 * same tree back by name. Drawing starts from head alone, and the model's pose never changes after
 * it is built, because the per-frame method does nothing and the offset setter ignores its value.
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
 * T only fills in the entity type for the base class method signatures; no code here reads the
 * entity.
 */
public class ElfEarsModel<T extends Entity> extends EntityModel<T> {

    /**
     * Public so that other code can refer to this model's layer by the same namespace, path and
     * layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "elf_ears"), "main");
    /**
     * head is public so other code can reach the top of the part tree; bone and bone2 are its
     * children, not siblings of it.
     */
    public final ModelPart head;
    private final ModelPart bone;
    private final ModelPart bone2;

    /**
     * Each name looked up must match one created in createBodyLayer under the same parent: "head"
     * under root, and "bone" and "bone2" under head. Renaming a part in one place without the
     * other breaks the lookup.
     */
    public ElfEarsModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.bone = head.m_171324_("bone");
        this.bone2 = head.m_171324_("bone2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // head gets no boxes and zero values, so it serves only as the shared parent that both ear
        // groups hang from.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // All seven children of bone share the same last three pose values (0.1309, 1.2217, 0.0),
        // so they stay aligned with one another and differ only in their first three values and
        // their box shapes.
        PartDefinition bone = head.m_171599_("bone", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(3.3F, 0.0F, 2.0F));

        bone.m_171599_("bone_r1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-0.5F, -2.0F, -1.0F, 0.5F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, 1.0F, 0.0F, 0.1309F, 1.2217F, 0.0F));

        bone.m_171599_("bone_r2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 11).m_171488_(-1.0F, -2.0F, -1.0F, 0.2F, 0.5F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(1.0F, 1.0F, -1.0F, 0.1309F, 1.2217F, 0.0F));

        bone.m_171599_("bone_r3",
                CubeListBuilder.m_171558_()
                        .m_171514_(8, 11).m_171488_(-1.2F, -1.45F, -2.5F, 0.2F, 0.5F, 1.68F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.0F, 0.0F, 0.0F, 0.1309F, 1.2217F, 0.0F));

        bone.m_171599_("bone_r4",
                CubeListBuilder.m_171558_().m_171514_(6, 0).m_171488_(0.0F, -1.25F, -1.0F, 0.5F, 1.5F, 2.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.0F, 0.0F, 1.0F, 0.1309F, 1.2217F, 0.0F));

        bone.m_171599_("bone_r5",
                CubeListBuilder.m_171558_().m_171514_(12, 5).m_171488_(-0.2F, -0.85F, -3.75F, 0.2F, 0.45F, 1.68F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(6.0F, -1.0F, 2.0F, 0.1309F, 1.2217F, 0.0F));

        bone.m_171599_("bone_r6",
                CubeListBuilder.m_171558_().m_171514_(12, 7).m_171488_(0.65F, 0.19F, -1.5F, 0.35F, 0.25F, 0.75F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(5.0F, -2.0F, 3.0F, 0.1309F, 1.2217F, 0.0F));

        bone.m_171599_("bone_r7",
                CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(0.4F, -0.5F, -1.0F, 0.5F, 1.0F, 2.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.0F, -1.0F, 2.0F, 0.1309F, 1.2217F, 0.0F));

        // bone2 mirrors bone. Each bone2_rN has the first pose value of bone_rN negated (1 becomes
        // -1, 4 becomes -4, 6 becomes -6) and the fifth value negated (1.2217 becomes -1.2217).
        // The groups' own first values, 3.3 and -1.3, are symmetric about 1.0 rather than 0, since
        // (3.3 + -1.3) / 2 = 1.0.
        PartDefinition bone2 = head.m_171599_("bone2", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-1.3F, 0.0F, 2.0F));

        bone2.m_171599_("bone2_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(0.0F, -2.0F, -1.0F, 0.5F, 2.0F, 2.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, 1.0F, 0.0F, 0.1309F, -1.2217F, 0.0F));

        bone2.m_171599_("bone2_r2",
                CubeListBuilder.m_171558_().m_171514_(4, 11).m_171488_(0.8F, -2.0F, -1.0F, 0.2F, 0.5F, 2.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, 1.0F, -1.0F, 0.1309F, -1.2217F, 0.0F));

        bone2.m_171599_("bone2_r3",
                CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(1.0F, -1.45F, -2.5F, 0.2F, 0.5F, 1.68F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.0F, 0.0F, 0.0F, 0.1309F, -1.2217F, 0.0F));

        bone2.m_171599_("bone2_r4",
                CubeListBuilder.m_171558_().m_171514_(6, 4).m_171488_(-0.5F, -1.25F, -1.0F, 0.5F, 1.5F, 2.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.0F, 0.0F, 1.0F, 0.1309F, -1.2217F, 0.0F));

        bone2.m_171599_("bone2_r5",
                CubeListBuilder.m_171558_().m_171514_(12, 3).m_171488_(0.0F, -0.85F, -3.75F, 0.2F, 0.45F, 1.68F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.0F, -1.0F, 2.0F, 0.1309F, -1.2217F, 0.0F));

        bone2.m_171599_("bone2_r6",
                CubeListBuilder.m_171558_().m_171514_(12, 8).m_171488_(-1.0F, 0.19F, -1.5F, 0.35F, 0.25F, 0.75F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-5.0F, -2.0F, 3.0F, 0.1309F, -1.2217F, 0.0F));

        bone2.m_171599_("bone2_r7",
                CubeListBuilder.m_171558_().m_171514_(6, 8).m_171488_(-0.9F, -0.5F, -1.0F, 0.5F, 1.0F, 2.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.0F, -1.0F, 2.0F, 0.1309F, -1.2217F, 0.0F));

        // The 16 by 16 size must cover the texture coordinate pairs used above, whose first values
        // reach 12 and whose second values reach 11. Changing this pair changes how every one of
        // those coordinates maps onto the texture.
        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    /**
     * The argument is ignored, so calling this changes nothing on the model.
     */
    public void setYTranslation(float y) {
        // The layer applies the offset to the pose stack itself; the model keeps its built pose.
    }

    /**
     * No argument is read, so every part keeps the pose from createBodyLayer on every frame.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {

    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // The paired calls on poseStack around the draw must stay balanced, so that the stack is
        // left at the depth the caller handed in.
        poseStack.m_85836_();
        // Only head is drawn directly. bone and bone2, with their boxes, are nested under it and
        // are drawn with it, and the light, overlay and colour arguments are passed through
        // unchanged.
        head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
