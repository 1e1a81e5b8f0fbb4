package app.log;

import java.util.Map;

/**
 * Builds a map of named values from a logger config and a log record.
 */
public interface ContextProvider {
  Map<String, Object> buildContext(LoggerConfig config, LogRecord entry);
}
