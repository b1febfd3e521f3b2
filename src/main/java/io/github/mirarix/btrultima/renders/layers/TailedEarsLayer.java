/*
 * Draws an ear model on client players who have the TAILEDBEAST effect, attached to the head so
 * that it follows head turns. It pushes a pose and moves it into the head part's position and
 * rotation, taken from the parent humanoid model. It then adds a small yaw sway, poses the ear
 * model with this frame's animation inputs and renders it with its texture before popping the
 * pose.
 */
package io.github.mirarix.btrultima.renders.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.TailedEarsModel;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

public class TailedEarsLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/ist_eared.png");
    private final TailedEarsModel<T> earedModel;

    public TailedEarsLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        // Baked once from TailedEarsModel.LAYER_LOCATION and reused on every frame.
        this.earedModel = new TailedEarsModel<>(modelSet.m_171103_(TailedEarsModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        T entity, float limbSwing, float limbSwingAmount, float partialTicks,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // Non-players and invisible players are skipped before the effect is checked.
        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) return;

        // Check for the tailed beast transformation effect
        if (player.m_21023_((MobEffect) TRUltimaEffect.TAILEDBEAST.get())) {
            poseStack.m_85836_();

            // Get the player's head model part
            if (!(this.m_117386_() instanceof HumanoidModel<?> humanoidModel)) return;
            ModelPart head = humanoidModel.f_102808_;

            // Apply head rotation
            head.m_104299_(poseStack);

            // Apply custom sway (adjusted parameters)
            float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;  // Lower frequency => slower sway
            // Same sway curve as the panther tail but scaled by 5, so at most ±1.25 degrees.
            float yawRadians = (float)Math.toRadians(sway* 5.0F);
            poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));


            // Render the ears using the model
            earedModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
            earedModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

            poseStack.m_85849_();
        }
    }
}
