// Stand-in for Forge's RenderLevelStageEvent: shell, members not written yet.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent {
}
