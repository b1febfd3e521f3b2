// Stand-in for Forge's ForgeEventFactory: shell, members not written yet.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
