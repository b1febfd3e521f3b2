/*
 * Draws pointed ears on visible client players whose race is one of three elf races. After the
 * player and race checks it pushes a pose, attaches it to the parent humanoid model's head,
 * applies a small periodic tilt, then stretches and offsets the pose to fit the ears. The ears
 * model is posed with the frame's animation inputs, drawn with a fixed texture, and the pose is
 * popped.
 */
package io.github.mirarix.btrultima.renders.layers;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.ElfEarsModel;
import io.github.mirarix.btrultima.main.races.elf.ArchmageRace;
import io.github.mirarix.btrultima.main.races.elf.ElfMageRace;
import io.github.mirarix.btrultima.main.races.elf.ImmortalElfRace;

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

public class ElfEarsLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * Fixed ear texture in the btrultima namespace, shared by every instance.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/elf_ears.png");
    private final ElfEarsModel<T> elfEarsModel;

    public ElfEarsLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        // Baked once from the ears model's layer location and reused each frame.
        this.elfEarsModel = new ElfEarsModel<>(modelSet.m_171103_(ElfEarsModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                     T entity, float limbSwing, float limbSwingAmount,
                     float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Non-player entities and invisible players are skipped.
        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) return;

        if (this.shouldRenderEars(player)) {
            poseStack.m_85836_();

            // Placement needs the humanoid head part, so any other parent model draws nothing.
            if (!(this.m_117386_() instanceof HumanoidModel<?> humanoidModel)) return;

            ModelPart head = humanoidModel.f_102808_; // Get head from the player model
            // The ears inherit the head's offset and rotation, following head yaw and pitch.
            head.m_104299_(poseStack);

            float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;
            // The sway is ±0.25, so times 4 gives about ±1 degree of bounce about X, cycling every
            // ~42 ticks.
            float xawRadians = (float) Math.toRadians(sway * 4.0F); // Bounce amount

            poseStack.m_85845_(Vector3f.f_122223_.m_122270_(xawRadians));

            // Widens the ears 26% on X and stretches them 8% on Y; this comes before the
            // translation, so the offsets below are scaled too.
            poseStack.m_85841_(1.26f, 1.08f, 1.0f);

            float scaleFactor = player.m_6134_();
            // Only the Y offset follows the player's scale; at scale 1 the real shift after the
            // stretch is −0.2 × 1.08 = −0.216 on Y.
            float yTranslation = -0.2F * scaleFactor;
            float zTranslation = -0.08F;
            // X shift after the stretch is −0.055 × 1.26 ≈ −0.069; Z stays −0.08 because Z is not
            // stretched.
            float xTranslation = -0.055F;

            poseStack.m_85837_(xTranslation, yTranslation, zTranslation);

            this.elfEarsModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
            this.elfEarsModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

            poseStack.m_85849_();
        }
    }

    private boolean shouldRenderEars(Player player) {
        // True when the race is an instance of any of the three elf races; the race is looked up
        // again for each check.
        return (TensuraPlayerCapability.getRace(player) instanceof ArchmageRace
                || TensuraPlayerCapability.getRace(player) instanceof ElfMageRace
                || TensuraPlayerCapability.getRace(player) instanceof ImmortalElfRace);
    }
}
