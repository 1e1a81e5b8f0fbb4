/*
 * Item2 that also exposes a terminal configuration LookupLevel.
 */
package app.event;

import app.client.LookupLevel;

public interface TerminalItem extends Item2 {

   LookupLevel getTerminalConfig();
}
