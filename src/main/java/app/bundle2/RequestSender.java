package app.bundle2;

import android.os.Handler;
import android.os.PersistableBundle;

import app.bridge.Envelope;
import app.bridge.Net;
import app.bridge.RangeEdge;
import app.bridge.ServiceBridge;
import app.client.Listener;
import app.prefs.keys.PersistableBundles;
import app.request.Capabilities;
import app.request.Failure;
import app.request.Request;
import app.request.RequestDispatcher;
import app.request.RequestOptions;
import payment.request.ParamsProvider;
import app.request.ResponseHandler;
import app.request.ResultForwarder;
import app.request.TaskResult;
import app.request.TimedLockDispatchTask;

import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The transport of one RequestDispatcher: it connects to the payment-server app (the client's ClientConnector),
 * makes the Request of a checked call, sends a request's message (MessageBuilder with the dispatcher's codec) and
 * hands the decoded answer, or the failure, to the request's ResultForwarder. Requests in flight are kept by
 * their request code (in the connector, which hands on the server app's own messages during a request) until
 * answered or aborted.
 */
public final class RequestSender<A extends Listener<?>> {
    public static final long DEFAULT_TIMEOUT = 60000L;

    public final RequestDispatcher<A> dispatcher;
    public final TransactionMarshaller<A> codec;
    public final ClientConnector connector;
    public final Map<Long, Request> inFlight;

    public RequestSender(RequestDispatcher<A> dispatcher, TransactionMarshaller<A> codec) {
        this.dispatcher = dispatcher;
        this.codec = codec;
        this.connector = ClientConnector.Companion.createWithDefaults(ClientConnector.Companion, dispatcher.getClient(), null, 2, null);
        this.inFlight = this.connector.inFlight;
    }

    public final boolean isConnected() {
        return this.connector.isBound();
    }

    // Whether another request may go now: fewer in flight than the dispatcher allows.
    public final boolean isAvailable() {
        return this.inFlight.size() < this.dispatcher.getMaxConcurrency();
    }

    /**
     * Connects (if not yet) and makes the call's Request, which goes to the response handler with the server's
     * capabilities; a failed bind goes to it in place of the request.
     */
    public final boolean enqueue(final TaskResult<A> validator, final Handler handler, final Long delay, final ResponseHandler responseHandler) {
        this.connector.connect(new Function1<Exception, Unit>() {
            @Override
            public final Unit invoke(Exception error) {
                Capabilities capabilities = RequestSender.this.dispatcher.getClient().getSession().getCapabilities();
                if (error != null) {
                    responseHandler.invoke(null, Failure.Companion.toFailure(error, null), capabilities);
                } else {
                    Net net = new Net(null, validator.getMessageId(), UUID.randomUUID(), validator.getSpec().getType().getSimpleName(), Long.valueOf(System.currentTimeMillis()), null, null, null, null);
                    Request request = Request.Companion.createRequest(RequestSender.this.dispatcher, RequestSender.this.dispatcher instanceof ParamsProvider ? ((ParamsProvider) RequestSender.this.dispatcher).wrapRequest(net) : new RequestOptions(net), validator, handler, Long.valueOf(net.getId().getLeastSignificantBits()), null, null);
                    responseHandler.invoke(request, null, capabilities);
                }
                return Unit.INSTANCE;
            }
        });
        return true;
    }

    /** Sends the request's message; the answer (or failure) reaches the forwarder as (envelope, value, capabilities). */
    public final boolean submit(final Request request, final ResultForwarder forwarder) {
        final ClientConnection connection = this.connector.getSession();
        if (connection == null) {
            return false;
        }
        MessageBuilder<A> builder = new MessageBuilder<>(this.codec, this.codec, this.codec, request.getAction().getMessageId(), connection.getProtocolVersion()).withRequest(request);
        Pair<Envelope, Exception> built = builder.buildResult(connection);
        Envelope envelope = built.getFirst();
        if (envelope == null) {
            forwarder.invoke(null, Failure.Companion.toFailure(built.getSecond(), request), currentCapabilities());
            return true;
        }
        this.inFlight.put(request.requestCode, request);
        RangeEdge sent = this.connector.bridge.sendAndAwait(envelope, connection.getMessenger(), DEFAULT_TIMEOUT, new Function3<ServiceBridge, Envelope, Exception, Unit>() {
            @Override
            public final Unit invoke(ServiceBridge bridge, Envelope reply, Exception error) {
                if (RequestSender.this.inFlight.remove(request.requestCode) == null) {
                    return Unit.INSTANCE;
                }
                connection.markSeen();
                forwarder.invoke(reply, error != null ? Failure.Companion.toFailure(error, request) : RequestSender.this.decode(request, reply, connection), currentCapabilities());
                return Unit.INSTANCE;
            }
        });
        return sent != null;
    }

    /**
     * A message the server app sends during a request: its value goes to the dispatcher (handleCallback) on the
     * request's handler, and the answer the listener gives goes back as the reply to it.
     */
    public final void receive(final Request request, final Envelope envelope, final ClientConnection connection) {
        RequestDispatcher.scheduleTask$default(this.dispatcher, request, 110, false, false, new TimedLockDispatchTask(this.dispatcher.dispatchLock, this.dispatcher.getLogger(), this.dispatcher, request, envelope, decode(request, envelope, connection), new Function4<Envelope, Object, PersistableBundle, Failure, Boolean>() {
            @Override
            public final Boolean invoke(Envelope question, Object answer, PersistableBundle bundle, Failure failure) {
                Envelope reply = new MessageBuilder.Builder<>(RequestSender.this.codec).create(question).withPayload((TaskResult<A>) request.getAction(), answer).withFailure(failure).buildResult(connection).getFirst();
                return reply != null && RequestSender.this.connector.bridge.sendNow(reply, connection.getMessenger()) != null;
            }
        }), 6, null);
    }

    // The answer's value as the dispatcher's codec reads it, or the failure the server app sent.
    public final Object decode(Request request, Envelope reply, ClientConnection connection) {
        PersistableBundle failureBundle = reply.toBundle(PersistableBundles.KEYS.failureKey());
        Failure failure = failureBundle == null || failureBundle.isEmpty() ? null
                : this.codec.fromBundle(this.dispatcher.getClient().getSession().getSdk(), reply.getId(), failureBundle, connection.getProtocolVersion());
        if (failure != null) {
            return failure;
        }
        return this.codec.unmarshall(reply.getId(), reply.getContext(), (A) request.getListener(), reply.toBundle(PersistableBundles.KEYS.payloadKey()), null, reply.toBundle(PersistableBundles.KEYS.bundleKey()), connection.getProtocolVersion());
    }

    // Drops a request in flight: its answer, if one still comes, is not delivered.
    public final boolean abort(Request request, Failure failure) {
        return this.inFlight.remove(request.requestCode) != null;
    }

    public final boolean resolve(Request request, Failure failure) {
        return abort(request, failure);
    }

    public final Capabilities currentCapabilities() {
        return this.dispatcher.getClient().getSession().getCapabilities();
    }
}
