/*
 * A ValueFormatter that prints a value through String.valueOf. When truncated is set, it first
 * turns the value into a List with its delegate and prints FormatterDefaults' length-tagged
 * summary instead.
 */
package app.log;

import app.func.Function1;

import java.util.List;
import java.util.Locale;

public final class ObjectFormatter implements ValueFormatter {
    public final Function1<Object, List<?>> delegate;

    public ObjectFormatter(Function1<Object, ? extends List<?>> objectListFunction1) {
    this.delegate = (Function1<Object, List<?>>) (Function1) objectListFunction1;
   }

   @Override
   public String format(Locale locale, LogFilter filter, int level, String tag, Object message, boolean truncated, Integer role) {
      // For example, a truncated byte[]{1,2,3} becomes "[1..3]:9". When the delegate returns null
      // because the type does not match, the summary is null and the output is "null".
      return String.valueOf(truncated ? LoggerUtils.summarize(this.delegate.invoke(message)) : message);
    }

   public String toString() {
      return "[]";
   }

}
