/*
 * Invocable line ordered against other lines, exposing an index, a LookupLevel money value and its
 * card entry.
 */
package app.event;

import app.client.Invocable;
import app.client.LookupLevel;

public interface Line extends Invocable, Comparable<Line> {

   int getIndex();

   LookupLevel getMoney();

   CardEntry getSubject();
}
