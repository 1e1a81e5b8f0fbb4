package app.service;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DuplicateRequestNotice extends Lambda<String> implements Function0<String> {
    public static final DuplicateRequestNotice INSTANCE = new DuplicateRequestNotice();

    DuplicateRequestNotice() {
        super(0);
    }

    /**
     * Fixed log text; the shared INSTANCE serves every duplicate.
     */
    @Override
    public final String invoke() {
        return "Received duplicated transaction request. Ignoring.";
    }
}
