package app.error2;

import O2.m_2;

/**
 * Subclass of GuardedStateException, so handlers catching that type also catch this.
 */
public final class LockedStateException extends GuardedStateException {

    public LockedStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
