// Stand-in for Forge's NetworkHooks: shell, members not written yet.
package net.minecraftforge.network;

public class NetworkHooks {
}
