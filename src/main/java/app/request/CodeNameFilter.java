package app.request;

import app.client.ErrorInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Accepts a code name only for recoverable failures and when it differs from the plain code. */
public final class CodeNameFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final ErrorInfo info;

    public CodeNameFilter(ErrorInfo info) {
        super(1);
        this.info = info;
    }

    @Override
    public final Boolean invoke(String name) {
        // Both conditions are required; the name is compared with the decimal text of the code.
        return AppSwitchErrorsKt.isRecoverableFailure(info) && !Intrinsics.areEqual(name, String.valueOf(info.getCode()));
    }
}
