// Stand-in for Tensura's UtilityArts: shell, members not written yet.
package com.github.manasmods.tensura.registry.battlewill;

public class UtilityArts {
}
