package app.bundle2;

import app.client.CardType;
import app.client.CredentialType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CardType for a name that matches no CredentialType value. ConstantFactory creates one only after
 * byName misses.
 */
public final class FlagKind extends BaseConstant implements CardType {

   public static final FlagKind.Companion companion = new FlagKind.Companion(null);
   public static final Map<String, CredentialType> byName;

   static {
      // Indexes every CredentialType by its enum name in declaration order. Names are unique, so
      // no entry is overwritten.
      CredentialType[] values = CredentialType.values();
      int capacity = U2.j_2.a(C2.E_2.b(values.length), 16);
      Map<String, CredentialType> map = new LinkedHashMap<>(capacity);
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

      public Companion(O2.g_2 marker) {
         this();
      }

      public Map<String, CredentialType> getByName() {
         return FlagKind.getByName();
      }
   }

}
