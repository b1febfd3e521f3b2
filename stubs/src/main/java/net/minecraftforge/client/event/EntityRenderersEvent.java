// Stand-in for Forge's EntityRenderersEvent: shell, members not written yet.
package net.minecraftforge.client.event;

public class EntityRenderersEvent {
}
