/*
 * Invocable, comparable transaction record with a channel, description, reference, terminal id,
 * date, function property and tag info.
 */
package app.event;

import app.client.Invocable;

public interface Transaction2 extends Invocable, Comparable<Transaction2> {

   String getChannel();

   String getDescription();

   Property getFunction();

   String getReference();

   Tagged getTagInfo();

   long getDate();

   String getTerminalId();
}
