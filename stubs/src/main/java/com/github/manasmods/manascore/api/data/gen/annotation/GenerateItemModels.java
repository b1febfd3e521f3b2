// Stand-in for ManasCore's GenerateItemModels: shell, members not written yet.
package com.github.manasmods.manascore.api.data.gen.annotation;

public @interface GenerateItemModels {
}
