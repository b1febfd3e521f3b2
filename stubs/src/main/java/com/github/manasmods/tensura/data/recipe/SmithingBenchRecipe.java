// Stand-in for Tensura's SmithingBenchRecipe: shell, members not written yet.
package com.github.manasmods.tensura.data.recipe;

public class SmithingBenchRecipe {
}
