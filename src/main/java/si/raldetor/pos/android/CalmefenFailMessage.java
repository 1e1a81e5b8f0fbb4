package si.raldetor.pos.android;

import N2.a_2;

import O2.n_2;

/**
 * Log text supplier; a() always returns the same fixed failure message.
 */
final class CalmefenFailMessage extends n_2<String> implements a_2<String> {
    public static final CalmefenFailMessage INSTANCE = new CalmefenFailMessage();

    @Override
    public final String a() {
        return "CalmefenAPI init failed";
    }

    CalmefenFailMessage() {
        super(0);
    }
}
