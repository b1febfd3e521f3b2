/*
 * Draws PantherEarModel with the panther_hybrid texture on players whose Tensura race is
 * HybridBeastRace or one of eleven panther races. Unlike the other player layers here, it does not
 * use the yaw and pitch arguments. Instead it copies the parent model's head part transform onto
 * the pose, so the ears follow the head as the parent model has already posed it. The race check
 * runs for every rendered player on every frame.
 */
package io.github.mirarix.btrultima.renders;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.mirarix.btrultima.entity.model.PantherEarModel;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PantherEarLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
 private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/panther_hybrid.png");
 private final PantherEarModel<T> pantherEar;

 public PantherEarLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
  super(renderer);
  // The model part comes from the EntityModelSet entry for PantherEarModel.LAYER_LOCATION, so that
  // layer must be registered before this layer is built.
  this.pantherEar = new PantherEarModel(modelSet.m_171103_(PantherEarModel.LAYER_LOCATION));
 }

 public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
  if (entity instanceof AbstractClientPlayer player) {
   // Players for whom m_20145_ holds are skipped before any race lookup is made.
   if (!player.m_20145_()) {
    if (this.shouldRenderPanther(player)) {
     poseStack.m_85836_();
     // Follow the parent model's head transform
     ModelPart head = ((HumanoidModel)this.m_117386_()).f_102808_;
     // Applying the head part's transform after m_85836_ is what moves the ears with the head, and
     // the later m_85849_ undoes it, so no extra rotation or offset is needed here.
     head.m_104299_(poseStack);
     VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
     // A tint and alpha of 1.0 draw the panther_hybrid texture colours as they are.
     this.pantherEar.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
     // Popping here keeps the head transform from carrying over into layers drawn after this one.
     poseStack.m_85849_();
    }

   }
  }
 }

 /**
  * Tests twelve race classes in order and returns true at the first match; getRace is called again
  * for each test, so a player with no matching race costs twelve lookups, and a null race fails
  * every test and gives false.
  */
 private boolean shouldRenderPanther(Player player) {
  return TensuraPlayerCapability.getRace(player) instanceof HybridBeastRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NightHunterRace ? true : (TensuraPlayerCapability.getRace(player) instanceof ShadowFelineRace ? true : (TensuraPlayerCapability.getRace(player) instanceof PantherosRace ? true : (TensuraPlayerCapability.getRace(player) instanceof MoonStalkerRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NocturnaRace ? true : (TensuraPlayerCapability.getRace(player) instanceof TempusoraRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NocthrionRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NightSovereignRace ? true : (TensuraPlayerCapability.getRace(player) instanceof PantherionRace ? true : (TensuraPlayerCapability.getRace(player) instanceof NoxumbraRace ? true : TensuraPlayerCapability.getRace(player) instanceof ShadowLordRace))))))))));
 }
}
