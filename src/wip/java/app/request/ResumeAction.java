package app.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Scheduled after an abort that did not succeed (AbortTask, AbortWithoutLock): the request goes on
 * as if no abort had been asked; one still waiting to start is handed back to its dispatcher.
 */
public final class ResumeAction extends Lambda implements Function0 {
    public final RequestDispatcher dispatcher;
    public final Request request;

    public ResumeAction(RequestDispatcher dispatcher, Request request) {
        super(0);
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public Object invoke() {
        this.dispatcher.tryProcess(this.request);
        return Unit.INSTANCE;
    }
}
