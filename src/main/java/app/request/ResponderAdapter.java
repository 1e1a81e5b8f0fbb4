/*
 * Lets PendingRequest keep a single resolver type while callers supply a responder that ignores
 * the next net. invoke casts the untyped arguments and forwards them, and the responder's Integer
 * comes back unchanged.
 */
package app.request;

import app.bridge.Envelope;
import app.bridge.Net;

import app.client.Transaction2;

import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

import kotlin.jvm.internal.Lambda;

/** Adapts a six-argument responder to the seven-argument form, dropping the updated target. */
public final class ResponderAdapter extends Lambda implements Function7 {
    public final Function6 responder;

    public ResponderAdapter(Function6 responder) {
        super(7);
        this.responder = responder;
    }

    public final Integer invokeResponder(PendingRequest callback,
                                         Transaction2 callbackTarget,
                                         Envelope msg,
                                         Object result,
                                         Net requestUpdate,
                                         Object failure,
                                         boolean isFinished
    ) {
        // requestUpdate is not forwarded, so failure takes the fifth position.
        return (Integer) responder.invoke(callback, callbackTarget, msg, result, failure, isFinished);
    }

    @Override
    public Object invoke(Object callback,
                         Object callbackTarget,
                         Object msg,
                         Object result,
                         Object requestUpdate,
                         Object failure,
                         Object isFinished
    ) {
        // isFinished is unboxed to boolean, so a null Boolean would throw a NullPointerException.
        return invokeResponder((PendingRequest) callback, (Transaction2) callbackTarget, (Envelope) msg, result, (Net) requestUpdate, failure, (Boolean) isFinished);
    }
}
