/*
 * Finishes a request that is not yet done by moving it to a final state. For a request already
 * done, it optionally refreshes the dispatcher's states for the failure.
 */
package app.request;

import app.client.State;
import app.func.Supplier2;
import kotlin.jvm.internal.Lambda;

public final class JobStateRun extends Lambda implements Supplier2 {
    public final Request request;
    public final RequestDispatcher dispatcher;
    public final boolean update;
    public final Failure failure;

    public JobStateRun(Request request, RequestDispatcher dispatcher, boolean update, Failure failure) {
        super(0);
        this.request = request;
        this.dispatcher = dispatcher;
        this.update = update;
        this.failure = failure;
    }

    @Override
    public final Object get2() {
        State state = this.request.state;
        if (!state.isDone()) {
            // CREATED becomes NOT_PROCESSED and any other unfinished state becomes FAILED. The
            // applyState result is returned and updateStates is skipped.
            return RequestDispatcher.applyState$default(this.dispatcher, this.request, state == State.CREATED ? State.NOT_PROCESSED : State.FAILED, null, null, 12, null);
        }
        if (this.update) {
            this.dispatcher.updateStates(this.request, this.failure);
        }
        // Done with update false: nothing changes and null is returned.
        return null;
    }
}
