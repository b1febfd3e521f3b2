// Stand-in for Tensura's TensuraTags: shell, members not written yet.
package com.github.manasmods.tensura.data;

public class TensuraTags {
}
