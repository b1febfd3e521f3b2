/*
 * Draws ITailedModel on a player only while they have the TAILEDBEAST effect and its m_19564_
 * value is exactly 1. The pose is turned about Vector3f.f_122225_ by 28% of the negated body yaw
 * argument. It is then shifted by offsets that scale with the player and change when m_6047_
 * holds, stretched, and drawn with the i_tailed texture. The same offsets are also given to the
 * model through setTranslation before it is drawn.
 */
package io.github.mirarix.btrultima.renders;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.ITailedModel;
import io.github.mirarix.btrultima.registry.anim.TRUEffectRegistry;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class ITailedLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/i_tailed.png");
    private final ITailedModel<T> iTailedModel;

    public ITailedLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        this.iTailedModel = new ITailedModel<>(modelSet.m_171103_(ITailedModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netBodyYaw, float bodyPitch) {
        // Only client players for whom m_20145_ is false reach the drawing code; any other living
        // entity rendered with this layer draws nothing.
        if (entity instanceof AbstractClientPlayer player && !player.m_20145_()) {
            float scaleFactor = player.m_6134_();
            
            // The effect is first tested with m_21023_ and then fetched; the null check still
            // guards the fetched instance.
            if (player.m_21023_((MobEffect) TRUEffectRegistry.TAILEDBEAST.get())) {
                MobEffectInstance effect = player.m_21124_((MobEffect) TRUEffectRegistry.TAILEDBEAST.get());
                // Any other m_19564_ value, including 0, skips drawing entirely, so having the
                // effect is not enough on its own.
                if (effect != null && effect.m_19564_() == 1) {
                    poseStack.m_85836_();

                    // Example: a netBodyYaw of 90 gives -25.2 degrees, about -0.44 radians, so the
                    // tail turns against the body argument and by much less.
                    float yawRadians = (float)Math.toRadians(-netBodyYaw * 0.28F);
                    poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));
                    
                    // At scale 1.0 the offsets start at y -0.1 and z 0; when m_6047_ holds they
                    // become y 0 and z 0.185, because each step subtracts a negative amount.
                    float yTranslation = -0.1f * scaleFactor;
                    float zTranslation = 0.0f * scaleFactor;
                    
                    if (player.m_6047_()) {
                        yTranslation -= -0.1f * scaleFactor;
                        zTranslation -= -0.185f * scaleFactor;
                    }
                    
                    iTailedModel.setTranslation(yTranslation, zTranslation);
                    poseStack.m_85837_(0.0, (double)yTranslation, (double)zTranslation);
                    // The stretch comes after the translation, so it widens and lengthens the tail
                    // geometry without scaling the offsets.
                    poseStack.m_85841_(1.2F, 1.08F, 1.0F);
                    
                    VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
                    iTailedModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 
                                        1.0F, 1.0F, 1.0F, 1.0F);
                    
                    // This closes the m_85836_ opened above, keeping the rotation, offset and
                    // scale local to this draw.
                    poseStack.m_85849_();
                }
            }
        }
    }
}
