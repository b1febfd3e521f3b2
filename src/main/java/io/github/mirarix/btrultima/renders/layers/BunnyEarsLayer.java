/*
 * Draws bunny ears on visible client players whose race is one of eleven bunny-line races. Each
 * frame the render method checks the entity and its race, pushes a pose, moves it onto the parent
 * humanoid model's head so the ears follow head turns, and adds a small periodic tilt. It then
 * lets the ears model pose itself and draws it with a fixed texture before popping the pose.
 */
package io.github.mirarix.btrultima.renders.layers;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import io.github.mirarix.btrultima.entity.model.BunnyEarsModel;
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

public class BunnyEarsLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    /**
     * One texture shared by every instance, resolved inside the btrultima resource namespace.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("btrultima", "textures/entity/bunny_ears.png");
    private final BunnyEarsModel<T> bunnyEarsModel;

    public BunnyEarsLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        // The ears model is baked once from the model set, using the model's own layer location,
        // and reused on every frame.
        this.bunnyEarsModel = new BunnyEarsModel<>(modelSet.m_171103_(BunnyEarsModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                     T entity, float limbSwing, float limbSwingAmount,
                     float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Only client-side players are handled, so other living entities and invisible players get
        // no ears.
        if (!(entity instanceof AbstractClientPlayer player) || player.m_20145_()) return;

        if (this.shouldRenderEars(player)) {
            // This push is paired with the pop at the end, so the head transform and tilt do not
            // carry over into layers drawn after this one.
            poseStack.m_85836_();

            // Ear placement depends on the humanoid head part, so a parent model of any other kind
            // draws nothing.
            if (!(this.m_117386_() instanceof HumanoidModel<?> humanoidModel)) return;

            ModelPart head = humanoidModel.f_102808_; // Get head from the player model
            // Copies the head part's current offset and rotation into the pose, so the ears follow
            // head yaw and pitch without their own math.
            head.m_104299_(poseStack);

            // A sine wave on age: the factor 0.15 gives one cycle every 2π/0.15 ≈ 42 ticks, and
            // the amplitude is ±0.25.
            float sway = Mth.m_14031_(ageInTicks * 0.15F) * 0.25F;
            // Times 4 gives ±1 degree, about ±0.0175 radians of tilt about the X axis.
            float xawRadians = (float) Math.toRadians(sway * 4.0F); // Bounce amount

            poseStack.m_85845_(Vector3f.f_122223_.m_122270_(xawRadians));
            // The ears model gets this frame's animation inputs before it is drawn.
            this.bunnyEarsModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
            // Uses the player's own light value; RGBA of 1 leaves the texture untinted and opaque,
            // with no damage overlay.
            this.bunnyEarsModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

            poseStack.m_85849_();
        }
    }

    /**
     * True when the player's race is an instance of any of the eleven listed bunny races; any
     * other race, or none, gives false.
     */
    private boolean shouldRenderEars(Player player) {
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
                || r instanceof TsukuyomiRace;

    }
}
