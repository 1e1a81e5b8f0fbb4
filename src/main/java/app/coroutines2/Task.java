package app.coroutines2;

/**
 * Subclasses supply execute; toString joins two DebugStringsKt results with '@'.
 */
public abstract class Task {
   @Override
   public String toString() {
      return kotlinx.coroutines.DebugStringsKt.getClassSimpleName(this) + "@" + kotlinx.coroutines.DebugStringsKt.getHexAddress(this);
   }

   public abstract Object execute(Object argument);
}
