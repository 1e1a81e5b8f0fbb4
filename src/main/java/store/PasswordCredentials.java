/*
 * Callback yielding a TypedItem under LOGIN or CONFIG; getType reports CredentialType.PASSWORD,
 * typed as CardType, unless overridden, and Companion is a stateless singleton.
 */
package store;

import app.client.CardType;
import app.client.CredentialType;
import app.client.TransactionType;
import app.client.TypedItem;

import app.limits.RequiresPrivileges;

@RequiresPrivileges(privileges = {TransactionType.LOGIN, TransactionType.CONFIG})
public interface PasswordCredentials extends ResultCallback<TypedItem> {
    PasswordCredentials.Companion Companion = PasswordCredentials.Companion.INSTANCE;

    default public CardType getType() {
        return CredentialType.PASSWORD;
    }

    public static final class Companion {
        public static final PasswordCredentials.Companion INSTANCE;

        static {
            PasswordCredentials.Companion instance = new PasswordCredentials.Companion();
            INSTANCE = instance;
        }
    }
}
