package app.client;

/**
 * Marks the parts of a request's handler (start, response, finish and error handlers).
 */
public interface Handler2 {
}
