// Stand-in for Forge's EntityAttributeCreationEvent: shell, members not written yet.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent {
}
