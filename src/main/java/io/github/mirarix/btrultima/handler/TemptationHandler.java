/*
 * Runs the TEMPTATION_WORLD dimension: placing its structures, protecting its terrain and undoing
 * a game-mode switch. loadTemptation must be given that dimension's level and lays out the four
 * templates from loadTemplates in a grid. handleGameMode switches a survival player to adventure
 * and sets a persistent-data flag. The same flag tells the tick and login handlers which players
 * to switch back once they are outside the dimension or log in inside it. Inside the dimension,
 * projectiles rebound off blocks, and block breaking by players, living entities and explosions is
 * stopped.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.ability.SkillHelper;

import io.github.mirarix.btrultima.registry.anim.TRUltimaDimensions;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TemptationHandler {

    // Marks players whose game mode was switched to adventure on entering the temptation world
    private static final String TEMPTATION_GAMEMODE_FLAG = "trultima_temptation_adventure";

    /**
     * Sets the flag that isTemptationPlayer reads; handleGameMode calls this right after switching
     * a player to adventure.
     */
    public static void markTemptationPlayer(ServerPlayer player) {
        player.getPersistentData().m_128379_(TEMPTATION_GAMEMODE_FLAG, true);
    }

    /**
     * handleGameMode calls this on every leaving path, so a player whose mode has been dealt with
     * is not handled again by the tick or login handlers.
     */
    public static void unmarkTemptationPlayer(ServerPlayer player) {
        player.getPersistentData().m_128473_(TEMPTATION_GAMEMODE_FLAG);
    }

    public static boolean isTemptationPlayer(ServerPlayer player) {
        return player.getPersistentData().m_128471_(TEMPTATION_GAMEMODE_FLAG);
    }

    public static boolean isInTemptationDimension(ServerPlayer player) {
        return player.f_19853_.m_46472_().equals(TRUltimaDimensions.TEMPTATION_WORLD);
    }

    private static List<StructureTemplate> loadTemplates(StructureTemplateManager manager) {
        List<StructureTemplate> templates = new ArrayList<>();
        // Loads btrultima:temptation/temptation_world_1 to _4 in that order, so list index i
        // matches the placement slot chosen in loadTemptation.
        for (int i = 0; i < 4; i++) {
            String fileName;
            switch (i) {
                case 0 -> fileName = "temptation/temptation_world_1";
                case 1 -> fileName = "temptation/temptation_world_2";
                case 2 -> fileName = "temptation/temptation_world_3";
                case 3 -> fileName = "temptation/temptation_world_4";
                default -> fileName = "";
            }
            ResourceLocation resourceLocation = new ResourceLocation("btrultima", fileName);
            templates.add(manager.m_230359_(resourceLocation));
        }
        return templates;
    }

    public static void loadTemptation(ServerLevel serverLevel) {
        if (serverLevel.m_46472_() != TRUltimaDimensions.TEMPTATION_WORLD) {
            throw new IllegalArgumentException("This method can only be used to load the Temptation World dimension.");
        }

        MinecraftServer server = serverLevel.m_7654_();
        // Placement uses the server's level for the TEMPTATION_WORLD key and is skipped silently
        // if there is none.
        ServerLevel level = server.m_129880_(TRUltimaDimensions.TEMPTATION_WORLD);

        if (level != null) {
            StructureTemplateManager manager = level.m_215082_();
            StructurePlaceSettings settings = new StructurePlaceSettings();
            List<StructureTemplate> templates = loadTemplates(manager);

            for (int i = 0; i < templates.size(); i++) {
                StructureTemplate template = templates.get(i);
                BlockPos placePos;

                // The four pieces form a 2 by 2 grid at y = -20: x is 26 or 74 (48 apart) and z is
                // 17 or 56 (39 apart), so template 3 lands at (74, -20, 56).
                switch (i) {
                    case 0 -> placePos = new BlockPos(26, -20, 17);
                    case 1 -> placePos = new BlockPos(74, -20, 17);
                    case 2 -> placePos = new BlockPos(26, -20, 56);
                    case 3 -> placePos = new BlockPos(74, -20, 56);
                    default -> placePos = new BlockPos(0, 0, 0);
                }
                template.m_230328_(level, placePos, placePos, settings, level.f_46441_, 3);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work is limited to the END phase, to server players, and to ticks where f_19797_ is a
        // multiple of 10, so a flagged player who leaves the dimension is switched back within 10
        // steps of that counter.
        if (event.phase != TickEvent.Phase.END) return;

        if (!(event.player instanceof ServerPlayer player)) return;

        if (player.f_19797_ % 10 != 0) return;

        if (!isTemptationPlayer(player)) return;

        // Players still inside the dimension keep adventure mode. Once they are outside,
        // handleGameMode restores their mode and clears the flag, so this fires once per visit.
        if (!isInTemptationDimension(player)) {
            handleGameMode(player, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.f_19853_.m_46472_() != TRUltimaDimensions.TEMPTATION_WORLD) return;

        // Unflagged players who log in here are left where they are.
        if (!isTemptationPlayer(player)) return;

        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        ServerLevel overworld = server.m_129783_();
        BlockPos spawn = overworld.m_220360_();

        // The mode is restored and the flag cleared before the move, leaving the tick handler
        // nothing to do for this player. The +0.5 offsets put the player at the centre of the
        // overworld spawn block.
        handleGameMode(player, true);

        // Both temptation effects are passed to m_21195_ while the player is still in the
        // dimension.
        player.m_21195_(TRUltimaEffect.TEMPTATIONBUFF.get());
        player.m_21195_(TRUltimaEffect.TEMPTATIONDEBUFF.get());

        SkillHelper.moveAcrossDimensionTo(player, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 1.0f, 1.0f, overworld);
    }

    @SubscribeEvent
    public static void projectileImpactEvent(ProjectileImpactEvent event) {
        HitResult hitResult = event.getRayTraceResult();
        Level level = event.getEntity().m_9236_();

        // Projectiles bounce off blocks instead of hitting them
        if (level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD && hitResult.m_6662_() == HitResult.Type.BLOCK){
            // Same rebound as in MOON: the projectile is set at the hit location, its velocity is
            // replaced by the current one run through m_82548_ and m_82490_ with 0.5, and the
            // cancel stops the impact.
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

        if (level.m_46472_() != TRUltimaDimensions.TEMPTATION_WORLD) return;

        // Clearing the list lets explosions happen but destroys no blocks in this dimension.
        event.getAffectedBlocks().clear();
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Level level = event.getPlayer().m_9236_();
        // The cancel state is set to the comparison result, so outside the dimension it is set to
        // false rather than left as it was.
        event.setCanceled(level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD);
    }

    @SubscribeEvent
    public static void onLivingDestroyBlock(LivingDestroyBlockEvent event) {
        Level level = event.getEntity().m_9236_();
        // The same rule stops living entities from destroying blocks in this dimension.
        event.setCanceled(level.m_46472_() == TRUltimaDimensions.TEMPTATION_WORLD);
    }

    public static void handleGameMode(LivingEntity entity, boolean leaving) {
        if (!(entity instanceof ServerPlayer player)) return;

        GameType current = player.f_8941_.m_9290_();

        // Leaving: only a player still in adventure mode is switched; a player in any other mode
        // keeps it, and only the flag is removed.
        if (leaving) {
            if (current != GameType.ADVENTURE) {
                unmarkTemptationPlayer(player);
                return;
            }

            MinecraftServer server = player.m_20194_();
            // Without a server to read a default from, f_151492_ is used.
            if (server == null) {
                player.m_143403_(GameType.f_151492_);
                unmarkTemptationPlayer(player);
                return;
            }

            // Example: if the server default is ADVENTURE, it equals the current mode, so the else
            // branch runs and f_151492_ is set.
            GameType type = server.m_130008_();

            // Restore the server's default game mode when it is a survival-like mode other than adventure
            if (type.m_46409_() && type != current) {
                player.m_143403_(type);
            } else {
                player.m_143403_(GameType.f_151492_);
            }

            unmarkTemptationPlayer(player);
        } else {
            // Entering: only a SURVIVAL player is switched to adventure and flagged. Players in
            // any other mode are not flagged, so nothing is restored for them later.
            if (current != GameType.SURVIVAL) return;

            player.m_143403_(GameType.ADVENTURE);
            markTemptationPlayer(player);
        }
    }
}
