/*
 * Unique-type skill that only sets its type on construction.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.tensura.ability.skill.Skill;

public class UnluckLordSkill extends Skill {
 public UnluckLordSkill() {
  super(SkillType.UNIQUE);
 }
}
