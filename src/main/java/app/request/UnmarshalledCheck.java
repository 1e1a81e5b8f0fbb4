/*
 * Singleton predicate passing only Boolean.TRUE, so null and false are rejected; addFields uses it
 * as the condition for the unmarshalled field.
 */
package app.request;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Accepts only {@link Boolean#TRUE}. */
public final class UnmarshalledCheck extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final UnmarshalledCheck INSTANCE = new UnmarshalledCheck();

    public UnmarshalledCheck() {
        super(1);
    }

    @Override
    public final Boolean invoke(Boolean value) {
        return Intrinsics.areEqual(value, Boolean.TRUE);
    }
}
