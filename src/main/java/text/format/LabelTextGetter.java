package text.format;

import N2.l_2;

import O2.n_2;

/**
 * Maps each entry to its text when entries are merged around label text.
 */
public final class LabelTextGetter extends n_2 implements l_2 {
    public static final LabelTextGetter INSTANCE = new LabelTextGetter();

    public LabelTextGetter() {
        super(1);
    }

    @Override
    public Object f(Object value) {
        return ((TextWrapper) value).getText();
    }
}
