// Stand-in for Tensura's TensuraPlayerCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.race;

public class TensuraPlayerCapability {
}
