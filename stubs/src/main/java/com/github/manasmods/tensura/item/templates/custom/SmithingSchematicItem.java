// Stand-in for Tensura's SmithingSchematicItem: shell, members not written yet.
package com.github.manasmods.tensura.item.templates.custom;

public class SmithingSchematicItem {
}
