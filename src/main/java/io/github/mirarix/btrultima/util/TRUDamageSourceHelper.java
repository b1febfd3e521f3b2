/*
 * Declares a class in the util package with no fields or methods.
 */
package io.github.mirarix.btrultima.util;

public class TRUDamageSourceHelper {
}
