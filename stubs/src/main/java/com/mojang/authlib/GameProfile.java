// Stand-in for Mojang's authlib's GameProfile: shell, members not written yet.
package com.mojang.authlib;

public class GameProfile {
}
