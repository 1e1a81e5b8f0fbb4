package app.dto;

import kotlin.jvm.internal.Intrinsics;

/**
 * A currency as the database holds it: its code ("EUR"), numeric code ("978") and display text.
 */
public final class Currency2 {
    private final String code;
    private final String display;
    private final String numericCode;

    public Currency2(final String code, final String numericCode, final String display) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(numericCode, "numericCode");
        Intrinsics.checkNotNullParameter(display, "display");
        this.code = code;
        this.numericCode = numericCode;
        this.display = display;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDisplay() {
        return this.display;
    }

    public final String getNumericCode() {
        return this.numericCode;
    }
}
