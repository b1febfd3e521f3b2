/*
 * Adds extra item drops when a living entity dies, through one Forge event handler that rolls a
 * series of independent chances against the dying entity's type. The handler walks fifteen blocks
 * in a fixed order: one for beast essence and fourteen for the shards. Each block tests a set of
 * entity classes, picks a per-class chance and compares it to a fresh roll of the shared random
 * generator. A block that succeeds appends one ItemEntity holding a single item to the event's
 * drop list, so one death can yield several different items but never two of the same item from
 * this handler.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.entity.BeastGnomeEntity;
import com.github.manasmods.tensura.entity.CharybdisEntity;
import com.github.manasmods.tensura.entity.DirewolfEntity;
import com.github.manasmods.tensura.entity.FeatheredSerpentEntity;
import com.github.manasmods.tensura.entity.HolyCowEntity;
import com.github.manasmods.tensura.entity.IfritEntity;
import com.github.manasmods.tensura.entity.LeechLizardEntity;
import com.github.manasmods.tensura.entity.MegalodonEntity;
import com.github.manasmods.tensura.entity.MetalSlimeEntity;
import com.github.manasmods.tensura.entity.OrcDisasterEntity;
import com.github.manasmods.tensura.entity.OrcEntity;
import com.github.manasmods.tensura.entity.OrcLordEntity;
import com.github.manasmods.tensura.entity.SlimeEntity;
import com.github.manasmods.tensura.entity.SupermassiveSlimeEntity;
import com.github.manasmods.tensura.entity.SylphideEntity;
import com.github.manasmods.tensura.entity.UndineEntity;
import com.github.manasmods.tensura.entity.UnicornEntity;
import com.github.manasmods.tensura.entity.WarGnomeEntity;
import com.github.manasmods.tensura.entity.WingedCatEntity;
import com.github.manasmods.tensura.entity.human.HinataSakaguchiEntity;
import com.github.manasmods.tensura.entity.human.ShizuEntity;

import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;

import java.util.Random;

import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation has Forge find the static onLivingDrop method and register it on its event bus,
 * so no instance is created and no manual registration call appears here.
 */
