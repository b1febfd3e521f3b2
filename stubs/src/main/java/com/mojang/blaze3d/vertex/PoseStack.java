// Stand-in for Minecraft's PoseStack: shell, members not written yet.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
