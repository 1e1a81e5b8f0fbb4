/*
 * Base class for open-ended named constants: each instance keeps the name it was built with,
 * reports it through Named, and prints it with an asterisk prefix, so a constant named X prints as
 * *X.
 */
package app.bundle2;

import app.util.Named;

public abstract class BaseConstant implements Named {

   public final String name;
   public final boolean shared;

   public BaseConstant(String str) {
      this.name = str;
      this.shared = true;
   }

   public BaseConstant(String str, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this(str);
   }

   /**
    * Equality is by identity, so only the caching in ConstantFactory makes repeated lookups yield
    * the same object.
    */
   @Override
   public boolean equals(Object obj) {
      return this == obj;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int hashCode() {
      return getName().hashCode();
   }

   @Override
   public String toString() {
      return "*" + getName();
   }
}
