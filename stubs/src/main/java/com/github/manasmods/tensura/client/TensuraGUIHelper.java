// Stand-in for Tensura's TensuraGUIHelper: shell, members not written yet.
package com.github.manasmods.tensura.client;

public class TensuraGUIHelper {
}
