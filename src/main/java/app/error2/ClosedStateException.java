package app.error2;

import O2.m_2;

/**
 * Final, and extends IllegalStateException directly rather than any sibling base here.
 */
public final class ClosedStateException extends IllegalStateException {

    public ClosedStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
