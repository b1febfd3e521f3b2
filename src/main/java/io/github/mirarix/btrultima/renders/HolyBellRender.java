package io.github.mirarix.btrultima.renders;

import com.mojang.blaze3d.vertex.PoseStack;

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

/**
 * Renders a HolyBellEntity as HolyBellModel scaled thirty times on every axis, using the render
 * type that m_234338_ builds from the holy_bell texture, and asks to be drawn even when the entity
 * lies outside the view frustum.
 */
public class HolyBellRender extends EntityRenderer<HolyBellEntity> {
 private final HolyBellModel<HolyBellEntity> model;

 public HolyBellRender(EntityRendererProvider.Context context) {
  super(context);
  this.model = new HolyBellModel(context.m_174023_(HolyBellModel.LAYER_LOCATION));
 }

 public void m_7392_(@NotNull HolyBellEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
  matrixStack.m_85836_();
  matrixStack.m_85837_(0.0, 0.0, 0.0);
  // The scale enlarges both the model geometry and each part's offset from the origin, so one
  // model unit is drawn as thirty units.
  matrixStack.m_85841_(30.0F, 30.0F, 30.0F);
  RenderType translucentEmissive = RenderType.m_234338_(this.m_5478_(entity));
  // A tint and alpha of 1.0 leave the texture colours unchanged, and packedLight is passed through
  // from the caller as given.
  this.model.m_7695_(matrixStack, buffer.m_6299_(translucentEmissive), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
  matrixStack.m_85849_();
 }

 @NotNull
 public ResourceLocation m_5478_(@NotNull HolyBellEntity entity) {
  // A new ResourceLocation is built on each call, and the render method calls this once per frame.
  return new ResourceLocation("btrultima", "textures/entity/holy_bell.png");
 }

 // Always render, regardless of frustum culling
 public boolean m_5523_(HolyBellEntity entity, Frustum frustum, double camX, double camY, double camZ) {
  return true;
 }
}
