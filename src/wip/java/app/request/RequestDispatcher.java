package app.request;

import app.client.ExecutionContext;
import app.client.Listener;

public abstract class RequestDispatcher<A extends Listener<?>> implements ExecutionContext<A> {
}
