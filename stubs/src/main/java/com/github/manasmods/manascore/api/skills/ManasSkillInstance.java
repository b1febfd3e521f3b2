// Stand-in for ManasCore's ManasSkillInstance: shell, members not written yet.
package com.github.manasmods.manascore.api.skills;

public class ManasSkillInstance {
}
