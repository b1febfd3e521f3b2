package io.github.mirarix.btrultima.renders;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.PantherHybridModel;
import io.github.mirarix.btrultima.main.races.mystical.HybridBeastRace;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PantherHybridLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/panther_hybrid.png");
    private final PantherHybridModel<T> pantherHybrid;

    public PantherHybridLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        this.pantherHybrid = new PantherHybridModel<>(modelSet.m_171103_(PantherHybridModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof AbstractClientPlayer player) {
            if (!player.m_20145_()) {
                float scaleFactor = player.m_6134_();
                if (shouldRenderPanther(player)) {
                    poseStack.m_85836_();
                    float yawRadians = (float) Math.toRadians(netHeadYaw);
                    float pitchRadians = (float) Math.toRadians(headPitch);
                    poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));
                    poseStack.m_85845_(Vector3f.f_122223_.m_122270_(pitchRadians));
                    float yTranslation = 0.0F * scaleFactor;
                    if (player.m_6047_()) {
                        yTranslation -= -0.25F * scaleFactor;
                    }
                    poseStack.m_85837_(0.0D, (double) yTranslation, 0.1F);
                    VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
                    this.pantherHybrid.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                    poseStack.m_85849_();
                }
            }
        }
    }

    private boolean shouldRenderPanther(Player player) {
        return TensuraPlayerCapability.getRace(player) instanceof HybridBeastRace;
    }
}
