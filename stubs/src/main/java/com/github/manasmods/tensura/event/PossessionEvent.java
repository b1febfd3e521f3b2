// Stand-in for Tensura's PossessionEvent: shell, members not written yet.
package com.github.manasmods.tensura.event;

public class PossessionEvent {
}
