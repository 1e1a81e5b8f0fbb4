package app.format;

import O2.A_2;

/**
 * Ends a group once: records the end position and flushes pending literal text. Later calls do
 * nothing.
 */
public final class GroupCloseTask extends O2.n_2 implements N2.a_2 {
    public final A_2<Integer> inputEnd;
    public final O2.z_2 position;
    public final N2.a_2<B2.w_2> taskText;

    public GroupCloseTask(A_2<Integer> inputEnd, O2.z_2 position, N2.a_2<B2.w_2> taskText) {
        super(0);
        this.inputEnd = inputEnd;
        this.position = position;
        this.taskText = taskText;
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
            taskText.a();
        }
    }
}
