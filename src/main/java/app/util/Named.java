/*
 * Declares one accessor for an object's name.
 */
package app.util;

public interface Named {
    String getName();
}
