/*
 * Callback and result handler for a Session, requiring CONFIG_ADMIN; it declares no members of its
 * own.
 */
package store;

import app.client.ResultHandler;
import app.client.Session;
import app.client.TransactionType;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(privileges = {TransactionType.CONFIG_ADMIN})
public interface StoreQueryAll extends ResultCallback<Session>, ResultHandler<Session> {
}
