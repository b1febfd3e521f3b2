// Stand-in for Tensura's TensuraGameRules: shell, members not written yet.
package com.github.manasmods.tensura.world;

public class TensuraGameRules {
}
