/*
 * Zero-argument function that always returns maui; its single INSTANCE is what MauiFramework
 * passes to validateOrDefault.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MauiFrameworkId extends Lambda<String> implements Function0<String> {

   public static final MauiFrameworkId INSTANCE = new MauiFrameworkId();

   public MauiFrameworkId() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "maui";
   }
}
