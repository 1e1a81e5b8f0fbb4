package app.event;

/**
 * What moved a transaction into a new state (the action of Action.onStateChange).
 */
public interface Transition {
}
