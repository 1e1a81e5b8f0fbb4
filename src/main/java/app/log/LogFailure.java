/*
 * Bundles a log message with its argument array and a throwable.
 */
package app.log;

public interface LogFailure {
  String getMessage();

  Object[] getArguments();

  Throwable getThrowable();
}
