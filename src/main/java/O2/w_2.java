package O2;

public abstract class w_2 extends c_2 implements V2.i_2 {
   private final boolean isSyntheticJavaProperty;

   @Override
   public V2.a_2 c() {
      V2.a_2 original;
      if (this.isSyntheticJavaProperty) {
         original = this;
      } else {
         original = super.c();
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
            if (!this.j().equals(((w_2)other).j()) || !this.h().equals(((w_2)other).h()) || !this.l().equals(((w_2)other).l()) || !m_2.b(this.e(), ((w_2)other).e())) {
               result = false;
            }

            return result;
         } else {
            // Any other i_2 implementation is compared against c(), the object this one resolves
            // to.
            return other instanceof V2.i_2 && other.equals(this.c());
         }
      }
   }

   @Override
   public int hashCode() {
      // Hash leaves out e(), which equals does compare; equal objects still hash alike because the
      // three hashed parts match.
      return (this.j().hashCode() * 31 + this.h().hashCode()) * 31 + this.l().hashCode();
   }

   protected V2.i_2 p() {
      // Synthetic Java properties always throw here; otherwise the superclass result is cast to
      // i_2.
      if (this.isSyntheticJavaProperty) {
         throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
      } else {
         return (V2.i_2)super.k();
      }
   }

   @Override
   public String toString() {
      V2.a_2 original = this.c();
      String description;
      // When c() is this object, a fixed text is built instead, since calling toString on itself
      // would recurse.
      if (original != this) {
         description = original.toString();
      } else {
         description = "property " + this.h() + " (Kotlin reflection is not available)";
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
