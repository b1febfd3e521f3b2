/*
 * An empty class that declares no members and extends nothing explicitly.
 */
package io.github.mirarix.btrultima.main.ultimates;

public class LuciferSkill {}
