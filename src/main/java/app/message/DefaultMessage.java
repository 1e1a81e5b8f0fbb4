/*
 * Holds one request or reply: the routing header (id, policy, state), a map of named
 * PersistableBundle extras and an optional reply Messenger. Two values are computed lazily on
 * first use: the request context, parsed from a nested parameters bundle, and a cached text label.
 * Equality and hashing use only id, policy and state, so envelopes that differ in extras, priority
 * or messenger compare equal. The retry flag of its FetchPolicy decides whether toString includes
 * the extras.
 */
package app.message;

import android.os.BaseBundle;
import android.os.Messenger;
import android.os.PersistableBundle;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.bridge.BundleKt;
import app.bridge.Envelope;
import app.bridge.FetchPolicy;
import app.bridge.Fill;
import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.bridge.RangeEdge;
import app.bridge.Size;
import app.bridge.SnapshotKt;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;

import app.prefs.keys.BundleKeySet;
import app.prefs.keys.PersistableBundles;
import app.prefs.keys.SecondaryKeys;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.log.ThresholdSource;

import app.util.ObjectDescriptionsKt;

public final class DefaultMessage implements Envelope, ThresholdSource, PersistableBundles {
    /**
     * Status bits handed in by the codec, for example the checkStatus result in
     * DefaultMessageCodec; stored and returned unchanged.
     */
    public final int priority;
    public final Version2 policy;
    public final String name;
    public final String tag;
    public final Version id;
    public final RangeEdge state;
    /**
     * Fetch options; their retry flag switches toString to a fresh description that includes the
     * extras.
     */
    public final FetchPolicy config;
    public final Map<TypedKey<PersistableBundle>, PersistableBundle> extras;
    public final Messenger messenger;
    /**
     * Context parsed on the first getContext call; NONE mode does no locking, so concurrent first
     * access is not guarded.
     */
    public final Lazy lazyResult;
    /**
     * Description built once, on the first getLabel call.
     */
    public final Lazy label;

