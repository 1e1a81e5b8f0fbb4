/*
 * Concrete subclass of Channel that adds no fields or methods.
 */
package app.client;

public class BaseChannel extends Channel {
}
