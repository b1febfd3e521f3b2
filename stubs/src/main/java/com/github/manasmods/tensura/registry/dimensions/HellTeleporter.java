// Stand-in for Tensura's HellTeleporter: shell, members not written yet.
package com.github.manasmods.tensura.registry.dimensions;

public class HellTeleporter {
}
