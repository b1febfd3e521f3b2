// Stand-in for Forge's RegisterCommandsEvent: shell, members not written yet.
package net.minecraftforge.event;

public class RegisterCommandsEvent {
}
