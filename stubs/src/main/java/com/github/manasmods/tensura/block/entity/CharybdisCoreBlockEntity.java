// Stand-in for Tensura's CharybdisCoreBlockEntity: the Charybdis core's stored EP.
package com.github.manasmods.tensura.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CharybdisCoreBlockEntity extends BlockEntity {
    private double ep;

    public CharybdisCoreBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public double getEP() { return ep; }
    public void setEP(double ep) { this.ep = ep; }
}
