/*
 * Boolean login callback that needs LOGIN. Implementors must supply submit, which receives the
 * transaction, the current LoginState, the input item and a credentials filter.
 */
package store;

import app.client.Handler2;
import app.client.Listener;
import app.client.ResultHandler;
import app.client.Transaction2;
import app.client.TransactionType;
import app.client.TypedItem;

import app.event.Credentials;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(privileges = {TransactionType.LOGIN})
public interface LoginRequest extends ResultCallback<Boolean>, ResultHandler<Boolean>,
        Handler2 {
    LoginRequest.Companion Companion = LoginRequest.Companion.INSTANCE;

    default boolean isDefault() {
        return false;
    }

    void submit(Transaction2 ctx, LoginState state, TypedItem inputData,
                Listener.Filter<Credentials> credentials);

    public static final class Companion {
        public static final LoginRequest.Companion INSTANCE;

        static {
            LoginRequest.Companion instance = new LoginRequest.Companion();
            INSTANCE = instance;
        }
    }

    // Stage of a login, handed to submit.
    public static enum LoginState {
        ENTER_CREDENTIALS,
        INVALID_CREDENTIALS,
        INCOMPLETE,
        RENBEZA_LOCKED;

        private LoginState() {
        }

        /**
         * Returns a new array on each call, in declaration order, so a caller may change it
         * without affecting other callers.
         */
        public static final LoginState[] all() {
            return new LoginState[]{ENTER_CREDENTIALS, INVALID_CREDENTIALS, INCOMPLETE, RENBEZA_LOCKED};
        }
    }
}
