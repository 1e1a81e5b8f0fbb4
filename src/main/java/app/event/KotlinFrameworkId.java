/*
 * Zero-argument function that always returns kotlin; its single INSTANCE is what KotlinFramework
 * passes to validateOrDefault.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KotlinFrameworkId extends Lambda<String> implements Function0<String> {

   public static final KotlinFrameworkId INSTANCE = new KotlinFrameworkId();

   public KotlinFrameworkId() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "kotlin";
   }
}
