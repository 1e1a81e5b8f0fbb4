/*
 * Holds a fixed set of boxed integer constants exposed through getters named as keys, plus an
 * enabled flag and a pair of two nulls. The getter names do not follow the field letters:
 * getKindKey returns markerB, getPriorityKey markerC, getTimeoutKey markerD, getTimeKey markerE,
 * getPidKey markerF, getProcessNameKey markerG, getExceptionKey markerH. Check this mapping before
 * renaming a field or getter.
 */
package app.bind;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class Markers {
   /**
    * Set to true in the static initializer and final, so isEnabled always returns true;
    * RequestKey.buildKey reads it through MarkersKt to decide whether to hash its keys.
    */
   public static final boolean enabled;
   public static final Object markerB;
   public static final Object markerC;
   public static final Object markerD;
   public static final Object markerE;
   public static final Object markerF;
   public static final Object markerG;
   public static final Object markerH;
   public static final Object markerI;
   public static final Pair lazyCache;

   static {
      enabled = true;
      markerB = -1422950858;
      markerC = 1349547969;
      markerD = 108401386;
      markerE = 3526552;
      markerF = -1094760470;
      markerG = 202325402;
      markerH = -905962955;
      markerI = 1481625679;
      lazyCache = TuplesKt.to(null, null);
   }

   public static final Object getMarkerI() {
      return markerI;
   }

   public static final Object getPidKey() {
      return markerF;
   }

   public static final Object getProcessNameKey() {
      return markerG;
   }

   public static final Object getTimeoutKey() {
      return markerD;
   }

   public static final Object getExceptionKey() {
      return markerH;
   }

   public static final Object getTimeKey() {
      return markerE;
   }

   public static final Object getKindKey() {
      return markerB;
   }

   public static final Object getPriorityKey() {
      return markerC;
   }

   public static final boolean isEnabled() {
      return enabled;
   }
}
