/*
 * Boolean result callback and value handler that needs the LOGIN privilege; isEnabled is false
 * unless an implementation overrides it, and Companion is a stateless singleton.
 */
package store;

import app.client.TransactionType;
import app.client.ValueHandler;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(
        privileges = {TransactionType.LOGIN}
)
public interface LoginFlag extends ResultCallback<Boolean>, ValueHandler<Boolean> {
    LoginFlag.Companion Companion = LoginFlag.Companion.INSTANCE;

    default boolean isEnabled() {
        return false;
    }

    public static final class Companion {
        public static final LoginFlag.Companion INSTANCE;

        static {
            LoginFlag.Companion instance = new LoginFlag.Companion();
            INSTANCE = instance;
        }
    }
}
