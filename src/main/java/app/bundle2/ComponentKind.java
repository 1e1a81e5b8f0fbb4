/*
 * A name-based constant for NetworkKind, plus a table of every Network enum value keyed by its
 * name(), built once when the class loads. ConstantFactory serves NetworkKind requests from this
 * table when the name matches an enum value and otherwise constructs a ComponentKind carrying that
 * name.
 */
package app.bundle2;

import app.event.Network;
import app.event.NetworkKind;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ComponentKind extends BaseConstant implements NetworkKind {

   public static final ComponentKind.Companion companion = new ComponentKind.Companion(null);
   public static final Map<String, Network> byName;

   public ComponentKind(String str) {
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

      public Map<String, Network> getByName() {
         return ComponentKind.getByName();
      }
   }

   static {
      Network[] values = Network.values();
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, Network> map = new LinkedHashMap<>(capacity);
      // Insertion follows enum declaration order, and names are unique, so no entry is
      // overwritten.
      for (Network entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }
}
