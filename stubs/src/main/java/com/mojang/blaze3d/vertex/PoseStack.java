// Stand-in for Minecraft's PoseStack: a real stack of 4x4 pose matrices (push, pop, translate, scale, rotate).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f()));
    }

    public void m_85836_() {
        poses.addLast(new Pose(new Matrix4f(poses.getLast().pose)));
    }

    public void m_85849_() {
        poses.removeLast();
    }

    public boolean m_85851_() {
        return poses.size() == 1;
    }

    public Pose m_85850_() {
        return poses.getLast();
    }

    public void m_85837_(double x, double y, double z) {
        poses.getLast().pose.m_27644_(Matrix4f.m_27653_((float) x, (float) y, (float) z));
    }

    public void m_85841_(float x, float y, float z) {
        poses.getLast().pose.m_27644_(Matrix4f.m_27632_(x, y, z));
    }

    public void m_85845_(Quaternion rotation) {
        poses.getLast().pose.m_27644_(new Matrix4f(rotation));
    }

    /**
     * Keeps only the pose matrix; Minecraft's Pose also holds a normal matrix, which its push,
     * scale and rotate update.
     */
    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_85861_() {
            return pose;
        }
    }
}
