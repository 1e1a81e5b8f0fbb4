/*
 * A name-based constant for the Card interface, plus a table of every Verification enum value
 * keyed by its name(), built once when the class loads. ConstantFactory answers Card requests from
 * this table when the name matches and otherwise constructs a StateKind carrying the requested
 * name.
 */
package app.bundle2;

import app.event.Card;
import app.event.Verification;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateKind extends BaseConstant implements Card {

   public static final StateKind.Companion companion = new StateKind.Companion(null);
   public static final Map<String, Verification> byName;

   public StateKind(String str) {
      super(str, null);
   }

   public static final Map getByName() {
      return byName;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public Map<String, Verification> getByName() {
         return StateKind.getByName();
      }
   }

   static {
      Verification[] values = Verification.values();
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, Verification> map = new LinkedHashMap<>(capacity);
      // Entries keep enum declaration order; enum names are unique, so each put adds a new key.
      for (Verification entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }
}
