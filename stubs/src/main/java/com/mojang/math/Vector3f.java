// Stand-in for Minecraft's Vector3f: shell, members not written yet.
package com.mojang.math;

public class Vector3f {
}
