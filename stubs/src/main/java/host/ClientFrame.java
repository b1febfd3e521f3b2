// Stand-in for the client's renderer: counts what the render layers draw each frame.
package host;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;

public final class ClientFrame {
    private ClientFrame() {
    }

    static VertexConsumer buffer(RenderType type) {
        return null;
    }

    /** Called once per game tick by the Ticker on the client side. */
    static void tick() {
    }
}
