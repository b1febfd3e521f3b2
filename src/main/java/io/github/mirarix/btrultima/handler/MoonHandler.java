/*
 * Keeps the MOON dimension's terrain fixed and moves players out of it when they log in there.
 * loadMoon must be given the MOON level, or it throws. It places the single template that
 * loadTemplates returns. The Forge event methods share no fields and each handles one kind of
 * event. A login inside MOON sends the player to the overworld spawn. A tick on MOON with
 * MOON_MAIDEN replays a sound on a countdown kept in the player's persistent data. Projectile
 * block hits there become rebounds, and explosions there break no blocks.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.anim.TRUltimaSound;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MoonHandler {
    /**
     * Returns a list with exactly one entry: the template named btrultima:moon/moon, as returned
     * by the manager's m_230359_.
     */
    private static List<StructureTemplate> loadTemplates(StructureTemplateManager manager) {
        List<StructureTemplate> templates = new ArrayList<>();
            String fileName = "moon/moon";
            ResourceLocation resourceLocation = new ResourceLocation("btrultima", fileName);
            templates.add(manager.m_230359_(resourceLocation));
        return templates;
    }

    public static void loadMoon(ServerLevel serverLevel) {
        // The argument is used only for this guard and to reach the server; the level placed into
        // is looked up again from the server by the MOON key.
        if (serverLevel.m_46472_() != TRUltimaDimensions.MOON) {
            throw new IllegalArgumentException("This method can only be used to load the Moon World dimension.");
        }

        MinecraftServer server = serverLevel.m_7654_();
        ServerLevel level = server.m_129880_(TRUltimaDimensions.MOON);

        // If the server has no MOON level, nothing is placed and no error is raised.
        if (level != null) {
            StructureTemplateManager manager = level.m_215082_();
            StructurePlaceSettings settings = new StructurePlaceSettings();
            List<StructureTemplate> templates = loadTemplates(manager);

            for (int i = 0; i < templates.size(); i++) {
                StructureTemplate template = templates.get(i);
                BlockPos placePos;

                // loadTemplates returns one template, so only this branch runs and the moon
                // structure is placed at (26, -20, 17), using the level's f_46441_ as the random
                // source.
                if (i == 0) {
                    placePos = new BlockPos(26, -20, 17);
                } else {
                    placePos = new BlockPos(0, 0, 0);
                }

                template.m_230328_(level, placePos, placePos, settings, level.f_46441_, 3);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.f_19853_.m_46472_() != TRUltimaDimensions.MOON) return;

        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();
        // The target is the overworld spawn block shifted by 0.5 on x and z to its centre, so a
        // spawn at (10, 64, -3) becomes (10.5, 64, -2.5).
        BlockPos spawn = overworld.m_220360_();

        player.m_21195_(TRUltimaEffect.MOONBLESSING.get());

        // Players logging in on the moon are sent back to the overworld spawn
        SkillHelper.moveAcrossDimensionTo(player, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 1.0f, 1.0f, overworld);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the countdown drops by one per player tick rather than
        // two.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        Level level = player.m_9236_();

        // The countdown runs only while the player is on MOON and has MOON_MAIDEN; elsewhere both
        // tags keep their last values and carry on when both conditions hold again.
        if (level.m_46472_() == TRUltimaDimensions.MOON &&
                SkillUtils.hasSkill(player, TRUltimaSkills.MOON_MAIDEN.get())) {
            CompoundTag tag = player.getPersistentData();
            int moonMaidenTicks = tag.m_128451_("moon_maiden_ticks");
            // soundPlayed is read once, so the tick that clears the flag does not also replay the
            // sound. Traced: playback sets the count to 970; 970 ticks later it reaches 0; the
            // next tick clears the flag; the tick after that plays again, so playbacks are 972
            // ticks apart.
            boolean soundPlayed = tag.m_128471_("moon_maiden");

            if (soundPlayed && moonMaidenTicks > 0) {
                tag.m_128405_("moon_maiden_ticks", moonMaidenTicks - 1);
            }

            if (soundPlayed && moonMaidenTicks <= 0) {
                tag.m_128379_("moon_maiden", false);
            }

            // Play the theme again once the previous playback's tick countdown has run out
            if (!soundPlayed) {
                player.f_19853_.m_5594_(player, player.m_20183_(), TRUltimaSound.MOONMAIDEN.get(), SoundSource.PLAYERS, 1.2f, 1.0f);
                tag.m_128379_("moon_maiden", true);
                tag.m_128405_("moon_maiden_ticks", 970);
            }
        }
    }

    @SubscribeEvent
    public static void projectileImpactEvent(ProjectileImpactEvent event) {
        HitResult hitResult = event.getRayTraceResult();
        Level level = event.getEntity().m_9236_();

        // Projectiles bounce off blocks instead of hitting them
        if (level.m_46472_() == TRUltimaDimensions.MOON && hitResult.m_6662_() == HitResult.Type.BLOCK){
            // The double cast is reached only after the BLOCK type check. The projectile is moved
            // to the hit location, and its velocity is replaced by the current velocity run
            // through m_82548_ and m_82490_ with 0.5. Cancelling the event stops the normal
            // impact.
            BlockHitResult blockHitResult = (BlockHitResult) (Object) hitResult;
            Projectile projectile = event.getProjectile();
            projectile.m_146884_(blockHitResult.m_82450_());
            projectile.m_20256_(projectile.m_20184_().m_82548_().m_82490_(0.5));
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        Level level = event.getLevel();

        if (level.m_46472_() != TRUltimaDimensions.MOON) return;

        // Emptying the affected-block list lets the explosion go ahead but destroys no blocks in
        // MOON.
        event.getAffectedBlocks().clear();
    }
}
