// Stand-in for Forge's ServerLifecycleHooks: shell, members not written yet.
package net.minecraftforge.server;

public class ServerLifecycleHooks {
}
