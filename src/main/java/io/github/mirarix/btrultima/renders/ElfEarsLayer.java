/*
 * Draws an extra ear model over players whose Tensura race is ArchmageRace, ElfMageRace or
 * ImmortalElfRace. The render method goes on only for an AbstractClientPlayer for whom m_20145_ is
 * false and shouldRenderEars passes. It then turns the pose by the head yaw and pitch arguments,
 * shifts it down by an offset that depends on the player's scale, stretches it and draws
 * ElfEarsModel with the elf_ears texture. Both the render method and the START-phase player tick
 * handler recompute the player's box from its current pose through m_20011_.
 */
package io.github.mirarix.btrultima.renders;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.ElfEarsModel;
import io.github.mirarix.btrultima.main.races.elf.ArchmageRace;
import io.github.mirarix.btrultima.main.races.elf.ElfMageRace;
import io.github.mirarix.btrultima.main.races.elf.ImmortalElfRace;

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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ElfEarsLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
 private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/elf_ears.png");
 private final ElfEarsModel<T> elfEarsModel;

 public ElfEarsLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
  super(renderer);
  // The model is built from the part that the supplied EntityModelSet bakes for
  // ElfEarsModel.LAYER_LOCATION, so that layer must be registered before this layer is
  // constructed.
  this.elfEarsModel = new ElfEarsModel(modelSet.m_171103_(ElfEarsModel.LAYER_LOCATION));
 }

 public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
  if (entity instanceof AbstractClientPlayer player) {
   if (!player.m_20145_()) {
    float scaleFactor = player.m_6134_();
    if (this.shouldRenderEars(player)) {
     poseStack.m_85836_();
     // Both angles arrive in degrees and are converted because m_122270_ is given radians here;
     // yaw is applied before pitch, and swapping the two rotations would tilt the ears about a
     // different axis.
     float yawRadians = (float)Math.toRadians((double)netHeadYaw);
     float pitchRadians = (float)Math.toRadians((double)headPitch);
     poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));
     poseStack.m_85845_(Vector3f.f_122223_.m_122270_(pitchRadians));
     // Worked example: at scale 1.0 the offset is -0.86, and when m_6047_ holds it becomes -0.86 +
     // 0.145 = -0.715, since a negative amount is subtracted; at scale 0.5 the values are -0.43
     // and -0.3575.
     float yTranslation = -0.86F * scaleFactor;
     if (player.m_6047_()) {
      yTranslation -= -0.145F * scaleFactor;
     }

     // The model is given the same height that the pose is shifted by on the next line, so the two
     // agree for this frame.
     this.elfEarsModel.setYTranslation(yTranslation);
     poseStack.m_85837_(-0.054999999701976776, (double)yTranslation, -0.07999999821186066);
     // The scale comes after the translation, so it stretches the ear geometry by 1.26 across and
     // 1.08 in height without changing the offset already applied.
     poseStack.m_85841_(1.26F, 1.08F, 1.0F);
     VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
     this.elfEarsModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
     // Reset the bounding box to the dimensions of the player's current pose
     player.m_20011_(player.m_6972_(player.m_20089_()).m_20393_(player.m_20182_()));
     // This matches the earlier m_85836_, so the rotations, offset and scale do not carry over
     // into later layers drawn with the same pose stack.
     poseStack.m_85849_();
    }

   }
  }
 }

 @SubscribeEvent
 public void onEntityTick(TickEvent.PlayerTickEvent event) {
  Player player = event.player;
  // The phase test limits the box reset to once per player tick, where it would otherwise run in
  // both phases.
  if (this.shouldRenderEars(player) && event.phase == TickEvent.Phase.START) {
   player.m_20011_(player.m_6972_(player.m_20089_()).m_20393_(player.m_20182_()));
  }

 }

 /**
  * The race is fetched again for each instanceof test, and the method returns true at the first
  * match; any other race, or a null race, fails all three tests and gives false.
  */
 private boolean shouldRenderEars(Player player) {
  return TensuraPlayerCapability.getRace(player) instanceof ArchmageRace ? true : (TensuraPlayerCapability.getRace(player) instanceof ElfMageRace ? true : TensuraPlayerCapability.getRace(player) instanceof ImmortalElfRace);
 }
}
