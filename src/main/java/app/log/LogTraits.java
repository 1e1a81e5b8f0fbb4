/*
 * Describes a log target's settings: style, default and style levels, an optional limit and depth,
 * priority, weight, label, an enabled flag and a rate-limit clock. Most have defaults here, while
 * getStyle, getLimit and isEnabled are left to implementations. TraitsMerger combines two of
 * these.
 */
package app.log;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public interface LogTraits {
    default int getDefaultLevel() {
        // By default, the default level is the bottom of the style's range and the style level is
        // the top.
        return this.getStyle().getMinLevel();
    }

    default LogSource getMetaSource() {
        return null;
    }

    default String getLabel() { return "-"; }

    LogStyle getStyle();

    default int getPriority() {
        return 1;
    }

    default int getWeight() {
        return 1;
    }

    default int getStyleLevel() {
        return this.getStyle().getMaxLevel();
    }

    Integer getLimit();

    default Function0<Pair<Long, Long>> getRateLimit() {
        // The cast only changes the generic type. Clock returns a Pair of null and the current
        // time in milliseconds.
        return (Function0<Pair<Long, Long>>) (Function0) Clock.INSTANCE;
    }

    boolean isEnabled();

    default Integer getDepth() {
        return null;
    }
}
