/*
 * Concrete codec for major version 1: a route whose major is at least 1 uses the shared
 * PersistableBundles key set, lower majors are unsupported, and every envelope it creates is a
 * DefaultMessage whose priority is the checkStatus result. The FetchPolicy for each message id
 * comes from the RequestConfig, falling back to defaultOptions, which takes its retry flag from
 * the config.
 */
package app.message;

import android.os.Messenger;
import android.os.PersistableBundle;

import java.util.Map;
import java.util.Set;

import app.bridge.EntryIterable;
import app.bridge.Envelope;
import app.bridge.FetchPolicy;
import app.bridge.RangeEdge;
import app.bridge.RequestConfig;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;

import app.prefs.keys.PersistableBundles;

public final class DefaultMessageCodec extends AbstractMessageCodec {
    public final FetchPolicy defaultOptions = new FetchPolicy(null, false, false, getConfig().getRetry(), null, 23, null);

    public DefaultMessageCodec(int version, String name, RequestConfig config, Set<Version2> routing) {
        // Fixes the major version at 1 and passes the given version as the minor.
        super(1, version, name, config, routing);
    }

    @Override
    public PersistableBundles newMessage(Version id, Version2 route, RangeEdge state, int status,
            Map<TypedKey<PersistableBundle>, PersistableBundle> bundles, Messenger messenger, String tag) {
        // Envelopes that came with a reply messenger are named "remote"; all others take the
        // codec's name.
        String sender = messenger == null ? name : "remote";
        return new DefaultMessage(checkStatus(route, bundles, status), route, sender, tag, id, state, resolveOptions(id),
                bundles, messenger);
    }

    @Override
    public EntryIterable subscribe(Version2 route) {
        return route.major >= 1 ? PersistableBundles.shared : null;
    }

    public final FetchPolicy resolveOptions(Version id) {
        FetchPolicy policy = config.policyFor(id);
        return policy == null ? defaultOptions : policy;
    }

    @Override
    public PersistableBundles createReply(Envelope request, Map<TypedKey<PersistableBundle>, PersistableBundle> extras,
            Version2 route, String tag) {
        // A reply keeps the request's id and bound, sets the included flag and carries no
        // messenger, so its isActive is false.
        return new DefaultMessage(AbstractMessageCodec.checkStatus$default(this, route, extras, 0, 4, null), route, name, tag,
                request.getId(), RangeEdge.copy$default(request.getState(), 0, true, 1, null),
                resolveOptions(request.getId()), extras, null);
    }

    @Override
    public PersistableBundles createMessage(Version id, Map<TypedKey<PersistableBundle>, PersistableBundle> extras,
            Version2 route, String tag) {
        // Each new message gets the next counter value as its bound, starting at 1, with the
        // included flag clear.
        return new DefaultMessage(AbstractMessageCodec.checkStatus$default(this, route, extras, 0, 4, null), route, name, tag,
                id, new RangeEdge(nextId.incrementAndGet(), false), resolveOptions(id), extras, null);
    }
}
