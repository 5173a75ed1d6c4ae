/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package view;

public abstract class InsetsMarker {

}
