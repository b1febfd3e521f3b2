/*
 * Builds the whole btrultima command tree when Forge fires the command-registration event, and
 * sends each command to a static handler whose 1 or 0 becomes the command result. The handlers
 * share four kinds of state: the per-world SkillOwnerData map of soul-bound skill owners, the
 * ManasNames capability, the unique-slots capability, and each entity's skill storage from the
 * skill API. Every alteration command passes through evolveAlteration, which checks access,
 * mastery, the Manufacturer block and the skill requirement, in that order, before evolveSkills
 * swaps any skills. Permission is enforced partly by requires clauses on nodes and partly by
 * explicit checks inside the handlers.
 */
package io.github.mirarix.btrultima.command;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.battlewill.MeleeArts;
import com.github.manasmods.tensura.registry.battlewill.ProjectileArts;
import com.github.manasmods.tensura.registry.battlewill.UtilityArts;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import io.github.Memoires.trmysticism.registry.skill.UltimateSkills;
import io.github.mirarix.btrultima.capability.IUniqueSlots;
import io.github.mirarix.btrultima.capability.ManasNames;
import io.github.mirarix.btrultima.capability.TRUniqueSlotsCapability;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.saveData.SkillOwnerData;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge finds this class through the annotation and subscribes its static event methods on the
 * FORGE bus under the btrultima mod id. Without it register is never called and none of these
 * commands exist.
 */
