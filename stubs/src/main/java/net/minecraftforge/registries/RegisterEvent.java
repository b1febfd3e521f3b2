// Stand-in for Forge's RegisterEvent: shell, members not written yet.
package net.minecraftforge.registries;

public class RegisterEvent {
}
