package app.bundle2;

import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Net;
import app.bridge.Envelope;
import app.bridge.MessageRouter;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;
import app.client.Listener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.KotlinNothingValueException;
import kotlin.TuplesKt;
import kotlin.Pair;
import app.prefs.keys.BundleKeySet;
import app.prefs.keys.PersistableBundles;
import app.prefs.keys.SmallMetricCatalog;
import app.prefs.keys.TaskOutcome;
import app.request.TaskResult;
import app.request.Client;
import app.request.Failure;
import app.request.Request;
import app.request.RequestOptions;

import java.util.Map;

/**
 * Collects the parts of one outgoing message and turns them into an envelope. Each instance can be
 * built only once; the with-methods return this so calls can be chained.
 */
public final class MessageBuilder<A extends Listener<?>> {
    public final BundleMapper context;
    public final Marshaller registry;
    public final TransactionMarshaller<A> codec;

    public PersistableBundle bundle;
    public Failure failure;
    public String tag;
    public Request request;
    public Envelope envelope;
    public TaskResult<A> payload;
    public RequestOptions settings;
    public Net target;
    public Object extra;
    public final Version route;
    public final Version2 version;
    public boolean built;

    public MessageBuilder(BundleMapper ctx, Marshaller reg, TransactionMarshaller<A> h3, Version p, Version2 t2) {
        this.context = ctx;
        this.registry = reg;
        this.codec = h3;
        this.route = p;
        this.version = t2;
    }

    /**
     * Never throws. On any failure it logs at level 6 and returns the exception in the second slot
     * of the pair, with a null envelope.
     */
    public final Pair<Envelope, Exception> buildResult(ClientConnection connection) {
        Pair<Envelope, Exception> result;
        try {
            Map<TypedKey<PersistableBundle>, PersistableBundle> properties = buildProperties(connection.getClientVersion());
            Envelope envelope = this.envelope;
            // An existing envelope is rebuilt with the new properties. A fresh one is made from
            // route and version when there is none or when the rebuild returns null.
            if (envelope == null || (envelope = MessageRouter.createReply$default(connection.getSession(), envelope, properties, null, null, 12, null)) == null) {
                envelope = MessageRouter.createMessage$default(connection.getSession(), route, properties, version, null, 8, null);
            }
            result = TuplesKt.to(envelope,(Exception) null);
        }
        catch (Exception error) {
            this.context.getLogger().throwableAtLevel(6, error, "Could not build message: %s -> %s", this, connection);
            result = TuplesKt.to((Envelope) null,(Exception) error);
        }
        return result;
    }

    public final MessageBuilder<A> withSettings(RequestOptions settings) {
        // Keeps the copy returned by lockCopy, not the caller's object, and null clears the
        // settings.
        this.settings = settings != null ? settings.lockCopy(1, true) : null;
        return this;
    }

    public final MessageBuilder<A> withPayload(TaskResult<A> action, Object extra) {
        this.payload = action;
        // A null extra keeps the earlier value, whereas withExtra overwrites it with null.
        if (extra != null) {
            this.extra = extra;
        }
        return this;
    }

    public final MessageBuilder<A> withFailure(Failure failure) {
        this.failure = failure;
        return this;
    }

    public final MessageBuilder<A> withRequest(Request request) {
        this.request = request;
        // Replaces any payload and settings set before. The capabilities must not be null, because
        // getPosData is called on them below.
        this.payload = (TaskResult<A>)request.getAction();
        RequestOptions options = request.getResponse();
        this.withSettings(options);
        this.bundle = options.getPosData();
        return this;
    }

