/*
 * Supplies the fixed fragment " < %s" that TaskResult.checkArgument passes to
 * NameUtilKt.formatName with a version predicate when it rejects a value.
 */
package app.request;

import kotlin.jvm.internal.Lambda;
import app.func.Supplier2;

public final class VersionRangeSuffix extends Lambda<String> implements Supplier2<String> {
    public static final VersionRangeSuffix INSTANCE = new VersionRangeSuffix();

    public VersionRangeSuffix() {
        super(0);
    }

    @Override
    public final String get2() {
        return " < %s";
    }
}
