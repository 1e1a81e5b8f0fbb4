/*
 * Deferred log message for the start of the gratuity screen; the text, including the transaction's
 * string form, is built only when invoke is called.
 */
package app.gratuity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import si.raldetor.pos.android.domain.model.Transaction;

final class StartedLogMessage extends Lambda<String> implements Function0<String> {
    final Transaction transaction;

    StartedLogMessage(final Transaction transaction) {
        super(0);
        this.transaction = transaction;
    }

    @Override
    public final String invoke() {
        return "Started gratuity screen with " + String.valueOf(this.transaction) + '.';
    }
}
