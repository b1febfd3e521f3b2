// Stand-in for Forge's ForgeMod: shell, members not written yet.
package net.minecraftforge.common;

public class ForgeMod {
}
