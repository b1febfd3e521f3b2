/*
 * Renders the succubus mob with its model and one texture, and shrinks the model to half size when
 * the entity's m_6162_ reports true.
 */
package io.github.mirarix.btrultima.renders.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import io.github.mirarix.btrultima.entity.mob.SuccubusEntity;
import io.github.mirarix.btrultima.entity.model.SuccubusModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SuccubusRender  extends MobRenderer<SuccubusEntity, SuccubusModel<SuccubusEntity>> {
	
	   public SuccubusRender(EntityRendererProvider.Context context) {
	      // 0.5F is MobRenderer's shadow radius. The model is baked from the layer registered
	      // under SuccubusModel.LAYER_LOCATION.
	      super(context, new SuccubusModel<>(context.m_174023_(SuccubusModel.LAYER_LOCATION)), 0.5F);
	   }

	   @Override
	   @NotNull
	   public ResourceLocation m_5478_(@NotNull SuccubusEntity entity) {
	      return new ResourceLocation("btrultima", "textures/entity/succubus_entity.png");
	   }

	   @Override
	   protected void m_7546_(SuccubusEntity entity, @NotNull PoseStack stack, float partialTickTime) {
	      // When m_6162_ is true, the pose is scaled by 0.5 on every axis before drawing, so a
	      // model two blocks tall shows as one.
	      if (entity.m_6162_()) {
	         stack.m_85841_(0.5F, 0.5F, 0.5F);
	      }

	   }

}
