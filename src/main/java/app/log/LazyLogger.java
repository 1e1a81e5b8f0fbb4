/*
 * Hands out a Logger built by the subclass's createLogger and keeps it in a volatile field shared
 * across threads. toString reports the cached logger's text, or an empty string when nothing is
 * cached yet.
 */
package app.log;

public abstract class LazyLogger implements LoggerHolder {
    public volatile Logger cachedLogger;

    @Override
    public final Logger getLogger() {
        Logger logger = cachedLogger;
        if (logger == null || logger.getConfig().isEnabled()) {
            logger = createLogger();
            cachedLogger = logger;
        }
        return logger;
    }

    public abstract Logger createLogger();

    @Override
    public String toString() {
        Logger logger = cachedLogger;
        if (logger != null) {
            String result = logger.toString();
            // A logger whose toString returns null still prints as an empty string.
            return result != null ? result : "";
        }
        return "";
    }
}
