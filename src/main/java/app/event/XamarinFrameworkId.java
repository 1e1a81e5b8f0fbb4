/*
 * Zero-argument function that always returns xamarin; its single INSTANCE is what XamarinFramework
 * passes to validateOrDefault.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class XamarinFrameworkId extends Lambda<String> implements Function0<String> {

   public static final XamarinFrameworkId INSTANCE = new XamarinFrameworkId();

   public XamarinFrameworkId() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "xamarin";
   }
}
