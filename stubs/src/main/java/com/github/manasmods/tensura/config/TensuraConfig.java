// Stand-in for Tensura's TensuraConfig: shell, members not written yet.
package com.github.manasmods.tensura.config;

public class TensuraConfig {
}
