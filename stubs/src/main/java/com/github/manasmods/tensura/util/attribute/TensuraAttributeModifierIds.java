// Stand-in for Tensura's TensuraAttributeModifierIds: fixed UUIDs of the race attribute modifiers.
package com.github.manasmods.tensura.util.attribute;

import java.util.UUID;

public class TensuraAttributeModifierIds {
    public static final UUID RACE_BASE_HEALTH_MODIFIER_ID = UUID.fromString("7a1b7c2e-1f51-4c43-9a52-0b1d6f3e0a01");
    public static final UUID RACE_ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("7a1b7c2e-1f51-4c43-9a52-0b1d6f3e0a02");
    public static final UUID RACE_KNOCKBACK_RESISTANCE_MODIFIER_ID = UUID.fromString("7a1b7c2e-1f51-4c43-9a52-0b1d6f3e0a03");
    public static final UUID RACE_MOVEMENT_SPEED_MODIFIER_ID = UUID.fromString("7a1b7c2e-1f51-4c43-9a52-0b1d6f3e0a04");
    public static final UUID RACE_JUMP_HEIGHT_MODIFIER_ID = UUID.fromString("7a1b7c2e-1f51-4c43-9a52-0b1d6f3e0a05");
}
