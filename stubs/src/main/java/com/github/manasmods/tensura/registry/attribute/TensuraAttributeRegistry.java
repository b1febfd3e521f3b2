// Stand-in for Tensura's TensuraAttributeRegistry: shell, members not written yet.
package com.github.manasmods.tensura.registry.attribute;

public class TensuraAttributeRegistry {
}
