package app.coroutines2;

/**
 * Subclasses supply execute; toString joins two Z2.N_2 results with '@'.
 */
public abstract class Task {
   @Override
   public String toString() {
      return Z2.N_2.a(this) + "@" + Z2.N_2.b(this);
   }

   public abstract Object execute(Object argument);
}
