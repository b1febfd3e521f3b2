/*
 * Draws the holy bell entity with its single model at a fixed thirtyfold scale, using a render
 * type built from one texture path. It also keeps the entity drawn regardless of camera culling.
 */
package io.github.mirarix.btrultima.renders.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.mirarix.btrultima.entity.model.HolyBellModel;
import io.github.mirarix.btrultima.entity.skill.HolyBellEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class HolyBellRender extends EntityRenderer<HolyBellEntity> {

    /**
     * The model is built once in the constructor from the layer registered under
     * HolyBellModel.LAYER_LOCATION and reused on every frame.
     */
    private final HolyBellModel<HolyBellEntity> model;

    public HolyBellRender(EntityRendererProvider.Context context) {
        super(context);
        this.model = new HolyBellModel<>(context.m_174023_(HolyBellModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(@NotNull HolyBellEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        // m_85836_ here and m_85849_ at the end bracket the changes made to matrixStack in this
        // method.
        matrixStack.m_85836_();

        matrixStack.m_85837_(0.0, 0.0, 0.0);
        // The model is scaled by 30 on all three axes, so one model unit covers 30 blocks.
        matrixStack.m_85841_(30.0F, 30.0F, 30.0F);

        // The render type is built from m_5478_, so the texture path lives in only one place.
        RenderType translucentEmissive = RenderType.m_234338_(this.m_5478_(entity));
        VertexConsumer vertexConsumer = buffer.m_6299_(translucentEmissive);

        // Passing 1.0 for all four colour arguments leaves the texture's own colours and alpha
        // untouched.
        this.model.m_7695_(matrixStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        matrixStack.m_85849_();
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull HolyBellEntity entity) {
        // A new ResourceLocation is created on every call; the path must match the texture under
        // the btrultima namespace.
        return new ResourceLocation("btrultima", "textures/entity/holy_bell.png");
    }

    // Always rendered, regardless of the camera frustum
    @Override
    public boolean m_5523_(HolyBellEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }
}
