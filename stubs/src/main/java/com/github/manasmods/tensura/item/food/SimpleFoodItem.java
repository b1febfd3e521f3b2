// Stand-in for Tensura's SimpleFoodItem: shell, members not written yet.
package com.github.manasmods.tensura.item.food;

public class SimpleFoodItem {
}
