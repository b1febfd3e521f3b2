/*
 * Draws a bunny tail behind visible client players of the same eleven bunny-line races that get
 * ears. Unlike the ears, the tail is not attached to a body part: it is placed in the layer's
 * incoming pose, rocked by a periodic sway and shifted and tilted further when the player
 * crouches. All transforms sit between a push and a pop, so later layers are untouched, and the
 * tail model is drawn without being posed first.
 */
package io.github.mirarix.btrultima.renders.layers;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.BunnyTailModel;
import io.github.mirarix.btrultima.main.races.mystical.bunny.ArtemisHareRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.BunnyRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.EclipseRabbitRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.GrandLeporionRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.JadeRabbitRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.LunarHopperRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.LunarSovereignRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.MoonEmpressRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.MoonHareRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.SeleneRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.TsukuyomiRace;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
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

import org.jetbrains.annotations.NotNull;

public class BunnyTailLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * Fixed tail texture in the btrultima namespace, shared by every instance.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/bunny_tail.png");
    private final BunnyTailModel<T> bunnyTail;

    public BunnyTailLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        // Baked once at construction from the tail model's layer location.
        this.bunnyTail = new BunnyTailModel<>(modelSet.m_171103_(BunnyTailModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight,
                     @NotNull T entity, float limbSwing, float limbSwingAmount,
                     float partialTicks, float ageInTicks, float netBodyYaw, float bodyPitch) {

        // Non-player entities and invisible players are skipped before any pose work.
        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) return;
        // The player's render scale, used to size the crouch offsets so they stay in proportion on
        // scaled players.
        float scaleFactor = player.m_6134_();

        if (this.shouldRenderTail(player)) {
            poseStack.m_85836_();
            // Sine wave on age with amplitude ±0.25 and a period of about 42 ticks.
            float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;

            // Times 2 gives ±0.5 degrees of yaw.
            float yawRadians = (float) Math.toRadians(sway * 2.0F); // Slight left-right sway
            // Times 3 gives ±0.75 degrees about positive X.
            float xawRadians = (float) Math.toRadians(sway * 3.0F); // Flick up-down
            float nxawRadians = (float) Math.toRadians(sway * 3.0F); // Flick up-down

            poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));
            poseStack.m_85845_(Vector3f.f_122223_.m_122270_(xawRadians));
            // This rotates by the same angle about negative X, which undoes the rotation on the
            // line above, so the net sway is yaw alone.
            poseStack.m_85845_(Vector3f.f_122222_.m_122270_(nxawRadians));

            // Standing offset is zero, so the standing tail position comes only from the model's
            // own geometry.
            float yTranslation = 0.0F * scaleFactor;
            float zTranslation = 0.0F;

            // Subtracting the negative constants adds them: at scale 1 the tail moves +0.16 on Y
            // and +0.17 on Z, after a 13 degree tilt about X.
            if (player.m_6047_()) {
                yTranslation -= -0.16F * scaleFactor;
                zTranslation -= -0.17F * scaleFactor;
                // The tilt is applied before the translation, so the crouch offset is taken along
                // the tilted axes.
                poseStack.m_85845_(Vector3f.f_122223_.m_122240_(13.0F));
            }

            poseStack.m_85837_(0.0D, yTranslation, zTranslation);
            // A second yaw by the same angle after the translation, so the total sway is twice the
            // angle, split around the shifted point.
            poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));

            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
            this.bunnyTail.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            poseStack.m_85849_();
        }
    }

    /**
     * True for any of the eleven bunny races, matching the ears layer's check; any other race
     * gives false.
     */
    private boolean shouldRenderTail(Player player) {
        Object r = TensuraPlayerCapability.getRace(player);
        return r instanceof BunnyRace
                || r instanceof ArtemisHareRace
                || r instanceof EclipseRabbitRace
                || r instanceof GrandLeporionRace
                || r instanceof JadeRabbitRace
                || r instanceof LunarHopperRace
                || r instanceof LunarSovereignRace
                || r instanceof MoonEmpressRace
                || r instanceof MoonHareRace
                || r instanceof SeleneRace
                || r instanceof TsukuyomiRace ;

    }
}
