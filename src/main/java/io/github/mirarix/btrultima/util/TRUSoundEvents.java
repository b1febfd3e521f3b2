package io.github.mirarix.btrultima.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class TRUSoundEvents extends SoundEvent {
    public TRUSoundEvents (String name) {
        super(new ResourceLocation("btrultima", name));
    }
}
