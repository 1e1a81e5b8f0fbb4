/*
 * An Invocable that also exposes an ErrorInfo reporter through getReporter.
 */
package app.client;

public interface ActionContext extends Invocable {
    ErrorInfo getReporter();
}
