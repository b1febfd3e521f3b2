// Stand-in for Tensura's TensuraNetwork: shell, members not written yet.
package com.github.manasmods.tensura.network;

public class TensuraNetwork {
}
