/*
 * Converts between Envelope objects and android.os.Message on behalf of a MessageRouter, leaving
 * envelope construction (newMessage) and the route-to-key mapping (subscribe) to subclasses.
 * buildMessage flattens an envelope: MessageUtils writes the id into what, the route into arg1 and
 * the state into arg2, and each non-empty bundle named by the route's keys goes into the message
 * data. parseMessage reverses this, collecting readable non-empty bundles and a set of status bits
 * that it passes to newMessage, where checkStatus can add more. The selected route is mutable
 * state that only the constructor and removeRoute assign.
 */
package app.message;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.PersistableBundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.bridge.EntryIterable;
import app.bridge.Envelope;
import app.bridge.SendException;
import app.bridge.MessageRouter;
import app.bridge.RangeEdge;
import app.bridge.RequestConfig;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.log.Logger;

import app.util.ObjectDescriptionsKt;

public abstract class AbstractMessageCodec implements MessageRouter {
    public final String name;
    public final RequestConfig config;
    public final Logger logger;
    /**
     * Counter that subclasses use for outgoing message bounds; it starts at 0, so the first
     * incrementAndGet yields 1.
     */
    public final AtomicInteger nextId;
    /**
     * Once the constructor finishes, this is always an element of routes, because later changes go
     * through removeRoute, which checks membership.
     */
    public Version2 route;
    /**
     * Ascending copy of the supported routes, or a one-element list holding the initial route when
     * the set is null.
     */
    public final List<Version2> routes;

    public AbstractMessageCodec(int major, int minor, String name, RequestConfig config, Set<Version2> routes) {
        this.name = name;
        this.config = config;
        logger = config.getLogger().withTag("msg");
        nextId = new AtomicInteger(0);
        Version2 minVersion = config.getMinVersion();
        // Prefers the configured minimum version; otherwise builds one from the constructor's
        // major and minor arguments.
        route = minVersion == null ? new Version2(minor, major) : minVersion;
        List list;
        List routeList;
        // toList and sorted return non-null lists, so only a null routes argument falls back to
        // the single-element list.
        if (routes == null || (list = CollectionsKt.toList(routes)) == null || (routeList = CollectionsKt.sorted(list)) == null) {
            routeList = CollectionsKt.listOf(route);
        }
        this.routes = routeList;
        // When the initial route is not offered, the lowest sorted route is selected instead; an
        // empty routes set makes first throw NoSuchElementException.
        if (!this.routes.contains(route)) {
            removeRoute((Version2) CollectionsKt.first(this.routes));
        }
    }

