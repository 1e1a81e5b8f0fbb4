/*
 * Default handling ignores the value and rethrows the given request exception.
 */
package app.bind;

public interface ErrorHandler {
   default void handle(Object value, RequestException error) {
      throw error;
   }
}
