// Stand-in for Minecraft's ModelPart: a posed node of cubes and named children; render walks the tree and feeds each cube's 6 quads (24 vertices) to the consumer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0) poseStack.m_85845_(Vector3f.f_122227_.m_122270_(f_104205_));
        if (f_104204_ != 0) poseStack.m_85845_(Vector3f.f_122225_.m_122270_(f_104204_));
        if (f_104203_ != 0) poseStack.m_85845_(Vector3f.f_122223_.m_122270_(f_104203_));
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_85861_();
        for (Cube cube : cubes) cube.emit(pose, consumer, light, overlay, (int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    public static final class Cube {
        private final float[][] corners = new float[8][];
        private final int u, v;

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow) {
            this.u = u;
            this.v = v;
            for (int n = 0; n < 8; n++)
                corners[n] = new float[]{(n & 4) == 0 ? x - grow : x + w + grow, (n & 2) == 0 ? y - grow : y + h + grow, (n & 1) == 0 ? z - grow : z + d + grow};
        }

        void emit(Matrix4f pose, VertexConsumer consumer, int light, int overlay, int r, int g, int b, int a) {
            for (int[] face : FACES)
                for (int n : face) {
                    float[] p = pose.transform(corners[n][0] / 16.0F, corners[n][1] / 16.0F, corners[n][2] / 16.0F);
                    // Every vertex gets the cube's texture offset as its UV and a zero normal;
                    // Minecraft gives each face's corners their own UVs scaled by the texture
                    // size, plus the face normal.
                    consumer.m_5483_(p[0], p[1], p[2]).m_6122_(r, g, b, a).m_7421_(u, v).m_7122_(overlay & 0xFFFF, overlay >> 16).m_7120_(light & 0xFFFF, light >> 16).m_5601_(0, 0, 0).m_5752_();
                }
        }
    }
}
