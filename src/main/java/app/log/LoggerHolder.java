/*
 * Exposes a Logger. Logger implements this and returns itself.
 */
package app.log;

public interface LoggerHolder {
    Logger getLogger();
}
