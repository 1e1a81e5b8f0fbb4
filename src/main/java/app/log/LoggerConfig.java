/*
 * Supplies per-logger settings: an enabled flag, an optional level filter, error handler, Android
 * Application and formatter map, and a locale that defaults to US. isLoggable decides whether a
 * level is written for a target, and the ThresholdSource levels are derived from the filter.
 */
package app.log;

import android.app.Application;
import kotlin.jvm.functions.Function2;

import java.util.Locale;
import java.util.Map;

public interface LoggerConfig extends ThresholdSource {
  boolean isEnabled();

  default LogFilter getFilter() {
    return null;
  }

  default Function2<LoggerConfig, String, String> getErrorHandler() {
    return null;
  }

  default Application getApplication() {
    return null;
  }

  default Map<Class<? extends Object>, ValueFormatter> getFormatters() {
    return null;
  }

  default Locale getLocale() {
    return Locale.US;
  }

  default boolean isLoggable(int level, LogFilter context) {
    LogFilter localContext = getFilter();
    // A filter set on the config replaces the target's filter, so a config filter overrides every
    // target's own level. With no config filter, the passed context must not be null.
    if (localContext != null) context = localContext;
    return context.isEnabled(level);
  }

  @Override
  default Integer getMinLevel() {
    LogFilter filter = getFilter();
    // With no filter the minimum level is null. With a filter it is that filter's current level.
    return filter == null ? null : filter.getLevel();
  }

  @Override
  default Integer getMaxLevel() {
    // The default maximum level is a fixed 1.
    return 1;
  }

  LoggerConfig withFormatters(Map<Class<? extends Object>, ? extends ValueFormatter> formatters);
}
