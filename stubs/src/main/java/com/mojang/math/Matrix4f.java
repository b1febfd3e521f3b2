// Stand-in for Minecraft's Matrix4f: a row-major 4x4 float matrix with the products a pose stack needs.
package com.mojang.math;

public class Matrix4f {
    final float[] m = new float[16];

    /**
     * Starts as the identity matrix here, whereas Minecraft's no-argument Matrix4f starts all zero
     * until it is set to identity.
     */
    public Matrix4f() {
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    public Matrix4f(Quaternion q) {
        float i = q.m_80140_(), j = q.m_80150_(), k = q.m_80153_(), r = q.m_80156_();
        m[0] = 1 - 2 * (j * j + k * k); m[1] = 2 * (i * j - k * r); m[2] = 2 * (i * k + j * r);
        m[4] = 2 * (i * j + k * r); m[5] = 1 - 2 * (i * i + k * k); m[6] = 2 * (j * k - i * r);
        m[8] = 2 * (i * k - j * r); m[9] = 2 * (j * k + i * r); m[10] = 1 - 2 * (i * i + j * j);
        m[15] = 1.0F;
    }

    public static Matrix4f m_27653_(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.m[3] = x; t.m[7] = y; t.m[11] = z;
        return t;
    }

    public static Matrix4f m_27632_(float x, float y, float z) {
        Matrix4f s = new Matrix4f();
        s.m[0] = x; s.m[5] = y; s.m[10] = z;
        return s;
    }

    public void m_27644_(Matrix4f o) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++)
                for (int n = 0; n < 4; n++) r[row * 4 + col] += m[row * 4 + n] * o.m[n * 4 + col];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public float[] transform(float x, float y, float z) {
        return new float[]{m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]};
    }
}
