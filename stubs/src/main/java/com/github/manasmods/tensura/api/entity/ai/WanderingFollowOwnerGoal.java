// Stand-in for Tensura's WanderingFollowOwnerGoal: shell, members not written yet.
package com.github.manasmods.tensura.api.entity.ai;

public class WanderingFollowOwnerGoal {
}
