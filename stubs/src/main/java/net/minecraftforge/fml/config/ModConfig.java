// Stand-in for Forge's ModConfig: shell, members not written yet.
package net.minecraftforge.fml.config;

public class ModConfig {
}
