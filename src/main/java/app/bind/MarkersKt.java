/*
 * Forwards to Markers: the first marker is its kind key, plus its priority key and enabled flag.
 */
package app.bind;

public final class MarkersKt {
   public static final Object getFirstMarker() {
      return Markers.getKindKey();
   }

   public static final Object getPriorityKey() {
      return Markers.getPriorityKey();
   }

   public static final boolean isEnabled() {
      return Markers.isEnabled();
   }
}
