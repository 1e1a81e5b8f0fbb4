/*
 * Callbacks for a transaction finishing, failing with an optional message, or yielding result
 * text.
 */
package app.transaction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransactionCallback {
    void onFinished();

    void onFailed(@Nullable String message);

    void onResult(@NotNull String result, String details, @NotNull String data);
}
