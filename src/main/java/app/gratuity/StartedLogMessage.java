package app.gratuity;

import N2.a_2;

import O2.n_2;

import si.raldetor.pos.android.domain.model.Transaction;

final class StartedLogMessage extends n_2<String> implements a_2<String> {
    final Transaction transaction;

    StartedLogMessage(final Transaction transaction) {
        super(0);
        this.transaction = transaction;
    }

    @Override
    public final String a() {
        // Built on each call rather than at construction; a null transaction prints as "null".
        return "Started gratuity screen with " + String.valueOf(this.transaction) + '.';
    }
}
