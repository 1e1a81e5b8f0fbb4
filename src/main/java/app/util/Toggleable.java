package app.util;

/**
 * Read by EnabledKt.isEnabled. Objects that do not implement it count as disabled.
 */
public abstract interface Toggleable {
   boolean isEnabled();
}
