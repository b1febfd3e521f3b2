// Stand-in for Tensura's SmithingCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.smithing;

public class SmithingCapability {
}
