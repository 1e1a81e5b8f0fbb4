/*
 * Static shortcuts that forward to FormatterDefaults, ValueTruncator and LogContextsKt without
 * adding behavior.
 */
package app.log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoggerUtils {
   public static final LinkedHashMap<Class<? extends Object>, ValueFormatter> newFormatterMap() {
      return FormatterDefaults.newFormatterMap();
   }

   public static final <M extends Map<Class<? extends Object>, ValueFormatter>> M addDefaultFormatters(M formatters) {
      // Returns the same map it was given, now holding the primitive array formatters.
      return FormatterDefaults.registerFormatters(formatters);
   }

   public static final String summarize(Object value) {
      return FormatterDefaults.summarize(value);
   }

   public static final int truncate(Object value, int limit) {
      return ValueTruncator.truncate(value, limit);
   }

   public static LogFilter createContext(LogTraits traits, Integer level, int mask, Object marker) {
      // Bit 1 of the mask makes the traits' default level take the place of level.
      return LogContextsKt.contextOf(traits, level, mask, marker);
   }
}
