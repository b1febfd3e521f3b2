// Stand-in for Tensura's TensuraAttributeModifierIds: shell, members not written yet.
package com.github.manasmods.tensura.util.attribute;

public class TensuraAttributeModifierIds {
}
