/*
 * Logs one CallbackStats at a level chosen from its counters; Handler2.logStats applies it to the
 * current and response stats.
 */
package app.request;

import app.log.LogFailure;
import app.log.Logger;
import app.logging3.DelegatingLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatsLogger extends Lambda<Logger> implements Function1<CallbackStats, Logger> {
    public final DelegatingLogger logger;

    public StatsLogger(DelegatingLogger logger) {
        super(1);
        this.logger = logger;
    }

    @Override
    public final Logger invoke(CallbackStats stats) {
        // Level 5 if there are any warnings, else 3 if there are any calls, else 2; e.g. warnCount
        // 0 and count 4 give 3. Nothing is written when the logger rejects that level.
        int level;
        if (stats.warnCount > 0) {
            level = 5;
        } else if (stats.count > 0) {
            level = 3;
        } else {
            level = 2;
        }

        Logger logger = this.logger;
        if (logger == null) {
            logger = null;
        } else if (logger.isEnabled(level)) {
            LogFailure message = logger.messageFailure("POS callback %s stats: %s", stats.name, stats);
            if (message instanceof LogFailure) {
                logger.withTagFailure(logger.getTag(), level, message);
            } else if (message != null) {
                logger.withTagLevel(logger.getTag(), level, message);
            }
        }

        return logger;
    }
}
