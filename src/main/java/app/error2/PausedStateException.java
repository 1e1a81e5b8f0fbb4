package app.error2;

import O2.m_2;

/**
 * Final subclass of CheckedStateException, so those handlers catch it too.
 */
public final class PausedStateException extends CheckedStateException {

    public PausedStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
