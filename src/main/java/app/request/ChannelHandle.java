package app.request;

/**
 * Marks a listener type that is driven from Kotlin: ParamSpec counts a listener class implementing it
 * as a Kotlin class. No listener in this app implements it.
 */
public interface ChannelHandle {
}
