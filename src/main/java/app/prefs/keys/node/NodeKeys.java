package app.prefs.keys.node;

import android.os.PersistableBundle;

import java.util.HashSet;

import app.bridge.TypedKey;
import app.prefs.keys.KeyFactory2;

/**
 * The bundle keys of a page node (app.bridge.ReadOnlyList.Node), one per constructor parameter in
 * its order: depth, minimum depth, limit, frozen, terminal, size ordinal, expandable. The list
 * bundles of BundleKeySet (ListKeys, NodeKeys, CouponStatusSubcomponentBuilder) read the same
 * entries under their own names.
 */
public final class NodeKeys {
    public static final NodeKeys INSTANCE = new NodeKeys();

    public static final HashSet<String> keys = new HashSet<>();

    public static final TypedKey<Integer> depthKey = KeyFactory2.createTypedKey("NodeKeys.depthKey", keys, Integer.TYPE);
    public static final TypedKey<Integer> minDepthKey = KeyFactory2.createTypedKey("NodeKeys.minDepthKey", keys, Integer.TYPE);
    public static final TypedKey<Integer> maxDepthKey = KeyFactory2.createTypedKey("NodeKeys.maxDepthKey", keys, Integer.TYPE);
    public static final TypedKey<Boolean> fixedLimitKey = KeyFactory2.createTypedKey("NodeKeys.fixedLimitKey", keys, Boolean.TYPE);
    public static final TypedKey<Boolean> expandableKey = KeyFactory2.createTypedKey("NodeKeys.expandableKey", keys, Boolean.TYPE);
    public static final TypedKey<Integer> sizeKey = KeyFactory2.createTypedKey("NodeKeys.sizeKey", keys, Integer.TYPE);
    public static final TypedKey<Boolean> activeKey = KeyFactory2.createTypedKey("NodeKeys.activeKey", keys, Boolean.TYPE);

    private NodeKeys() {
    }
}
