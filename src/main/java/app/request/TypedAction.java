package app.request;

import app.client.ChainedHandler;
import app.client.Listener;

/**
 * Joins Listener and ChainedHandler without adding any members.
 */
public abstract class TypedAction<R> implements Listener<R>, ChainedHandler {
}
