/*
 * Singleton one-argument predicate over a nullable string; logUnsupportedOptions in the processor
 * calls it on the title and text stored under id 100.
 */
package payment.transaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// True when the text holds a card placeholder
public final class CardMarkerFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final CardMarkerFilter INSTANCE = new CardMarkerFilter();

    public CardMarkerFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(String str) {
        // A null string gives false instead of throwing, and the match is case-sensitive because
        // ignoreCase is passed as false.
        return str != null && StringsKt.contains(str, "@{card", false);
    }
}
