// Stand-in for Forge's ExplosionEvent: shell, members not written yet.
package net.minecraftforge.event.level;

public class ExplosionEvent {
}
