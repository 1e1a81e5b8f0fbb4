/*
 * Contract for objects that expose a string id and a name.
 */
package app.event;

public interface Identifiable {

   String getId();

   String getName();
}
