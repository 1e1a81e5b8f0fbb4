/*
 * Contract for objects that expose a display name string.
 */
package app.event;

public interface Named {

   String getName();
}
