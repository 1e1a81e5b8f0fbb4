/*
 * Session callback requiring CONFIG, with no members of its own.
 */
package store;

import app.client.Session;
import app.client.TransactionType;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(privileges = {TransactionType.CONFIG})
public interface StoreSearch extends ResultCallback<Session> {
}
