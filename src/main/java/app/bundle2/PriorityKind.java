/*
 * A name-based constant for the Scheme interface, plus a table of every TransactionType enum value
 * from app.event keyed by its name(), built once when the class loads. ConstantFactory answers
 * Scheme requests from this table when the name matches and otherwise constructs a PriorityKind
 * carrying that name.
 */
package app.bundle2;

import app.event.Scheme;
import app.event.TransactionType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PriorityKind extends BaseConstant implements Scheme {

   public static final PriorityKind.Companion companion = new PriorityKind.Companion(null);
   public static final Map<String, TransactionType> byName;

   public PriorityKind(String str) {
      super(str, null);
   }

   public static final Map getByName() {
      return byName;
   }

   public static final class Companion {
      public Companion() {
      }

      public Map<String, TransactionType> getByName() {
         return PriorityKind.getByName();
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }

   static {
      TransactionType[] values = TransactionType.values();
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, TransactionType> map = new LinkedHashMap<>(capacity);
      // Entries keep enum declaration order; enum names are unique, so each put adds a new key.
      for (TransactionType entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }
}