    public DefaultMessage(int priority, Version2 policy, String name, String tag, Version id, RangeEdge state,
            FetchPolicy config, Map<TypedKey<PersistableBundle>, PersistableBundle> extras, Messenger messenger) {
        this.priority = priority;
        this.policy = policy;
        this.name = name;
        this.tag = tag;
        this.id = id;
        this.state = state;
        this.config = config;
        this.extras = extras;
        this.messenger = messenger;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Reads the request parameters from the extras bundle; null when absent or malformed
        final class ContextInitializer extends Lambda<Net> implements Function0<Net> {
            public ContextInitializer() {
                super(0);
            }

            @Override
            public final Net invoke() {
                Envelope envelope = DefaultMessage.this;
                TypedKey<PersistableBundle> outerKey = PersistableBundles.Bound.key;
                TypedKey<PersistableBundle> innerKey = SecondaryKeys.paramsBundleKey;
                DefaultMessage message = DefaultMessage.this;
                Net result = null;
                if (envelope != null) {
                    Object value = envelope.get(outerKey, innerKey);
                    if (value != null) {
                        try {
                            envelope.getPolicy();
                            PersistableBundle bundle = (PersistableBundle) value;
                            Version2 route = message.policy;
                            String root = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.rootKey);
                            // The root defaults to "pos" when the bundle has none.
                            String rootOrDefault = root == null ? "pos" : root;
                            Integer code = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.intKey);
                            // The integer code is decoded into a Version with the same decoder
                            // that MessageUtils uses for Message.what.
                            Version version = code != null ? SnapshotKt.decodeKey(code.intValue()) : null;
                            String uuidText = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.firstTextKey);
                            String type = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.secondTextKey);
                            // type falls back to the UUID text, so a Net is built whenever the
                            // UUID text is present.
                            if (type == null) {
                                type = uuidText;
                            }
                            Long from = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.secondLongKey);
                            Long upTo = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.firstLongKey);
                            Integer to = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.intKeyTwo);
                            String items = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.tenthTextKey);
                            // Fill.valueOf throws for an unknown name, and the outer catch then
                            // drops the whole context.
                            Fill fill = items != null ? Fill.valueOf(items) : null;
                            if (uuidText != null && type != null) {
                                UUID uuid = UUID.fromString(uuidText);
                                PersistableBundle listBundle = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.bundleKey);
                                Integer min;
                                ReadOnlyList.Node list;
                                // A list node is built only when the nested list bundle has a min
                                // value; otherwise the Net gets a null list.
                                if (listBundle != null && (min = BundleKt.getValueFor(listBundle,
                                        BundleKeySet.CouponStatusSubcomponentBuilder.minKey)) != null) {
                                    int minValue = min;
                                    Integer actual = BundleKt.getValueFor(listBundle, BundleKeySet.CouponStatusSubcomponentBuilder.actualKey);
                                    boolean defaultFilter = false;
                                    int actualValue;
                                    if (actual != null) {
                                        actualValue = actual;
                                    } else {
                                        // A missing actual count is taken as 0.
                                        actualValue = 0;
                                    }
                                    Integer max = BundleKt.getValueFor(listBundle, BundleKeySet.CouponStatusSubcomponentBuilder.maxKey);
                                    Boolean reverse = BundleKt.getValueFor(listBundle, BundleKeySet.CouponStatusSubcomponentBuilder.canReverseKey);
                                    // Without an explicit flag, reversing is allowed once actual
                                    // reaches max. Example: actual 20 with max 20 gives true;
                                    // actual 19, or no max at all, gives false.
                                    boolean canReverse = reverse != null ? reverse.booleanValue()
                                            : max != null && actualValue >= max.intValue();
                                    Boolean filter = BundleKt.getValueFor(listBundle, BundleKeySet.CouponStatusSubcomponentBuilder.canFilterKey);
                                    // canFilter defaults to false and canSearch to true when their
                                    // keys are absent.
                                    boolean canFilter = filter != null ? filter.booleanValue() : defaultFilter;
                                    Boolean search = BundleKt.getValueFor(listBundle, BundleKeySet.CouponStatusSubcomponentBuilder.canSearchKey);
                                    boolean canSearch = search != null ? search.booleanValue() : true;
                                    Number sourceIndex = (Integer) BundleKt.getValueFor(listBundle, BundleKeySet.CouponStatusSubcomponentBuilder.sourceKey);
                                    Size source;
                                    if (sourceIndex != null) {
                                        int index = sourceIndex.intValue();
                                        try {
                                            // An index outside Size.values(), negative or too
                                            // large, only loses the source and not the whole node,
                                            // because this catch is local.
                                            source = Size.values()[index];
                                        } catch (Exception ignored) {
                                            source = null;
                                        }
                                    } else {
                                        source = null;
                                    }
                                    list = new ReadOnlyList.Node(minValue, actualValue, max, canFilter, canReverse, source, canSearch);
                                } else {
                                    list = null;
                                }
                                result = new Net(rootOrDefault, version, uuid, type, from, to, list, upTo, fill);
                            }
                        } catch (Exception ignored) {}
                    }
                }
                return result;
            }
        }
        lazyResult = LazyKt.lazy(mode, new ContextInitializer());
        final class LabelInitializer extends Lambda implements Function0 {
            public LabelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return DefaultMessage.describe(DefaultMessage.this);
            }
        }
        label = LazyKt.lazy(mode, new LabelInitializer());
    }

    /**
     * Static hook for the label initializer; returns the same text as buildDescription at the time
     * of the call.
     */
    public static final String describe(DefaultMessage message) {
        return message.buildDescription();
    }

    @Override
    public PersistableBundle toBundle(TypedKey<PersistableBundle> key) {
        return extras.get(key);
    }

    /** The request's own bundle. */
    @Override
    public PersistableBundle getBundle() {
        return extras.get(PersistableBundles.KEYS.bundleKey());
    }

    /** Whether the other side waits for an answer (the message came with its messenger). */
    @Override
    public boolean isActive() {
        return messenger != null;
    }

    @Override
    public FetchPolicy getSettings() {
        return config;
    }

    @Override
    public <T> T get(TypedKey<PersistableBundle> bundleKey, TypedKey<T> valueKey) {
        BaseBundle bundle = toBundle(bundleKey);
        if (bundle != null) {
            return (T) bundle.get(valueKey.getKey());
        }
        return null;
    }

    @Override
    public Version2 getPolicy() {
        return policy;
    }

    @Override
    public Net getContext() {
        return (Net) lazyResult.getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DefaultMessage)) {
            return false;
        }
        Version id = this.id;
        DefaultMessage other = (DefaultMessage) o;
        return Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(policy, other.policy)
                && Intrinsics.areEqual(state, other.state);
    }

    public final String getLabel() {
        return (String) label.getValue();
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Version getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, state, policy);
    }

    @Override
    public RangeEdge getState() {
        return state;
    }

    public final String buildDescription() {
        // Lists id, state, policy, tag, the context and its node, and the extras only when retry
        // is set; getContext is cached, so the repeated calls parse only once.
        Net context = getContext();
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{id, state, policy, tag, context,
                getContext() != null ? getContext().node : null, config.retry ? extras : null}, false, 2, null);
    }

    @Override
    public String toString() {
        return config.retry ? buildDescription() : getLabel();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }
}
