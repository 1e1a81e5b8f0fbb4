/*
 * Item2 that also exposes a reader LookupLevel.
 */
package app.event;

import app.client.LookupLevel;

public interface ReaderItem extends Item2 {

   LookupLevel getReader();
}
