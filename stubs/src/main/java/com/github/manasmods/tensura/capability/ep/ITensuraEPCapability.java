// Stand-in for Tensura's ITensuraEPCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.ep;

public class ITensuraEPCapability {
}
