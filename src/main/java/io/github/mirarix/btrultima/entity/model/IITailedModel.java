package io.github.mirarix.btrultima.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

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
 * Two six-segment chains, S1 to S6 and S7 to S12, with placeholder geometry: one plain cube per
 * segment, the chains fanned out sideways from the same root point.
 */
public class IITailedModel<T extends Entity> extends EntityModel<T> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("btrultima", "ii_tailed"), "main");
    private final List<ModelPart> tails;

    public IITailedModel(ModelPart root) {
        // The count must equal the one passed to createTails in createBodyLayer, or the roots
        // looked up here won't match the parts defined there.
        this.tails = tailRoots(root, 2);
    }

    public static LayerDefinition createBodyLayer() {
        return createTails(2);
    }

    /**
     * The chain roots S1, S7, S13, … of a model with the given number of tails.
     */
    static List<ModelPart> tailRoots(ModelPart root, int tailCount) {
        List<ModelPart> roots = new ArrayList<>();
        for (int tail = 0; tail < tailCount; tail++) {
            // The root of chain t is S(6t+1): tail 0 gives S1 and tail 1 gives S7. The other
            // segment names are never looked up, because each root draws its own chain.
            roots.add(root.m_171324_("S" + (tail * 6 + 1)));
        }
        return roots;
    }

    /**
     * Builds tailCount chains of six nested parts; each segment is one 3x3x4 cube and the next
     * segment hangs off its end.
     */
    static LayerDefinition createTails(int tailCount) {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        for (int tail = 0; tail < tailCount; tail++) {
            // Spreads the chains evenly from -0.8 to 0.8. Two tails get -0.8 and 0.8; four get
            // -0.8, -0.27, 0.27 and 0.8. One tail is set to 0 because the formula would divide 0
            // by 0 and give NaN. A count of 0 builds no chains.
            float yaw = tailCount == 1 ? 0.0F : -0.8F + 1.6F * tail / (tailCount - 1);
            PartDefinition segment = partdefinition.m_171599_("S" + (tail * 6 + 1),
                    CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
                    PartPose.m_171423_(0.0F, 10.5F, 2.3F, -0.6F, yaw, 0.0F));
            // Parts 2 to 6 each hang off the previous part, 4 along from its origin (the depth of
            // the cube), with a further 0.2 on the first angle at every joint.
            for (int part = 2; part <= 6; part++) {
                // Texture rows are 8 apart by segment, from 0 for the first to 40 for the sixth.
                // Every chain reuses the same six rows of the 64 by 64 sheet.
                segment = segment.m_171599_("S" + (tail * 6 + part),
                        CubeListBuilder.m_171558_().m_171514_(0, 8 * (part - 1)).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)),
                        PartPose.m_171423_(0.0F, 0.0F, 4.0F, 0.2F, 0.0F, 0.0F));
            }
        }
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each root draws its whole chain.
        tails.forEach(tail -> tail.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha));
    }
}
