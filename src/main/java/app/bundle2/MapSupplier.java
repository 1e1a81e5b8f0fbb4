package app.bundle2;

import java.util.HashMap;

/**
 * Each call returns a new empty map; ConstantFactory's cache is built from it.
 */
public final class MapSupplier extends O2.n_2 implements N2.a_2<HashMap<String, BaseConstant>> {

   public static final MapSupplier INSTANCE = new MapSupplier();

   public MapSupplier() {
      super(0);
   }

   @Override
   public HashMap<String, BaseConstant> a() {
      return new HashMap<>();
   }
}
