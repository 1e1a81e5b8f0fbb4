/*
 * Forwards currency code writes to the database's currency queries. Each method null-checks its
 * string arguments, which throws before any query runs, then makes one query call with them
 * unchanged.
 */
package app.store2;

import kotlin.jvm.internal.Intrinsics;

import app.database.AppDatabase;

public final class CodeStore {
    private final AppDatabase database;

    public CodeStore(final AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    public final void addCode(final String code, final String numericCode, final String display) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");
        // All three arguments are Strings, so swapping two of them here would still compile
        // without error.
        this.database.getCurrencyQueries().onResult(code, numericCode, display);
    }

    public final void clearCodes() {
        // Marks every code as unsupported.
        this.database.getCurrencyQueries().onFinished();
    }

    public final void removeCode(final String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.database.getCurrencyQueries().onFailed(code);
    }

}
