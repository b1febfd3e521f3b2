// Stand-in for Tensura's TamableFollowParentGoal: shell, members not written yet.
package com.github.manasmods.tensura.api.entity.ai;

public class TamableFollowParentGoal {
}
