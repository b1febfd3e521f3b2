/*
 * At the end of each client tick, adds ElfEarsLayer, PantherEarLayer and PantherTailLayer to every
 * PlayerRenderer in the skin map, each layer once. Static flags record which layers have already
 * been added, and a login event clears them so that the next tick adds the layers again. Each flag
 * is set only once the skin map is non-empty, so if the map is still empty the work is retried on
 * later ticks.
 */
package io.github.mirarix.btrultima.renders;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handlers on the Forge event bus and only on the client side, since they
 * touch renderers.
 */
@Mod.EventBusSubscriber(
 modid = "btrultima",
 bus = Mod.EventBusSubscriber.Bus.FORGE,
 value = {Dist.CLIENT}
)
public class TRUltimaForge {
 // Each flag becomes true once its layer has been added to every PlayerRenderer present in the map
 // at that moment.
 private static boolean elfAdded = false;
 private static boolean Itailed = false;
 private static boolean pantherEar = false;
 private static boolean pantherTail = false;

 // Adds the custom layers to every player renderer once the skin map is available
 @SubscribeEvent
 public static void onClientTick(TickEvent.ClientTickEvent event) {
  if (event.phase == TickEvent.Phase.END) {
   Minecraft mc = Minecraft.m_91087_();
   // The renderer dispatcher may not exist yet early on; until it does, nothing is added and all
   // flags stay false.
   if (mc.m_91290_() != null) {
    Map<String, EntityRenderer<? extends Player>> skinMap = mc.m_91290_().getSkinMap();
    // An empty skin map leaves the flag false, so the next END-phase tick tries again instead of
    // marking the layer as added.
    if (!skinMap.isEmpty() && !elfAdded) {
     skinMap.forEach((skin, renderer) -> {
      // Only entries that are PlayerRenderer get the layer; the raw RenderLayerParent cast lets
      // the generic layer constructor accept the renderer.
      if ((Object) renderer instanceof PlayerRenderer playerRenderer) {
       playerRenderer.m_115326_(new ElfEarsLayer<>((RenderLayerParent) playerRenderer, mc.m_167973_()));
      }

     });
     // The flag is set after the loop, so one pass adds a single ElfEarsLayer to each renderer,
     // and later ticks skip this block.
     elfAdded = true;
    }

    if (!skinMap.isEmpty() && !pantherEar) {
     skinMap.forEach((skin, renderer) -> {
      if ((Object) renderer instanceof PlayerRenderer playerRenderer) {
       playerRenderer.m_115326_(new PantherEarLayer<>((RenderLayerParent) playerRenderer, mc.m_167973_()));
      }

     });
     pantherEar = true;
    }

    if (!skinMap.isEmpty() && !pantherTail) {
     skinMap.forEach((skin, renderer) -> {
      if ((Object) renderer instanceof PlayerRenderer playerRenderer) {
       playerRenderer.m_115326_(new PantherTailLayer<>((RenderLayerParent) playerRenderer, mc.m_167973_()));
      }

     });
     pantherTail = true;
    }

   }
  }
 }

 @SubscribeEvent
 public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
  // Clearing the flags makes the next END-phase client tick attach each layer again to every
  // PlayerRenderer in the map.
  elfAdded = false;
  Itailed = false;
  pantherEar = false;
  pantherTail = false;
 }
}
