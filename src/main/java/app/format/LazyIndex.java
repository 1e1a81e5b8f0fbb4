package app.format;

import format.FormatSettings;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The digits are read from source on every fractionDigits call, with no caching.
 */
public final class LazyIndex implements FormatSettings, FunctionAdapter {
    public final Function0 source;

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.source;
    }

    public LazyIndex(Function0 source2) {
        this.source = source2;
    }

    @Override
    public final int fractionDigits() {
        return ((Number) this.source.invoke()).intValue();
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any object implementing both FormatSettings and FunctionAdapter whose getFunctionDelegate() returns an
        // equal source. hashCode agrees with this by hashing source.
        if (!(other instanceof FormatSettings) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.source, (Object) ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
