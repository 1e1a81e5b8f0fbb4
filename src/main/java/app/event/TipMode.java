/*
 * Contract for tip modes, identified by a name string.
 */
package app.event;

public interface TipMode {

   String getName();
}
