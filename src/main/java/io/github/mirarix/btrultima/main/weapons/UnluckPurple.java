/*
 * Declares an empty public class with no fields, methods or supertype.
 */
package io.github.mirarix.btrultima.main.weapons;

public class UnluckPurple {}
