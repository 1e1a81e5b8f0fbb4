/*
 * Single Merchant2 callback and value handler limited to CONFIG_ADMIN_REMOTE; getDescription
 * defaults to null, and Companion is created directly in its field.
 */
package store;

import app.client.TransactionType;
import app.client.ValueHandler;

import app.event.Merchant2;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(privileges = {TransactionType.CONFIG_ADMIN_REMOTE})
public interface StoreQuery extends ResultCallback<Merchant2>, ValueHandler<Merchant2> {
  StoreQuery.Companion Companion = StoreQuery.Companion.INSTANCE;

  default String getDescription() {
    return null;
  }

  public static final class Companion {
    public static final StoreQuery.Companion INSTANCE = new StoreQuery.Companion();
  }
}
