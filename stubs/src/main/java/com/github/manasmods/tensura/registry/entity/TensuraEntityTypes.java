// Stand-in for Tensura's TensuraEntityTypes: shell, members not written yet.
package com.github.manasmods.tensura.registry.entity;

public class TensuraEntityTypes {
}
