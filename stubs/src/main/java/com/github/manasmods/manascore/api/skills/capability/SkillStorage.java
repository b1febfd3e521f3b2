// Stand-in for ManasCore's SkillStorage: shell, members not written yet.
package com.github.manasmods.manascore.api.skills.capability;

public class SkillStorage {
}
