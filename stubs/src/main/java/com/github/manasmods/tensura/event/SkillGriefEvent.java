// Stand-in for Tensura's SkillGriefEvent: shell, members not written yet.
package com.github.manasmods.tensura.event;

public class SkillGriefEvent {
}
