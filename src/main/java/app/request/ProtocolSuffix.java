/*
 * Supplies the fixed fragment " < %s" that TaskResult.checkArgument passes to
 * NameUtilKt.formatName when it logs a protocol reason.
 */
package app.request;

import kotlin.jvm.internal.Lambda;
import app.func.Supplier2;

public final class ProtocolSuffix extends Lambda<String> implements Supplier2<String> {
    public static final ProtocolSuffix INSTANCE = new ProtocolSuffix();

    public ProtocolSuffix() {
        super(0);
    }

    @Override
    public final String get2() {
        return " < %s";
    }
}
