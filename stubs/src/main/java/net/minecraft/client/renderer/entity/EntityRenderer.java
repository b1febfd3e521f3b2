// Stand-in for Minecraft's EntityRenderer: base renderer with the render, texture and shouldRender (view-distance by size) hooks.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // The frustum goes unused here, while Minecraft also tests the entity's bounding box
        // against it.
        double range = (entity.m_20205_() * 2 + entity.m_20206_()) / 3.0D * 64.0D;
        return entity.m_20275_(camX, camY, camZ) < range * range;
    }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
