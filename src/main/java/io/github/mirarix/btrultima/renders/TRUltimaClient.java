/*
 * Client-side rendering setup for the btrultima mod, run through Forge mod-bus events.
 * registerLayerRenderer registers model layer definitions. registerParticles binds a particle type
 * to a provider. registerEntityRenderer gives each mod entity a renderer. addLayers attaches the
 * same stack of tail and ear layers to both player skin renderers. The LAYER_LOCATION constants
 * registered first are the same ones the renderers and layer variants later pass on. A model used
 * there therefore needs a matching registration in registerLayerRenderer.
 */
package io.github.mirarix.btrultima.renders;

import com.github.manasmods.tensura.client.particle.SimpleEffectParticle;

import io.github.mirarix.btrultima.entity.model.BunnyEarsModel;
import io.github.mirarix.btrultima.entity.model.BunnyTailModel;
import io.github.mirarix.btrultima.entity.model.ElfEarsModel;
import io.github.mirarix.btrultima.entity.model.HolyBellModel;
import io.github.mirarix.btrultima.entity.model.IIITailedModel;
import io.github.mirarix.btrultima.entity.model.IITailedModel;
import io.github.mirarix.btrultima.entity.model.ITailedModel;
import io.github.mirarix.btrultima.entity.model.IVTailedModel;
import io.github.mirarix.btrultima.entity.model.IXTailedModel;
import io.github.mirarix.btrultima.entity.model.PantherEarModel;
import io.github.mirarix.btrultima.entity.model.PantherTailModel;
import io.github.mirarix.btrultima.entity.model.SuccubusModel;
import io.github.mirarix.btrultima.entity.model.TailedEarsModel;
import io.github.mirarix.btrultima.entity.model.VIIITailedModel;
import io.github.mirarix.btrultima.entity.model.VIITailedModel;
import io.github.mirarix.btrultima.entity.model.VITailedModel;
import io.github.mirarix.btrultima.entity.model.VTailedModel;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaParticle;
import io.github.mirarix.btrultima.renders.entities.HolyBellRender;
import io.github.mirarix.btrultima.renders.entities.SuccubusRender;
import io.github.mirarix.btrultima.renders.layers.BunnyEarsLayer;
import io.github.mirarix.btrultima.renders.layers.BunnyTailLayer;
import io.github.mirarix.btrultima.renders.layers.ElfEarsLayer;
import io.github.mirarix.btrultima.renders.layers.IstTailedLayer;
import io.github.mirarix.btrultima.renders.layers.PantherEarLayer;
import io.github.mirarix.btrultima.renders.layers.PantherTailLayer;
import io.github.mirarix.btrultima.renders.layers.TailedEarsLayer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With Dist.CLIENT, Forge only scans this class on the client, so none of the client renderer
 * classes referenced here are touched on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "btrultima", value = Dist.CLIENT)
public class TRUltimaClient {

	/**
	 * Each call pairs a model's LAYER_LOCATION with its createBodyLayer factory. Registering the
	 * same location twice, or leaving one out, breaks every layer or renderer that passes that
	 * location later.
	 */
	@SubscribeEvent
	public static void registerLayerRenderer(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ElfEarsModel.LAYER_LOCATION, ElfEarsModel::createBodyLayer);

		// Nine tail models, one per count. They line up with Variant 1 to 9 in addLayers, and the
		// nine-tail model here also serves Variant 10.
		event.registerLayerDefinition(ITailedModel.LAYER_LOCATION, ITailedModel::createBodyLayer);
		event.registerLayerDefinition(IITailedModel.LAYER_LOCATION, IITailedModel::createBodyLayer);
		event.registerLayerDefinition(IIITailedModel.LAYER_LOCATION, IIITailedModel::createBodyLayer);
		event.registerLayerDefinition(IVTailedModel.LAYER_LOCATION, IVTailedModel::createBodyLayer);
		event.registerLayerDefinition(VTailedModel.LAYER_LOCATION, VTailedModel::createBodyLayer);
		event.registerLayerDefinition(VITailedModel.LAYER_LOCATION, VITailedModel::createBodyLayer);
		event.registerLayerDefinition(VIITailedModel.LAYER_LOCATION, VIITailedModel::createBodyLayer);
		event.registerLayerDefinition(VIIITailedModel.LAYER_LOCATION, VIIITailedModel::createBodyLayer);
		event.registerLayerDefinition(IXTailedModel.LAYER_LOCATION, IXTailedModel::createBodyLayer);

