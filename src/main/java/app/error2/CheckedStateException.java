package app.error2;

import O2.m_2;

/**
 * Base for Validated, Ready and Paused exceptions, so one catch handles all three.
 */
public class CheckedStateException extends IllegalStateException {

    public CheckedStateException(String str) {
        m_2.g(str, "message");
        super(str);
    }
}
