/*
 * Adapts an Action into an items request that reads a receipt id, connection mode and channel type
 * and is handled as a list of transactions.
 */
package payment.transaction;

import app.client.Action;
import app.client.ChannelType;
import app.client.ConnectionMode;
import app.client.ErrorInfo;
import app.client.ExecutionContext;
import app.client.Transaction2;
import app.request.ListResultHandler;

public final class ReceiptRequest extends ListResultHandler<app.event.Transaction2> implements payment.request.ItemsRequest {

    public final String receiptId;
    public final ConnectionMode connectionMode;
    public final ChannelType channelType;

    public ReceiptRequest(Action action) {
        // The arguments are read in order as receipt id, connection mode and channel type, each
        // with the flag false.
        super(action);
        this.receiptId = action.getFirstArg(String.class, false);
        this.connectionMode = action.getSecondArg(ConnectionMode.class, false);
        this.channelType = action.getThirdArg(ChannelType.class, false);
    }

    @Override
    public String getReceiptId() {
        return receiptId;
    }

    @Override
    public void handleError(ExecutionContext<?> ctx, Transaction2 preparation, ErrorInfo errnfo) {
        // Errors are forwarded to wrapped.onDispatch.
        wrapped.onDispatch(ctx, preparation, errnfo);
    }

    @Override
    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    @Override
    public ChannelType getChannelType() {
        return channelType;
    }
}
