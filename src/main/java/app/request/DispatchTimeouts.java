/*
 * Builds CallbackStats for a dispatch stage, with a fixed timeout per stage, and lists the three
 * stage names.
 */
package app.request;

import app.bridge.Net;
import app.client.ClientOptions;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchTimeouts {
    public static final String[] stageNames = {"wait", "exec", "resp"};

    public static final CallbackStats createTask(RequestDispatcher<?> requestDispatcher, String str, Net net) {
        // Mask 4 leaves the stats flag at its default, so client stats are attached only when net
        // is non-null.
        return buildTask$default(requestDispatcher.getScope(), str, net, false, 4, null);
    }

    public static final CallbackStats buildTask(Client client, String stage, Net net, boolean z) {
        if (client != null) {
            ClientOptions options = client.getOptions();
            if (options != null) {
                options.getExtra();
            }
        }
        // Timeout in milliseconds per stage.
        long j = Intrinsics.areEqual(stage, "wait") ? 1000L : Intrinsics.areEqual(stage, "exec") ? 2000L : 10000L;
        // For example, stage "exec" gives 2000, and any name other than "wait" or "exec" gives
        // 10000; client stats attach only when the flag is set and a client exists.
        return new CallbackStats(stage, j, net, z && client != null ? client.getStats() : null);
    }

    public static CallbackStats buildTask$default(Client client, String stage, Net net, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            net = null;
        }
        if ((i & 4) != 0) {
            z = net != null;
        }
        return buildTask(client, stage, net, z);
    }

    public static final String[] getStageNames() {
        return stageNames;
    }
}
