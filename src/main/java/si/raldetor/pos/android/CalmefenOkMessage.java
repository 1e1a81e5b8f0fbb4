package si.raldetor.pos.android;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Log text supplier; invoke() always returns the same fixed success message.
 */
final class CalmefenOkMessage extends Lambda<String> implements Function0<String> {
    public static final CalmefenOkMessage INSTANCE = new CalmefenOkMessage();

    @Override
    public final String invoke() {
        return "CalmefenAPI initialized";
    }

    CalmefenOkMessage() {
        super(0);
    }
}
