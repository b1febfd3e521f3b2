// Stand-in for Tensura's TensuraGUIHelper: draws an entity on screen, as the stat screen's player preview does, through the entity render dispatcher.
package com.github.manasmods.tensura.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;

public class TensuraGUIHelper {
    public static void renderEntityOnScreen(double posX, double posY, float scale, float mouseX, float mouseY, LivingEntity entity) {
        float yaw = (float) Math.atan(mouseX / 40.0F), pitch = (float) Math.atan(mouseY / 40.0F);
        PoseStack pose = new PoseStack();
        pose.m_85837_(posX, posY, 2050.0D);
        pose.m_85841_(scale, scale, -scale);
        pose.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));
        pose.m_85845_(Vector3f.f_122223_.m_122240_(pitch * 20.0F));
        float body = entity.f_20883_, head = entity.f_20885_, yRot = entity.m_146908_(), xRot = entity.m_146909_();
        entity.f_20883_ = 180.0F + yaw * 20.0F;
        entity.m_146922_(180.0F + yaw * 40.0F);
        entity.m_146926_(-pitch * 20.0F);
        entity.f_20885_ = entity.m_146908_();
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, pose, buffers, 15728880);
        buffers.m_109911_();
        entity.f_20883_ = body;
        entity.f_20885_ = head;
        entity.m_146922_(yRot);
        entity.m_146926_(xRot);
    }
}
