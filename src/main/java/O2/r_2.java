/*
 * Wraps a Java class and a module name as a Kotlin declaration container, and its identity comes
 * from the class alone.
 */
package O2;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

public final class r_2 implements ClassBasedDeclarationContainer {
   private final Class<?> jClass;
   private final String moduleName;

   public r_2(Class<?> jClass, String moduleName) {
      Intrinsics.checkNotNullParameter(jClass, "jClass");
      Intrinsics.checkNotNullParameter(moduleName, "moduleName");
      this.jClass = jClass;
      this.moduleName = moduleName;
   }

   @Override
   public Class<?> getJClass() {
      return this.jClass;
   }

   @Override
   public boolean equals(Object other) {
      // Two instances are equal whenever they wrap the same class, even with different module
      // names, because moduleName plays no part in equals, hashCode or toString.
      return other instanceof r_2 && Intrinsics.areEqual(this.getJClass(), ((r_2)other).getJClass());
   }

   @Override
   public int hashCode() {
      // Hashes only the class, which keeps it consistent with equals.
      return this.getJClass().hashCode();
   }

   @Override
   public String toString() {
      return this.getJClass().toString() + " (Kotlin reflection is not available)";
   }
}
