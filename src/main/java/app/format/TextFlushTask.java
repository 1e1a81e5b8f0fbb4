package app.format;

import receipt.template.ListElement;
import receipt.template.MandatoryOption;
import receipt.template.TextElement;

/**
 * Moves pending literal text into parent as a mandatory TextElement. With no pending text nothing
 * is added, so repeated calls add no empty elements.
 */
public final class TextFlushTask extends O2.n_2 implements N2.a_2 {
    public final StringBuilder name;
    public final ListElement parent;

    public TextFlushTask(StringBuilder name, ListElement parent) {
        super(0);
        this.name = name;
        this.parent = parent;
    }

    @Override
    public Object a() {
        run();
        return B2.w_2.a;
    }

    public final void run() {
        if (name.length() > 0) {
            TextElement text = new TextElement(name.toString(), MandatoryOption.MANDATORY);
            ListElement target = parent;
            StringBuilder builder = name;
            LocaleKeys.appendNode(target, text);
            X2.m_2.i(builder);
        }
    }
}
