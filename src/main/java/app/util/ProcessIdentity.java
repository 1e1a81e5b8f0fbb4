/*
 * Immutable identity of one process, made from its id, scope, pid, name and main-app flag. The
 * constructor derives the label from the optional tag, or from the scope when there is none, and
 * precomputes the description that toString returns. getName exposes the label to Named users such
 * as nameOf.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class ProcessIdentity implements Named {
    public final String label;
    public final String processId;
    public final boolean isMainApp;
    public final int pid;
    public final String processName;
    public final ProcessScope scope;
    public final String description;

    public String toString() {
        return this.description;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessIdentity)) {
            return false;
        }
        ProcessIdentity processIdentity = (ProcessIdentity) obj;
        // Compares every field except description, which is derived from them.
        return this.pid == processIdentity.pid && this.scope == processIdentity.scope && Intrinsics.areEqual(this.processId, processIdentity.processId) && Intrinsics.areEqual(this.processName, processIdentity.processName) && this.isMainApp == processIdentity.isMainApp && Intrinsics.areEqual(this.label, processIdentity.label);
    }

    @Override
    public String getName() {
        return this.label;
    }

    public final ProcessScope getScope() {
        return this.scope;
    }

    public final int getPid() {
        return this.pid;
    }

    public ProcessIdentity(String processId, ProcessScope scope, int pid, String processName, boolean isMainApp, Object tag, int mask, DefaultConstructorMarker marker) {
        // Mask bit 32 drops the tag, so the label falls back to the scope.
        this(processId, scope, pid, processName, isMainApp, (mask & 32) != 0 ? null : tag);
    }

    public ProcessIdentity(String processId, ProcessScope scope, int pid, String processName, boolean isMainApp, Object tag) {
        String string;
        this.processId = processId;
        this.scope = scope;
        this.pid = pid;
        this.processName = processName;
        this.isMainApp = isMainApp;
        // With scope NATIVE and no tag, the label is "native", through ProcessScope.toString.
        this.label = (tag != null ? tag : scope).toString();
        String name = getName();
        // Processes other than the main app are marked with a leading "~"
        if (isMainApp) {
            string = "";
        } else {
            string = "~";
        }
        // Id "pay", label "native", pid 4711 and not main give "~pay:native:4711".
        this.description = string + processId + ":" + name + ":" + pid;
    }

    public int hashCode() {
        // Hashes only processId and scope; both are part of equals, so equal identities hash
        // alike.
        return Objects.hash(this.processId, this.scope);
    }
}
