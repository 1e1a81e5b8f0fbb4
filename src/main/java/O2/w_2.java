package O2;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;

public abstract class w_2 extends CallableReference implements kotlin.reflect.KProperty {
   private final boolean isSyntheticJavaProperty;

   @Override
   public kotlin.reflect.KCallable compute() {
      kotlin.reflect.KCallable original;
      if (this.isSyntheticJavaProperty) {
         original = this;
      } else {
         original = super.compute();
      }

      return original;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return result;
      } else {
         if (other instanceof w_2) {
            if (!this.getOwner().equals(((w_2)other).getOwner()) || !this.getName().equals(((w_2)other).getName()) || !this.getSignature().equals(((w_2)other).getSignature()) || !Intrinsics.areEqual(this.getBoundReceiver(), ((w_2)other).getBoundReceiver())) {
               result = false;
            }

            return result;
         } else {
            // Any other KProperty implementation is compared against compute(), the object this one resolves
            // to.
            return other instanceof kotlin.reflect.KProperty && other.equals(this.compute());
         }
      }
   }

   @Override
   public int hashCode() {
      // Hash leaves out getBoundReceiver(), which equals does compare; equal objects still hash alike because the
      // three hashed parts match.
      return (this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
   }

   protected kotlin.reflect.KProperty getReflected() {
      // Synthetic Java properties always throw here; otherwise the superclass result is cast to
      // KProperty.
      if (this.isSyntheticJavaProperty) {
         throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
      } else {
         return (kotlin.reflect.KProperty)super.getReflected();
      }
   }

   @Override
   public String toString() {
      kotlin.reflect.KCallable original = this.compute();
      String description;
      // When compute() is this object, a fixed text is built instead, since calling toString on itself
      // would recurse.
      if (original != this) {
         description = original.toString();
      } else {
         description = "property " + this.getName() + " (Kotlin reflection is not available)";
      }

      return description;
   }

   public w_2(Object receiver, Class owner, String name, String signature, int flags) {
      // Only bit 1 of flags reaches the superclass, as a boolean; flags 3 passes true and also
      // sets the synthetic flag below.
      super(receiver, owner, name, signature, (flags & 1) == 1);
      // bit 2 of the flags marks a synthetic Java property
      this.isSyntheticJavaProperty = (flags & 2) == 2;
   }

   public w_2() {
      this.isSyntheticJavaProperty = false;
   }
}
