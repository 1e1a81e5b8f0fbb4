/*
 * Supplies the fixed fragment " < %s" that TaskResult.checkArgument passes to
 * NameUtilKt.formatName when it logs a version reason.
 */
package app.request;

import kotlin.jvm.internal.Lambda;
import app.func.Supplier2;

public final class VersionSuffix extends Lambda<String> implements Supplier2<String> {
    public static final VersionSuffix INSTANCE = new VersionSuffix();

    public VersionSuffix() {
        super(0);
    }

    @Override
    public final String get2() {
        return " < %s";
    }
}
