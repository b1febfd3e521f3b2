// Stand-in for Forge's EntityTeleportEvent: shell, members not written yet.
package net.minecraftforge.event.entity;

public class EntityTeleportEvent {
}
