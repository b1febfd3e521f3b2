/*
 * Draws one of several tail models behind a visible client player, chosen by the amplifier of an
 * active tailed-beast effect. The constructor bakes each supplied variant into a model keyed by
 * its amplifier. Each frame the render method reads the effect, looks up the matching model, and
 * skips drawing if either is missing. It then sways, offsets and scales the pose inside a push/pop
 * pair and draws with the texture given at construction.
 */
package io.github.mirarix.btrultima.renders.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class IstTailedLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * Texture for every tail variant of this layer instance.
     */
    private final ResourceLocation texture;
    /**
     * Maps an effect amplifier to the model built for it; if two variants share an amplifier, the
     * later one replaces the earlier.
     */
    private final Map<Integer, EntityModel<?>> tails = new HashMap<>();

    /**
     * Describes one tail: the amplifier it is shown for, the layer to bake, and how to turn the
     * baked part into a model.
     */
    public static final class Variant {
        public final int amplifier;                       // effect amplifier this tail is shown for
        public final ModelLayerLocation layer;
        public final Function<ModelPart, EntityModel<?>> factory;

        public Variant(int amplifier, ModelLayerLocation layer, Function<ModelPart, EntityModel<?>> factory) {
            this.amplifier = amplifier;
            this.layer = layer;
            this.factory = factory;
        }
    }

    public IstTailedLayer(RenderLayerParent<T, M> renderer,
                          EntityModelSet modelSet,
                          ResourceLocation texture,
                          Variant... variants) {
        super(renderer);
        this.texture = texture;
        // With no variants the map stays empty, and the layer never draws anything.
        for (Variant v : variants) {
            ModelPart root = modelSet.m_171103_(v.layer);
            EntityModel<?> model = v.factory.apply(root);
            tails.put(v.amplifier, model);
        }
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight,
                     @NotNull T entity, float limbSwing, float limbSwingAmount,
                     float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) return;

        // No tailed-beast effect on the player means no tail.
        MobEffectInstance effect = player.m_21124_((MobEffect) TRUltimaEffect.TAILEDBEAST.get());
        if (effect == null) return;

        // Amplifier 0 is the effect's first level, so a variant registered for 0 shows at level I.
        int amp = effect.m_19564_();
        EntityModel<?> model = tails.get(amp);
        // Amplifiers with no registered variant draw nothing.
        if (model == null) return;

        float scaleFactor = player.m_6134_();

        poseStack.m_85836_();
        float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;

        // Sway is ±0.25, so ×12 gives ±3 degrees of yaw and ×6 below gives ±1.5 degrees about X,
        // with a period of about 42 ticks.
        float yawRadians = (float) Math.toRadians(sway * 12.0F); // Slight left-right sway
        float xawRadians = (float) Math.toRadians(sway * 6.0F); // Flick up-down
        poseStack.m_85845_(Vector3f.f_122225_.m_122270_(yawRadians));
        poseStack.m_85845_(Vector3f.f_122223_.m_122270_(xawRadians));

        // At scale 1 the standing tail sits 0.1 up the Y axis from zero in negative direction and
        // 0.025 along Z.
        float yTranslation = -0.1F * scaleFactor;
        float zTranslation = 0.025F * scaleFactor;

        // Subtracting negatives adds them: at scale 1 crouching moves the tail to Y 0.05 and Z
        // 0.285.
        if (player.m_6047_()) {
            yTranslation -= -0.15F * scaleFactor;
            zTranslation -= -0.26F * scaleFactor;
        }

        poseStack.m_85837_(0D, yTranslation, zTranslation);
        // Scale is applied after the translation, so the offsets above are not stretched.
        poseStack.m_85841_(1.2F, 1.08f, 1.0F);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110452_(texture));
        model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
    }
}
