// Stand-in for Minecraft's EntityRenderDispatcher: builds the renderers on first use (after RegisterRenderers) and renders an entity with its renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final EntityModelSet models;
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private Map<String, EntityRenderer<? extends Player>> playerRenderers;

    public EntityRenderDispatcher(EntityModelSet models) {
        this.models = models;
    }

    private void build() {
        if (renderers != null) return;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, models);
        playerRenderers = EntityRenderers.m_174051_(context);
        renderers = EntityRenderers.m_174049_(context);
    }

    public Map<String, EntityRenderer<? extends Player>> getSkinMap() {
        build();
        return playerRenderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        build();
        // Every client player gets the "default" renderer here, while Minecraft picks "default" or
        // "slim" from the player's model name.
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T>) playerRenderers.get("default");
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        // No shadow, fire or hitbox is drawn here, unlike Minecraft.
        renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
