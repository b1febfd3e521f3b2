// Stand-in for ManasCore's ManasCoreAttributes: shell, members not written yet.
package com.github.manasmods.manascore.attribute;

public class ManasCoreAttributes {
}
