package si.raldetor.pos.android;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Log text supplier; invoke() always returns the same fixed failure message.
 */
final class CalmefenFailMessage extends Lambda<String> implements Function0<String> {
    public static final CalmefenFailMessage INSTANCE = new CalmefenFailMessage();

    @Override
    public final String invoke() {
        return "CalmefenAPI init failed";
    }

    CalmefenFailMessage() {
        super(0);
    }
}
