package app.request;

import B2.n_2;

public final class PrimitiveTypes {
   public static final PrimitiveTypes INSTANCE = new PrimitiveTypes();

   /**
    * Pairs a class with its boxing counterpart in either direction. Any other class, void and Void
    * included, gets null second. Example: int gives (int, Integer), Integer gives (Integer, int),
    * String gives (String, null).
    */
   public final n_2<Class<?>, Class<?>> pairWithCounterpart(Class<?> type) {
      Class counterpart;
      if (type.isPrimitive()) {
         if (O2.m_2.b(type, Boolean.TYPE)) {
            counterpart = Boolean.class;
         } else if (O2.m_2.b(type, Integer.TYPE)) {
            counterpart = Integer.class;
         } else if (O2.m_2.b(type, Float.TYPE)) {
            counterpart = Float.class;
         } else if (O2.m_2.b(type, Long.TYPE)) {
            counterpart = Long.class;
         } else if (O2.m_2.b(type, Short.TYPE)) {
            counterpart = Short.class;
         } else if (O2.m_2.b(type, Byte.TYPE)) {
            counterpart = Byte.class;
         } else if (O2.m_2.b(type, Character.TYPE)) {
            counterpart = Character.class;
         } else if (O2.m_2.b(type, Double.TYPE)) {
            counterpart = Double.class;
         } else {
            counterpart = null;
         }
      } else if (O2.m_2.b(type, Boolean.class)) {
         counterpart = Boolean.TYPE;
      } else if (O2.m_2.b(type, Integer.class)) {
         counterpart = Integer.TYPE;
      } else if (O2.m_2.b(type, Float.class)) {
         counterpart = Float.TYPE;
      } else if (O2.m_2.b(type, Long.class)) {
         counterpart = Long.TYPE;
      } else if (O2.m_2.b(type, Short.class)) {
         counterpart = Short.TYPE;
      } else if (O2.m_2.b(type, Byte.class)) {
         counterpart = Byte.TYPE;
      } else if (O2.m_2.b(type, Character.class)) {
         counterpart = Character.TYPE;
      } else if (O2.m_2.b(type, Double.class)) {
         counterpart = Double.TYPE;
      } else {
         counterpart = null;
      }

      return new n_2(type, counterpart);
   }

   /**
    * getClass never returns a primitive class, so this holds only for instances of the eight
    * wrappers, whose counterpart is primitive. Example: a boxed 5 is true, "5" is false, null is
    * false.
    */
   public final boolean isPrimitiveValue(Object value) {
      if (value != null) {
         n_2 pair = INSTANCE.pairWithCounterpart(value.getClass());
         Class type = (Class)pair.a();
         Class counterpart = (Class)pair.b();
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
