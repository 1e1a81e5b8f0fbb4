/*
 * Decides whether a level is enabled against a style and a current level. Derived filters come
 * from withLimit, and two levels or two limits are combined through mergeLevel and mergeLimit,
 * which TraitsMerger uses. getName is the only behavior defined here.
 */
package app.log;

public interface LogFilter {
    LogStyle getStyle();

    int getLevel();

    boolean isEnabled(int level);

    LogFilter withLimit(Integer limit);

    int mergeLevel(int first, int second);

    int mergeLimit(int first, int second);

    boolean isLoggable(LogRecord record, int level);

    default String getName() {
        // Mask 2 makes LogStyle.formatName use false for customName. The null last argument avoids
        // the exception that formatName throws for a non-null one.
        return LogStyle.formatName(this.getStyle(), this.getLevel(), false, 2, null);
    }
}
