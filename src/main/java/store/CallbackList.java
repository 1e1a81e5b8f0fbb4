/*
 * An ExecutionContext over ResultCallback instances; GetStore.Companion.fetch runs on one.
 */
package store;

import app.client.ExecutionContext;

public interface CallbackList extends ExecutionContext<ResultCallback<?>> {
}
