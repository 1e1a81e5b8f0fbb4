package text.format;

import N2.l_2;

import O2.n_2;

/**
 * Maps each entry to its text when entries are merged without a label.
 */
public final class TextGetter extends n_2 implements l_2 {
    public static final TextGetter INSTANCE = new TextGetter();

    public TextGetter() {
        super(1);
    }

    @Override
    public Object f(Object value) {
        return ((TextWrapper) value).getText();
    }
}
