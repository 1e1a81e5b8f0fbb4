/*
 * A name-based constant for the Named interface, plus a table of every TransactionType enum value
 * keyed by its name(), filled once when the class loads. ConstantFactory looks a requested name up
 * in that table first and constructs an ActionKind only when no enum value has that name.
 */
package app.bundle2;

import app.util.Named;
import app.client.TransactionType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionKind extends BaseConstant implements Named {

   public static final ActionKind.Companion companion = new ActionKind.Companion(null);
   public static final Map<String, TransactionType> byName;

   public ActionKind(String str) {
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

      public Map<String, TransactionType> getByName() {
         return ActionKind.getByName();
      }
   }

   static {
      TransactionType[] values = TransactionType.values();
      // The table size is raised to at least 16; for example, 5 values give mapCapacity 7, which
      // becomes 16.
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, TransactionType> map = new LinkedHashMap<>(capacity);
      for (TransactionType entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }
}
