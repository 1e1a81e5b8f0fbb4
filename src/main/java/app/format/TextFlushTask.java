/*
 * Moves the literal text gathered by parseGroup into the group as a mandatory TextElement and
 * empties the buffer, so running it again adds nothing until more text arrives. An empty buffer
 * adds no element, which keeps back-to-back nested elements from gaining empty text between them.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import receipt.template.ListElement;
import receipt.template.MandatoryOption;
import receipt.template.TextElement;

public final class TextFlushTask extends Lambda implements Function0 {
    public final StringBuilder name;
    public final ListElement parent;

    public TextFlushTask(StringBuilder name, ListElement parent) {
        super(0);
        this.name = name;
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        if (name.length() > 0) {
            TextElement text = new TextElement(name.toString(), MandatoryOption.MANDATORY);
            ListElement target = parent;
            StringBuilder builder = name;
            LocaleKeys.appendNode(target, text);
            StringsKt.clear(builder);
        }
    }
}
