package app.format;

import O2.A_2;

import receipt.template.TextElement;

/**
 * Sets a text element's content once, at the first '|' or '>'. Later calls do nothing, so trait
 * text never enters it.
 */
public final class TextCloseTask extends O2.n_2 implements N2.a_2 {
    public final A_2<Integer> inputEnd;
    public final O2.z_2 position;
    public final TextElement tag;
    public final StringBuilder name;

    public TextCloseTask(A_2<Integer> inputEnd, O2.z_2 position, TextElement tag, StringBuilder name) {
        super(0);
        this.inputEnd = inputEnd;
        this.position = position;
        this.tag = tag;
        this.name = name;
    }

    @Override
    public Object a() {
        run();
        return B2.w_2.a;
    }

    public final void run() {
        A_2<Integer> end = inputEnd;
        if (end.a == null) {
            end.a = position.a;
            tag.setText(name.toString());
        }
    }
}
