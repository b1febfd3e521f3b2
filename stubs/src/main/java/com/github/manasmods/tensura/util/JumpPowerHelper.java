// Stand-in for Tensura's JumpPowerHelper: shell, members not written yet.
package com.github.manasmods.tensura.util;

public class JumpPowerHelper {
}
