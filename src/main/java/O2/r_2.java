package O2;

public final class r_2 implements d_2 {
   private final Class<?> jClass;
   private final String moduleName;

   public r_2(Class<?> jClass, String moduleName) {
      m_2.g(jClass, "jClass");
      m_2.g(moduleName, "moduleName");
      this.jClass = jClass;
      this.moduleName = moduleName;
   }

   @Override
   public Class<?> c() {
      return this.jClass;
   }

   /**
    * Equality and hash rest only on the wrapped class, so the module name never makes two
    * instances differ.
    */
   @Override
   public boolean equals(Object other) {
      return other instanceof r_2 && m_2.b(this.c(), ((r_2)other).c());
   }

   @Override
   public int hashCode() {
      return this.c().hashCode();
   }

   @Override
   public String toString() {
      return this.c().toString() + " (Kotlin reflection is not available)";
   }
}
