// Stand-in for ManasCore's SkillAPI: shell, members not written yet.
package com.github.manasmods.manascore.api.skills;

public class SkillAPI {
}
