/*
 * Merchant2 callback and handler under CONFIG_ADMIN. Implementors must supply fetchStores, which
 * gets the transaction, a list of Merchant2 results and a StoreListener; getDescription defaults
 * to null.
 */
package store;

import app.client.Handler2;
import app.client.ResultHandler;
import app.client.TransactionType;
import app.client.Transaction2;

import app.event.Merchant2;

import app.limits.RequiresPrivileges;

import java.util.List;

@RequiresPrivileges(privileges = {TransactionType.CONFIG_ADMIN})
public interface StoreUpdate extends ResultCallback<Merchant2>, ResultHandler<Merchant2>,
        Handler2 {
    StoreUpdate.Companion Companion = StoreUpdate.Companion.INSTANCE;

    default String getDescription() {
        return null;
    }

    void fetchStores(Transaction2 ctx, List<? extends Merchant2> results,
                     StoreListener callback);

    public static final class Companion {
        public static final StoreUpdate.Companion INSTANCE;
        static {
            StoreUpdate.Companion instance = new StoreUpdate.Companion();
            INSTANCE = instance;
        }
    }
}
