// Stand-in for Forge's Tags: shell, members not written yet.
package net.minecraftforge.common;

public class Tags {
}
