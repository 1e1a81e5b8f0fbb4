/*
 * Callback contract for reading one store as a Merchant2, open to the three CONFIG privileges; all
 * of its getters default to null.
 */
package store;

import app.bundle.StoreHelpers;

import app.client.Callback;
import app.client.TransactionType;

import app.event.Merchant2;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(
        privileges = {TransactionType.CONFIG, TransactionType.CONFIG_ADMIN, TransactionType.CONFIG_ADMIN_REMOTE}
)
public interface GetStore extends ResultCallback<Merchant2> {
  GetStore.Companion Companion = GetStore.Companion.INSTANCE;

  default Long getStoreId() {
    return null;
  }

  default String getName() {
    return null;
  }

  default StoreReference<?> getStoreReference() {
    return null;
  }

  public static final class Companion {
    public static final GetStore.Companion INSTANCE = new GetStore.Companion();

    /**
     * Passes the Long name to StoreHelpers.queryStore and also as the new GetStoreCall's storeId,
     * with filter as the callback that receives the outcome; returns whatever queryStore returns.
     */
    @RequiresPrivileges(
        privileges = {TransactionType.CONFIG}
    )
    public final boolean fetch(CallbackList $this$fetch, @RequiresPrivileges(
        privileges = {TransactionType.CONFIG_ADMIN, TransactionType.CONFIG_ADMIN_REMOTE}
    ) StoreReference<?> storeReference, Long name, Callback<Merchant2> filter) {
      return StoreHelpers.queryStore($this$fetch, name,
              new GetStoreCall(storeReference, filter, name),
              null, 4, null);
    }
  }
}
