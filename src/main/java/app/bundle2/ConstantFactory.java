/*
 * Turns a requested interface type and a name into a constant. The type selects one kind class,
 * whose byName table returns the enum value of that name if there is one; otherwise a new kind
 * instance with that name is made. New instances are cached under a key combining type and name,
 * so repeated requests return the same object, which matters because BaseConstant compares by
 * identity. All lookups run under one lock on the singleton.
 */
package app.bundle2;

import app.client.CardType;
import app.client.ErrorInfo;
import app.util.Named;

import app.event.Card;
import app.event.NetworkKind;
import app.event.Scheme;
import app.event.TipMode;
import app.event.Wallet;

import app.request.Failure;

import java.util.Map;

public final class ConstantFactory {

   public static final ConstantFactory INSTANCE = new ConstantFactory();
   /**
    * The cache map is created by MapSupplier on first access.
    */
   public static final kotlin.Lazy cache = kotlin.LazyKt.lazy(MapSupplier.INSTANCE);

   public final Map<String, BaseConstant> getCache() {
      return (Map) cache.getValue();
   }

   public final <T> T getConstant(Class<T> type, Object name) {
      T found;
      synchronized (this) {
         // A null name becomes "UNKNOWN", so every null request for a type shares one key.
         String str = name != null ? name.toString() : null;
         if (str == null) {
            str = "UNKNOWN";
         }
         // For type app.event.Wallet and name X the key is "app.event.Wallet[X]"; the type prefix
         // keeps equal names of different kinds apart.
         String cacheKey = type.getName() + "[" + str + "]";
         Map<String, BaseConstant> map = getCache();
         Object value = map.get(cacheKey);
         if (value == null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(type, Scheme.class)) {
               value = ((Map) PriorityKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new PriorityKind(str);
               }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, Wallet.class)) {
               value = ((Map) LevelKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new LevelKind(str);
               }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, Card.class)) {
               value = ((Map) StateKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new StateKind(str);
               }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, TipMode.class)) {
               value = ((Map) ModeKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new ModeKind(str);
               }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, Named.class)) {
               value = ((Map) ActionKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new ActionKind(str);
               }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, NetworkKind.class)) {
               value = ((Map) ComponentKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new ComponentKind(str);
               }
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, CardType.class)) {
               value = ((Map) FlagKind.companion.getByName()).get(str);
               if (value == null) {
                  value = new FlagKind(str);
               }
            } else {
               // A type other than the seven handled is reported as a failure whose message
               // carries the cache key; the throw that follows means this path never returns a
               // value.
               ErrorInfo.raiseFailureException$default(
                  new Failure(null, null, null, null, 310, Integer.valueOf(105), 0, null, null, "!constant: " + cacheKey, null, null, 3535, null),
                  null, 1, null
               );
               throw new kotlin.KotlinNothingValueException();
            }
            // Enum values taken from byName fail this test, so only newly made kind instances are
            // cached.
            if (value instanceof BaseConstant) {
               map.put(cacheKey, (BaseConstant) value);
            }
         }
         found = (T) value;
      }
      return found;
   }

}
