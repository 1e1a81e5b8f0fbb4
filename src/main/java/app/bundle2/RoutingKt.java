/*
 * Maps frame errors and destinations to a LOCAL or REMOTE connection mode, and checks an
 * envelope's policy against a minimum version.
 */
package app.bundle2;

import app.bridge.Destination;
import app.bridge.Envelope;
import app.bridge.FrameException;
import app.bridge.Version2;
import app.client.ConnectionMode;

public final class RoutingKt {

    public static final ConnectionMode localityOf(FrameException $this$localityOf) {
        // Fatal frame errors count as REMOTE, and others as LOCAL.
        return $this$localityOf.fatal ? ConnectionMode.REMOTE : ConnectionMode.LOCAL;
    }

    public static final ConnectionMode localityOfTarget(Destination $this$localityOfTarget) {
        return $this$localityOfTarget.isRemote() ? ConnectionMode.REMOTE : ConnectionMode.LOCAL;
    }

    public static final boolean isAtLeast(Envelope $this$isAtLeast, Version2 target) {
        // A null envelope gives false; an equal policy version passes.
        return $this$isAtLeast != null &&  $this$isAtLeast.getPolicy().compareTo(target) >= 0;
    }
}
