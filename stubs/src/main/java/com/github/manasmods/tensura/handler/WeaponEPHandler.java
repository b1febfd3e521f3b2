// Stand-in for Tensura's WeaponEPHandler: shell, members not written yet.
package com.github.manasmods.tensura.handler;

public class WeaponEPHandler {
}
