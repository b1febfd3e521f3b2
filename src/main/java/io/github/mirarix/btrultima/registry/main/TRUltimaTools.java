/*
 * Registers three handheld weapon items in Forge's item registry under btrultima, using the same
 * deferred pattern. Suppliers are queued on a DeferredRegister and run only when the item registry
 * event fires, once register has attached it to the mod event bus.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.data.gen.annotation.GenerateItemModels;

import io.github.mirarix.btrultima.main.weapons.AzraelBlade;
import io.github.mirarix.btrultima.main.weapons.DeathScythe;
import io.github.mirarix.btrultima.main.weapons.FrierenStaff;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@GenerateItemModels
public class TRUltimaTools {
		public static void register(IEventBus modEventBus) {
			registry.register(modEventBus);
		}
		/**
		 * This is declared after the register method but before the item fields. Only field order
		 * matters for static initialization, so this line must stay above the three entries.
		 */
		private static final DeferredRegister<Item> registry = DeferredRegister.create(ForgeRegistries.ITEMS, "btrultima");

		@GenerateItemModels.SingleHandheldTextureModel
		public static final RegistryObject<SwordItem> AZRAEL_BLADE = registry.register("azrael_blade",
				() -> new AzraelBlade(Tiers.WOOD, 0, 17.0F, 2,
						new Item.Properties().m_41487_(1)));

		public static final RegistryObject<SwordItem> FRIEREN_STAFF = registry.register("frieren_staff",
				() -> new FrierenStaff(Tiers.IRON, 7, 1.0F, new Item.Properties().m_41487_(1)));

		public static final RegistryObject<SwordItem> DEATH_SCYTHE = registry.register("death_scythe",
				() -> new DeathScythe(Tiers.WOOD, 0, 17.0F, 20,
						new Item.Properties().m_41487_(1)));
	}
