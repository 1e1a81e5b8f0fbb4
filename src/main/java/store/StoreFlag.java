/*
 * Boolean callback under LOGIN or CONFIG; getDetails is null unless an implementation overrides
 * it, and Companion is a stateless singleton built in a static initializer.
 */
package store;

import app.client.TransactionType;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(
        privileges = {TransactionType.LOGIN, TransactionType.CONFIG}
)
public interface StoreFlag extends ResultCallback<Boolean> {
    StoreFlag.Companion Companion = StoreFlag.Companion.INSTANCE;

    default String getDetails() {
        return null;
    }

    public static final class Companion {
        public static final StoreFlag.Companion INSTANCE;

        static {
            StoreFlag.Companion instance = new StoreFlag.Companion();
            INSTANCE = instance;
        }
    }
}
