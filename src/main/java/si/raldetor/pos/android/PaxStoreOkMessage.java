package si.raldetor.pos.android;

import N2.a_2;

import O2.n_2;

/**
 * Log text supplier, logged from PaxStoreCallback only when initSuccess is called.
 */
final class PaxStoreOkMessage extends n_2<String> implements a_2<String> {
    public static final PaxStoreOkMessage INSTANCE = new PaxStoreOkMessage();

    @Override
    public final String a() {
        return "Successfully connected to PAX store.";
    }

    PaxStoreOkMessage() {
        super(0);
    }
}
