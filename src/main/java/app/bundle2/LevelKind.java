/*
 * A name-based constant for the Wallet interface, plus a table of every TransactionStatus enum
 * value keyed by its name(), built once when the class loads. ConstantFactory answers Wallet
 * requests from this table when the name matches and otherwise constructs a LevelKind carrying the
 * requested name.
 */
package app.bundle2;

import app.event.TransactionStatus;
import app.event.Wallet;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LevelKind extends BaseConstant implements Wallet {

   public static final LevelKind.Companion companion = new LevelKind.Companion(null);
   public static final Map<String, TransactionStatus> byName;

   public LevelKind(String str) {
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

      public Map<String, TransactionStatus> getByName() {
         return LevelKind.getByName();
      }
   }

   static {
      TransactionStatus[] values = TransactionStatus.values();
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, TransactionStatus> map = new LinkedHashMap<>(capacity);
      // Entries keep enum declaration order; enum names are unique, so each put adds a new key.
      for (TransactionStatus entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }
}
