/*
 * Picks the request filter for an items request from its task result. A channel's storage mode
 * takes priority, an explicit connection mode comes next, and when neither is present a fixed
 * condition on the two transaction-listing types is used. The processor's items spec installs this
 * singleton.
 */
package payment.transaction;

import app.client.ChannelType;
import app.client.ConnectionMode;
import app.client.TransactionType;

import app.request.TaskResult;
import app.request.ConditionBuilder;
import app.request.RequestFilter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import payment.request.Payload;

public final class SourceOptionsResolver extends Lambda<RequestFilter> implements Function2<TaskResult<Payload<?>>, RequestFilter, RequestFilter> {
    public static final SourceOptionsResolver INSTANCE = new SourceOptionsResolver();

    public SourceOptionsResolver() {
        super(2);
    }

    @Override
    public final RequestFilter invoke(TaskResult<Payload<?>> callValidator, RequestFilter reduce) {
        // Slot 2 is read as the channel and slot 0 as the mode, the same positions at which
        // buildRequest places an items request's channel and mode; a value of any other type
        // counts as absent.
        Object channelArgument = callValidator.arguments[2];
        ChannelType channelType;
        if (channelArgument instanceof ChannelType) {
            channelType = (ChannelType) channelArgument;
        } else {
            channelType = null;
        }
        ConnectionMode connectionMode;
        // The explicit mode is read only when there is no channel or the channel's storage() is
        // null.
        if (channelType == null || (connectionMode = channelType.storage()) == null) {
            Object modeArgument = callValidator.arguments[0];
            if (modeArgument instanceof ConnectionMode) {
                connectionMode = (ConnectionMode) modeArgument;
            } else {
                connectionMode = null;
            }
        }
        RequestFilter filter;
        if (connectionMode != null) {
            // The options flag is the mode's isLocal, so a local mode gives true; a null result
            // from withOptions also falls through to the fixed condition.
            filter = RequestFilter.withOptions$default(reduce, connectionMode.isLocal(), false, 2, null);
            if (filter != null) {
                return filter;
            }
        }
        // No mode came from either source, so the incoming filter is dropped and the result is a
        // condition that accepts GET_TRANSACTIONS or GET_TRANSACTIONS_REMOTE.
        filter = ConditionBuilder.INSTANCE.or(TransactionType.GET_TRANSACTIONS, TransactionType.GET_TRANSACTIONS_REMOTE);
        return filter;
    }
}
