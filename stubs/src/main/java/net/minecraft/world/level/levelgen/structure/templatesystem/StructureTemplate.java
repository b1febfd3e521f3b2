// Stand-in for Minecraft's StructureTemplate: shell, members not written yet.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}
