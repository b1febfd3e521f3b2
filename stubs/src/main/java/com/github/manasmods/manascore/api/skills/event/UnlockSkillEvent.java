// Stand-in for ManasCore's UnlockSkillEvent: shell, members not written yet.
package com.github.manasmods.manascore.api.skills.event;

public class UnlockSkillEvent {
}
