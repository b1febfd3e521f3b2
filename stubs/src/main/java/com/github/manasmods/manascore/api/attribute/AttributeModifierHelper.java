// Stand-in for ManasCore's AttributeModifierHelper: shell, members not written yet.
package com.github.manasmods.manascore.api.attribute;

public class AttributeModifierHelper {
}