@Mod.EventBusSubscriber
public class MobDropHandler {
    /**
     * One unseeded generator serves every roll of every event, so outcomes differ between runs and
     * cannot be replayed; each block draws from it once, and only when its entity test matches.
     */
    private static final Random random = new Random();
    /**
     * Called once per dying living entity; the method only appends to the event's drop list and
     * never removes or changes entries already in it. Worked case: a Villager matches all fourteen
     * shard blocks at 0.01 each, so the chance it drops at least one shard is 1 - 0.99^14, about
     * 13 percent.
     */
    @SubscribeEvent
    public static void onLivingDrop(LivingDropsEvent event) {

        // Beast Gnome, Winged Cat, Feathered Serpent beast essence drop
        if (event.getEntity() instanceof BeastGnomeEntity ||
                event.getEntity() instanceof WingedCatEntity ||
                event.getEntity() instanceof FeatheredSerpentEntity) {
            // All three classes share twenty percent, so this block needs no else-if chain.
            float dropChance = 0.2f;
            // nextFloat gives a value in [0, 1), so testing with < makes the success rate equal
            // dropChance; 0.2 passes for rolls from 0.0 up to just under 0.2, one fifth of the
            // range. A chance of 0 would never pass and 1 would always pass.
            if (random.nextFloat() < dropChance) {
                // The registry entry is read with get() at drop time, so the item must already be
                // registered by then; the stack holds exactly one item.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.BEAST_ESSENCE.get(), 1);
                // The new item entity takes the dying entity's f_19853_ and its m_20185_, m_20186_
                // and m_20189_ values, and joins the normal loot in the same list.
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // WisdomShard Drop
        if (event.getEntity() instanceof Villager
                || event.getEntity() instanceof SupermassiveSlimeEntity
                || event.getEntity() instanceof MetalSlimeEntity
                || event.getEntity() instanceof SlimeEntity || event.getEntity() instanceof Slime) {

            // Villager and the vanilla Slime keep this 1 percent default because none of the
            // overrides below match them.
            float dropChance = 0.01f;
            // The else-if chain runs from the highest chance down and stops at the first match, so
            // an entity that passes more than one test gets the earlier, larger chance; a
            // SupermassiveSlimeEntity gets 0.085 and the later SlimeEntity test is skipped.
            if (event.getEntity() instanceof SupermassiveSlimeEntity) dropChance = 0.085f;
            else if (event.getEntity() instanceof MetalSlimeEntity) dropChance = 0.05f;
            else if (event.getEntity() instanceof SlimeEntity) dropChance = 0.02f;

            // At 0.085 about 85 deaths in 1000 drop a shard; at the 0.01 default about 10 in 1000.
            if (random.nextFloat() < dropChance) {
                ItemStack drop = new ItemStack(TRUltimaMobDrops.WISDOM_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // Justice Shard Drop
        if (event.getEntity() instanceof Villager ||
            event.getEntity() instanceof IronGolem ||
            event.getEntity() instanceof SnowGolem ||
            event.getEntity() instanceof Warden ||
            event.getEntity() instanceof HinataSakaguchiEntity ||
            event.getEntity() instanceof WarGnomeEntity) {

            // Villager, IronGolem and SnowGolem stay at 0.01; only the three classes named below
            // are raised.
            float dropChance = 0.01f;
            // Hinata is checked first, then WarGnome, then Warden, so the order from 0.1 down to
            // 0.05 decides the chance for an entity that would pass several tests.
            if (event.getEntity() instanceof HinataSakaguchiEntity) dropChance = 0.1f;
            else if (event.getEntity() instanceof WarGnomeEntity) dropChance = 0.08f;
            else if (event.getEntity() instanceof Warden) dropChance = 0.05f;

            // This roll is separate from the Wisdom roll above, so a Villager can get both shards
            // from one death, at 0.01 × 0.01, or 1 in 10000, for the pair.
            if (random.nextFloat() < dropChance) {
                ItemStack drop = new ItemStack(TRUltimaMobDrops.JUSTICE_SHARD.get(), 1);
                // Each success adds its own ItemEntity; items from different blocks are never
                // merged into one stack here.
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // Patience Shard Drop
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Cat ||
                event.getEntity() instanceof SylphideEntity ||
                event.getEntity() instanceof Turtle ||
                event.getEntity() instanceof IronGolem) {

            // Only SylphideEntity differs; Villager, Cat, Turtle and IronGolem all roll at 1
            // percent.
            float dropChance = 0.01f;
            if (event.getEntity() instanceof SylphideEntity) dropChance = 0.08f;

            // A Sylphide also rolls in the Lust block below at 0.08, so getting both shards from
            // one death has a chance of 0.08 × 0.08 = 0.0064.
            if (random.nextFloat() < dropChance) {
                ItemStack drop = new ItemStack(TRUltimaMobDrops.PATIENCE_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== HOPE SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof FeatheredSerpentEntity ||
                event.getEntity() instanceof ZombieVillager ||
                event.getEntity() instanceof IronGolem ||
                event.getEntity() instanceof HolyCowEntity ||
                event.getEntity() instanceof UnicornEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // FeatheredSerpentEntity also matched the beast essence block at the top, so one death
            // rolls 0.2 there and 0.05 here independently.
            if (event.getEntity() instanceof FeatheredSerpentEntity) dropChance = 0.05f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // The single-item stack is built only after the roll succeeds, so failed rolls
                // create no objects.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.HOPE_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== CHASTITY SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof MegalodonEntity ||
                event.getEntity() instanceof AbstractHorse ||
                event.getEntity() instanceof IronGolem ||
                event.getEntity() instanceof Donkey ||
                event.getEntity() instanceof UnicornEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // Only MegalodonEntity is raised; every other matching class, including any horse type
            // that passes the AbstractHorse test, rolls at 0.01.
            if (event.getEntity() instanceof MegalodonEntity) dropChance = 0.05f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                ItemStack drop = new ItemStack(TRUltimaMobDrops.CHASTITY_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== DILIGENCE SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Wolf ||
                event.getEntity() instanceof Bee ||
                event.getEntity() instanceof DirewolfEntity ||
                event.getEntity() instanceof WarGnomeEntity ||
                event.getEntity() instanceof HinataSakaguchiEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // Hinata and WarGnome get the same 0.1 and 0.08 as in the Justice block, with
            // DirewolfEntity added at 0.02; Wolf and Bee stay at the default.
            if (event.getEntity() instanceof HinataSakaguchiEntity) dropChance = 0.1f;
            else if (event.getEntity() instanceof WarGnomeEntity) dropChance = 0.08f;
            else if (event.getEntity() instanceof DirewolfEntity) dropChance = 0.02f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // A Hinata death has already rolled Justice at 0.1 and rolls again here; the two
                // outcomes do not affect each other.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.DILIGENCE_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== CHARITY SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Rabbit ||
                event.getEntity() instanceof Allay ||
                event.getEntity() instanceof DirewolfEntity ||
                event.getEntity() instanceof UnicornEntity ||
                event.getEntity() instanceof ShizuEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // UnicornEntity and DirewolfEntity both land on 0.02 through separate branches, and
            // ShizuEntity gets 0.085; the order matters only for an entity that passes more than
            // one of these tests.
            if (event.getEntity() instanceof UnicornEntity) dropChance = 0.02f;
            else if (event.getEntity() instanceof DirewolfEntity) dropChance = 0.02f;
            else if (event.getEntity() instanceof ShizuEntity) dropChance = 0.085f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // A Unicorn reaching this line has also rolled Hope and Chastity at 0.01 each, so
                // it has three separate shard chances per death.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.CHARITY_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== LUST SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof UndineEntity ||
                event.getEntity() instanceof SylphideEntity ||
                event.getEntity() instanceof Rabbit ||
                event.getEntity() instanceof Witch ||
                event.getEntity() instanceof Dolphin) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // Undine and Sylphide share 0.08; Villager, Rabbit, Witch and Dolphin use the default.
            if (event.getEntity() instanceof UndineEntity) dropChance = 0.08f;
            else if (event.getEntity() instanceof SylphideEntity) dropChance = 0.08f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // A Rabbit gets this 0.01 roll on top of its Charity roll, also at 0.01.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.LUST_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== GREED SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Fox ||
                event.getEntity() instanceof IfritEntity ||
                event.getEntity() instanceof Panda ||
                event.getEntity() instanceof Piglin) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // IfritEntity gets 0.08 here and again in the Wrath block, so an Ifrit death makes two
            // separate 8 percent rolls.
            if (event.getEntity() instanceof IfritEntity) dropChance = 0.08f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // Fox and Panda roll here at 0.01 and again in the Envy and Sloth blocks
                // respectively.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.GREED_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== PRIDE SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof EnderDragon ||
                event.getEntity() instanceof WitherBoss ||
                event.getEntity() instanceof ElderGuardian ||
                event.getEntity() instanceof Warden) {

            // Define drop chance based on entity type
            float dropChance = 0.05f; // Default drop chance
            // Unlike the other blocks, the default here is the high value, 0.05 for the four
            // boss-type classes, and only Villager is lowered to 0.01.
            if (event.getEntity() instanceof Villager) dropChance = 0.01f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // A Warden also rolled in the Justice block at 0.05, so it gets two separate 5
                // percent chances per death.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.PRIDE_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== SLOTH SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Panda ||
                event.getEntity() instanceof Turtle ||
                event.getEntity() instanceof LeechLizardEntity ||
                event.getEntity() instanceof CharybdisEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // LeechLizard gets 0.02 and Charybdis 0.085; Panda and Turtle fall through to 0.01,
            // and they also roll at 0.01 in the Greed and Patience blocks.
            if (event.getEntity() instanceof LeechLizardEntity) dropChance = 0.02f;
            else if (event.getEntity() instanceof CharybdisEntity) dropChance = 0.085f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // The drop list only grows, so a success here adds to whatever earlier blocks have
                // already appended.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.SLOTH_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== ENVY SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Fox ||
                event.getEntity() instanceof EnderMan ||
                event.getEntity() instanceof Phantom ||
                event.getEntity() instanceof HinataSakaguchiEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // HinataSakaguchiEntity reaches 0.1 here as in Justice and Diligence, giving three
            // separate 10 percent rolls per death; the chance of none is 0.9^3 = 0.729, so about
            // 27 percent of deaths yield at least one of the three.
            if (event.getEntity() instanceof HinataSakaguchiEntity) dropChance = 0.1f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // EnderMan and Phantom appear in no other block, so this 1 percent roll is their
                // only shard chance.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.ENVY_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== WRATH SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof Hoglin ||
                event.getEntity() instanceof Zoglin ||
                event.getEntity() instanceof IfritEntity ||
                event.getEntity() instanceof OrcEntity ||
                event.getEntity() instanceof OrcLordEntity ||
                event.getEntity() instanceof OrcDisasterEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // The orc checks run from OrcDisasterEntity down to OrcEntity, so if the larger orc
            // types also pass the OrcEntity test they still get their own higher chance rather
            // than 0.02.
            if (event.getEntity() instanceof OrcDisasterEntity) dropChance = 0.085f;
            else if (event.getEntity() instanceof IfritEntity) dropChance = 0.08f;
            else if (event.getEntity() instanceof OrcLordEntity) dropChance = 0.05f;
            else if (event.getEntity() instanceof OrcEntity) dropChance = 0.02f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                // Hoglin and Zoglin keep the default 0.01, the same as Villager.
                ItemStack drop = new ItemStack(TRUltimaMobDrops.WRATH_SHARD.get(), 1);
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }

        // ========== GLUTTON SHARD DROPS ==========
        if (event.getEntity() instanceof Villager ||
                event.getEntity() instanceof OrcEntity ||
                event.getEntity() instanceof OrcLordEntity ||
                event.getEntity() instanceof OrcDisasterEntity ||
                event.getEntity() instanceof SupermassiveSlimeEntity) {

            // Define drop chance based on entity type
            float dropChance = 0.01f; // Default drop chance
            // SupermassiveSlimeEntity and OrcDisasterEntity share 0.085, and the orc ladder
            // matches the Wrath block, so an OrcDisasterEntity gets two separate 8.5 percent
            // rolls.
            if (event.getEntity() instanceof SupermassiveSlimeEntity) dropChance = 0.085f;
            else if (event.getEntity() instanceof OrcDisasterEntity) dropChance = 0.085f;
            else if (event.getEntity() instanceof OrcLordEntity) dropChance = 0.05f;
            else if (event.getEntity() instanceof OrcEntity) dropChance = 0.02f;

            // Random chance to drop the item
            if (random.nextFloat() < dropChance) {
                ItemStack drop = new ItemStack(TRUltimaMobDrops.GLUTTON_SHARD.get(), 1);
                // This block runs last, so when several rolls succeed this item is the final entry
                // appended to the list.
                event.getDrops().add(new net.minecraft.world.entity.item.ItemEntity(
                        event.getEntity().f_19853_,
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_(),
                        event.getEntity().m_20189_(),
                        drop
                ));
            }
        }
    }
}
