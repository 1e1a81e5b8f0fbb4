package app.request;

import app.client.ErrorInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Accepts a detailed code name only for terminal failures and when it differs from the plain detailed code. */
public final class DetailedCodeNameFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final ErrorInfo info;

    public DetailedCodeNameFilter(ErrorInfo info) {
        super(1);
        this.info = info;
    }

    @Override
    public final Boolean invoke(String name) {
        // A null detailed code compares as the text "null".
        return AppSwitchErrorsKt.isTerminalFailure(info) && !Intrinsics.areEqual(name, String.valueOf(info.getDetailedCode()));
    }
}
