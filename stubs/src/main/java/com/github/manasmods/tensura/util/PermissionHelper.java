// Stand-in for Tensura's PermissionHelper: shell, members not written yet.
package com.github.manasmods.tensura.util;

public class PermissionHelper {
}
