/*
 * Invocable property with a category, a display name and a name.
 */
package app.event;

import app.client.Invocable;

public interface Property extends Invocable {

   String getCategory();

   String getDisplayName();

   String getName();
}
