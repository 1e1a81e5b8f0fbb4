package app.error2;

import O2.m_2;

/**
 * Subclass of CheckedStateException, so handlers catching that type also catch this.
 */
public class ReadyStateException extends CheckedStateException {

    public ReadyStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
