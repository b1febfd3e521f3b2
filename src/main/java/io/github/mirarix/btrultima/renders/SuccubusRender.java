package io.github.mirarix.btrultima.renders;

import com.mojang.blaze3d.vertex.PoseStack;

import io.github.mirarix.btrultima.entity.mob.SuccubusEntity;
import io.github.mirarix.btrultima.entity.model.SuccubusModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws a SuccubusEntity by rendering SuccubusModel with the succubus_entity texture through the
 * render type that m_110473_ builds. It applies no translation, rotation or scale of its own, so
 * the model appears at whatever pose the caller passes in.
 */
public class SuccubusRender extends EntityRenderer<SuccubusEntity> {
 private final SuccubusModel<SuccubusEntity> succubusModel;

 public SuccubusRender(EntityRendererProvider.Context context) {
  super(context);
  this.succubusModel = new SuccubusModel(context.m_174023_(SuccubusModel.LAYER_LOCATION));
 }

 public void m_7392_(@NotNull SuccubusEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
  matrixStack.m_85836_();
  // The texture comes from m_5478_, so changing that method changes what is drawn here; a tint and
  // alpha of 1.0 keep the texture colours unchanged.
  this.succubusModel.m_7695_(matrixStack, buffer.m_6299_(RenderType.m_110473_(this.m_5478_(entityIn))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
  matrixStack.m_85849_();
 }

 @NotNull
 public ResourceLocation m_5478_(@NotNull SuccubusEntity entity) {
  // A new ResourceLocation is created on every call, which happens once per rendered frame.
  return new ResourceLocation("btrultima", "textures/entity/succubus_entity.png");
 }
}
