/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package io.github.mirarix.btrultima.entity.model;

public class DarknessVoidModel {

}
