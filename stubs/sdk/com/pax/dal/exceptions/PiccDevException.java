// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal.exceptions;

public class PiccDevException extends Exception {
    public PiccDevException(String message) {
        super(message);
    }
}
