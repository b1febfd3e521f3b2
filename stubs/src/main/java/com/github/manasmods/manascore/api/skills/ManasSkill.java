// Stand-in for ManasCore's ManasSkill: shell, members not written yet.
package com.github.manasmods.manascore.api.skills;

public class ManasSkill {
}
