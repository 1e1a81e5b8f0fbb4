/*
 * A Named that also exposes an attached tag object.
 */
package app.util;

public interface Tagged extends Named {

    Object getTag();
}
