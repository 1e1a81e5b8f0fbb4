package app.error2;

import O2.m_2;

/**
 * Not final: LockedStateException extends it, so catching this also catches that.
 */
public class GuardedStateException extends IllegalStateException {

    public GuardedStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
