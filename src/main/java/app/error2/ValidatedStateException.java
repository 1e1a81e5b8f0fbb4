package app.error2;

import O2.m_2;

/**
 * Subclass of CheckedStateException, so handlers catching that type also catch this.
 */
public class ValidatedStateException extends CheckedStateException {

    public ValidatedStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
