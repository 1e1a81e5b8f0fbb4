package app.limits;

/**
 * A client's limits on what may run now; check throws when a limit is reached.
 */
public interface Limits {
    void check();
}
