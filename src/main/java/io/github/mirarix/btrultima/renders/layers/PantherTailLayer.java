/*
 * Draws a swaying panther tail model on client players whose Tensura race is one of the races
 * tested in shouldRenderPanther. The render method drops non-players and invisible players and
 * checks the race. It then pushes a pose, applies a yaw sway driven by age ticks and shifts the
 * tail, further while crouching. Last it widens the tail, renders it with the panther texture and
 * pops the pose. The tail model is baked once in the constructor and reused on every frame.
 */
package io.github.mirarix.btrultima.renders.layers;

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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class PantherTailLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/panther_hybrid.png");
    private final PantherTailModel<T> pantherTail;

    public PantherTailLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        // Baked from PantherTailModel.LAYER_LOCATION, so that layer definition must already be
        // registered in the model set when this layer is built, or the lookup fails.
        this.pantherTail = new PantherTailModel<>(modelSet.m_171103_(PantherTailModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight,
                        @NotNull T entity, float limbSwing, float limbSwingAmount, float partialTicks,
                        float ageInTicks, float netBodyYaw, float bodyPitch) {
        // Non-players and invisible players get no tail, and the pattern variable gives the
        // player-only calls below.
        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) {
            return;
        }

        // Entity scale, used so the offsets below grow or shrink with the player's size.
        float scaleFactor = player.m_6134_();

        // The race check comes before the push, so this early return can never leave the pose
        // stack unbalanced.
        if (!shouldRenderPanther(player)) {
            return;
        }

        // Every transform below stays inside this pushed pose, and the matching pop at the end
        // keeps them from leaking into layers drawn later.
        poseStack.m_85836_();

        // --- Tail sway animation ---
        float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;
        // sway lies in [-0.25, 0.25], so multiplying by 15 gives at most ±3.75 degrees about the
        // vertical axis; the sine repeats every 2π/0.15 ≈ 42 ticks, about two seconds.
        float yawRadians = (float) Math.toRadians(sway * 15.0F);
        poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));

        // --- Tail offset, shifted further while crouching ---
        float yTranslation = -0.1F * scaleFactor;
        // Zero while standing; only the crouch branch gives it a value.
        float zTranslation = 0.0F * scaleFactor;

        if (player.m_6047_()) {
            // Subtracting negative values adds the offsets: at scale 1, y goes from -0.1 to 0.0
            // and z from 0.0 to 0.185, so the tail follows the crouched body.
            yTranslation -= -0.1F * scaleFactor;
            zTranslation -= -0.185F * scaleFactor;
        }

        poseStack.m_85837_(0, yTranslation, zTranslation);

        // Height is stretched 1.08x and depth is left alone; the scale comes after the translate,
        // so it does not stretch the offsets.
        poseStack.m_85841_(1.2F, 1.08F, 1.0F); // Scale width by 1.2x

        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
        // Drawn with no damage overlay and a white, fully opaque colour, so the texture shows
        // unchanged.
        pantherTail.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
    }

    /**
     * Reads the race again for each test, and instanceof is false for null, so a player without a
     * race gets no tail. Returns true when the race is an instance of any of the twelve listed
     * classes, subclasses included.
     */
    private boolean shouldRenderPanther(Player player) {
        return TensuraPlayerCapability.getRace(player) instanceof HybridBeastRace ||
                TensuraPlayerCapability.getRace(player) instanceof NightHunterRace ||
                TensuraPlayerCapability.getRace(player) instanceof ShadowFelineRace ||
                TensuraPlayerCapability.getRace(player) instanceof PantherosRace ||
                TensuraPlayerCapability.getRace(player) instanceof MoonStalkerRace ||
                TensuraPlayerCapability.getRace(player) instanceof NocturnaRace ||
                TensuraPlayerCapability.getRace(player) instanceof TempusoraRace ||
                TensuraPlayerCapability.getRace(player) instanceof NocthrionRace ||
                TensuraPlayerCapability.getRace(player) instanceof NightSovereignRace ||
                TensuraPlayerCapability.getRace(player) instanceof PantherionRace ||
                TensuraPlayerCapability.getRace(player) instanceof NoxumbraRace ||
                TensuraPlayerCapability.getRace(player) instanceof ShadowLordRace;
    }
}
