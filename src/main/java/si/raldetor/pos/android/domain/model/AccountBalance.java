/*
 * Wraps a non-null map from string keys to string balance values, and getBalances returns that
 * same map without copying it.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AccountBalance {
    private final Map<String, String> balances;

    public AccountBalance(Map<String, String> balances) {
        Intrinsics.checkNotNullParameter(balances, "balances");
        this.balances = balances;
    }

    public final Map<String, String> getBalances() {
        return this.balances;
    }
}
