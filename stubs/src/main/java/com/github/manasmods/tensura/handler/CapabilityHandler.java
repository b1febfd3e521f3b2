// Stand-in for Tensura's CapabilityHandler: shell, members not written yet.
package com.github.manasmods.tensura.handler;

public class CapabilityHandler {
}
