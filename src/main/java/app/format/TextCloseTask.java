/*
 * Sets a text element's content from the collected characters the first time it runs, when
 * parseText reaches '|' or '>', and records position.a as the end in the shared holder. Later runs
 * do nothing, so trait text read afterwards never becomes content.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import receipt.template.TextElement;

public final class TextCloseTask extends Lambda implements Function0 {
    public final ObjectRef<Integer> inputEnd;
    public final O2.z_2 position;
    public final TextElement tag;
    public final StringBuilder name;

    public TextCloseTask(ObjectRef<Integer> inputEnd, O2.z_2 position, TextElement tag, StringBuilder name) {
        super(0);
        this.inputEnd = inputEnd;
        this.position = position;
        this.tag = tag;
        this.name = name;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        ObjectRef<Integer> end = inputEnd;
        if (end.element == null) {
            end.element = position.a;
            tag.setText(name.toString());
        }
    }
}
