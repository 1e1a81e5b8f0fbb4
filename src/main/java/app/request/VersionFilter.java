package app.request;

import app.client.ErrorInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Accepts a full version only when it differs from the version. */
public final class VersionFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final ErrorInfo info;

    public VersionFilter(ErrorInfo info) {
        super(1);
        this.info = info;
    }

    @Override
    public final Boolean invoke(String name) {
        // A null name is accepted whenever the version is non-null.
        return !Intrinsics.areEqual(name, info.getVersion());
    }
}
