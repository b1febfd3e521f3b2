// Stand-in for Tensura's CharybdisCoreBlock: the Charybdis core block, whose state says whether the core is active, and whose block entity keeps its EP.
package com.github.manasmods.tensura.block;

import com.github.manasmods.tensura.block.entity.CharybdisCoreBlockEntity;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class CharybdisCoreBlock extends Block {
    public enum CoreMode { INACTIVE, ACTIVE, COOLDOWN }

    public static final EnumProperty<CoreMode> MODE = EnumProperty.m_61587_("mode", CoreMode.class);

    public CharybdisCoreBlock(Block.Properties properties) {
        super(properties);
        m_49959_(new BlockState(this, Map.of(MODE, CoreMode.INACTIVE)));
        withBlockEntity(CharybdisCoreBlockEntity::new);
    }
}
