package app.request;

import app.bridge.Version;
import app.bridge.Version2;

/**
 * Picks the message id of an action for the route the payment-server app speaks (ClassUtils.selectBy:
 * a newer id from some route on, an older one before).
 */
public interface ActionFactory {
    Version create(TaskResult<?> validator, Version2 route);
}
