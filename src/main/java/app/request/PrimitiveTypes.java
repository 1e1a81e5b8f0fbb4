/*
 * Maps between the eight Java primitive classes and their wrapper classes, and uses that mapping
 * to test whether a value is a boxed primitive.
 */
package app.request;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveTypes {
   public static final PrimitiveTypes INSTANCE = new PrimitiveTypes();

   /**
    * Returns the type paired with its counterpart: int gives (int, Integer), Integer gives
    * (Integer, int), and any other class, String for instance, gives (String, null).
    */
   public final Pair<Class<?>, Class<?>> pairWithCounterpart(Class<?> type) {
      Class counterpart;
      if (type.isPrimitive()) {
         if (Intrinsics.areEqual(type, Boolean.TYPE)) {
            counterpart = Boolean.class;
         } else if (Intrinsics.areEqual(type, Integer.TYPE)) {
            counterpart = Integer.class;
         } else if (Intrinsics.areEqual(type, Float.TYPE)) {
            counterpart = Float.class;
         } else if (Intrinsics.areEqual(type, Long.TYPE)) {
            counterpart = Long.class;
         } else if (Intrinsics.areEqual(type, Short.TYPE)) {
            counterpart = Short.class;
         } else if (Intrinsics.areEqual(type, Byte.TYPE)) {
            counterpart = Byte.class;
         } else if (Intrinsics.areEqual(type, Character.TYPE)) {
            counterpart = Character.class;
         } else if (Intrinsics.areEqual(type, Double.TYPE)) {
            counterpart = Double.class;
         } else {
            // void is primitive but not listed, so it pairs with null.
            counterpart = null;
         }
      } else if (Intrinsics.areEqual(type, Boolean.class)) {
         counterpart = Boolean.TYPE;
      } else if (Intrinsics.areEqual(type, Integer.class)) {
         counterpart = Integer.TYPE;
      } else if (Intrinsics.areEqual(type, Float.class)) {
         counterpart = Float.TYPE;
      } else if (Intrinsics.areEqual(type, Long.class)) {
         counterpart = Long.TYPE;
      } else if (Intrinsics.areEqual(type, Short.class)) {
         counterpart = Short.TYPE;
      } else if (Intrinsics.areEqual(type, Byte.class)) {
         counterpart = Byte.TYPE;
      } else if (Intrinsics.areEqual(type, Character.class)) {
         counterpart = Character.TYPE;
      } else if (Intrinsics.areEqual(type, Double.class)) {
         counterpart = Double.TYPE;
      } else {
         counterpart = null;
      }

      return new Pair(type, counterpart);
   }

   /**
    * A value's runtime class is never primitive, so this is true only for the eight wrappers: 5
    * boxes to Integer, whose counterpart int is primitive, while a String or a null value yields
    * false.
    */
   public final boolean isPrimitiveValue(Object value) {
      if (value != null) {
         Pair pair = INSTANCE.pairWithCounterpart(value.getClass());
         Class type = (Class)pair.getFirst();
         Class counterpart = (Class)pair.getSecond();
         boolean primitive;
         if (!type.isPrimitive() && (counterpart == null || !counterpart.isPrimitive())) {
            primitive = false;
         } else {
            primitive = true;
         }

         if (primitive) {
            return true;
         }
      }

      return false;
   }
}
