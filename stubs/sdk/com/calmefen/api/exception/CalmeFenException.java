// Stand-in for the Calmefen (Sagereal/Mobiwire "CS") terminal SDK classes that the repository lacks (no registry
// serves the SDK): only the members the app calls.
package com.calmefen.api.exception;

public class CalmeFenException extends Exception {
    public CalmeFenException(ErrorCode code) {
        super(code.name());
    }
}
