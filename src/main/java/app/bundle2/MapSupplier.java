/*
 * Supplies the empty HashMap that the lazy cache in ConstantFactory creates once on first use and
 * then shares across all constant lookups.
 */
package app.bundle2;

import java.util.HashMap;

public final class MapSupplier extends kotlin.jvm.internal.Lambda<HashMap<String, BaseConstant>> implements kotlin.jvm.functions.Function0<HashMap<String, BaseConstant>> {

   public static final MapSupplier INSTANCE = new MapSupplier();

   public MapSupplier() {
      super(0);
   }

   @Override
   public HashMap<String, BaseConstant> invoke() {
      return new HashMap<>();
   }
}
