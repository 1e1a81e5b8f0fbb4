/*
 * Callback for a list of Merchant2 results under CONFIG_ADMIN or CONFIG_ADMIN_REMOTE;
 * getDescription and getEnabled default to null, and the Boolean allows an unset state besides
 * true and false.
 */
package store;

import app.client.TransactionType;

import app.event.Merchant2;

import app.limits.RequiresPrivileges;

import java.util.List;

@RequiresPrivileges(
        privileges = {TransactionType.CONFIG_ADMIN, TransactionType.CONFIG_ADMIN_REMOTE}
)
public interface StoreListQuery extends ResultCallback<List<? extends Merchant2>> {
    StoreListQuery.Companion Companion = StoreListQuery.Companion.INSTANCE;

    public static final class Companion {
        public static final StoreListQuery.Companion INSTANCE;

        static {
            StoreListQuery.Companion instance = new StoreListQuery.Companion();
            INSTANCE = instance;
        }
    }

    default String getDescription() {
        return null;
    }

    default Boolean getEnabled() {
        return null;
    }
}
