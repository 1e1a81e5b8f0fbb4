/*
 * Predicate used by Failure.Companion.addFields to keep the callbackIdName field only when the
 * name is non-null and differs from the plain decimal text of the callback ID.
 */
package app.request;

import app.client.ErrorInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Accepts a callback ID name only when it differs from the plain callback ID. */
public final class CallbackIdFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final ErrorInfo info;

    public CallbackIdFilter(ErrorInfo info) {
        super(1);
        this.info = info;
    }

    @Override
    public final Boolean invoke(String name) {
        boolean accepted;
        if (name != null) {
            Integer callbackId = info.getCallbackId();
            // With no callback ID the name is compared against null, so any non-null name is
            // accepted.
            accepted = !Intrinsics.areEqual(name, callbackId != null ? callbackId.toString() : null);
        } else {
            accepted = false;
        }
        return accepted;
    }
}
