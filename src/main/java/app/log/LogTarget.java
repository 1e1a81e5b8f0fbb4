/*
 * Receives log calls together with their config, record, message, throwable and arguments, and
 * exposes its traits. The defaults let a target find itself by class and join with another target
 * into a CompositeLogger.
 */
package app.log;

public interface LogTarget {
    void log(LoggerConfig config, LogRecord record, String message, Throwable throwable, Object... args);

    LogTraits getTraits();

    default <T extends LogTarget> T get(Class<T> type) {
        // Matches only this target. CompositeLogger overrides this to search both of its parts.
        return type.isInstance(this) ? type.cast(this) : null;
    }

    default LogTarget combineWith(LogTarget target) {
        if (target != this && target != null) {
            LogFilter secondContext = LogContextsKt.contextOf(target.getTraits(), null, 1, null);
            // The other target's filter is built at its default level. A new composite is made
            // only when that level differs from the style's default level. Otherwise, or when the
            // target is null or this same object, this target is returned alone.
            if (secondContext.getLevel() != secondContext.getStyle().getDefaultLevel()) {
                return new CompositeLogger(this, target);
            }
        }
        return this;
    }
}
