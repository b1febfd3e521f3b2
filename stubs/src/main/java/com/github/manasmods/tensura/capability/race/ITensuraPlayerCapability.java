// Stand-in for Tensura's ITensuraPlayerCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.race;

public class ITensuraPlayerCapability {
}
