// Stand-in for Tensura's TensuraEPCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.ep;

public class TensuraEPCapability {
}
