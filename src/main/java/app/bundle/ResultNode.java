package app.bundle;

import app.event.Credentials;
import app.request.PendingRequest;
import app.request.Request;

import kotlin.jvm.functions.Function6;

// The pending part of a login: the credentials the server app asks for, and what they go to.
public final class ResultNode extends PendingRequest<Credentials> {
    public ResultNode(Request request, Function6 handler) {
        super(Credentials.class, 200, false, 15000L, request, handler);
    }
}
