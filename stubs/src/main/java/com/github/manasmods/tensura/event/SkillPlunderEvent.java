// Stand-in for Tensura's SkillPlunderEvent: shell, members not written yet.
package com.github.manasmods.tensura.event;

public class SkillPlunderEvent {
}
