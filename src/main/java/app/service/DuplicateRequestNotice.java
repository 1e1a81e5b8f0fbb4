package app.service;

import N2.a_2;

import O2.n_2;

final class DuplicateRequestNotice extends n_2<String> implements a_2<String> {
    public static final DuplicateRequestNotice INSTANCE = new DuplicateRequestNotice();

    DuplicateRequestNotice() {
        super(0);
    }

    /**
     * Fixed log text; the shared INSTANCE serves every duplicate.
     */
    @Override
    public final String a() {
        return "Received duplicated transaction request. Ignoring.";
    }
}