    public final MessageBuilder<A> withExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Callable once per builder. A second call records an "already built" failure on the request
     * and throws KotlinNothingValueException. A null tag keeps the previous one.
     */
    public final Map<TypedKey<PersistableBundle>, PersistableBundle> buildProperties(String tag) {

        Map<TypedKey<PersistableBundle>, PersistableBundle> result = null;
        synchronized(this) {
            // A builder may only be built once
            if (built) {
                new Failure(null, null, null, null, 310, null, 0, null, null, "already built", null, null, 3567, null)
                        .throwFailure(request);
                throw new KotlinNothingValueException();
            }
            if (tag != null) {
                this.tag = tag;
            }
            // Set before the maps are built, so a builder whose build throws still counts as used.
            this.built = true;
            result = BundleKt.toMap(
                    TuplesKt.to(
                            PersistableBundles.KEYS.headerKey(),
                            context.newBundle(this.tag, resolveTarget(), request, settings, resolveStatus(route), version)),
                    TuplesKt.to(
                            PersistableBundles.KEYS.failureKey(),
                            registry.toBundle(failure, version)),
                    TuplesKt.to(
                            PersistableBundles.KEYS.bundleKey(),
                            bundle)
            );


            PersistableBundle bundle = null;
            // The payload wins over extra. With a payload but no codec, no payload entry is added
            // and extra is ignored.
            if (payload != null) {
                if (codec != null) {
                    bundle = codec.createBundle(route, resolveTarget(), payload, extra, version);
                }
            } else if (extra != null){
                if (extra instanceof PersistableBundle) {
                    bundle = (PersistableBundle) extra;
                }
                // An extra that is not already a PersistableBundle is wrapped under
                // BundleKeySet.EXTRA.
                if (bundle == null) {
                    bundle = new PersistableBundle();
                    BundleKt.putValueFor(bundle, BundleKeySet.EXTRA, extra);
                }
            }
            if (bundle != null) {
                result.put(
                        PersistableBundles.KEYS.payloadKey(), bundle);
            }
        }
        return result;
    }

    /**
     * A failure always gives FAILED. Otherwise a route whose major matches ACK_A or ACK_B gives
     * ACK, and anything else, including a null route, gives SUCCEEDED.
     */
    public final TaskOutcome resolveStatus(Version route) {
        return
                this.failure != null
                    ? TaskOutcome.FAILED
                    : (route != null
                    && (route.major == SmallMetricCatalog.Companion.ACK_A.major || route.major == SmallMetricCatalog.Companion.ACK_B.major))
                        ? TaskOutcome.ACK
                        : TaskOutcome.SUCCEEDED;
    }

    // Explicit target first, then the request's, then the one from the settings
    public final Net resolveTarget () {
        if (target != null) {
            return target;
        }

        if (request != null && request.spec != null) {
            return request.spec;
        }
        return settings != null ? settings.getTarget() : null;
    }

    @Override
    public String toString() {
        return this.route + " - " + this.version;
    }

    public static final class Builder<A extends Listener<?>> {
        public final BundleMapper context;
        public final Marshaller registry;
        public final TransactionMarshaller<A> codec;

        public Builder(BundleMapper context, Marshaller registry, TransactionMarshaller<A> codec) {
            this.context = context;
            this.registry = registry;
            this.codec = codec;
        }

        // Default-argument form: bit 4 of the mask leaves the codec out
        public Builder(BundleMapper context, Marshaller registry, TransactionMarshaller codec, int mask, DefaultConstructorMarker marker) {
            this(context, registry, (mask & 4) != 0 ? null : codec);
        }

        public Builder(Client client) {
            // Mask 4 drops the codec, so builders made from a client never produce a payload
            // entry.
            this(BundleMapper2.createHeaderMarshaller(client, null, 2, null),  BundleMapper2.createFailureMarshaller(client, null, 2, null), null, 4, null);
        }

        public Builder(TransactionMarshaller<A> codec) {
            // The one codec object fills all three roles.
            this(codec, codec, codec);
        }

        public final BundleMapper getContext() {
            return this.context;
        }

        public final Marshaller getRegistry() {
            return this.registry;
        }

        public final MessageBuilder<A> create(Envelope envelope) {
            // Route and version come from the envelope, and its context is set as the explicit
            // target, which takes precedence over request and settings.
            MessageBuilder<A> result = new MessageBuilder<A>(this.context, this.registry, this.codec, envelope.getId(), envelope.getPolicy());
            result.target = envelope.getContext();
            result.envelope = envelope;
            return result;
        }

        public final MessageBuilder<A> createWith(Version route, Version2 version) {
            return new MessageBuilder<A>(this.context, this.registry, this.codec, route, version);
        }
    }
}
