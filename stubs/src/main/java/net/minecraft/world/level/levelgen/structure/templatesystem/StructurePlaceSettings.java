// Stand-in for Minecraft's StructurePlaceSettings: shell, members not written yet.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
