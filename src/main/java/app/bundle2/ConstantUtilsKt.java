package app.bundle2;

public final class ConstantUtilsKt {
   /**
    * Returns constants as they are; any other value is looked up as a constant of its only interface,
    * or null when that is not possible.
    */
   public static final Object resolveInterface(Object value) {
      // Zero or several interfaces give null. Any failure from getConstant, including an
      // unsupported type, is swallowed into null.
      if (!(value instanceof BaseConstant)) {
         Class<?>[] interfaces = value.getClass().getInterfaces();
         int length = interfaces.length;
         Object obj = null;
         if (length == 1) {
            try {
               obj = ConstantFactory.INSTANCE.getConstant(interfaces[0], value.toString());
            } catch (Throwable th) {
            }
         }
         return obj;
      }
      return value;
   }

   /**
    * The name is used as given, and null resolves to UNKNOWN.
    */
   public static final <T> T lookup(String name, Class<T> cls) {
      return (T) ConstantFactory.INSTANCE.getConstant(cls, name);
   }
}
