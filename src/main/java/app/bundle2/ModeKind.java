/*
 * A name-based constant for TipMode, plus a table of every TipStage enum value keyed by its
 * name(), built once when the class loads. ConstantFactory answers TipMode requests from this
 * table when the name matches and otherwise constructs a ModeKind carrying the requested name.
 */
package app.bundle2;

import app.event.TipMode;
import app.event.TipStage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModeKind extends BaseConstant implements TipMode {

   public static final ModeKind.Companion companion = new ModeKind.Companion(null);
   public static final Map<String, TipStage> byName;

   public ModeKind(String str) {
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

      public Map<String, TipStage> getByName() {
         return ModeKind.getByName();
      }
   }

   static {
      TipStage[] values = TipStage.values();
      int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(values.length), 16);
      Map<String, TipStage> map = new LinkedHashMap<>(capacity);
      // Entries keep enum declaration order; enum names are unique, so each put adds a new key.
      for (TipStage entity : values) {
         map.put(entity.name(), entity);
      }
      byName = map;
   }
}
