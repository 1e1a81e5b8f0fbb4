/*
 * Card entry that is a property source, invocable and iterable over its properties; it reports
 * itself invalid unless an implementation overrides isValid.
 */
package app.event;

import app.client.Invocable;
import kotlin.jvm.internal.markers.KMappedMarker;
import app.util.Named;

public interface CardEntry extends PropertySource, Item2, Invocable, Iterable<Property>, KMappedMarker {

   @Override
   default boolean isValid() {
      return false;
   }

   @Override
   Named getTag();
}
