// Stand-in for Tensura's IElementalSpirit: shell, members not written yet.
package com.github.manasmods.tensura.api.entity.subclass;

public class IElementalSpirit {
}
