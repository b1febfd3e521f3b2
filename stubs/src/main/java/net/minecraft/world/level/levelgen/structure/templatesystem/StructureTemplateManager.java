// Stand-in for Minecraft's StructureTemplateManager: shell, members not written yet.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
