/*
 * Draws PantherTailModel with the same panther_hybrid texture and for the same twelve races as the
 * ear layer. The render method turns the pose about Vector3f.f_122225_ by a fraction of the
 * negated body yaw argument. It then shifts the pose by offsets that scale with the player and
 * change when m_6047_ holds, stretches it and draws the tail. Unlike ITailedLayer, it gives the
 * model no translation, so only the pose carries the offset. A START-phase player tick handler
 * recomputes the box of players of these races from their current pose.
 */
package io.github.mirarix.btrultima.renders;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.PantherTailModel;
import io.github.mirarix.btrultima.main.races.mystical.HybridBeastRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.MoonStalkerRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NightHunterRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NightSovereignRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NocthrionRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NocturnaRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NoxumbraRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.PantherionRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.PantherosRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.ShadowFelineRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.ShadowLordRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.TempusoraRace;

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

public class PantherTailLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
 private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/panther_hybrid.png");
 private final PantherTailModel<T> pantherTail;

 public PantherTailLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
  super(renderer);
  // The tail part is baked from the EntityModelSet entry for PantherTailModel.LAYER_LOCATION,
  // which must exist when this layer is constructed.
  this.pantherTail = new PantherTailModel(modelSet.m_171103_(PantherTailModel.LAYER_LOCATION));
 }

 public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netBodyYaw, float bodyPitch) {
  if (entity instanceof AbstractClientPlayer player) {
   if (!player.m_20145_()) {
    // The scale is read before the race check, so it is fetched even for players whose tail is not
    // drawn.
    float scaleFactor = player.m_6134_();
    if (this.shouldRenderPanther(player)) {
     poseStack.m_85836_();
     // Example: a netBodyYaw of -45 gives 12.6 degrees, about 0.22 radians; the 0.28 factor makes
     // the tail swing far less than the body argument and in the opposite direction.
     float yawRadians = (float)Math.toRadians((double)(-netBodyYaw * 0.28F));
     poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));
     // At scale 0.9 the offsets are y -0.09 and z 0; when m_6047_ holds, they become y 0 and z
     // 0.1665, since each step subtracts a negative amount.
     float yTranslation = -0.1F * scaleFactor;
     float zTranslation = 0.0F * scaleFactor;
     if (player.m_6047_()) {
      yTranslation -= -0.1F * scaleFactor;
      zTranslation -= -0.185F * scaleFactor;
     }

     poseStack.m_85837_(0.0, (double)yTranslation, (double)zTranslation);
     // The stretch is applied after the shift, so it changes only the tail's shape and not the
     // offsets.
     poseStack.m_85841_(1.2F, 1.08F, 1.0F);
     VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
     this.pantherTail.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
     // This balances the m_85836_ above, so the rotation, shift and stretch stay local to the
     // tail.
     poseStack.m_85849_();
    }

   }
  }
 }

 @SubscribeEvent
 public void onEntityTick(TickEvent.PlayerTickEvent event) {
  Player player = event.player;
  // The phase test makes the reset run once per player tick instead of in both phases.
  if (this.shouldRenderPanther(player) && event.phase == TickEvent.Phase.START) {
   // Reset the bounding box to the dimensions of the player's current pose
   player.m_20011_(player.m_6972_(player.m_20089_()).m_20393_(player.m_20182_()));
  }

 }

 private boolean shouldRenderPanther(Player player) {
  // This list repeats the one in PantherEarLayer and must change with it, or the ears and the tail
  // will appear on different sets of races.
  return TensuraPlayerCapability.getRace(player) instanceof HybridBeastRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NightHunterRace ? true : (TensuraPlayerCapability.getRace(player) instanceof ShadowFelineRace ? true : (TensuraPlayerCapability.getRace(player) instanceof PantherosRace ? true : (TensuraPlayerCapability.getRace(player) instanceof MoonStalkerRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NocturnaRace ? true : (TensuraPlayerCapability.getRace(player) instanceof TempusoraRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NocthrionRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NightSovereignRace ? true : (TensuraPlayerCapability.getRace(player) instanceof PantherionRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NoxumbraRace ? true : TensuraPlayerCapability.getRace(player) instanceof ShadowLordRace))))))))));
 }
}
