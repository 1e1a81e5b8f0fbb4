/*
 * Zero-argument function that always returns java; its single INSTANCE is what JavaFramework
 * passes to validateOrDefault.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class JavaFrameworkId extends Lambda<String> implements Function0<String> {

   public static final JavaFrameworkId INSTANCE = new JavaFrameworkId();

   public JavaFrameworkId() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "java";
   }
}