@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TRUltimaCommands {
   /**
    * Runs on each command registration event, and its single register call builds every subcommand
    * as one nested tree. A new subcommand must be chained with then on the correct parent node, or
    * it ends up at the wrong depth. For example, checkCap sits under skillBound, not directly
    * under btrultima.
    */
   @SubscribeEvent
   public static void register(RegisterCommandsEvent e) {
      // The root btrultima holds skillBound (with resetCap and checkCap), raphaelName,
      // michaelName, cooldown, acquire, slots and alteration. For resetCap, both the suggestion
      // provider and the executor read the world's SkillOwnerData, so what is suggested and what
      // the ownership check accepts come from the same map.
      e.getDispatcher().register(Commands.m_82127_("btrultima").then(Commands.m_82127_("skillBound").then(Commands.m_82127_("resetCap").then(Commands.m_82129_("skill", ResourceLocationArgument.m_106984_()).suggests((ctx, builder) -> {
         // Suggestions are built for the player typing the command. Only skill IDs whose stored
         // owner equals that player's UUID are offered, and records with a null owner are filtered
         // out before the comparison.
         ServerPlayer player = ((CommandSourceStack)ctx.getSource()).m_81375_();
         SkillOwnerData data = SkillOwnerData.get(player.f_19853_);
         data.skillStatusMap.entrySet().stream().filter((entry) -> {
            SkillOwnerData.SkillStatus status = entry.getValue();
            return status.owner != null && status.owner.equals(player.m_20148_());
         }).map(Map.Entry::getKey).forEach((skillId) -> {
            builder.suggest(skillId.toString());
         });
         return builder.buildFuture();
      }).executes((ctx) -> {
         // The executor takes the world data from the source's level rather than from a player, so
         // it can also run without a player entity. The record for skillId may be absent; status
         // being null covers that case below.
         ResourceLocation skillId = ResourceLocationArgument.m_107011_(ctx, "skill");
         SkillOwnerData data = SkillOwnerData.get(((CommandSourceStack)ctx.getSource()).m_81372_());
         SkillOwnerData.SkillStatus status = data.skillStatusMap.get(skillId);
         Entity caller = ((CommandSourceStack)ctx.getSource()).m_81373_();
         // Permission level 2 skips the ownership test entirely. Any other caller is refused
         // unless a record exists, it has an owner, the source has an entity, and that entity's
         // UUID equals the owner. Example: a non-op player naming a skill recorded for another
         // UUID gets the failure line and result 0, while an op passes even when no record exists.
         if (!((CommandSourceStack)ctx.getSource()).m_6761_(2) && (status == null || status.owner == null || caller == null || !status.owner.equals(caller.m_20148_()))) {
            ((CommandSourceStack)ctx.getSource()).m_81352_(Component.m_237113_("§cFailed! §9You do not own this skill."));
            return 0;
         }

         // Reached only by ops or the recorded owner. The reply is sent with broadcasting on, so
         // other operators also see the reset.
         data.reset(skillId);
         ((CommandSourceStack)ctx.getSource()).m_81354_(Component.m_237115_("§eResetted the §fowner §eof the §bskill: " + skillId.m_135815_()), true);
         return 1;
      }))).then(Commands.m_82127_("checkCap").executes((ctx) -> {
         // checkCap has no requires clause, so any source may list the soul-bound owners.
         return checkCap((CommandSourceStack)ctx.getSource());
      }))).then(Commands.m_82127_("raphaelName").then(Commands.m_82129_("name", StringArgumentType.string()).executes((context) -> {
         String name = StringArgumentType.getString(context, "name");
         return nameManas((CommandSourceStack)context.getSource(), "raphaelName", name);
      }))).then(Commands.m_82127_("michaelName").then(Commands.m_82129_("name", StringArgumentType.string()).executes((context) -> {
         String name = StringArgumentType.getString(context, "name");
         return nameManas((CommandSourceStack)context.getSource(), "michaelName", name);
      }))).then(Commands.m_82127_("cooldown").requires((source) -> source.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91460_()).then(Commands.m_82129_("skill", StringArgumentType.string()).suggests((context, builder) -> {
         // The keyword everything is suggested first, followed by the string form of every
         // registered skill ID. That string form is the exact text the executor later matches.
         builder.suggest("everything");
         SkillAPI.getSkillRegistry().getValues().forEach((skill) -> {
            builder.suggest(Objects.requireNonNull(SkillAPI.getSkillRegistry().getKey(skill)).toString());
         });
         return builder.buildFuture();
      }).then(Commands.m_82129_("seconds", IntegerArgumentType.integer(0)).executes((context) -> {
         CommandSourceStack source = (CommandSourceStack)context.getSource();
         Collection<? extends Entity> targets = EntityArgument.m_91461_(context, "targets");
         String skillName = StringArgumentType.getString(context, "skill");
         int seconds = IntegerArgumentType.getInteger(context, "seconds");
         // everything is matched ignoring case and sends all learned skills of every target
         // through cooldownAllSkill. Any other text must equal a registry key's string form
         // exactly.
         if (skillName.equalsIgnoreCase("everything")) {
            return cooldownAllSkill(source, targets, seconds);
         } else {
            // Scans the whole skill registry and compares each key's string form with the typed
            // text. The first equal entry is used, so a partial ID or different letter case finds
            // nothing.
            ManasSkill skill = (ManasSkill)SkillAPI.getSkillRegistry().getValues().stream().filter((s) -> {
               return Objects.equals(String.valueOf(SkillAPI.getSkillRegistry().getKey(s)), skillName);
            }).findFirst().orElse(null);
            // An unknown skill gives the translated not-found error and result 0, and no target is
            // touched.
            if (skill == null) {
               source.m_81352_(Component.m_237110_("tensura.skill.not_found", new Object[]{skillName}));
               return 0;
            } else {
               return cooldownSkill(source, targets, skill, seconds);
            }
         }
      }))))).then(Commands.m_82127_("acquire").then(Commands.m_82127_("Veldora").executes((context) -> {
         return dragons((CommandSourceStack)context.getSource(), "Veldora") ? 1 : 0;
      })).then(Commands.m_82127_("Velgrynd").executes((context) -> {
         return dragons((CommandSourceStack)context.getSource(), "Velgrynd") ? 1 : 0;
      }))).then(Commands.m_82127_("slots").then(Commands.m_82127_("check").executes((context) -> {
         return checkSlots((CommandSourceStack)context.getSource(), ((CommandSourceStack)context.getSource()).m_81375_());
      }).then(Commands.m_82129_("player", EntityArgument.m_91466_()).requires((source) -> {
         return source.m_6761_(2) || SkillUtils.hasSkill(source.m_81373_(), (ManasSkill)TRUltimaSkills.INVESTIGATOR.get());
      }).executes((context) -> {
         ServerPlayer target = EntityArgument.m_91474_(context, "player");
         return checkSlots((CommandSourceStack)context.getSource(), target);
      }))).then(Commands.m_82127_("reset").executes((context) -> {
         return resetSlots((CommandSourceStack)context.getSource(), ((CommandSourceStack)context.getSource()).m_81375_());
      }).then(Commands.m_82129_("player", EntityArgument.m_91466_()).requires((source) -> {
         return source.m_6761_(2);
      }).executes((context) -> {
         ServerPlayer target = EntityArgument.m_91474_(context, "player");
         return resetSlots((CommandSourceStack)context.getSource(), target);
      }))).then(Commands.m_82127_("add").then(Commands.m_82129_("player", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).requires((source) -> {
         return source.m_6761_(2);
      }).executes((context) -> {
         return modifySlots((CommandSourceStack)context.getSource(), "add", EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "amount"));
      })))).then(Commands.m_82127_("addmax").then(Commands.m_82129_("player", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).requires((source) -> {
         return source.m_6761_(2);
      }).executes((context) -> {
         return modifySlots((CommandSourceStack)context.getSource(), "addmax", EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "amount"));
      })))).then(Commands.m_82127_("remove").then(Commands.m_82129_("player", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).requires((source) -> {
         return source.m_6761_(2);
      }).executes((context) -> {
         return modifySlots((CommandSourceStack)context.getSource(), "remove", EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "amount"));
      })))).then(Commands.m_82127_("removemax").then(Commands.m_82129_("player", EntityArgument.m_91466_()).then(Commands.m_82129_("amount", IntegerArgumentType.integer(1)).requires((source) -> {
         return source.m_6761_(2);
      }).executes((context) -> {
         return modifySlots((CommandSourceStack)context.getSource(), "removemax", EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "amount"));
      }))))).then(Commands.m_82127_("alteration").then(Commands.m_82127_("Gluttony").then(Commands.m_82127_("Merciless").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Gluttony", "Merciless");
      }))).then(Commands.m_82127_("Seeker").then(Commands.m_82127_("Tempter").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Seeker", "Tempter");
      }))).then(Commands.m_82127_("Analyst").then(Commands.m_82127_("Manufacturer").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Analyst", "Manufacturer");
      }))).then(Commands.m_82127_("Time-Letter").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Time Letter");
      })).then(Commands.m_82127_("Disastrous-Physic").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Disastrous Physic");
      })).then(Commands.m_82127_("Self-Regeneration").executes((context) -> {
         // Self-Regeneration evolves into Ultraspeed Regeneration, which the Ultra-Regeneration
         // entry can evolve again, so these two commands form a chain.
         return evolveAlteration((CommandSourceStack)context.getSource(), "Self Regeneration");
      })).then(Commands.m_82127_("Ultra-Regeneration").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Ultra Regeneration");
      })).then(Commands.m_82127_("Researcher").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Researcher");
      })).then(Commands.m_82127_("Creator").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Creator");
      })).then(Commands.m_82127_("Shadow-Striker").then(Commands.m_82127_("Body-Double").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Shadow Striker", "Body Double");
      }))).then(Commands.m_82127_("Fusionist").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Fusionist");
      })).then(Commands.m_82127_("Reaper").then(Commands.m_82127_("Poison").then(Commands.m_82127_("Paralysis").then(Commands.m_82127_("Corrosion").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Reaper", "Poison", "Paralysis", "Corrosion");
      }))))).then(Commands.m_82127_("Oppressor").then(Commands.m_82127_("Gravity-Domination").then(Commands.m_82127_("Gravity-Field").then(Commands.m_82127_("Ranged-Barrier").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Oppressor", "Gravity Domination", "Gravity Field", "Ranged Barrier");
      }))))).then(Commands.m_82127_("Thrower").then(Commands.m_82127_("Molecular-Manipulation").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Thrower", "Molecular Manipulation");
      }))).then(Commands.m_82127_("Martial-Master").then(Commands.m_82127_("Battlewill").then(Commands.m_82127_("Ogre-Sword-Guillotine").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Martial Master", "Battlewill", "Ogre Sword Guillotine");
      })))).then(Commands.m_82127_("Musician").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Musician");
      })).then(Commands.m_82127_("Cook").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Cook");
      })).then(Commands.m_82127_("Commander").then(Commands.m_82127_("Flame-Domination").then(Commands.m_82127_("Ogre-Flame").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Commander", "Flame Domination", "Ogre Flame");
      })))).then(Commands.m_82127_("Observer").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Observer");
      })).then(Commands.m_82127_("Wrath").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Wrath");
      })).then(Commands.m_82127_("Stagnator").then(Commands.m_82127_("Multilayer-Barrier").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Stagnator", "Multilayer Barrier");
      }))).then(Commands.m_82127_("Engorger").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Engorger");
      })).then(Commands.m_82127_("Falsifier").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Falsifier");
      })).then(Commands.m_82127_("Compulsor").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Compulsor");
      })).then(Commands.m_82127_("Inverse").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Inverse");
      })).then(Commands.m_82127_("Hidden-Ruler").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Hidden Ruler");
      })).then(Commands.m_82127_("Sloth").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Sloth");
      })).then(Commands.m_82127_("Lust").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Lust");
      })).then(Commands.m_82127_("Gourmet").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Gourmet");
      })).then(Commands.m_82127_("Captivator").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Captivator");
      })).then(Commands.m_82127_("Gatekeeper").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Gatekeeper");
      })).then(Commands.m_82127_("Victorious-Harbinger").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Victorious Harbinger");
      })).then(Commands.m_82127_("Plunderer").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Plunderer");
      })).then(Commands.m_82127_("Vainglory").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Vainglory");
      })).then(Commands.m_82127_("Melancholy").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Melancholy");
      })).then(Commands.m_82127_("Crasher").executes((context) -> {
         return evolveAlteration((CommandSourceStack)context.getSource(), "Crasher");
      }))));
   }

   /**
    * Names the Raphael or Michael skill of the running player through the ManasNames capability;
    * commandName picks which one. The player must own and have mastered that skill, and it must
    * not already have a name. Returns 1 after storing and syncing the name, and 0 on every
    * refusal.
    */
   public static int nameManas(CommandSourceStack source, String commandName, String name) {
      // A source with no entity, or whose entity is not a player, returns 0 without any message.
      if (source.m_81373_() instanceof Player player) {
         boolean isRaphaelCmd = Objects.equals(commandName, "raphaelName");
         boolean isMichaelCmd = Objects.equals(commandName, "michaelName");
         // Ownership of both skills is looked up, but only the one selected by the command is
         // tested. A player holding only Michael can therefore still run michaelName.
         boolean hasRaphael = SkillUtils.hasSkill(player, (ManasSkill)TRUltimaSkills.RAPHAEL.get());
         boolean hasMichael = SkillUtils.hasSkill(player, (ManasSkill)TRUltimaSkills.MICHAEL.get());
         if (isRaphaelCmd && !hasRaphael) {
            source.m_81352_(Component.m_237113_("§b<Raphael> §cFailed! §9You do not have possesion over me."));
            return 0;
         } else if (isMichaelCmd && !hasMichael) {
            source.m_81352_(Component.m_237113_("§e<Michael> §cFailed! §eYou don't possess me, obviously."));
            return 0;
         } else {
            // Mastery is tested after ownership, so a player who lacks the skill always sees the
            // ownership message rather than the mastery one.
            boolean raphaelOk = SkillUtils.isSkillMastered(player, (ManasSkill)TRUltimaSkills.RAPHAEL.get());
            boolean michaelOk = SkillUtils.isSkillMastered(player, (ManasSkill)TRUltimaSkills.MICHAEL.get());
            if (!raphaelOk && isRaphaelCmd) {
               source.m_81352_(Component.m_237113_("§b<Raphael> §cFailed! §9I'm not ready yet to acquire a name."));
               return 0;
            } else if (!michaelOk && isMichaelCmd) {
               source.m_81352_(Component.m_237113_("§e<Michael> §cWeakling! §eYou do not hold such power."));
               return 0;
            } else {
               // The capability is optional. When the player has none, orElseGet sends an error
               // and the command returns 0.
               return ManasNames.getFrom(player).map((cap) -> {
                  if (isRaphaelCmd) {
                     String current = cap.getName(ManasNames.RAPHAEL_ID);
                     // An empty stored name means unnamed. Any non-empty name blocks the command,
                     // so each skill can be named only once here.
                     if (!current.isEmpty()) {
                        source.m_81354_(Component.m_237113_("§1<" + current + "> §cFailed! §9I already have a name, master."), false);
                        return 0;
                     }

                     cap.setName(ManasNames.RAPHAEL_ID, name);
                  }

                  if (isMichaelCmd) {
                     String current = cap.getName(ManasNames.MICHAEL_ID);
                     if (!current.isEmpty()) {
                        source.m_81354_(Component.m_237113_("§6<" + current + "> §cPathetic! §eI already have a name, you idiot."), false);
                        return 0;
                     }

                     cap.setName(ManasNames.MICHAEL_ID, name);
                  }

                  // The sync runs only after a name was actually stored, because both refusal
                  // paths return before this point.
                  ManasNames.sync(player);
                  // A few exact names, matched case-sensitively, get a custom reply. Every other
                  // name gets the default line that echoes it back.
                  String message = switch (name) {
                     case "Chara" -> "You're up to a §cBad Time§9!";
                     case "Tarrowen" -> "I am the Flame Hashira §cTarrowen§9.";
                     case "Sir.Gravel" -> "§cFishy Business §9going on around here!";
                     case "Pellwin" -> "Try to survive all §c5 Nights§9. Good Luck!";
                     case "Quenmarr" -> "This §7godless §9world of Tensura!";
                     case "E" -> "Welt's a §7boykisser§9!";
                     case "Mostima" -> "Seventy percent-ish should do the §7trick§9.";
                     case "Velmorra" -> "Let the §5endless darkness §9befall the world, for I am §0awake §9once again.";
                     case "Frieren" -> "§fMy favorite spell creates a §afield of beautiful §9flowers§f.";
                     default -> "§1I have been named as §7" + name + "§1.";
                  };
                  // Broadcasting is off, so only the caller sees the reply.
                  source.m_81354_(Component.m_237113_(message), false);
                  return 1;
               }).orElseGet(() -> {
                  source.m_81352_(Component.m_237113_("§cCould not find ManasNames capability."));
                  return 0;
               });
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * Sets the cooldown of one skill on each target that has it and is not already cooling down.
    * Targets lacking the skill get an error line and the loop moves on. Always returns 1, so the
    * command counts as run even if nothing changed. Example: with three targets, one lacking the
    * skill and one already on cooldown, only the third is changed.
    */
   private static int cooldownSkill(CommandSourceStack source, Collection<? extends Entity> targets, ManasSkill skill, int amount) {
      for (Entity entity : targets) {
         SkillStorage storage = SkillAPI.getSkillsFrom(entity);
         Optional<ManasSkillInstance> optional = storage.getSkill(skill);
         if (optional.isEmpty()) {
            source.m_81352_(Component.m_237110_("tensura.skill.do_not_have", new Object[]{entity.m_7755_(), skill.getName()}));
         } else {
            if (amount < 0) {
               amount = 0;
            }

            // A skill already on cooldown is left alone and gets no message. Otherwise the
            // cooldown is set, marked dirty and synced before the success line, so every changed
            // target is synced separately.
            if (!optional.get().onCoolDown()) {
               optional.get().setCoolDown(amount);
               optional.get().markDirty();
               storage.syncChanges();
               // sendSuccess also sends the line to the target itself when the target is not the
               // command's own source.
               sendSuccess(source, entity, Component.m_237110_("tensura.skill.set_cooldown", new Object[]{skill.getName(), entity.m_7755_(), amount}));
            }
         }
      }

      return 1;
   }

   /**
    * Puts every learned skill of each target that is not cooling down onto the given cooldown.
    * Storage is synced once per target, and only if something changed.
    */
   private static int cooldownAllSkill(CommandSourceStack source, Collection<? extends Entity> targets, int amount) {
      for (Entity entity : targets) {
         SkillStorage storage = SkillAPI.getSkillsFrom(entity);
         // An empty storage reports an error but is not skipped. The loop below then changes
         // nothing, so the no-changes error follows as a second line for that target.
         if (storage.getLearnedSkills().isEmpty()) {
            source.m_81352_(Component.m_237115_("tensura.skill.empty_storage"));
         }

         // Counts the skill instances whose cooldown was set for this target; it starts again at 0
         // for each target.
         int i = 0;

         for (ManasSkillInstance skillInstance : storage.getLearnedSkills()) {
            if (skillInstance != null) {
               if (amount < 0) {
                  amount = 0;
               }

               if (!skillInstance.onCoolDown()) {
                  skillInstance.setCoolDown(amount);
                  skillInstance.markDirty();
                  ++i;
               }
            }
         }

         // Example: a target with five learned skills, two of them already cooling down, ends with
         // i equal to 3 and gets one sync and one success line. A target whose skills are all
         // cooling down ends with i equal to 0 and gets the no-changes error.
         if (i > 0) {
            storage.syncChanges();
            sendSuccess(source, entity, Component.m_237110_("tensura.skill.set_cooldown.all", new Object[]{entity.m_7755_(), amount}));
         } else {
            source.m_81352_(Component.m_237110_("tensura.skill.set_cooldown.all.no_changes", new Object[]{entity.m_7755_()}));
         }
      }

      // Returns 1 however many targets changed.
      return 1;
   }

   /**
    * Lists every soul-bound skill that has an owner, sorted by the string form of the skill ID so
    * the order stays the same between runs.
    */
   private static int checkCap(CommandSourceStack source) {
      MinecraftServer server = source.m_81377_();
      ServerLevel level = source.m_81372_();
      SkillOwnerData data = SkillOwnerData.get(level);
      // Entries whose status or owner is null are dropped, so reset or unowned skills never
      // appear.
      List<Map.Entry<ResourceLocation, SkillOwnerData.SkillStatus>> owned = data.skillStatusMap.entrySet().stream().filter((e) -> {
         return e.getValue() != null && e.getValue().owner != null;
      }).sorted(Comparator.comparing((e) -> {
         return ((ResourceLocation)e.getKey()).toString();
      })).toList();
      // An empty list still returns 1. The header and each entry line are all broadcast to
      // operators as well.
      if (owned.isEmpty()) {
         source.m_81354_(Component.m_237113_("§cNo §4soul-bounded §cskill §fowners §cfound."), true);
         return 1;
      } else {
         source.m_81354_(Component.m_237113_("§4Soul-bound §cskill §fowners:"), true);

         for (Map.Entry<ResourceLocation, SkillOwnerData.SkillStatus> entry : owned) {
            ResourceLocation skillId = entry.getKey();
            UUID ownerId = entry.getValue().owner;
            // Owners are resolved one at a time. An owner who is offline and missing from the
            // profile cache is shown as a raw UUID.
            String name = resolvePlayerName(server, ownerId);
            source.m_81354_(Component.m_237113_(skillId.m_135815_() + " - " + name), true);
         }

         return 1;
      }
   }

   /**
    * Turns a UUID into a display name by trying three sources in order: the online player list,
    * then the server's cached profile, and finally the UUID's own text.
    */
   private static String resolvePlayerName(MinecraftServer server, UUID uuid) {
      ServerPlayer online = server.m_6846_().m_11259_(uuid);
      if (online != null) {
         return online.m_36316_().getName();
      } else {
         // A cached profile with no name is treated the same as a missing one.
         GameProfile cached = (GameProfile)server.m_129927_().m_11002_(uuid).orElse(null);
         if (cached != null && cached.getName() != null) {
            return cached.getName();
         } else {
            return uuid.toString();
         }
      }
   }

   /**
    * Reports the target's max, used and remaining slot counts exactly as the unique-slots
    * capability returns them; remaining is not computed here. If the capability is absent nothing
    * is sent, yet 1 is still returned.
    */
   private static int checkSlots(CommandSourceStack source, ServerPlayer player) {
      player.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent((cap) -> {
         IUniqueSlots uniqueSlots = cap;
         int maxSlots = uniqueSlots.getUniqueSlots();
         int remainingSlots = uniqueSlots.getRemainingSlots();
         int usedSlots = uniqueSlots.getUsedSlots();
         source.m_81354_(Component.m_237115_(player.m_7755_().getString() + " §ehas §a" + maxSlots + " max slots. §eWhich from those, §a" + usedSlots + " §eare §aused §eand §a" + remainingSlots + " remain."), false);
      });
      return 1;
   }

   private static int resetSlots(CommandSourceStack source, ServerPlayer player) {
      // The outer ifPresent only decides whether anything happens. The two writes each go through
      // getFrom separately, and the confirmation goes only to the caller, not to the target. The
      // result is 1 whether or not the capability exists.
      player.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent((cap) -> {
         // Restores 2 max slots and clears the used count.
         TRUniqueSlotsCapability.getFrom(player).ifPresent((slots) -> {
            slots.setUniqueSlots(2);
         });
         TRUniqueSlotsCapability.getFrom(player).ifPresent((slots) -> {
            slots.setUsedSlots(0);
         });
         source.m_81354_(Component.m_237115_(player.m_7755_().getString() + " §eslots have been succesfully §7resetted!"), false);
      });
      return 1;
   }

   /**
    * Changes one player's slot capability according to action, which comes from the slots
    * subcommand word. The old values are read first, the new value is written through getFrom, and
    * the message reads the result back from cap. An action matching no label changes nothing.
    * Returns 1 whether or not the capability exists.
    */
   private static int modifySlots(CommandSourceStack source, String action, ServerPlayer targetPlayer, int amount) {
      targetPlayer.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent((cap) -> {
         int maxSlots = cap.getUniqueSlots();
         int usedSlots = cap.getUsedSlots();
         switch (action) {
            case "add":
               // Remaining slots grow by lowering the used count.
               int moreSlots = usedSlots - amount;
               // Example: with 3 used and an amount of 2, the used count is set to 1.
               TRUniqueSlotsCapability.getFrom(targetPlayer).ifPresent((slots) -> {
                  slots.setUsedSlots(moreSlots);
               });
               // The remaining count is read after the write, so the message shows what the
               // capability reports for the new used count.
               int remainingMoreSlots = cap.getRemainingSlots();
               source.m_81354_(Component.m_237115_("§eAdded §a" + amount + " §eslots to §7" + targetPlayer.m_7755_().getString() + " §aremaining §eslots! " + targetPlayer.m_7755_().getString() + " §enow has §7" + remainingMoreSlots + " §aremaining §eslots."), true);
               break;
            // addmax raises the max itself and leaves the used count alone. Example: 4 max plus an
            // amount of 2 stores 6.
            case "addmax":
               int moreMaxSlots = maxSlots + amount;
               TRUniqueSlotsCapability.getFrom(targetPlayer).ifPresent((slots) -> {
                  slots.setUniqueSlots(moreMaxSlots);
               });
               int maxMoreSlots = cap.getUniqueSlots();
               source.m_81354_(Component.m_237115_("§eAdded §a" + amount + " §eslots to §7" + targetPlayer.m_7755_().getString() + " §amax §eslots! " + targetPlayer.m_7755_().getString() + " §enow has §7" + maxMoreSlots + " §amax §eslots."), true);
               break;
            case "remove":
               // Remaining slots shrink by raising the used count.
               int lessSlots = usedSlots + amount;
               // Example: with 1 used and an amount of 2, the used count is set to 3.
               TRUniqueSlotsCapability.getFrom(targetPlayer).ifPresent((slots) -> {
                  slots.setUsedSlots(lessSlots);
               });
               int remainingLessSlots = cap.getRemainingSlots();
               source.m_81354_(Component.m_237115_("Removed " + amount + " slots from " + targetPlayer.m_7755_().getString() + " §aremaining §eslots! " + targetPlayer.m_7755_().getString() + " §enow has §7" + remainingLessSlots + " §aremaining §eslots."), true);
               break;
            // removemax lowers the max by the amount and leaves the used count unchanged. Example:
            // 6 max minus 2 stores 4.
            case "removemax":
               int lessMaxSlots = maxSlots - amount;
               TRUniqueSlotsCapability.getFrom(targetPlayer).ifPresent((slots) -> {
                  slots.setUniqueSlots(lessMaxSlots);
               });
               int maxLessSlots = cap.getUniqueSlots();
               source.m_81354_(Component.m_237115_("Removed " + amount + " slots from " + targetPlayer.m_7755_().getString() + " §amax §eslots! " + targetPlayer.m_7755_().getString() + " §enow has §7" + maxLessSlots + " §amax §eslots."), true);
         }

      });
      return 1;
   }

   /**
    * Grants Veldora or Velgrynd to a caller who has mastered Raphael and lacks Azathoth. The
    * checks run in this order: entity present, owns Raphael, Raphael mastered, no Azathoth, then
    * not already owning the chosen skill. Each refusal sends its own error and returns false.
    */
   public static boolean dragons(CommandSourceStack source, String... options) {
      Player entity = (Player)source.m_81373_();
      if (entity == null) {
         return false;
      } else if (!SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.RAPHAEL.get())) {
         source.m_81352_(Component.m_237115_("§cFailed! §9You do not have Raphael."));
         return false;
      } else if (!SkillUtils.isSkillMastered((LivingEntity)source.m_81373_(), (ManasSkill)TRUltimaSkills.RAPHAEL.get())) {
         source.m_81352_(Component.m_237115_("§cFailed! §9I'm not strong enough to fulfill your wishes.."));
         return false;
      } else if (SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.AZATHOTH.get())) {
         source.m_81352_(Component.m_237115_("§cFailed! §9You already have possesion over the better form of this §cUltimate.."));
         return false;
      } else {
         // Only a single option is recognised, and that name selects which skill is checked and
         // granted.
         if (options.length == 1) {
            switch (options[0]) {
               case "Veldora":
                  if (SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.VELDORA.get())) {
                     source.m_81352_(Component.m_237115_("§cFailed! §3You already have possesion over this §cUltimate.."));
                     return false;
                  }

                  // The return value is whatever learnSkill returns. If it declines to teach the
                  // skill, the command reports 0 without any further message from here.
                  return SkillUtils.learnSkill(entity, (ManasSkill)TRUltimaSkills.VELDORA.get());
               case "Velgrynd":
                  if (SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.VELGRYND.get())) {
                     source.m_81352_(Component.m_237115_("§cFailed! §4You already have possesion over this §cUltimate.."));
                     return false;
                  }

                  return SkillUtils.learnSkill(entity, (ManasSkill)TRUltimaSkills.VELGRYND.get());
            }
         }

         // Reached when options does not hold exactly one known name. Nothing is learned, yet true
         // is returned, which the commands turn into 1.
         return true;
      }
   }

   /**
    * True when the entity has none of Raphael, Yaoyorozu or Manufacturer; owning any one of the
    * three opens alteration.
    */
   public static boolean noAlteration(LivingEntity entity) {
      return !SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.RAPHAEL.get()) && !SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.YAOYOROZU.get()) && !SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.MANUFACTURER.get());
   }

   /**
    * True when the source's entity has mastered none of the three alteration skills; mastering any
    * one of them is enough to pass.
    */
   public static boolean noMastery(CommandSourceStack source) {
      return !SkillUtils.isSkillMastered((LivingEntity)source.m_81373_(), (ManasSkill)TRUltimaSkills.RAPHAEL.get()) && !SkillUtils.isSkillMastered((LivingEntity)source.m_81373_(), (ManasSkill)TRUltimaSkills.YAOYOROZU.get()) && !SkillUtils.isSkillMastered((LivingEntity)source.m_81373_(), (ManasSkill)TRUltimaSkills.MANUFACTURER.get());
   }

   /**
    * Refuses certain evolutions to holders of Manufacturer. Without Manufacturer nothing is
    * blocked. With it, eight single-name options and the Gluttony plus Merciless pair are blocked.
    * Example: the options Cook give true, while Musician gives false.
    */
   private static boolean isBlockedManufacturer(LivingEntity entity, String... options) {
      if (!SkillUtils.hasSkill(entity, (ManasSkill)TRUltimaSkills.MANUFACTURER.get())) {
         return false;
      } else {
         boolean blocked;
         if (options.length == 1) {
            switch (options[0]) {
               case "Time Letter":
               case "Disastrous Physic":
               case "Creator":
               case "Wrath":
               case "Cook":
               case "Compulsor":
               case "Sloth":
               case "Vainglory":
                  blocked = true;
                  return blocked;
            }
         }

         // A single option that is not in the list above falls through to here and ends up false.
         if (options.length == 2) {
            blocked = "Gluttony".equals(options[0]) && "Merciless".equals(options[1]);
         } else {
            blocked = false;
         }

         return blocked;
      }
   }

   /**
    * Entry point of every alteration command. Each check stops with 0 in turn: no entity, no
    * alteration skill, no mastery, blocked by Manufacturer, requirement not met. Only when all of
    * them pass does evolveSkills run, and 1 is then returned whether or not evolveSkills matched a
    * case.
    */
   public static int evolveAlteration(CommandSourceStack source, String... options) {
      Player entity = (Player)source.m_81373_();
      if (entity == null) {
         return 0;
      } else if (noAlteration(entity)) {
         source.m_81352_(Component.m_237115_("§cFailed! §9You do not have access to Alteration."));
         return 0;
      } else if (noMastery(source)) {
         source.m_81352_(Component.m_237115_("§cFailed! §9You do not possess the mastery for that ability yet."));
         return 0;
      } else if (isBlockedManufacturer(entity, options)) {
         source.m_81352_(Component.m_237115_("§cFailed! §9Manufacturer cannot evolve this skill."));
         return 0;
      } else if (!meetEPRequirement(entity, options)) {
         source.m_81354_(Component.m_237115_("§4Failed! §9You do not have what's needed to evolve."), false);
         return 0;
      } else {
         // Each TRUltimaHelper evolve call inside receives the source and a message text for
         // reporting the result.
         evolveSkills(source, entity, options);
         return 1;
      }
   }

   /**
    * Finds the requirement for the exact option list and hands it to TRUltimaHelper. Lists are
    * matched first by length, then by each string in its position. Any unmatched combination
    * returns false, which blocks the evolution.
    */
   public static boolean meetEPRequirement(Player entity, String[] options) {
      if (options.length == 1) {
         switch (options[0]) {
            case "Self Regeneration":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)CommonSkills.SELF_REGENERATION.get()));
            case "Ultra Regeneration":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)ExtraSkills.ULTRASPEED_REGENERATION.get()));
            case "Researcher":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.RESEARCHER.get()));
            case "Creator":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.CREATOR.get()));
            case "Musician":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.MUSICIAN.get()));
            case "Cook":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.COOK.get()));
            case "Observer":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.OBSERVER.get()));
            case "Wrath":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.WRATH.get()));
            case "Crasher":
               // Several skills from the trmysticism namespace are checked by ID through
               // meetsMSkillRequirement rather than by a registry object.
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:crasher"));
            case "Fusionist":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.FUSIONIST.get()));
            case "Time Letter":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)TRUltimaSkills.TIME_LETTER.get()));
            case "Disastrous Physic":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)TRUltimaSkills.PHYSIC.get()));
            case "Sniper":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.SNIPER.get()));
            case "Seer":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.SEER.get()));
            case "Engorger":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.ENGORGER.get()));
            case "Falsifier":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.FALSIFIER.get()));
            case "Compulsor":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:compulsor"));
            case "Inverse":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:inverse"));
            case "Hidden Ruler":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:hidden_ruler"));
            case "Sloth":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.SLOTH.get()));
            case "Lust":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.LUST.get()));
            case "Gourmet":
               return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.GOURMET.get()));
            case "Victorious Harbinger":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:victorious_harbinger"));
            case "Gatekeeper":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:gatekeeper"));
            case "Captivator":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:captivator"));
            case "Plunderer":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:plunderer"));
            case "Vainglory":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:vainglory"));
            case "Melancholy":
               return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:melancholy"));
         }
      } else if (options.length == 2) {
         if ("Gluttony".equals(options[0]) && "Merciless".equals(options[1])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.GLUTTONY.get(), (TensuraSkill)UniqueSkills.MERCILESS.get()));
         }

         if ("Analyst".equals(options[0]) && "Manufacturer".equals(options[1])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)TRUltimaSkills.ANALYST.get(), (TensuraSkill)TRUltimaSkills.MANUFACTURER.get()));
         }

         if ("Seeker".equals(options[0]) && "Tempter".equals(options[1])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)TRUltimaSkills.SEEKER.get(), (TensuraSkill)TRUltimaSkills.TEMPTER.get()));
         }

         if ("Shadow Striker".equals(options[0]) && "Body Double".equals(options[1])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.SHADOW_STRIKER.get(), (TensuraSkill)ExtraSkills.BODY_DOUBLE.get()));
         }

         if ("Thrower".equals(options[0]) && "Molecular Manipulation".equals(options[1])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.THROWER.get(), (TensuraSkill)ExtraSkills.MOLECULAR_MANIPULATION.get()));
         }

         if ("Stagnator".equals(options[0]) && "Multilayer Barrier".equals(options[1])) {
            // Stagnator comes from the trmysticism UniqueSkills class, whose simple name clashes
            // with the imported Tensura one, so it needs the fully qualified name.
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.STAGNATOR.get(), (TensuraSkill)ExtraSkills.MULTILAYER_BARRIER.get()));
         }
      } else if (options.length == 3) {
         if ("Martial Master".equals(options[0]) && "Battlewill".equals(options[1]) && "Ogre Sword Guillotine".equals(options[2])) {
            // Three-option cases must pass two checks: ultimateEvolution on the skill list, and
            // magicEvolution on three lists filled by position with melee, utility and projectile
            // arts. evolveComplexSkill later receives the same lists in the same positions, so
            // both places must be changed together.
            return TRUltimaHelper.ultimateEvolution(entity, List.of((TensuraSkill)UniqueSkills.MARTIAL_MASTER.get())) && TRUltimaHelper.magicEvolution(entity, List.of(MeleeArts.OGRE_SWORD_GUILLOTINE.get()), List.of(UtilityArts.BATTLEWILL.get()), List.of());
         }

         if ("Commander".equals(options[0]) && "Flame Domination".equals(options[1]) && "Ogre Flame".equals(options[2])) {
            return TRUltimaHelper.ultimateEvolution(entity, List.of((TensuraSkill)UniqueSkills.COMMANDER.get(), (TensuraSkill)ExtraSkills.FLAME_DOMINATION.get())) && TRUltimaHelper.magicEvolution(entity, List.of(), List.of(), List.of(ProjectileArts.OGRE_FLAME.get()));
         }
      } else if (options.length == 4) {
         if ("Reaper".equals(options[0]) && "Poison".equals(options[1]) && "Paralysis".equals(options[2]) && "Corrosion".equals(options[3])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.REAPER.get(), (TensuraSkill)CommonSkills.POISON.get(), (TensuraSkill)CommonSkills.PARALYSIS.get(), (TensuraSkill)CommonSkills.CORROSION.get()));
         }

         if ("Oppressor".equals(options[0]) && "Gravity Domination".equals(options[1]) && "Gravity Field".equals(options[2]) && "Ranged Barrier".equals(options[3])) {
            return TRUltimaHelper.meetsSkillRequirement(entity, List.of((TensuraSkill)UniqueSkills.OPPRESSOR.get(), (TensuraSkill)ExtraSkills.GRAVITY_DOMINATION.get(), (TensuraSkill)CommonSkills.GRAVITY_FIELD.get(), (TensuraSkill)CommonSkills.RANGED_BARRIER.get()));
         }
      }

      // Every unmatched list ends here, including the right names given in a different order.
      return false;
   }

   /**
    * Carries out the evolution selected by the same option strings that meetEPRequirement checked.
    * It calls the matching TRUltimaHelper method with the source skill, the resulting skill and a
    * message. Unmatched lists do nothing.
    */
   public static void evolveSkills(CommandSourceStack source, Player player, String[] options) {
      if (options.length == 1) {
         switch (options[0]) {
            case "Time Letter":
               TRUltimaHelper.evolveSkill(source, player, (Skill)TRUltimaSkills.TIME_LETTER.get(), (Skill)TRUltimaSkills.TIMELESS.get(), "Time Letter has evolved into its better form, Timeless Memories.");
               break;
            case "Disastrous Physic":
               TRUltimaHelper.evolveSkill(source, player, (Skill)TRUltimaSkills.PHYSIC.get(), (Skill)TRUltimaSkills.LIMITLESS.get(), "Disastrous Physic has evolved into its better form, Limitless.");
               break;
            case "Self Regeneration":
               TRUltimaHelper.evolveSkill(source, player, (Skill)CommonSkills.SELF_REGENERATION.get(), (Skill)ExtraSkills.ULTRASPEED_REGENERATION.get(), "Self Regeneration has evolved into its better form, Ultraspeed Regeneration.");
               break;
            case "Ultra Regeneration":
               TRUltimaHelper.evolveSkill(source, player, (Skill)ExtraSkills.ULTRASPEED_REGENERATION.get(), (Skill)ExtraSkills.INFINITE_REGENERATION.get(), "Ultra Regeneration has evolved into its better form, Infinite Regeneration.");
               break;
            case "Researcher":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.RESEARCHER.get(), (Skill)UniqueSkills.GODLY_CRAFTSMAN.get(), "Researcher has evolved into its better form, Godly Craftsman.");
               break;
            case "Creator":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.CREATOR.get(), (Skill)UniqueSkills.ANTI_SKILL.get(), "Creator has evolved into its better form, Anti Skill.");
               break;
            case "Musician":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.MUSICIAN.get(), (Skill)UltimateSkills.APOLLO.get(), "Musician has evolved into its better form, Apollo.");
               break;
            case "Cook":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.COOK.get(), (Skill)UltimateSkills.SUSANOO.get(), "Cook has evolved into its better form, Susanoo.");
               break;
            case "Observer":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.OBSERVER.get(), (Skill)UltimateSkills.GALILEO.get(), "Observer has evolved into its better form, Galileo.");
               break;
            case "Wrath":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.WRATH.get(), (Skill)UltimateSkills.SATANAEL.get(), "Wrath has evolved into its better form, Satanael.");
               break;
            case "Fusionist":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.FUSIONIST.get(), (Skill)UltimateSkills.IGNIS.get(), "Fusionist has evolved into its better form, Ignis.");
               break;
            case "Sniper":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.SNIPER.get(), (Skill)UltimateSkills.HERACLES.get(), "Sniper has evolved into its better form, Heracles.");
               break;
            case "Seer":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.SEER.get(), (Skill)UltimateSkills.ANTEVORTA.get(), "Seer has evolved into its better form, Antevorta.");
               break;
            case "Engorger":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.ENGORGER.get(), (Skill)UltimateSkills.ADEPHAGA.get(), "Engorger has evolved into its better form, Adephaga.");
               break;
            case "Falsifier":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.FALSIFIER.get(), (Skill)UltimateSkills.XEZBETH.get(), "Falsifier has evolved into its better form, Xezbeth.");
               break;
            case "Compulsor":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.COMPULSOR.get(), (Skill)UltimateSkills.PERNIDA.get(), "Compulsor has evolved into its better form, Pernida.");
               break;
            case "Inverse":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.INVERSE.get(), (Skill)UltimateSkills.ANTITHESIS.get(), "Inverse has evolved into its better form, Antithesis.");
               break;
            case "Hidden Ruler":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.HIDDEN_RULER.get(), (Skill)UltimateSkills.VICIEL.get(), "Hidden Ruler has evolved into its better form, Viciel.");
               break;
            case "Crasher":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.CRASHER.get(), (Skill)UltimateSkills.DIONYSUS.get(), "Crasher has evolved into its better form, Dionysus.");
               break;
            case "Sloth":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.SLOTH.get(), (Skill)UltimateSkills.BELPHEGOR.get(), "Sloth has evolved into its better form, Belphegor.");
               break;
            case "Lust":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.LUST.get(), (Skill)UltimateSkills.ASMODEUS.get(), "Lust has evolved into its better form, Asmodeus.");
               break;
            case "Captivator":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.CAPTIVATOR.get(), (Skill)UltimateSkills.AME_NO_UZUME.get(), "Captivator has evolved into its better form, Ame-no-Uzume-no-Mikoto.");
               break;
            case "Gourmet":
               TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.GOURMET.get(), (Skill)UltimateSkills.BEELZEBUB.get(), "Gourmet has evolved into its better form, Beelzebub.");
               break;
            case "Gatekeeper":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.GATEKEEPER.get(), (Skill)UltimateSkills.GILGAMESH.get(), "Gatekeeper has evolved into its better form, Gilgamesh.");
               break;
            case "Victorious Harbinger":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.VICTORIOUS_HARBINGER.get(), (Skill)UltimateSkills.INVICTUS.get(), "Victorious Harbinger has evolved into its better form, Invictus.");
               break;
            case "Plunderer":
               // Plunderer evolves into Vainglory, which is itself a valid single option. Two
               // alteration commands can therefore take Plunderer on to Laverna.
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.PLUNDERER.get(), (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.VAINGLORY.get(), "Plunderer has evolved into its better form, Vainglory.");
               break;
            case "Vainglory":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.VAINGLORY.get(), (Skill)UltimateSkills.LAVERNA.get(), "Vainglory has evolved into its better form, Laverna.");
               break;
            case "Melancholy":
               TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.MELANCHOLY.get(), (Skill)UltimateSkills.OIZYS.get(), "Melancholy has evolved into its better form, Oizys.");
         }
      } else if (options.length == 2) {
         // Three pairs merge both source skills into one result through evolveTwoSkills. The other
         // pairs and the four-option cases pass only the first named skill to evolveSkill; the
         // remaining names appear only in the requirement lists.
         if ("Gluttony".equals(options[0]) && "Merciless".equals(options[1])) {
            TRUltimaHelper.evolveTwoSkills(source, player, (Skill)UniqueSkills.GLUTTONY.get(), (Skill)UniqueSkills.MERCILESS.get(), (Skill)TRUltimaSkills.BEELZEBUTH.get(), "Gluttony and Merciless have evolved into their better form, Beelzebuth.");
         } else if ("Analyst".equals(options[0]) && "Manufacturer".equals(options[1])) {
            TRUltimaHelper.evolveTwoSkills(source, player, (Skill)TRUltimaSkills.ANALYST.get(), (Skill)TRUltimaSkills.MANUFACTURER.get(), (Skill)TRUltimaSkills.YAOYOROZU.get(), "Analyst and Manufacturer have evolved into their better form, Yaoyorozu.");
         } else if ("Seeker".equals(options[0]) && "Tempter".equals(options[1])) {
            TRUltimaHelper.evolveTwoSkills(source, player, (Skill)TRUltimaSkills.SEEKER.get(), (Skill)TRUltimaSkills.TEMPTER.get(), (Skill)TRUltimaSkills.AZAZEL.get(), "Seeker and Tempter have evolved into their better form, Azazel.");
         } else if ("Shadow Striker".equals(options[0]) && "Body Double".equals(options[1])) {
            TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.SHADOW_STRIKER.get(), (Skill)UltimateSkills.TSUKUYOMI.get(), "Shadow Striker has evolved into its better form, Tsukuyomi.");
         } else if ("Thrower".equals(options[0]) && "Molecular Manipulation".equals(options[1])) {
            // Thrower evolves into Melancholy, which the Melancholy option can then evolve again.
            TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.THROWER.get(), (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.MELANCHOLY.get(), "Thrower has evolved into their better form, Melancholy.");
         } else if ("Stagnator".equals(options[0]) && "Multilayer Barrier".equals(options[1])) {
            TRUltimaHelper.evolveSkill(source, player, (Skill)io.github.Memoires.trmysticism.registry.skill.UniqueSkills.STAGNATOR.get(), (Skill)UltimateSkills.BUSHYASTA.get(), "Stagnator has evolved into their better form, Bushyasta.");
         }
      } else if (options.length == 3) {
         if ("Martial Master".equals(options[0]) && "Battlewill".equals(options[1]) && "Ogre Sword Guillotine".equals(options[2])) {
            // The art lists passed here must match, list by list and position by position, those
            // checked by magicEvolution in meetEPRequirement.
            TRUltimaHelper.evolveComplexSkill(source, player, (Skill)UniqueSkills.MARTIAL_MASTER.get(), (Skill)UltimateSkills.TAKEMIKAZUCHI.get(), List.of(MeleeArts.OGRE_SWORD_GUILLOTINE.get()), List.of(UtilityArts.BATTLEWILL.get()), List.of(), "Martial Master has evolved into its better form, Takemikazuchi.");
         } else if ("Commander".equals(options[0]) && "Flame Domination".equals(options[1]) && "Ogre Flame".equals(options[2])) {
            TRUltimaHelper.evolveComplexSkill(source, player, (Skill)UniqueSkills.COMMANDER.get(), (Skill)UltimateSkills.AMATERASU.get(), List.of(), List.of(), List.of(ProjectileArts.OGRE_FLAME.get()), "Commander has evolved into its better form, Amaterasu.");
         }
      } else if (options.length == 4) {
         if ("Reaper".equals(options[0]) && "Poison".equals(options[1]) && "Paralysis".equals(options[2]) && "Corrosion".equals(options[3])) {
            TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.REAPER.get(), (Skill)UltimateSkills.HADES.get(), "Reaper has evolved into their better form, Hades.");
         } else if ("Oppressor".equals(options[0]) && "Gravity Domination".equals(options[1]) && "Gravity Field".equals(options[2]) && "Ranged Barrier".equals(options[3])) {
            TRUltimaHelper.evolveSkill(source, player, (Skill)UniqueSkills.OPPRESSOR.get(), (Skill)UltimateSkills.ANTAEUS.get(), "Oppressor has evolved into their better form, Antaeus.");
         }
      }

   }

   /**
    * Uses dark green as the default colour of the caller's copy.
    */
   private static void sendSuccess(CommandSourceStack stack, Entity entity, MutableComponent component) {
      sendSuccess(stack, entity, component, ChatFormatting.DARK_GREEN);
   }

   /**
    * The target entity gets the message directly unless it is the command's own source. This
    * avoids a duplicate when a player acts on themselves. The caller's copy is then coloured and
    * broadcast to operators.
    */
   private static void sendSuccess(CommandSourceStack stack, Entity entity, MutableComponent component, ChatFormatting formatting) {
      if (stack.m_230896_() != entity) {
         entity.m_213846_(component);
      }

      stack.m_81354_(component.m_130940_(formatting), true);
   }
}
