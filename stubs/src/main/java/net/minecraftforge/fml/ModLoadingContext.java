// Stand-in for Forge's ModLoadingContext: shell, members not written yet.
package net.minecraftforge.fml;

public class ModLoadingContext {
}
