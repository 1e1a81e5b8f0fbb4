/*
 * Marks an Action as a balance request handled by the ListResultHandler base as a list of Dated
 * results, with errors forwarded to wrapped.onDispatch.
 */
package payment.transaction;

import app.client.Action;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.event.Dated;
import app.request.ListResultHandler;

public final class BalanceRequestImpl extends ListResultHandler<Dated> implements payment.request.BalanceRequest {

    public BalanceRequestImpl(Action action) {
        super(action);
    }

    @Override
    public void handleError(ExecutionContext<?> ctx, Transaction2 preparation, ErrorInfo errnfo) {
        wrapped.onDispatch(ctx, preparation, errnfo);
    }
}
