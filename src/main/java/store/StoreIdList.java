/*
 * Callback whose result is a list of strings, requiring the CONFIG privilege.
 */
package store;

import app.client.TransactionType;

import app.limits.RequiresPrivileges;

import java.util.List;

@RequiresPrivileges(privileges = {TransactionType.CONFIG})
public interface StoreIdList extends ResultCallback<List<? extends String>> {
}
