/*
 * Filter used by Request2's record builder: execStats is written only when its group count is
 * above zero, so an empty group is omitted.
 */
package app.request;

import app.limits.Group;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExecStatsFilter extends Lambda<Boolean> implements Function1<Group, Boolean> {
    public static final ExecStatsFilter INSTANCE = new ExecStatsFilter();

    public ExecStatsFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Group stats) {
        return stats.getCount() > 0;
    }
}
