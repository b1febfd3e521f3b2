// Stand-in for Minecraft's Minecraft: the client singleton with its player, level, user, renderers and model set.
package net.minecraft.client;

import java.util.concurrent.Executor;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft implements Executor {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    private final User user;
    private final EntityModelSet entityModels;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final RenderBuffers renderBuffers;
    private ServerData currentServer;
    private volatile boolean running = true;

    public Minecraft(User user, EntityModelSet entityModels, RenderBuffers renderBuffers) {
        this.user = user;
        this.entityModels = entityModels;
        this.renderBuffers = renderBuffers;
        this.entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public User m_91094_() {
        return user;
    }

    public ServerData m_91089_() {
        return currentServer;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public boolean m_91396_() {
        return running;
    }

    public void m_91395_() {
        running = false;
    }

    /**
     * Runs the task at once on the calling thread, even when called from another thread;
     * Minecraft's own executor queues tasks from other threads to run later on the client thread.
     */
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
