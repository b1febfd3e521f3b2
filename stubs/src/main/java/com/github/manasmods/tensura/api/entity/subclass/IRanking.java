// Stand-in for Tensura's IRanking: marker for mobs that rank up (named, evolved).
package com.github.manasmods.tensura.api.entity.subclass;

public interface IRanking {
}
