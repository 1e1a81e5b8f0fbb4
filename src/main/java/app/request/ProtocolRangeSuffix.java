/*
 * Supplies the fixed fragment " < %s" that TaskResult.checkArgument passes to
 * NameUtilKt.formatName with a protocol predicate when it rejects a value.
 */
package app.request;

import kotlin.jvm.internal.Lambda;
import app.func.Supplier2;

public final class ProtocolRangeSuffix extends Lambda<String> implements Supplier2<String> {
    public static final ProtocolRangeSuffix INSTANCE = new ProtocolRangeSuffix();

    public ProtocolRangeSuffix() {
        super(0);
    }

    @Override
    public final String get2() {
        return " < %s";
    }
}
