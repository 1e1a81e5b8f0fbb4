/*
 * Holds one shared Factory whose createLogger builds this package's Logger from a config, two
 * strings, an int and a target, and returns it as app.log.Logger.
 */
package app.log2;

import app.log.LogTarget;
import app.log.LoggerConfig;

public final class LogFactory {
    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        public final app.log.Logger createLogger(LoggerConfig loggerConfig0, String s, String s1, int v, LogTarget target0) {
            return new Logger(loggerConfig0, s, s1, v, target0);
        }
    }
}
