/*
 * One-argument function that casts its input to TextWrapper and returns its text, used as the
 * joinToString transform when labelled entries merge.
 */
package text.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelTextGetter extends Lambda implements Function1 {
    public static final LabelTextGetter INSTANCE = new LabelTextGetter();

    public LabelTextGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return ((TextWrapper) value).getText();
    }
}