    /**
     * Default-argument entry for checkStatus: bit 4 of mask replaces bitmask with 0, and a
     * non-null marker is rejected. Example: mask 4 with bitmask 7 calls checkStatus with 0.
     */
    public static int checkStatus$default(AbstractMessageCodec codec, Version2 route, Map map, int bitmask, int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkStatus");
        }
        return codec.checkStatus(route, map, (mask & 4) != 0 ? 0 : bitmask);
    }

    /**
     * Default-argument entry for newMessage: bit 0x40 of mask replaces tag with null, which is how
     * parseMessage (mask 64) builds envelopes without a tag.
     */
    public static Envelope newMessage$default(AbstractMessageCodec codec, Version id, Version2 route, RangeEdge state,
            int status, Map map, Messenger messenger, String tag, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newMessage");
        }
        return codec.newMessage(id, route, state, status, map, messenger, (mask & 0x40) != 0 ? null : tag);
    }

    @Override
    public Message buildMessage(Envelope source, Messenger replyTo) {
        Message message = Message.obtain();
        MessageUtils.writeId(message, source.getId());
        MessageUtils.writeRoute(message, source.getPolicy());
        MessageUtils.writeFlags(message, source.getState());
        message.replyTo = replyTo;
        // Keys come from the envelope's own route, not from the codec's current route, so the
        // receiver can find them again from arg1.
        EntryIterable entries = subscribe(source.getPolicy());
        Unit done;
        if (entries != null) {
            for (TypedKey<PersistableBundle> key : entries) {
                // toBundle may return null or an empty bundle; writeBundle skips both, so only
                // non-empty bundles reach the data Bundle.
                writeBundle(message, key.getKey(), source.toBundle(key));
            }
            done = Unit.INSTANCE;
        } else {
            done = null;
        }
        if (done == null) {
            throw new SendException(source, "!" + source.getPolicy(), null, false, 12, null);
        }
        return message;
    }

    @Override
    public final void removeRoute(Version2 version) {
        if (isSupported(version)) {
            route = version;
        }
    }

    @Override
    public final Version2 getRoute() {
        return route;
    }

    @Override
    public final List<Version2> getRoutes() {
        return routes;
    }

    @Override
    public Envelope parseMessage(Message message) {
        Messenger replyTo = message.replyTo;
        // status bits: 1 no reply messenger, 2 unsupported route, 4 missing main bundle, 0x10 unreadable bundle
        int status;
        if (replyTo == null) {
            logger.atLevel(6, "__a4d6fe8b2432ac6e000d846750b037a7a1fc12629555b1f70df872bc28c937bf__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                    message, this);
            status = 1;
        } else {
            status = 0;
        }
        Version2 messageRoute = MessageUtils.readRoute(message);
        // LinkedHashMap keeps the bundles in the order the keys were subscribed.
        LinkedHashMap bundles = new LinkedHashMap<>();
        EntryIterable entries = subscribe(messageRoute);
        Unit done;
        if (entries != null) {
            for (TypedKey<PersistableBundle> key : entries) {
                // A failure reading one key is logged and flagged with 0x10, and the loop moves on
                // to the remaining keys.
                try {
                    BaseBundle bundle = readBundle(message, key.getKey());
                    if (bundle != null && !bundle.isEmpty()) {
                        bundles.put(key, bundle);
                    }
                } catch (Exception e) {
                    logger.atLevelWithThrow(6, e,
                            "__53de0caab45b43306c55fa11159486756410488d84bf15787acde0b4797366df__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                            key, message);
                    status |= 0x10;
                }
            }
            // The route's main entry must be among the kept bundles; empty bundles were never
            // stored, so an empty main bundle also sets 4.
            if (bundles.get(entries.getEntry()) == null) {
                status |= 4;
            }
            done = Unit.INSTANCE;
        } else {
            done = null;
        }
        if (done == null) {
            logger.atLevel(6, "__74bae73ad6c4e89900437f7abdee8afb05f3a63b09a9d62e89c891d272bf1147__%s__1b98ce22e8b882a24b047a8c7358d911__%s",
                    messageRoute, message);
            status |= 2;
        }
        // The reply messenger is passed on as received, so a null messenger is also null on the
        // envelope, in addition to setting bit 1.
        return newMessage$default(this, MessageUtils.readId(message), messageRoute, MessageUtils.readFlags(message), status,
                bundles, replyTo, null, 64, null);
    }

    // Adds 4 for a missing or empty main bundle, 2 for an unsupported route, 8 when no extras are given
    public final int checkStatus(Version2 route, Map<TypedKey<PersistableBundle>, PersistableBundle> extras, int bitmask) {
        // Bits are ORed into the incoming bitmask, so earlier bits survive. Example: a supported
        // route with null extras gives 4 | 8 = 12, but an unsupported route with null extras gives
        // 2 | 8 = 10, because the main-bundle test runs only for a supported route.
        EntryIterable entries = subscribe(route);
        PersistableBundle bundle = null;
        Object found = null;
        if (entries != null) {
            if (extras != null) {
                bundle = extras.get(entries.getEntry());
                found = bundle;
            }
            // found is null exactly when bundle is null, so bundle.isEmpty() is reached only with
            // a non-null bundle.
            if (found == null || bundle.isEmpty()) {
                bitmask |= 4;
            }
            // found is reused here as a marker that the route was supported.
            found = Unit.INSTANCE;
        }
        if (found == null) {
            bitmask |= 2;
        }
        return extras == null ? bitmask | 8 : bitmask;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the non-empty PersistableBundle stored under key, or null when there is no data, the
     * key is missing, the value is another Parcelable type or the bundle is empty.
     */
    public final PersistableBundle readBundle(Message message, String key) {
        // peekData avoids creating an empty data Bundle just to read from it.
        if (message.peekData() != null) {
            Bundle data = message.getData();
            // The class loader has to be set before getParcelable unparcels the value.
            data.setClassLoader(AbstractMessageCodec.class.getClassLoader());
            Parcelable parcelable = data.getParcelable(key);
            if (parcelable instanceof PersistableBundle) {
                PersistableBundle bundle = (PersistableBundle) parcelable;
                if (bundle.size() > 0) {
                    return bundle;
                }
            }
        }
        return null;
    }

    @Override
    public final RequestConfig getConfig() {
        return config;
    }

    /**
     * Puts bundle under key, creating the data Bundle if needed; null or empty bundles are skipped
     * and reported as false.
     */
    public final boolean writeBundle(Message message, String key, PersistableBundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            message.getData().putParcelable(key, bundle);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{route, config}, false, 2, null);
    }

    /**
     * Membership test on the sorted routes list; it limits which versions removeRoute accepts.
     */
    public final boolean isSupported(Version2 version) {
        return CollectionsKt.contains(routes, version);
    }

    /**
     * Builds the concrete envelope: status carries the bits gathered by parseMessage, and tag is
     * null when parseMessage is the caller.
     */
    public abstract Envelope newMessage(Version id, Version2 route, RangeEdge state, int status,
            Map<TypedKey<PersistableBundle>, PersistableBundle> bundles, Messenger messenger, String tag);
}
