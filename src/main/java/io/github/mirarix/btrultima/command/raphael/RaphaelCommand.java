/*
 * Registers a btrultima command tree on Forge's command event and runs its three branches: naming
 * Raphael, acquiring one of two dragon Ultimates, and Alteration, which turns held skills into
 * stronger ones. The name and acquire executors check skill ownership and mastery directly, then
 * write a stored name through ManasNames or learn a skill through SkillUtils. Alteration runs a
 * fixed pipeline in evolveRaphael: noAlteration, then noMastery, then meetEPRequirement, then
 * evolveSkills. The last two both pick a case by the length of the option array and then by exact
 * string matches, so they must list the same combinations with identical spelling. The class keeps
 * no fields; the only lasting state it touches is the stored name and the players' skills.
 */
package io.github.mirarix.btrultima.command.raphael;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.battlewill.MeleeArts;
import com.github.manasmods.tensura.registry.battlewill.ProjectileArts;
import com.github.manasmods.tensura.registry.battlewill.UtilityArts;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.mojang.brigadier.arguments.StringArgumentType;

import io.github.Memoires.trmysticism.registry.skill.UltimateSkills;
import io.github.mirarix.btrultima.capability.ManasNames;
import io.github.mirarix.btrultima.registry.main.TRUltimaUltimates;
import io.github.mirarix.btrultima.registry.main.TRUltimaUniques;
import io.github.mirarix.btrultima.util.TRUltimaHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RaphaelCommand {
    // Registers before TRUltimaCommands, so on the paths both define the later, fuller executors win.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void register(RegisterCommandsEvent event){
        // Every executor lambda below passes hard-coded option strings. Node names use hyphens,
        // for example Time-Letter, while the options use spaces, "Time Letter", because
        // meetEPRequirement and evolveSkills compare against the spaced spelling.
        event.getDispatcher().register(Commands.m_82127_("btrultima")
                .then(Commands.m_82127_("name")
                    .then(Commands.m_82129_("name", StringArgumentType.string()).executes(context -> {
                        String name = StringArgumentType.getString(context, "name");
                        return nameRaphael(context.getSource(),name);
                    }))
                )
                .then(Commands.m_82127_("acquire")
                        .then(Commands.m_82127_("Veldora")
                                .executes(context -> {
                                    // dragons returns a boolean, and the command result is mapped
                                    // to 1 on success and 0 on failure.
                                    return dragons(context.getSource(), "Veldora") ? 1 : 0;
                                }))
                        .then(Commands.m_82127_("Velgrynd")
                                .executes(context -> {
                                    return dragons(context.getSource(), "Velgrynd") ? 1 : 0;
                                })))
                .then(Commands.m_82127_("alteration")
                        .then(Commands.m_82127_("Gluttony")
                                .then(Commands.m_82127_("Merciless")
                                        .executes(context -> {
                                            // Typing "alteration Gluttony Merciless" yields
                                            // options {"Gluttony","Merciless"}, which both
                                            // meetEPRequirement and evolveSkills handle in their
                                            // length-2 branch.
                                            return evolveRaphael(context.getSource(), "Gluttony", "Merciless");
                                        })))
                        .then(Commands.m_82127_("Seeker")
                                .then(Commands.m_82127_("Tempter")
                                        .executes(context -> {
                                            return evolveRaphael(context.getSource(), "Seeker", "Tempter");
                                        })))
                        .then(Commands.m_82127_("Time-Letter")
                                .executes(context -> {
                                    // Single-option leaves like this one go to the switch in the
                                    // length-1 branch of both helper methods.
                                    return evolveRaphael(context.getSource(), "Time Letter");
                                }))
                        .then(Commands.m_82127_("Self-Regeneration")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Self Regeneration");
                                }))
                        .then(Commands.m_82127_("Ultra-Regeneration")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Ultra Regeneration");
                                }))
                        .then(Commands.m_82127_("Researcher")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Researcher");
                                }))
                        .then(Commands.m_82127_("Creator")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Creator");
                                }))
                        .then(Commands.m_82127_("Shadow-Striker")
                                .then(Commands.m_82127_("Body-Double")
                                .executes(context -> {
                                    // Both node names are passed, so this combination is matched
                                    // in the length-2 branch even though only Shadow Striker is
                                    // replaced later.
                                    return evolveRaphael(context.getSource(), "Shadow Striker", "Body Double");
                                })))
                        .then(Commands.m_82127_("Unyielding")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Unyielding");
                                }))
                        .then(Commands.m_82127_("Fusionist")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Fusionist");
                                }))
                        .then(Commands.m_82127_("Reaper")
                                .then(Commands.m_82127_("Poison")
                                .then(Commands.m_82127_("Paralysis")
                                .then(Commands.m_82127_("Corrosion")
                                .executes(context -> {
                                        // The whole four-node path is required; stopping at
                                        // "Reaper Poison" has no executor, so the command does not
                                        // run.
                                        return evolveRaphael(context.getSource(), "Reaper", "Poison", "Paralysis", "Corrosion");
                                }))))

                        )
                        .then(Commands.m_82127_("Dreamer")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Dreamer");
                                }))
                        .then(Commands.m_82127_("Sephirot")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Sephirot");
                                }))
                        .then(Commands.m_82127_("Oppressor")
                                .then(Commands.m_82127_("Gravity-Domination")
                                .then(Commands.m_82127_("Gravity-Field")
                                .then(Commands.m_82127_("Ranged-Barrier")
                                .executes(context -> {
                                    // Four spaced options are checked together in the length-4
                                    // branch, where every one of them must match in order.
                                    return evolveRaphael(context.getSource(), "Oppressor", "Gravity Domination", "Gravity Field", "Ranged Barrier");
                                }))))

                        )
                        .then(Commands.m_82127_("Thrower")
                                .then(Commands.m_82127_("Molecular-Manipulation")
                                .executes(context -> {
                                        return evolveRaphael(context.getSource(), "Thrower", "Molecular Manipulation");
                                })))
                        .then(Commands.m_82127_("Martial-Master")
                                .then(Commands.m_82127_("Battlewill")
                                .then(Commands.m_82127_("Ogre-Sword-Guillotine")
                                .executes(context -> {
                                        // Three-option paths are the only ones whose requirement
                                        // mixes skills with battlewill arts, checked through
                                        // ultimateEvolution and magicEvolution.
                                        return evolveRaphael(context.getSource(), "Martial Master", "Battlewill", "Ogre Sword Guillotine");
                                })))

                        )
                        .then(Commands.m_82127_("Musician")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Musician");
                                }))
                        .then(Commands.m_82127_("Cook")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Cook");
                                }))
                        .then(Commands.m_82127_("Commander")
                                .then(Commands.m_82127_("Flame-Domination")
                                .then(Commands.m_82127_("Ogre-Flame")
                                .executes(context -> {
                                        // The same three-option form applies here, but Ogre Flame
                                        // goes into the third list rather than the first.
                                        return evolveRaphael(context.getSource(), "Commander", "Flame Domination", "Ogre Flame");
                                })))

                        )
                        .then(Commands.m_82127_("Observer")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Observer");
                                }))
                        .then(Commands.m_82127_("Wrath")
                                .executes(context -> {
                                    return evolveRaphael(context.getSource(), "Wrath");
                                }))
                        .then(Commands.m_82127_("Crasher")
                                .executes(context -> {
                                    // The last leaf of the alteration branch; every leaf above
                                    // sits directly under "alteration", so options never include
                                    // the word Alteration itself.
                                    return evolveRaphael(context.getSource(), "Crasher");
                                }))
                ));
    }

    // Confirms that none of the skills granting Alteration is present
    public static boolean noAlteration(LivingEntity entity) {
        // Check if the entity has Raphael, Yaoyorozu or Manufacturer
        return !SkillUtils.hasSkill(entity, TRUltimaUltimates.RAPHAEL.get())
                && !SkillUtils.hasSkill(entity, TRUltimaUltimates.YAOYOROZU.get())
                && !SkillUtils.hasSkill(entity, TRUltimaUniques.MANUFACTURER.get());
    }

    // Confirms that none of the skills granting Alteration is mastered
    public static boolean noMastery(CommandSourceStack source) {
        // Check if any of these skills is mastered
        return !SkillUtils.isSkillMastered((LivingEntity) source.m_81373_(), TRUltimaUltimates.RAPHAEL.get())
                && !SkillUtils.isSkillMastered((LivingEntity) source.m_81373_(), TRUltimaUltimates.YAOYOROZU.get())
                && !SkillUtils.isSkillMastered((LivingEntity) source.m_81373_(), TRUltimaUniques.MANUFACTURER.get());
    }

    /**
     * Used by nameRaphael and dragons, which both require Raphael itself rather than any
     * Alteration skill.
     */
    public static boolean noRaphael(LivingEntity entity) {
        // Check if the entity has Raphael
        return !SkillUtils.hasSkill(entity, TRUltimaUltimates.RAPHAEL.get());
    }

    // Common victory message
    private static void sendSuccess(CommandSourceStack stack, Entity entity, MutableComponent component) {
        // Defaults the formatting to DARK_GREEN when none is given.
        sendSuccess(stack, entity, component, ChatFormatting.DARK_GREEN);
    }

    /**
     * The target entity receives the component separately only when it is not the object returned
     * by m_230896_. Otherwise it relies on the m_81354_ call, which gets the component after the
     * formatting has been applied.
     */
    private static void sendSuccess(CommandSourceStack stack, Entity entity, MutableComponent component, ChatFormatting formatting) {
        if (stack.m_230896_() != entity) {
            entity.m_213846_(component);
        }
        stack.m_81354_(component.m_130940_(formatting), true);
    }
    // The actual commands
    public static int nameRaphael(CommandSourceStack source, String name) {
        // The source is assumed to be a player
        Player player = (Player) source.m_81373_();

        // Check if a player has Raphael before applying any logic
        if (noRaphael(player)) {
            // The check runs before the stored name is read, so a player without Raphael gets no
            // name-related message.
            source.m_81352_(Component.m_237113_("§cFailed! §9You do not have Raphael."));
            return 0;  // Return 0 immediately if player doesn't have Raphael
        }

        // Retrieve the player's previous name or default to "Raphael"
        String raphaelName = ManasNames.getFrom(player).map(names -> names.getName(ManasNames.RAPHAEL_ID)).orElse("");
        // orElse only covers the case where ManasNames is absent; a present store can still return
        // null or "" from getName, and both are treated as the default name.
        if (raphaelName == null || raphaelName.isEmpty()) {
            raphaelName = "Raphael";  // Default name if none exists
        }

        // Mastery is checked before the rename rule, so an unmastered Raphael always gets the "not
        // ready" reply, whatever its current name.
        if (!SkillUtils.isSkillMastered((LivingEntity) source.m_81373_(), TRUltimaUltimates.RAPHAEL.get())) {
            source.m_81352_(Component.m_237113_("§1< Raphael > §cFailed! §9I'm not ready yet to acquire a name."));
            return 0;  // Return 0 immediately if condition fails
        }

        // Naming is a one-time action. A stored name of "Ember" is refused here, while a player
        // who explicitly chose "Raphael" can still rename later, because that name equals the
        // default.
        if (!raphaelName.equals("Raphael")) {
            source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §cFailed! §9I already have a name and cannot be renamed."), false);
            return 0;  // Return 0 immediately if condition fails
        }

        // Update the player's persistent Raphael name
        ManasNames.getFrom(player).ifPresent(names -> names.setName(ManasNames.RAPHAEL_ID, name));
        // sync is called after the write so that it works with the new value.
        ManasNames.sync(player);
        raphaelName = name;  // Update local variable

        // Set success feedback based on the new name
        switch (raphaelName) {
            case "Chara":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9You're up to a §cBad Time§9!"), false);
                return 1;  // Success
            case "Ember":
                // This case prints the new name twice, once in the tag and once through name; both
                // hold the same string here.
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9I am the Flame Hashira §c" + name + "§9."), false);
                return 1;  // Success
            case "Gill":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §cFishy Business §9going on around here!"), false);
                return 1;  // Success
            case "Nimbus":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9Try to survive all §c5 Nights§9. Good Luck!"), false);
                return 1;  // Success
            case "Tarrow":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9This §7godless §9world of Tensura!"), false);
                return 1;  // Success
            case "Vermil":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9I’m going to §cmurder §9several people!"), false);
                return 1;  // Success
            case "Q":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9Welt's a §7boykisser§9!"), false);
                return 1;  // Success
            case "Mostima":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9Seventy percent-ish should do the §7trick§9."), false);
                return 1;  // Success
            case "Umbrath":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9Let the §5endless darkness §9befall the world, for I am §0awake §9once again."), false);
                return 1;  // Success
            case "Frieren":
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §fMy favorite spell creates a §afield of beautiful §9flowers§f."), false);
                return 1;  // Success
            default:
                // Any name outside the presets, including one typed in quotes with spaces, gets
                // this generic confirmation.
                source.m_81354_(Component.m_237113_("§1<" + raphaelName + "> §bSuccess! §9I have been named as §7" + name + "§9."), false);
                return 1;  // Success
        }
    }



    // Dragons
    public static boolean dragons(CommandSourceStack source, String... options) {
        Player entity = (Player) source.m_81373_();
        // A null entity returns false before any message is sent, so the command only reports a
        // result of 0.
        if (entity == null) {
            return false;  // Error case handled
        }

        // Check if player has Raphael
        if (noRaphael(entity)) {
            source.m_81352_(Component.m_237113_("§cFailed! §9You do not have Raphael."));
            return false;  // Failure
        }

        // Check if Raphael is mastered
        if (!SkillUtils.isSkillMastered((LivingEntity) source.m_81373_(), TRUltimaUltimates.RAPHAEL.get())) {
            // Unlike nameRaphael, this failure message has no "< Raphael >" prefix.
            source.m_81352_(Component.m_237113_("§cFailed! §9I'm not strong enough to fulfill your wishes.."));
            return false;  // Failure
        }

        // Check if player already has Azathoth
        if (SkillUtils.hasSkill(entity, TRUltimaUltimates.AZATHOTH.get())) {
            // Owning Azathoth blocks both dragons, and this check comes before the per-dragon
            // ownership check.
            source.m_81352_(Component.m_237113_("§cFailed! §9You already have possesion over the better form of this §cUltimate.."));
            return false;  // Failure
        }

        // Logic regarding Velgrynd's obtention or Veldora's obtention
        if (options.length == 1) {
            switch (options[0]) {
                case "Veldora":
                    if (SkillUtils.hasSkill(entity, TRUltimaUltimates.VELDORA.get())) {
                        source.m_81352_(Component.m_237113_("§cFailed! §3You already have possesion over this §cUltimate.."));
                        return false;  // Failure
                    }
                    // If everything checks out, let's learn Veldora
                    return SkillUtils.learnSkill(entity, TRUltimaUltimates.VELDORA.get());

                case "Velgrynd":
                    if (SkillUtils.hasSkill(entity, TRUltimaUltimates.VELGRYND.get())) {
                        source.m_81352_(Component.m_237113_("§cFailed! §4You already have possesion over this §cUltimate.."));
                        return false;  // Failure
                    }
                    // If everything checks out, let's learn Velgrynd
                    return  SkillUtils.learnSkill(entity, TRUltimaUltimates.VELGRYND.get());
            }
        }

        return true;  // Success
    }

    // Alteration
    public static int evolveRaphael(CommandSourceStack source, String... options) {
        // Same cast-then-null-check pattern as dragons; a null entity yields 0 with no message.
        Player entity = (Player) source.m_81373_();
        if (entity == null) {
            return 0;  // Error case handled
        }

        // Check if entity has access to Alteration
        if (noAlteration(entity)) {
            source.m_81352_(Component.m_237113_("§cFailed! §9You do not have access to Alteration."));
            return 0;  // Failure
        }

        // Check if an Alteration skill is mastered
        if (noMastery(source)) {
            source.m_81352_(Component.m_237113_("§cFailed! §9You do not possess that ability yet."));
            return 0;  // Failure
        }

        // Check for the EP requirements based on the options passed
        if (!meetEPRequirement(entity, options)) {
            source.m_81354_(Component.m_237113_("§4Failed! §9You do not have what's needed to evolve."), false);
            return 0;  // Failure
        }

        // If all check is passed, evolve the skill
        evolveSkills(source, entity, options);

        return 1;  // Success
    }

    /**
     * Picks the requirement by array length and then by exact string. Most cases pass registry
     * skill objects to meetsSkillRequirement, while Dreamer, Sephirot and Crasher are checked by
     * ResourceLocation through meetsMSkillRequirement. A length-1 option with no case falls out of
     * the switch to the final false.
     */
    public static boolean meetEPRequirement(Player entity, String[] options) {
        if (options.length == 1) {
            switch (options[0]) {
                case "Self Regeneration":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(CommonSkills.SELF_REGENERATION.get()));
                case "Ultra Regeneration":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(ExtraSkills.ULTRASPEED_REGENERATION.get()));
                case "Researcher":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.RESEARCHER.get()));
                case "Creator":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.CREATOR.get()));
                case "Dreamer":
                    // The ResourceLocation is built from a fixed namespace:path string on every
                    // call; a misspelt path only changes which entry the helper looks up.
                    return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:dreamer"));
                case "Sephirot":
                    return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:sephirot"));
                case "Musician":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.MUSICIAN.get()));
                case "Cook":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.COOK.get()));
                case "Observer":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.OBSERVER.get()));
                case "Wrath":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.WRATH.get()));
                case "Crasher":
                    return TRUltimaHelper.meetsMSkillRequirement(entity, new ResourceLocation("trmysticism:crasher"));
                case "Unyielding":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.UNYIELDING.get()));
                case "Fusionist":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.FUSIONIST.get()));
                case "Time Letter":
                    return TRUltimaHelper.meetsSkillRequirement(entity, List.of(TRUltimaUniques.TIME_LETTER.get()));
            }
        } else if (options.length == 2) {
            // The order matters: {"Merciless","Gluttony"} matches no branch and returns false,
            // although the command tree never produces that order.
            if ("Gluttony".equals(options[0]) && "Merciless".equals(options[1])) {
                return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.GLUTTONY.get(), UniqueSkills.MERCILESS.get()));
            } else if ("Seeker".equals(options[0]) && "Tempter".equals(options[1])) {
                return TRUltimaHelper.meetsSkillRequirement(entity, List.of(TRUltimaUniques.SEEKER.get(), TRUltimaUniques.TEMPTER.get()));
            } else if ("Shadow Striker".equals(options[0]) && "Body Double".equals(options[1])) {
                return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.SHADOW_STRIKER.get(), ExtraSkills.BODY_DOUBLE.get()));
            } else if ("Thrower".equals(options[0]) && "Molecular Manipulation".equals(options[1])) {
                return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.THROWER.get(), ExtraSkills.MOLECULAR_MANIPULATION.get()));
            }
        } else if (options.length == 3) {
            if ("Martial Master".equals(options[0]) && "Battlewill".equals(options[1]) && "Ogre Sword Guillotine".equals(options[2])) {
                // && short-circuits, so magicEvolution is not evaluated when ultimateEvolution
                // fails. The three lists are positional, and the same positions are passed to
                // evolveComplexSkill in evolveSkills.
                return TRUltimaHelper.ultimateEvolution(entity, List.of(UniqueSkills.MARTIAL_MASTER.get())) && TRUltimaHelper.magicEvolution(entity, List.of(MeleeArts.OGRE_SWORD_GUILLOTINE.get()), List.of(UtilityArts.BATTLEWILL.get()), List.of());
            } else if ("Commander".equals(options[0]) && "Flame Domination".equals(options[1]) && "Ogre Flame".equals(options[2])) {
                // Commander and Flame Domination are both checked as skills, with Ogre Flame in
                // the third art list and the first two lists empty.
                return TRUltimaHelper.ultimateEvolution(entity, List.of(UniqueSkills.COMMANDER.get(),ExtraSkills.FLAME_DOMINATION.get())) && TRUltimaHelper.magicEvolution(entity, List.of(), List.of(), List.of(ProjectileArts.OGRE_FLAME.get()));
            }
        } else if (options.length == 4) {
            if ("Reaper".equals(options[0]) && "Poison".equals(options[1]) && "Paralysis".equals(options[2]) && "Corrosion".equals(options[3])) {
                // All four skills are passed in one list to a single meetsSkillRequirement call.
                return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.REAPER.get(), CommonSkills.POISON.get(), CommonSkills.PARALYSIS.get(), CommonSkills.CORROSION.get()));
            } else if ("Oppressor".equals(options[0]) && "Gravity Domination".equals(options[1]) && "Gravity Field".equals(options[2]) && "Ranged Barrier".equals(options[3])) {
                return TRUltimaHelper.meetsSkillRequirement(entity, List.of(UniqueSkills.OPPRESSOR.get(), ExtraSkills.GRAVITY_DOMINATION.get(), CommonSkills.GRAVITY_FIELD.get(), CommonSkills.RANGED_BARRIER.get()));
            }
        }
        // Also covers an empty array and arrays longer than four, so any unrecognised input reads
        // as an unmet requirement.
        return false; // If no match, return false.
    }

    /**
     * Returns nothing, and an unrecognised combination does nothing at all. evolveRaphael still
     * returns 1 afterwards, so the cases here must mirror meetEPRequirement exactly.
     */
    public static void evolveSkills(CommandSourceStack source, Player player, String[] options) {
        if (options.length == 1) {
            switch (options[0]) {
                case "Time Letter":
                    // Each evolveSkill call receives the source skill, the target skill and the
                    // message text, so the wording lives here rather than in the helper.
                    TRUltimaHelper.evolveSkill(source, player, TRUltimaUniques.TIME_LETTER.get(), TRUltimaUltimates.TIMELESS.get(), "Time Letter has evolved into its better form, Timeless Memories.");
                    break;
                case "Self Regeneration":
                    // This target is the source of the "Ultra Regeneration" case below, so running
                    // the two commands in turn goes Self Regeneration to Ultraspeed to Infinite
                    // Regeneration.
                    TRUltimaHelper.evolveSkill(source, player, CommonSkills.SELF_REGENERATION.get(), ExtraSkills.ULTRASPEED_REGENERATION.get(), "Self Regeneration has evolved into its better form, Ultraspeed Regeneration.");
                    break;
                case "Ultra Regeneration":
                    TRUltimaHelper.evolveSkill(source, player, ExtraSkills.ULTRASPEED_REGENERATION.get(), ExtraSkills.INFINITE_REGENERATION.get(), "Ultra Regeneration has evolved into its better form, Infinite Regeneration.");
                    break;
                case "Researcher":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.RESEARCHER.get(), UniqueSkills.GODLY_CRAFTSMAN.get(), "Researcher has evolved into its better form, Godly Craftsman.");
                    break;
                case "Creator":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.CREATOR.get(), UniqueSkills.ANTI_SKILL.get(), "Creator has evolved into its better form, Anti Skill.");
                    break;
                case "Musician":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.MUSICIAN.get(), UltimateSkills.APOLLO.get(), "Musician has evolved into its better form, Apollo.");
                    break;
                case "Cook":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.COOK.get(), UltimateSkills.SUSANOO.get(), "Cook has evolved into its better form, Susanoo.");
                    break;
                case "Observer":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.OBSERVER.get(), UltimateSkills.GALILEO.get(), "Observer has evolved into its better form, Galileo.");
                    break;
                case "Wrath":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.WRATH.get(), UltimateSkills.SATANAEL.get(), "Wrath has evolved into its better form, Satanael.");
                    break;
                case "Unyielding":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.UNYIELDING.get(), UltimateSkills.SARIEL.get(), "Unyielding has evolved into its better form, Sariel.");
                    break;
                case "Fusionist":
                    TRUltimaHelper.evolveSkill(source, player, UniqueSkills.FUSIONIST.get(), UltimateSkills.IGNIS.get(), "Fusionist has evolved into its better form, Ignis.");
                    break;
                case "Dreamer":
                    // The fully qualified class is needed because the imported UniqueSkills is the
                    // Tensura registry, while Dreamer and Crasher come from the trmysticism
                    // registry of the same simple name.
                    TRUltimaHelper.evolveSkill(source, player, io.github.Memoires.trmysticism.registry.skill.UniqueSkills.DREAMER.get(), UltimateSkills.SEPHIROT.get(), "Dreamer has evolved into its better form, Sephirot.");
                    break;
                case "Sephirot":
                    // Dreamer evolves into Sephirot, and this case evolves Sephirot into Mephisto,
                    // so two Alteration commands can take Dreamer to Mephisto.
                    TRUltimaHelper.evolveSkill(source, player, UltimateSkills.SEPHIROT.get(), UltimateSkills.MEPHISTO.get(), "Sephirot has evolved into its better form, Mephisto.");
                    break;
                case "Crasher":
                    TRUltimaHelper.evolveSkill(source, player, io.github.Memoires.trmysticism.registry.skill.UniqueSkills.CRASHER.get(), UltimateSkills.DIONYSUS.get(), "Crasher has evolved into its better form, Dionysus.");
                    break;
            }
        }else if (options.length == 2) {
            if ("Gluttony".equals(options[0]) && "Merciless".equals(options[1])) {
                // evolveTwoSkills gets both source skills and one target, unlike the single-source
                // evolveSkill calls.
                TRUltimaHelper.evolveTwoSkills(source, player, UniqueSkills.GLUTTONY.get(), UniqueSkills.MERCILESS.get(), TRUltimaUltimates.BEELZEBUTH.get(), "Gluttony and Merciless have evolved into their better form, Beelzebuth.");
            } else if ("Seeker".equals(options[0]) && "Tempter".equals(options[1])) {
                TRUltimaHelper.evolveTwoSkills(source, player, TRUltimaUniques.SEEKER.get(), TRUltimaUniques.TEMPTER.get(), TRUltimaUltimates.AZAZEL.get(), "Seeker and Tempter have evolved into their better form, Azazel.");
            } else if ("Shadow Striker".equals(options[0]) && "Body Double".equals(options[1])) {
                // Body Double is only part of the requirement check; evolveSkill receives Shadow
                // Striker alone as its source.
                TRUltimaHelper.evolveSkill(source, player, UniqueSkills.SHADOW_STRIKER.get(), UltimateSkills.TSUKUYOMI.get(), "Shadow Striker has evolved into its better form, Tsukuyomi.");
            } else if ("Thrower".equals(options[0]) && "Molecular Manipulation".equals(options[1])) {
                // The target is again taken from the trmysticism UniqueSkills registry, written
                // out in full for the same name clash as above.
                TRUltimaHelper.evolveSkill(source, player, UniqueSkills.THROWER.get(), io.github.Memoires.trmysticism.registry.skill.UniqueSkills.MELANCHOLY.get(), "Thrower has evolved into their better form, Melancholy.");
            }
        } else if (options.length == 3) {
            if ("Martial Master".equals(options[0]) && "Battlewill".equals(options[1]) && "Ogre Sword Guillotine".equals(options[2])) {
                // The art lists are repeated from meetEPRequirement in the same three positions,
                // so editing one requirement means editing both places.
                TRUltimaHelper.evolveComplexSkill(source,player, UniqueSkills.MARTIAL_MASTER.get(), UltimateSkills.TAKEMIKAZUCHI.get(), List.of(MeleeArts.OGRE_SWORD_GUILLOTINE.get()), List.of(UtilityArts.BATTLEWILL.get()), List.of(), "Martial Master has evolved into its better form, Takemikazuchi.");
            } else if ("Commander".equals(options[0]) && "Flame Domination".equals(options[1]) && "Ogre Flame".equals(options[2])) {
                // Flame Domination appears only in the requirement check; this call passes just
                // the Commander skill and the Ogre Flame art.
                TRUltimaHelper.evolveComplexSkill(source,player, UniqueSkills.COMMANDER.get(), UltimateSkills.AMATERASU.get(), List.of(), List.of(), List.of(ProjectileArts.OGRE_FLAME.get()), "Commander has evolved into its better form, Amaterasu.");
            }
        } else if (options.length == 4) {
            if ("Reaper".equals(options[0]) && "Poison".equals(options[1]) && "Paralysis".equals(options[2]) && "Corrosion".equals(options[3])) {
                // The three common skills from the requirement are not passed here; only Reaper is
                // given to evolveSkill.
                TRUltimaHelper.evolveSkill(source, player, UniqueSkills.REAPER.get(), UltimateSkills.HADES.get(), "Reaper has evolved into their better form, Hades.");
            } else if ("Oppressor".equals(options[0]) && "Gravity Domination".equals(options[1]) && "Gravity Field".equals(options[2]) && "Ranged Barrier".equals(options[3])) {
                // Likewise only Oppressor is passed; the Gravity Domination, Gravity Field and
                // Ranged Barrier skills appear only in the requirement check.
                TRUltimaHelper.evolveSkill(source, player, UniqueSkills.OPPRESSOR.get(), UltimateSkills.ANTAEUS.get(), "Oppressor has evolved into their better form, Antaeus.");
            }
        }
    }
}
