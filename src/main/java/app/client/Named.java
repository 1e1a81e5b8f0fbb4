/*
 * Anything that exposes a name through getName.
 */
package app.client;

public interface Named {
    String getName();
}
