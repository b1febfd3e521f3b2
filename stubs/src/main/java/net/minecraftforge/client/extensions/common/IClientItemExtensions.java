// Stand-in for Forge's IClientItemExtensions: shell, members not written yet.
package net.minecraftforge.client.extensions.common;

public class IClientItemExtensions {
}
