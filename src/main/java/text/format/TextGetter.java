package text.format;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each entry to its text when entries are merged without a label.
 */
public final class TextGetter extends Lambda implements Function1 {
    public static final TextGetter INSTANCE = new TextGetter();

    public TextGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return ((TextWrapper) value).getText();
    }
}
