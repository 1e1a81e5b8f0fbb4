/*
 * Runtime exception that carries a fatal flag; a null message becomes a fixed placeholder, the
 * cause is attached through a helper, and toString describes the message together with the flag.
 */
package app.bridge;

import app.util.ObjectDescriptionsKt;
import app.util.StackTraceKt;

public final class FrameException extends RuntimeException {
    public final boolean fatal;

    public FrameException(String message,Throwable cause,boolean fatal) {
        super(message != null ? message : "__00f18ff786ec2b604e710efdfc788d04__");
        this.fatal = fatal;
        StackTraceKt.withCause(this, cause);
    }


    public String toString() {
        return ObjectDescriptionsKt.describeWithDefaults(this,new Object[]{this.getMessage(),this.fatal}, false, 2, null);
    }

}
