// Stand-in for Tensura's ISmithingCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.smithing;

public class ISmithingCapability {
}
