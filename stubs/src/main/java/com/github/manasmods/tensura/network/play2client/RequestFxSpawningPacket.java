// Stand-in for Tensura's RequestFxSpawningPacket: shell, members not written yet.
package com.github.manasmods.tensura.network.play2client;

public class RequestFxSpawningPacket {
}