		// The ear and tail models used by the single-model layers in addLayers, plus the two
		// models built by HolyBellRender and SuccubusRender.
		event.registerLayerDefinition(TailedEarsModel.LAYER_LOCATION, TailedEarsModel::createBodyLayer);
		event.registerLayerDefinition(PantherTailModel.LAYER_LOCATION, PantherTailModel::createBodyLayer);
		event.registerLayerDefinition(PantherEarModel.LAYER_LOCATION, PantherEarModel::createBodyLayer);
		event.registerLayerDefinition(BunnyTailModel.LAYER_LOCATION, BunnyTailModel::createBodyLayer);
		event.registerLayerDefinition(BunnyEarsModel.LAYER_LOCATION, BunnyEarsModel::createBodyLayer);
		event.registerLayerDefinition(HolyBellModel.LAYER_LOCATION, HolyBellModel::createBodyLayer);
		event.registerLayerDefinition(SuccubusModel.LAYER_LOCATION, SuccubusModel::createBodyLayer);
	}

	/**
	 * The particle type comes from the mod's own registry, while its look comes entirely from the
	 * Tensura library's ChaosEaterProvider.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.register(TRUltimaParticle.REDMARK.get(), SimpleEffectParticle.ChaosEaterProvider::new);
	}

	/**
	 * DARKNESSVOID, LIMIT_BARRIER, CHAOS_EATER and TARNISHED_SOUL get NoopRenderer, so they exist
	 * in the world but draw nothing themselves. Only SUCCUBUS and HOLY_BELL get model-based
	 * renderers.
	 */
	@SubscribeEvent
	public static void registerEntityRenderer(EntityRenderersEvent.RegisterRenderers event) {
		EntityRenderers.m_174036_( TRUltimaEntity.DARKNESSVOID.get(), NoopRenderer::new);
		EntityRenderers.m_174036_( TRUltimaEntity.LIMIT_BARRIER.get(), NoopRenderer::new);
		EntityRenderers.m_174036_( TRUltimaEntity.CHAOS_EATER.get(), NoopRenderer::new);
		EntityRenderers.m_174036_(TRUltimaEntity.TARNISHED_SOUL.get(),NoopRenderer::new);
		EntityRenderers.m_174036_(TRUltimaEntity.SUCCUBUS.get(), SuccubusRender::new);
		EntityRenderers.m_174036_(TRUltimaEntity.HOLY_BELL.get(), HolyBellRender::new);
	}
	
	/**
	 * TAIL_TEX is shared by all nine variants of the first tail layer, and TAIL_TEX2 is used only
	 * by the tenth.
	 */
	private static final ResourceLocation TAIL_TEX  = new ResourceLocation("btrultima", "textures/entity/ist_tailed.png");
	private static final ResourceLocation TAIL_TEX2  = new ResourceLocation("btrultima", "textures/entity/iind_tailed.png");

	/**
	 * The model set is read once and handed to every layer, so both skins bake their parts from
	 * the same definitions registered in registerLayerRenderer.
	 */
	@SubscribeEvent
	@SuppressWarnings("unchecked")
	public static void addLayers(final EntityRenderersEvent.AddLayers event) {
	    EntityModelSet models = event.getEntityModels();

	    // getSkin can return null for a skin name the event does not hold, and that skin is then
	    // skipped instead of throwing.
	    PlayerRenderer defaultRenderer = event.getSkin("default");
	    if (defaultRenderer != null) {
	        // One layer instance holds nine variants keyed 1 to 9, each pairing a count with its
	        // model location and constructor. All nine draw with TAIL_TEX.
	        defaultRenderer.m_115326_(new IstTailedLayer<>(defaultRenderer, models, TAIL_TEX,
	            new IstTailedLayer.Variant(1,  ITailedModel.LAYER_LOCATION, ITailedModel::new),
	            new IstTailedLayer.Variant(2,  IITailedModel.LAYER_LOCATION, IITailedModel::new),
	            new IstTailedLayer.Variant(3,  IIITailedModel.LAYER_LOCATION, IIITailedModel::new),
	            new IstTailedLayer.Variant(4,  IVTailedModel.LAYER_LOCATION, IVTailedModel::new),
	            new IstTailedLayer.Variant(5,  VTailedModel.LAYER_LOCATION, VTailedModel::new),
	            new IstTailedLayer.Variant(6,  VITailedModel.LAYER_LOCATION, VITailedModel::new),
	            new IstTailedLayer.Variant(7,  VIITailedModel.LAYER_LOCATION, VIITailedModel::new),
	            new IstTailedLayer.Variant(8,  VIIITailedModel.LAYER_LOCATION, VIIITailedModel::new),
	            new IstTailedLayer.Variant(9,  IXTailedModel.LAYER_LOCATION, IXTailedModel::new)
	        ));
	        
	        // A second tail layer reuses the nine-tail model's location and constructor under key
	        // 10 but draws with TAIL_TEX2. Variants 9 and 10 therefore share the same geometry and
	        // differ only in texture.
	        defaultRenderer.m_115326_(new IstTailedLayer<>(defaultRenderer, models, TAIL_TEX2,
	            new IstTailedLayer.Variant(10,  IXTailedModel.LAYER_LOCATION, IXTailedModel::new)));
	        
	        // Layers are added in this order and kept in that order by the renderer. The ear and
	        // tail layers below each take only the renderer and model set.
	        defaultRenderer.m_115326_(new TailedEarsLayer<>(defaultRenderer, models));
	        defaultRenderer.m_115326_(new ElfEarsLayer<>(defaultRenderer, models));
	        defaultRenderer.m_115326_(new PantherEarLayer<>(defaultRenderer, models));
	        defaultRenderer.m_115326_(new PantherTailLayer<>(defaultRenderer, models));
	        defaultRenderer.m_115326_(new BunnyEarsLayer<>(defaultRenderer, models));
	        defaultRenderer.m_115326_(new BunnyTailLayer<>(defaultRenderer, models));
	    }

	    // The slim block repeats the default block exactly, so any change to one skin's layer
	    // stack must be copied to the other.
	    PlayerRenderer slimRenderer = event.getSkin("slim");
	    if (slimRenderer != null) {
	        slimRenderer.m_115326_(new IstTailedLayer<>(slimRenderer, models, TAIL_TEX,
	            new IstTailedLayer.Variant(1,  ITailedModel.LAYER_LOCATION, ITailedModel::new),
	            new IstTailedLayer.Variant(2,  IITailedModel.LAYER_LOCATION, IITailedModel::new),
	            new IstTailedLayer.Variant(3,  IIITailedModel.LAYER_LOCATION, IIITailedModel::new),
	            new IstTailedLayer.Variant(4,  IVTailedModel.LAYER_LOCATION, IVTailedModel::new),
	            new IstTailedLayer.Variant(5,  VTailedModel.LAYER_LOCATION, VTailedModel::new),
	            new IstTailedLayer.Variant(6,  VITailedModel.LAYER_LOCATION, VITailedModel::new),
	            new IstTailedLayer.Variant(7,  VIITailedModel.LAYER_LOCATION, VIITailedModel::new),
	            new IstTailedLayer.Variant(8,  VIIITailedModel.LAYER_LOCATION, VIIITailedModel::new),
	            new IstTailedLayer.Variant(9,  IXTailedModel.LAYER_LOCATION, IXTailedModel::new)
	        ));
	        
	        // This is the same key-10 layer as the default skin's, with the same model and
	        // TAIL_TEX2.
	        slimRenderer.m_115326_(new IstTailedLayer<>(slimRenderer, models, TAIL_TEX2,
	            new IstTailedLayer.Variant(10,  IXTailedModel.LAYER_LOCATION, IXTailedModel::new)));
	        
	        slimRenderer.m_115326_(new TailedEarsLayer<>(slimRenderer, models));
	        slimRenderer.m_115326_(new ElfEarsLayer<>(slimRenderer, models));
	        slimRenderer.m_115326_(new PantherEarLayer<>(slimRenderer, models));
	        slimRenderer.m_115326_(new PantherTailLayer<>(slimRenderer, models));
	        slimRenderer.m_115326_(new BunnyEarsLayer<>(slimRenderer, models));
	        slimRenderer.m_115326_(new BunnyTailLayer<>(slimRenderer, models));
	    }
	}
	
}
