/*
 * A name-based constant for CardType, plus a table of every CredentialType enum value keyed by its
 * name(), built once when the class loads. ConstantFactory answers CardType requests from this
 * table when the name matches and otherwise constructs a FlagKind carrying the requested name.
 */
package app.bundle2;

import app.client.CardType;
import app.client.CredentialType;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagKind extends BaseConstant implements CardType {

   public static final FlagKind.Companion companion = new FlagKind.Companion(null);
   public static final Map<String, CredentialType> byName;

   static {
      CredentialType[] values = CredentialType.values();
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, CredentialType> map = new LinkedHashMap<>(capacity);
      // Entries keep enum declaration order; enum names are unique, so each put adds a new key.
      for (CredentialType entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }

   public FlagKind(String str) {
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

      public Map<String, CredentialType> getByName() {
         return FlagKind.getByName();
      }
   }

}
