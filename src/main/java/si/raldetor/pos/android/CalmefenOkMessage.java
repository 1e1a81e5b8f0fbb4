package si.raldetor.pos.android;

import N2.a_2;

import O2.n_2;

/**
 * Log text supplier; a() always returns the same fixed success message.
 */
final class CalmefenOkMessage extends n_2<String> implements a_2<String> {
    public static final CalmefenOkMessage INSTANCE = new CalmefenOkMessage();

    @Override
    public final String a() {
        return "CalmefenAPI initialized";
    }

    CalmefenOkMessage() {
        super(0);
    }
}
