// Stand-in for Forge's ProjectileImpactEvent: shell, members not written yet.
package net.minecraftforge.event.entity;

public class ProjectileImpactEvent {
}
