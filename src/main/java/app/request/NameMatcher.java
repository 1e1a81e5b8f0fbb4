/*
 * Match callback for RequestList.filterIndexed that keeps the first request whose name matches and
 * ends the walk there.
 */
package app.request;

import app.bridge.BundleKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NameMatcher extends Lambda implements Function3 {
    public final String name;
    
    public NameMatcher(final String name) {
        super(3);
        this.name = name;
    }
    
    public final Integer matches(final TimedRequest timedRequest, final int i, final int i2) {
        if (BundleKt.isNamed(timedRequest.name, this.name)) {
            // 3 sets both bits, keeping this item and stopping; 0 skips it and continues. The
            // result depends on the name alone.
            return 3;
        }
        return 0;
    }
    
    @Override
    public Object invoke(final Object o, final Object o1, final Object o2) {
        return this.matches((TimedRequest)o, ((Number)o1).intValue(), ((Number)o2).intValue());
    }
}
