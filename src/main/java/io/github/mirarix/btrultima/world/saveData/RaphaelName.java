package io.github.mirarix.btrultima.world.saveData;

import net.minecraft.nbt.CompoundTag;

public class RaphaelName {
    private String raphaelName;
    public String getName() {
        return raphaelName;
    }

    public void copyFrom(RaphaelName source) {
        this.raphaelName = source.raphaelName;
    }


    public void saveNBTData(CompoundTag nbt) {
        if (raphaelName != null) {
            nbt.m_128359_("raphaelName", raphaelName);
        }
    }

    public void loadNBTData(CompoundTag nbt) {

        raphaelName=nbt.m_128461_("raphaelName");
    }
}
