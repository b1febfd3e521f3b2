// Stand-in for Tensura's TensuraAdvancementsHelper: shell, members not written yet.
package com.github.manasmods.tensura.util;

public class TensuraAdvancementsHelper {
}
