/*
 * Invocable value carrying a long date and ordered against other Dated values.
 */
package app.event;

import app.client.Invocable;

public interface Dated extends Invocable, Comparable<Dated> {

   long getDate();
}
