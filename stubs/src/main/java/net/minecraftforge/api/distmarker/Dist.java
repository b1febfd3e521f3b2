// Stand-in for Forge's Dist: shell, members not written yet.
package net.minecraftforge.api.distmarker;

public class Dist {
}
