package app.bind;

/**
 * Exposes only markers B and C and the flag from Markers.
 */
public final class MarkersKt {
   public static final Object getMarkerB() {
      return Markers.getMarkerB();
   }

   public static final Object getMarkerC() {
      return Markers.getMarkerC();
   }

   public static final boolean isEnabled() {
      return Markers.isEnabled();
   }
}
