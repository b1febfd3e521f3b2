// Stand-in for Minecraft's VertexConsumer: shell, members not written yet.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
