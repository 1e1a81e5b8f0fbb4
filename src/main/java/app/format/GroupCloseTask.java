/*
 * Marks the end of a group's own content the first time it runs, storing position.a in the shared
 * end holder and then running taskText, which parseGroup passes as its literal-text flush; later
 * runs do nothing.
 */
package app.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class GroupCloseTask extends Lambda implements Function0 {
    public final ObjectRef<Integer> inputEnd;
    public final O2.z_2 position;
    public final Function0<Unit> taskText;

    public GroupCloseTask(ObjectRef<Integer> inputEnd, O2.z_2 position, Function0<Unit> taskText) {
        super(0);
        this.inputEnd = inputEnd;
        this.position = position;
        this.taskText = taskText;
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
            taskText.invoke();
        }
    }
}
