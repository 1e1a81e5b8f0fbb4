package app.error2;

import O2.m_2;

/**
 * Final and unchecked, so callers need not declare it or catch it.
 */
public final class FinalStateException extends IllegalStateException {

    public FinalStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
