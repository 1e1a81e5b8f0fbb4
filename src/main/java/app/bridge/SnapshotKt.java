package app.bridge;

import android.os.PersistableBundle;

import app.prefs.keys.node.NodeKeys;

/**
 * Message ids as the int of Message.what (major in the high half, minor in the low half), and page
 * nodes as bundle entries (NodeKeys).
 */
public final class SnapshotKt {
    private SnapshotKt() {
    }

    public static int encodeKey(Version id) {
        return (id.major << 16) | (id.minor & 0xFFFF);
    }

    public static Version decodeKey(int what) {
        return new Version(what >>> 16, what & 0xFFFF);
    }

    /** Writes node into bundle and returns it; a null node writes nothing and gives null. */
    public static PersistableBundle toBundle(ReadOnlyList.Node node, Version2 route, PersistableBundle bundle) {
        if (node == null) {
            return null;
        }
        BundleKt.putValueFor(bundle, NodeKeys.depthKey, node.depth);
        BundleKt.putValueFor(bundle, NodeKeys.minDepthKey, node.minDepth);
        BundleKt.putValueFor(bundle, NodeKeys.maxDepthKey, node.fixedLimit);
        BundleKt.putValueFor(bundle, NodeKeys.fixedLimitKey, node.frozen);
        BundleKt.putValueFor(bundle, NodeKeys.expandableKey, node.terminal);
        BundleKt.putValueFor(bundle, NodeKeys.sizeKey, node.size != null ? Integer.valueOf(node.size.ordinal()) : null);
        BundleKt.putValueFor(bundle, NodeKeys.activeKey, node.expandable);
        return bundle;
    }

    /** Default-argument form: mask bit 2 writes into a new bundle. */
    public static PersistableBundle toBundle$default(ReadOnlyList.Node node, Version2 route, PersistableBundle bundle, int mask,
            Object marker) {
        return toBundle(node, route, (mask & 2) != 0 || bundle == null ? new PersistableBundle() : bundle);
    }
}
