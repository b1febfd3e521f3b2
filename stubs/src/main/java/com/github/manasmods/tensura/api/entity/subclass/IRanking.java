// Stand-in for Tensura's IRanking: shell, members not written yet.
package com.github.manasmods.tensura.api.entity.subclass;

public interface IRanking {
}
