/*
 * Defines a named, iterable set of routes that turns incoming platform messages into envelopes,
 * creates new messages and replies, and builds outgoing messages with a reply-to messenger.
 * Factory.create yields a DefaultMessageCodec for a version, user name, config and route set. The
 * two $default helpers fill omitted arguments from a bit mask and then delegate to createMessage
 * or createReply. Iteration walks the list returned by getRoutes.
 */
package app.bridge;

import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;

import app.message.DefaultMessageCodec;
import kotlin.jvm.internal.markers.KMappedMarker;
import app.util.Named;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MessageRouter extends Named, Iterable<Version2>, KMappedMarker {

    /**
     * Holds no state; each create call returns a new DefaultMessageCodec built from its four
     * arguments as given.
     */
    final class Factory {
        public final MessageRouter create(
                int version,
                String userName,
                RequestConfig prefix,
                Set<Version2> path
        ) {
             return new DefaultMessageCodec(
                    version,
                    userName,
                    prefix,
                    path
             );
        }
        public static final Factory INSTANCE = new Factory();
    }

    /** Default-argument form: mask bit 4 uses the router's route, bit 8 drops the tag. */
    static Envelope createMessage$default(
            MessageRouter router,
            Version version,
            Map data,
            Version2 route,
            String tag,
            int mask,
            Object superCall
    ) {
        // A non-null super-call marker is rejected before any default is applied.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newMessage");
        }
        // Mask 12 sends router.getRoute() as the route and a null tag; mask 0 passes the caller's
        // route and tag unchanged.
        return router.createMessage(version, data, (mask & 4) != 0 ? router.getRoute() : route, (mask & 8) != 0 ? null : tag);
    }

    /** Default-argument form: mask bits 4 and 8 take the route and tag from the envelope. */
    static Envelope createReply$default(
            MessageRouter router,
            Envelope envelope,
            Map data,
            Version2 route,
            String tag,
            int mask,
            Object superCall
    ) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replyMessage");
        }
        // With mask 12 a reply reuses the original envelope's policy as route and its tag; mask 4
        // alone takes the policy but keeps the caller's tag.
        return router.createReply(envelope, data, (mask & 4) != 0 ? envelope.getPolicy() : route, (mask & 8) != 0 ? envelope.getTag() : tag);
    }

    RequestConfig getConfig();


    Envelope parseMessage(Message msg);


    List<Version2> getRoutes();


    Version2 getRoute();


    Envelope createMessage(
            Version version,
            Map<TypedKey<PersistableBundle>, PersistableBundle> data,
            Version2 route,
            String tag
    );


    Envelope createReply(
            Envelope envelope,
            Map<TypedKey<PersistableBundle>, PersistableBundle> data,
            Version2 route,
            String tag
    );


    @Override
    String getName();


    void removeRoute(Version2 route);


    EntryIterable subscribe(Version2 route);


    Message buildMessage(Envelope route,Messenger replyTo);


    @Override
    default Iterator<Version2> iterator() {
        // Order follows the list from getRoutes, which is fetched again for each new iterator.
        return getRoutes().iterator();
    }


    /**
     * Same object as Factory.INSTANCE.
     */
    static Factory FACTORY =  Factory.INSTANCE;
}
