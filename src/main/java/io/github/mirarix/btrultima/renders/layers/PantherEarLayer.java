/*
 * Draws panther ears on visible client players whose race is the hybrid beast race or one of
 * eleven panther-line races. The render method checks the player and race, then inside a push/pop
 * pair attaches the pose to the parent model's head, adds a slow left-right sway, and draws the
 * ears model with a fixed texture. The ears model is drawn in its baked pose, with no per-frame
 * animation setup.
 */
package io.github.mirarix.btrultima.renders.layers;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PantherEarLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * Shared texture for the panther ears, in the btrultima namespace.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/panther_hybrid.png");
    private final PantherEarModel<T> pantherEar;

    public PantherEarLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        // Baked once from the ears model's layer location and reused each frame.
        this.pantherEar = new PantherEarModel<>(modelSet.m_171103_(PantherEarModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                     T entity, float limbSwing, float limbSwingAmount,
                     float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Non-player entities and invisible players are skipped.
        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) return;

        if (this.shouldRenderPanther(player)) {
            poseStack.m_85836_();

            // The parent model is treated as humanoid to reach its head part, so the ears follow
            // the head's offset and rotation.
            ModelPart head = ((HumanoidModel<?>) this.m_117386_()).f_102808_; // Get head from the player model
            head.m_104299_(poseStack);

            // Sine wave on age with amplitude ±0.25, repeating about every 42 ticks.
            float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;
            // Times 5 gives ±1.25 degrees, about ±0.022 radians, of yaw.
            float yawRadians = (float) Math.toRadians(sway * 5.0F); // Slight left-right sway

            poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));

            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
            // Drawn with the player's light value, no damage overlay, and RGBA of 1, so the
            // texture is untinted and opaque.
            this.pantherEar.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

            // Pops the pose pushed above, so the head transform and sway stay confined to this
            // layer.
            poseStack.m_85849_();
        }
    }

    private boolean shouldRenderPanther(Player player) {
        // True for the hybrid beast race or any of the eleven panther races; the race is looked up
        // again for each of the twelve checks until one matches.
        return (TensuraPlayerCapability.getRace(player) instanceof HybridBeastRace
                ||TensuraPlayerCapability.getRace(player) instanceof NightHunterRace
                ||TensuraPlayerCapability.getRace(player) instanceof ShadowFelineRace
                ||TensuraPlayerCapability.getRace(player) instanceof PantherosRace
                ||TensuraPlayerCapability.getRace(player) instanceof MoonStalkerRace
                ||TensuraPlayerCapability.getRace(player) instanceof NocturnaRace
                ||TensuraPlayerCapability.getRace(player) instanceof TempusoraRace
                ||TensuraPlayerCapability.getRace(player) instanceof NocthrionRace
                ||TensuraPlayerCapability.getRace(player) instanceof NightSovereignRace
                ||TensuraPlayerCapability.getRace(player) instanceof PantherionRace
                ||TensuraPlayerCapability.getRace(player) instanceof NoxumbraRace
                ||TensuraPlayerCapability.getRace(player) instanceof ShadowLordRace);
    }
}
