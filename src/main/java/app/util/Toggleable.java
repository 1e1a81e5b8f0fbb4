package app.util;

/**
 * Read by EnabledKt.isEnabledOr. Objects that do not implement it count as disabled.
 */
public abstract interface Toggleable {
   boolean isEnabled();
}
