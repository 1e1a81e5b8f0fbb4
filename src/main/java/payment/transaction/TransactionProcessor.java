/*
 * Dispatches payment requests of nine payload kinds through the shared RequestDispatcher
 * machinery. findRecord supplies the parameter spec for each kind, and buildRequest packs a
 * resolved payload into a task result. handleCallback sends identity events to
 * scheduleDeferredCallback and card-required events to dispatchAsync; their tasks run the
 * payload's own callback either inline on the current handler or on a renamed thread. The
 * cancellation window comes from terminal capabilities through resolveLimitResult, which feeds
 * findLatestRequestId, shouldCancel and isExpired. createErrorResponse maps host and terminal
 * failures to client codes and marks results cancelled when the code is in the lazy allowedCodes
 * set.
 */
package payment.transaction;

import android.os.Handler;
import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Net;
import app.bridge.Envelope;
import app.bridge.Version;

import app.client.ChannelType;
import app.client.ConnectionMode;
import app.client.ErrorInfo;
import app.client.FailureUtils;
import app.client.Listener;
import app.client.LocaleUtilsKt;
import app.client.LookupLevel;
import app.client.State;
import app.client.Transaction2;
import app.client.TransactionType;

import app.event.Schedulable;
import app.event.CodedLabel;
import app.event.AmountQuery;
import app.event.Money2;
import app.util.Named;
import app.event.Parsers;
import app.event.Wallet;
import app.event.Property;
import app.event.Result;
import app.event.TransactionStatus;

import app.log.LogFailure;
import app.log.Logger;

import app.payment3.AcquirerTerminal;
import app.payment3.Aid;
import app.payment3.Limit;
import app.payment3.PaymentRecord;
import app.payment3.TerminalConfig;

import app.prefs.keys.MediumMetricCatalog;
import app.prefs.keys.SecondaryKeys;

import app.request.AppSwitchErrorsKt;
import app.request.TaskResult;
import app.request.CallbackRecord;
import app.request.Capabilities;
import app.request.CodeKey;
import app.request.ConditionBuilder;
import app.request.ExpiryCheck;
import app.request.Failure;
import app.request.Handler2;
import app.request.HandlerDispatcher;
import app.request.LocaleTag;
import app.request.ParamSpec;
import app.request.PendingRequest;
import app.request.QueueHelper;
import app.request.Request;
import app.request.Request2;
import app.request.RequestDispatcher;
import app.request.RequestFilter;
import app.request.Client;
import app.request.RequestList;
import app.request.RequestOptions;
import app.request.ThreadLabels;
import app.request.TimedRequest;
import app.request.VersionConstants;

import app.bundle2.BundleMapper2;
import app.bundle2.RequestSender;

import app.util.EnabledKt;
import app.util.HandlerKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import payment.request.AuthRequest;
import payment.request.BalanceRequest;
import payment.request.CardSchemeType;
import payment.request.ErrorRequest;
import payment.request.IdRequest;
import payment.request.ItemsRequest;
import payment.request.ParamsProvider;
import payment.request.Payload;
import payment.request.PaymentReference;
import payment.request.RefundRequest;
import payment.request.RequestParams;
import payment.request.SaleRequest;
import payment.request.TokenRequest;
import payment.request.VoidRequest;

/**
 * Besides the dispatcher base, it acts as a ParamsProvider and an ExpiryCheck; its only own state
 * is the fixed priority and the lazily built code set.
 */
public final class TransactionProcessor extends RequestDispatcher<Payload<?>> implements ParamsProvider, ExpiryCheck {

    /**
     * getMaxConcurrency returns this value; the constructor fixes it at 10.
     */
    public final int priority;
    /**
     * Holds DefaultErrorCodes' set. With LazyThreadSafetyMode.NONE the initialisation takes no
     * lock, so concurrent first reads are not guarded against each other.
     */
    public final Lazy allowedCodes;

    public TransactionProcessor(RequestList<Payload<?>> requestList) {
        super(requestList);
        this.priority = 10;
        this.allowedCodes = LazyKt.lazy(LazyThreadSafetyMode.NONE, DefaultErrorCodes.INSTANCE);
    }

    /**
     * Static helper that takes an extra mask: when the 4 bit is set, the now argument is ignored
     * and the current wall-clock time is used instead. For example, mask 4 with now 0 evaluates
     * the window at System.currentTimeMillis(). The trailing Object is not read.
     */
    public static Pair resolveLimitResultDefault(TransactionProcessor transactionProcessor, Named named, long createdAt, long now, boolean fallback, int mask, Object obj) {
        return transactionProcessor.resolveLimitResult(named, createdAt, (mask & 4) != 0 ? System.currentTimeMillis() : now, fallback);
    }

    /**
     * Static bridge that lets the card-required handler inside handleCallback reach dispatchAsync
     * with the same arguments.
     */
    public static final void runWithCallback(TransactionProcessor transactionProcessor, Request request, Envelope envelope, AmountQuery context, ParamSpec.Param param, Function7 callback) {
        transactionProcessor.dispatchAsync(request, envelope, context, param, callback);
    }

    /**
     * Chooses an identifier for a request by listener type, tested in this order: TokenRequest
     * gives its token; IdRequest gives the request's own requestId; AuthRequest and
     * PaymentReference give the listener's request id; ErrorRequest gives its token. Any other
     * listener gives null. If a listener implements more than one of these types, the first match
     * wins.
     */
    @Override
    public String describeRequest(Request request) {
        Listener listener = request.getListener();
        return listener instanceof TokenRequest ? ((TokenRequest) listener).getToken() : listener instanceof IdRequest ? request.requestId : listener instanceof AuthRequest ? ((AuthRequest) listener).getRequestId() : listener instanceof PaymentReference ? ((PaymentReference) listener).getRequestId() : listener instanceof ErrorRequest ? ((ErrorRequest) listener).getToken() : null;
    }

    /**
     * Maps a catalog version to its payload class by comparing it against nine catalog entries in
     * turn. A version that matches none of them gives null. This list has to match the classes
     * that classOf and findRecord handle.
     */
    @Override
    public Class<? extends Payload<?>> getRequestClass(Version typeId) {
        MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
        Version voidType = catalog.getVoid();
        return Intrinsics.areEqual(typeId, voidType) ? VoidRequest.class : Intrinsics.areEqual(typeId, catalog.getSale()) ? SaleRequest.class : Intrinsics.areEqual(typeId, catalog.getAuth()) ? AuthRequest.class : Intrinsics.areEqual(typeId, catalog.getRefund()) ? RefundRequest.class : Intrinsics.areEqual(typeId, catalog.getPaymentReference()) ? PaymentReference.class : Intrinsics.areEqual(typeId, catalog.getItems()) ? ItemsRequest.class : Intrinsics.areEqual(typeId, catalog.getBalance()) ? BalanceRequest.class : Intrinsics.areEqual(typeId, catalog.getError()) ? ErrorRequest.class : Intrinsics.areEqual(typeId, catalog.getToken()) ? TokenRequest.class : null;
    }

    /**
     * Copies optional settings from the bundle onto the options and then defers to the base class.
     * A locale, amount-ISO flag or card-selection flag is applied only when its key has a value,
     * so a missing key leaves the earlier value in place.
     */
    @Override
    public RequestOptions applyLocale(RequestOptions requestOptions, PersistableBundle bundle) {
        TransactionRequestOptions options = (TransactionRequestOptions) requestOptions;
        String languageTag = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.secondLocaleKey);
        if (languageTag != null) {
            options.setLocale2(Locale.forLanguageTag(languageTag));
        }
        Boolean amountIsoCodes = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.secondFlagKey);
        if (amountIsoCodes != null) {
            options.setAmountIsoCodesValue(amountIsoCodes);
        }
        Boolean cardSelection = BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.firstFlagKey);
        if (cardSelection != null) {
            options.setCardSelectionValue(cardSelection);
        }
        // Unlike the settings above, the batch type is always written, so a missing key still
        // replaces any earlier value with whatever parseValue returns for it.
        options.setBatchTypeValue(Parsers.parseValue(BundleKt.getValueFor(bundle, SecondaryKeys.MixedFlagKeys.ninthTextKey)));
        // Application ids come from the terminal's supported-applications map. If the
        // capabilities, terminal, map or its values are missing, the ids already set are kept.
        Capabilities capabilities = getScope().getSession().getCapabilities();
        if (capabilities != null) {
            TerminalConfig terminal = capabilities.getTerminal();
            if (terminal != null) {
                Map<String, Aid> map = terminal.getSupportedApplications();
                if (map != null) {
                    Collection<Aid> collection = map.values();
                    if (collection != null) {
                        options.setApplicationIdsValue(collection);
                    }
                }
            }
        }
        // The base class receives the same options object that was just filled in, because the
        // cast above does not copy it.
        return super.applyLocale(requestOptions, bundle);
    }

    /**
     * Reads the lazy field; the first call builds the set from DefaultErrorCodes.
     */
    public final Set<Integer> getAllowedCodes() {
        return (Set) this.allowedCodes.getValue();
    }

    /**
     * Returns the reference of the first request that queryRequests yields under StatusFilter, but
     * only when that reference is non-null and the cancellation window for the request's tag,
     * measured from its creation time, is still open. Otherwise it returns null, and an
     * ErrorRequest without a token then gets a Failure in buildRequest.
     */
    public final String findLatestRequestId() {
        TimedRequest request = (TimedRequest) CollectionsKt.firstOrNull(queryRequests(StatusFilter.INSTANCE));
        if (request != null) {
            String reference = request.getDescription();
            // Mask 4 makes the helper evaluate at the current time, and fallback true treats a
            // terminal with no cancellation policy as open.
            if (reference != null && (Boolean) resolveLimitResultDefault(this, request.getTag(), request.getCreatedAt(), 0L, true, 4, null).getFirst()) {
                return reference;
            }
        }
        return null;
    }

    /**
     * Returns whether the cancellation window is open, paired with the policy that decided it. The
     * chain runs through session capabilities, terminal config, the acquirer terminal for named,
     * and its cancellation policy. When capabilities or terminal are missing the result is
     * (fallback, null); when there is no acquirer terminal, no policy or no wait value, the first
     * element is fallback.
     */
    public final Pair<Boolean, Schedulable> resolveLimitResult(Named named, long createdAt, long now, boolean fallback) {
        Capabilities capabilities = getScope().getSession().getCapabilities();
        Pair pair;
        if (capabilities != null) {
            TerminalConfig terminal = capabilities.getTerminal();
            if (terminal != null) {
                AcquirerTerminal acquirerTerminal = terminal.findByAcquirerId(named);
                Schedulable policy;
                if (acquirerTerminal != null) {
                    policy = acquirerTerminal.getCancellationPolicy();
                } else {
                    policy = null;
                }
                Long remaining;
                if (policy != null) {
                    // The policy is evaluated at now. With now 1000000, waitIn gets 1000000.
                    remaining = policy.waitIn(createdAt, now, TimeUnit.MILLISECONDS);
                } else {
                    remaining = null;
                }
                // The window is open only while the remaining wait is positive: a remaining 1
                // gives true, and 0 or -5 gives false. With no wait value, fallback decides.
                pair = TuplesKt.to(remaining == null ? fallback : remaining.longValue() > 0L, policy);
                if (pair != null) {
                    return pair;
                }
            }
        }
        pair = TuplesKt.to(fallback, null);
        return pair;
    }

    /**
     * Turns a payload into a task result. It resolves the payload's defaults, fetches its
     * parameter spec and packs type-specific fields in a fixed order. It returns null when
     * defaults or the spec cannot be found.
     */
    @Override
    public TaskResult<Payload<?>> buildRequest(Payload<?> payload, int sequence) {
        // A null from PaymentDefaults stops the build; from here on the resolved payload is used,
        // not the one passed in.
        Payload resolved = PaymentDefaults.resolve(payload, this);
        if (resolved == null) {
            return null;
        }
        // A payload whose spec cannot be found is not built, so callers must handle a null task
        // result.
        ParamSpec param = getParams(resolved);
        if (param == null) {
            return null;
        }
        TaskResult callValidator;
        // Void and sale requests pass amount, coded label, request id, card scheme,
        // skip-validation flag and result, in that order.
        if (resolved instanceof VoidRequest) {
            VoidRequest voidRequest = (VoidRequest) resolved;
            Money2 amount = voidRequest.getAmount();
            CodedLabel label = voidRequest.getCodedLabel();
            String tag = voidRequest.getRequestId();
            CardSchemeType scheme = voidRequest.getCardSchemeType();
            Boolean flag = voidRequest.getSkipValidation();
            Result result = voidRequest.getResult();
            callValidator = new TaskResult<>(resolved, param, sequence, amount, label, tag, scheme, flag, result);
        } else if (resolved instanceof SaleRequest) {
            SaleRequest saleRequest = (SaleRequest) resolved;
            Money2 amount = saleRequest.getAmount();
            CodedLabel label = saleRequest.getCodedLabel();
            String tag = saleRequest.getRequestId();
            CardSchemeType scheme = saleRequest.getCardSchemeType();
            Boolean flag = saleRequest.getSkipValidation();
            Result result = saleRequest.getResult();
            callValidator = new TaskResult<>(resolved, param, sequence, amount, label, tag, scheme, flag, result);
        } else if (resolved instanceof RefundRequest) {
            RefundRequest refundRequest = (RefundRequest) resolved;
            Money2 amount = refundRequest.getAmount();
            CodedLabel label = refundRequest.getCodedLabel();
            String tag = refundRequest.getRequestId();
            // Refund requests pass only amount, label and request id; the remaining slots are
            // passed as null.
            callValidator = new TaskResult<>(resolved, param, sequence, amount, label, tag, null, null, null, 448, null);
        } else if (resolved instanceof AuthRequest) {
            // Auth, payment reference and token requests each carry a single identifier in the
            // first slot.
            String serial = ((AuthRequest) resolved).getRequestId();
            callValidator = new TaskResult<>(resolved, param, sequence, serial, null, null, null, null, null, 496, null);
        } else if (resolved instanceof PaymentReference) {
            String reference = ((PaymentReference) resolved).getRequestId();
            callValidator = new TaskResult<>(resolved, param, sequence, reference, null, null, null, null, null, 496, null);
        } else if (resolved instanceof ItemsRequest) {
            ItemsRequest itemsRequest = (ItemsRequest) resolved;
            // Items requests place mode, receipt id and channel in slots 0, 1 and 2;
            // SourceOptionsResolver reads slot 0 as the mode and slot 2 as the channel.
            ConnectionMode mode = itemsRequest.getConnectionMode();
            String name = itemsRequest.getReceiptId();
            ChannelType channel = itemsRequest.getChannelType();
            callValidator = new TaskResult<>(resolved, param, sequence, mode, name, channel, null, null, null, 448, null);
        } else if (resolved instanceof ErrorRequest) {
            // An error request without a token borrows the latest cancellable request id. When
            // there is none, a Failure fills the slot instead, so this argument can hold either a
            // String or a Failure.
            Object value = ((ErrorRequest) resolved).getToken();
            if (value == null) {
                value = findLatestRequestId();
                if (value == null) {
                    Integer code = 1002;
                    value = new Failure(null, null, null, null, 1800, code, 0, null, null, "!latest", null, null, 3535, null);
                }
            }
            callValidator = new TaskResult<>(resolved, param, sequence, value, null, null, null, null, null, 496, null);
        } else if (resolved instanceof TokenRequest) {
            String token = ((TokenRequest) resolved).getToken();
            callValidator = new TaskResult<>(resolved, param, sequence, token, null, null, null, null, null, 496, null);
        } else {
            // Any other payload, such as a balance request, carries no extra arguments.
            callValidator = new TaskResult<>(resolved, param, sequence, null, null, null, null, null, null, 504, null);
        }
        return callValidator;
    }

    /**
     * Returns the exact known class of a payload, or null for unknown payloads. The order of the
     * checks matters only for a payload that implements several of these types, and this list has
     * to match getRequestClass.
     */
    @Override
    public Class<? extends Payload<?>> classOf(Payload<?> payload) {
        return payload instanceof VoidRequest ? VoidRequest.class : payload instanceof SaleRequest ? SaleRequest.class : payload instanceof RefundRequest ? RefundRequest.class : payload instanceof AuthRequest ? AuthRequest.class : payload instanceof PaymentReference ? PaymentReference.class : payload instanceof ItemsRequest ? ItemsRequest.class : payload instanceof BalanceRequest ? BalanceRequest.class : payload instanceof ErrorRequest ? ErrorRequest.class : payload instanceof TokenRequest ? TokenRequest.class : null;
    }

    /**
     * Arranges for the id request's execute callback to receive the payment record. Nothing runs
     * during this call: the scheduled outer step hands CallbackTask to dispatchTask, and
     * CallbackTask takes a dispatch token and then runs the callback either inline or on a renamed
     * thread. Both paths record timing and any error in a CallbackRecord and report it to the
     * dispatcher.
     */
    public final void scheduleDeferredCallback(Request request, PaymentRecord paymentRecord) {
        // Runs the id request's callback on the dispatcher's handler, or posts it to a named thread
        final class CallbackTask extends Lambda implements Function0 {
            CallbackTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // The action target is cast to IdRequest, so the request passed in must have an
                // IdRequest as its action target or the cast throws when the task runs.
                IdRequest idRequest = (IdRequest) request.getAction().getTarget();
                HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
                Request target = request;
                PaymentRecord record = paymentRecord;
                // target is the captured request, so this check only matters when a null request
                // was passed in.
                if (target != null) {
                    // A token is required; without one the task throws IllegalStateException with
                    // the dispatcher's scope attached.
                    Integer token = HandlerDispatcher.storeTokens(dispatcher, dispatcher.getTokenLow(), null);
                    if (token == null) {
                        Client scope = HandlerDispatcher.INSTANCE.getScope();
                        throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!callback", null), scope);
                    }
                    int tokenValue = token;
                    String label = ThreadLabels.INSTANCE.formatLabel(token, true);
                    Handler handler = dispatcher.getCurrentHandler();
                    // offThread is true when the current thread is not the handler's thread. It is
                    // stored in the record and adds a trailing '!' to the posted thread's name.
                    boolean offThread = !HandlerDispatcher.checkHandlerThread(dispatcher, handler);
                    Handler2 handler2 = handler instanceof Handler2 ? (Handler2) handler : null;
                    // The callback runs inline only when the current handler is a Handler2 that
                    // reports it is not running; any other handler, or none, takes the posted
                    // branch.
                    if (handler2 != null && !handler2.isRunning()) {
                        // disposed defaults to false. A disposed request is skipped with a warning
                        // unless its token is 110, in which case it still runs.
                        boolean disposed = EnabledKt.isEnabledOr(target, false);
                        if (disposed && tokenValue != 110) {
                            Logger logger = HandlerDispatcher.getLogger(dispatcher);
                            // The warning is logged at level 5 only when that level is enabled,
                            // and it names the request by id, or by its string form when the id is
                            // null.
                            if (logger != null && logger.isEnabled(5)) {
                                String text = target.toString();
                                String id = target.getId();
                                String message = "!dispatch: " + label + " ~ " + (id == null ? text : id);
                                Client scope = HandlerDispatcher.getDispatchScope(dispatcher);
                                LogFailure failure = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), scope), "Cannot dispatch, disposed: %s ~ %s", label, text);
                                if (failure instanceof LogFailure) {
                                    logger.withTagFailure(logger.getTag(), 5, failure);
                                } else if (failure != null) {
                                    logger.withTagLevel(logger.getTag(), 5, failure);
                                }
                            }
                        } else {
                            // The token is added to the request's pending ids before the callback;
                            // the record step removes it afterwards, through the collection that
                            // enqueue returns.
                            ConcurrentLinkedDeque<Integer> deque = target.getPendingIds();
                            if (deque != null) {
                                deque.add(token);
                            }
                            // This start time is stored in the CallbackRecord for both success and
                            // failure.
                            long time = System.currentTimeMillis();
                            try {
                                // The id request receives the request, the record's status and the
                                // record itself.
                                idRequest.execute(target, record.getStatus(), record);
                            } catch (Throwable error) {
                                HandlerDispatcher errorDispatcher;
                                try {
                                    errorDispatcher = HandlerDispatcher.INSTANCE;
                                    // A failure thrown by the callback goes into the dispatcher's
                                    // exception slot with a false flag; takeExceptionHandler below
                                    // reads it back so it can be recorded and reported.
                                    HandlerDispatcher.assignExceptionHandler(errorDispatcher, TuplesKt.to(error, Boolean.FALSE));
                                } catch (Throwable reportError) {
                                    // If storing the failure itself throws, the record and report
                                    // steps still run, and then that second error propagates out
                                    // of the task.
                                    HandlerDispatcher failedDispatcher = HandlerDispatcher.INSTANCE;
                                    Pair<Throwable, Boolean> pair = failedDispatcher.takeExceptionHandler();
                                    Throwable thrown = pair.getFirst();
                                    boolean rethrow = pair.getSecond().booleanValue();
                                    boolean tracing = HandlerDispatcher.isTracing(failedDispatcher);
                                    CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                    QueueHelper.enqueue(target, callbackRecord).remove(token);
                                    if (handler2 != null) {
                                        handler2.getRespStats().record(callbackRecord);
                                    }
                                    HandlerDispatcher.reportDispatchError(failedDispatcher, tokenValue, thrown, rethrow);
                                    throw reportError;
                                }
                                Pair<Throwable, Boolean> pair = errorDispatcher.takeExceptionHandler();
                                Throwable thrown = pair.getFirst();
                                boolean rethrow = pair.getSecond().booleanValue();
                                boolean tracing = HandlerDispatcher.isTracing(errorDispatcher);
                                CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                QueueHelper.enqueue(target, callbackRecord).remove(token);
                                if (handler2 != null) {
                                    handler2.getRespStats().record(callbackRecord);
                                }
                                HandlerDispatcher.reportDispatchError(errorDispatcher, tokenValue, thrown, rethrow);
                                return;
                            }
                            // On success the exception slot is read back the same way, and the
                            // same record, stats and report sequence runs as on the failure paths.
                            Pair<Throwable, Boolean> pair = dispatcher.takeExceptionHandler();
                            Throwable thrown = pair.getFirst();
                            boolean rethrow = pair.getSecond().booleanValue();
                            boolean tracing = HandlerDispatcher.isTracing(dispatcher);
                            CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                            QueueHelper.enqueue(target, callbackRecord).remove(token);
                            if (handler2 != null) {
                                handler2.getRespStats().record(callbackRecord);
                            }
                            // reportDispatchError receives the taken throwable and its flag, so
                            // whether anything is rethrown is decided there.
                            HandlerDispatcher.reportDispatchError(dispatcher, tokenValue, thrown, rethrow);
                        }
                    } else {
                        // Posted form of the same sequence. It re-reads disposed when it actually
                        // runs, so a request that was disposed after posting is still skipped
                        // unless its token is 110.
                        final class PostedCallbackTask extends Lambda implements Function0 {
                            PostedCallbackTask() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                // Every use of target in this posted task is null-checked,
                                // including the pending-id add and the token removal.
                                boolean disposed = EnabledKt.isEnabledOr(target, false);
                                if (disposed && tokenValue != 110) {
                                    HandlerDispatcher postDispatcher = HandlerDispatcher.INSTANCE;
                                    Logger logger = HandlerDispatcher.getLogger(postDispatcher);
                                    if (logger != null && logger.isEnabled(5)) {
                                        String text = target.toString();
                                        String id;
                                        if (target == null || (id = target.getId()) == null) {
                                            id = text;
                                        }
                                        String message = "!dispatch: " + label + " ~ " + id;
                                        Client scope = HandlerDispatcher.getDispatchScope(postDispatcher);
                                        LogFailure failure = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), scope), "Cannot dispatch, disposed: %s ~ %s", label, text);
                                        if (failure instanceof LogFailure) {
                                            logger.withTagFailure(logger.getTag(), 5, failure);
                                        } else if (failure != null) {
                                            logger.withTagLevel(logger.getTag(), 5, failure);
                                        }
                                    }
                                } else {
                                    if (target != null) {
                                        ConcurrentLinkedDeque<Integer> deque = target.getPendingIds();
                                        if (deque != null) {
                                            deque.add(tokenValue);
                                        }
                                    }
                                    long time = System.currentTimeMillis();
                                    try {
                                        idRequest.execute(target, record.getStatus(), record);
                                    } catch (Throwable error) {
                                        HandlerDispatcher errorDispatcher;
                                        try {
                                            errorDispatcher = HandlerDispatcher.INSTANCE;
                                            HandlerDispatcher.assignExceptionHandler(errorDispatcher, TuplesKt.to(error, Boolean.FALSE));
                                        } catch (Throwable reportError) {
                                            HandlerDispatcher failedDispatcher = HandlerDispatcher.INSTANCE;
                                            Pair<Throwable, Boolean> pair = failedDispatcher.takeExceptionHandler();
                                            Throwable thrown = pair.getFirst();
                                            boolean rethrow = pair.getSecond().booleanValue();
                                            boolean tracing = HandlerDispatcher.isTracing(failedDispatcher);
                                            CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                            if (target != null) {
                                                QueueHelper.enqueue(target, callbackRecord).remove(Integer.valueOf(tokenValue));
                                            }
                                            if (handler2 != null) {
                                                handler2.getRespStats().record(callbackRecord);
                                            }
                                            HandlerDispatcher.reportDispatchError(failedDispatcher, tokenValue, thrown, rethrow);
                                            throw reportError;
                                        }
                                        Pair<Throwable, Boolean> pair = errorDispatcher.takeExceptionHandler();
                                        Throwable thrown = pair.getFirst();
                                        boolean rethrow = pair.getSecond().booleanValue();
                                        boolean tracing = HandlerDispatcher.isTracing(errorDispatcher);
                                        CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                        if (target != null) {
                                            QueueHelper.enqueue(target, callbackRecord).remove(Integer.valueOf(tokenValue));
                                        }
                                        if (handler2 != null) {
                                            handler2.getRespStats().record(callbackRecord);
                                        }
                                        HandlerDispatcher.reportDispatchError(errorDispatcher, tokenValue, thrown, rethrow);
                                        return;
                                    }
                                    HandlerDispatcher postDispatcher = HandlerDispatcher.INSTANCE;
                                    Pair<Throwable, Boolean> pair = postDispatcher.takeExceptionHandler();
                                    Throwable thrown = pair.getFirst();
                                    boolean rethrow = pair.getSecond().booleanValue();
                                    boolean tracing = HandlerDispatcher.isTracing(postDispatcher);
                                    CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                    if (target != null) {
                                        QueueHelper.enqueue(target, callbackRecord).remove(Integer.valueOf(tokenValue));
                                    }
                                    if (handler2 != null) {
                                        handler2.getRespStats().record(callbackRecord);
                                    }
                                    HandlerDispatcher.reportDispatchError(postDispatcher, tokenValue, thrown, rethrow);
                                }
                            }
                        }
                        // The thread label is the token and the request id, so token 7 with id abc
                        // gives 7-abc. The name is the handler's name, or worker-thread when there
                        // is none, with '!' appended when scheduling happened off the handler's
                        // thread.
                        String threadLabel = tokenValue + "-" + target.getId();
                        String name;
                        if (handler2 == null || (name = handler2.getName()) == null) {
                            name = "worker-thread";
                        }
                        // The posted task performs the disposal check, pending mark, callback,
                        // record and report steps by itself.
                        HandlerKt.withRenamedThread$default(threadLabel, name + (offThread ? "!" : ""), false, new PostedCallbackTask(), 4, null);
                    }
                }
            }
        }
        // Outer step. When the scheduler fires it, it passes CallbackTask to dispatchTask for the
        // same request.
        final class ScheduledCallback extends Lambda implements Function0 {
            ScheduledCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                dispatch();
                return Unit.INSTANCE;
            }

            public final void dispatch() {
                RequestDispatcher.dispatchTask(TransactionProcessor.this, request, null, new CallbackTask(), 2, null);
            }
        }
        // Only scheduling happens here, so the record passed in is read later, when the scheduled
        // step fires.
        RequestDispatcher.scheduleTask$default(this, request, 335, false, false, new ScheduledCallback(), 6, null);
    }

    /**
     * Replaces the request's parent with a PaymentFlowConfig that wraps ResultCallback, then
     * dispatches VoidCardTask. That task calls the void request's onAmountRequest with the amount
     * context and the pending request marked as sent to the envelope. When the flow later yields a
     * result, ResultCallback forwards it to callback together with the captured param and the
     * response's POS data.
     */
    public final void dispatchAsync(Request request, Envelope envelope, AmountQuery context, ParamSpec.Param param,
            Function7<? super Transaction2, ? super Envelope, Object, ? super ParamSpec.Param, ? super PersistableBundle, Object, ? super Boolean, Integer> callback) {
        // Adapter from the payment flow's six-argument result to the caller's seven-argument
        // callback.
        final class ResultCallback extends Lambda implements Function6 {
            ResultCallback() {
                super(6);
            }

            public final Integer invokeAction(PendingRequest<Money2> pendingRequest, Transaction2 transaction2, Envelope eventEnvelope, Money2 money2, Object value, boolean flag) {
                // The param is the one captured by dispatchAsync, not one taken from the result,
                // and the bundle slot is filled with the response's POS data.
                return callback.invoke(transaction2, eventEnvelope, money2, param, transaction2.getResponse().getPosData(), value, flag);
            }

            @Override
            public Object invoke(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
                return invokeAction((PendingRequest) obj1, (Transaction2) obj2, (Envelope) obj3, (Money2) obj4, obj5, (Boolean) obj6);
            }
        }
        final class ParentMapper extends Lambda<PendingRequest<Money2>> implements Function1<PendingRequest<Money2>, PendingRequest<Money2>> {
            ParentMapper() {
                super(1);
            }

            @Override
            public final PendingRequest<Money2> invoke(PendingRequest<Money2> pendingRequest) {
                // The parent passed in is not kept; the new parent connects this request to
                // ResultCallback.
                return new PaymentFlowConfig(request, new ResultCallback());
            }
        }
        // updateParent must run before the task is built, because VoidCardTask captures this
        // pending request and marks it sent.
        PendingRequest<Money2> pending = request.updateParent(new ParentMapper());
        // Runs the void request's step on the dispatcher's handler, or posts it to a named thread
        final class VoidCardTask extends Lambda implements Function0 {
            VoidCardTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // The action target must be a VoidRequest; handleCallback routes here only for a
                // void listener with a card-required event.
                VoidRequest voidRequest = (VoidRequest) request.getAction().getTarget();
                HandlerDispatcher dispatcher = HandlerDispatcher.INSTANCE;
                Request target = request;
                AmountQuery eventContext = context;
                PendingRequest<Money2> pendingRequest = pending;
                Envelope requestEnvelope = envelope;
                if (target != null) {
                    Integer token = HandlerDispatcher.storeTokens(dispatcher, dispatcher.getTokenLow(), null);
                    if (token == null) {
                        Client scope = HandlerDispatcher.INSTANCE.getScope();
                        throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!callback", null), scope);
                    }
                    int tokenValue = token;
                    String label = ThreadLabels.INSTANCE.formatLabel(token, true);
                    Handler handler = dispatcher.getCurrentHandler();
                    boolean offThread = !HandlerDispatcher.checkHandlerThread(dispatcher, handler);
                    Handler2 handler2 = handler instanceof Handler2 ? (Handler2) handler : null;
                    // This uses the same inline-or-post choice and the same disposal rule,
                    // including the exception for token 110, as the task in
                    // scheduleDeferredCallback.
                    if (handler2 != null && !handler2.isRunning()) {
                        boolean disposed = EnabledKt.isEnabledOr(target, false);
                        if (disposed && tokenValue != 110) {
                            Logger logger = HandlerDispatcher.getLogger(dispatcher);
                            if (logger != null && logger.isEnabled(5)) {
                                String text = target.toString();
                                String id = target.getId();
                                String message = "!dispatch: " + label + " ~ " + (id == null ? text : id);
                                Client scope = HandlerDispatcher.getDispatchScope(dispatcher);
                                LogFailure failure = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), scope), "Cannot dispatch, disposed: %s ~ %s", label, text);
                                if (failure instanceof LogFailure) {
                                    logger.withTagFailure(logger.getTag(), 5, failure);
                                } else if (failure != null) {
                                    logger.withTagLevel(logger.getTag(), 5, failure);
                                }
                            }
                        } else {
                            ConcurrentLinkedDeque<Integer> deque = target.getPendingIds();
                            if (deque != null) {
                                deque.add(token);
                            }
                            long time = System.currentTimeMillis();
                            try {
                                // markSent is evaluated as an argument before onAmountRequest is
                                // called, so the pending request is already marked sent if the
                                // callback throws, and a failure in markSent itself is caught by
                                // the same handler.
                                voidRequest.onAmountRequest(target, eventContext, pendingRequest.markSent(requestEnvelope));
                            } catch (Throwable error) {
                                HandlerDispatcher errorDispatcher;
                                try {
                                    errorDispatcher = HandlerDispatcher.INSTANCE;
                                    HandlerDispatcher.assignExceptionHandler(errorDispatcher, TuplesKt.to(error, Boolean.FALSE));
                                } catch (Throwable reportError) {
                                    HandlerDispatcher failedDispatcher = HandlerDispatcher.INSTANCE;
                                    Pair<Throwable, Boolean> pair = failedDispatcher.takeExceptionHandler();
                                    Throwable thrown = pair.getFirst();
                                    boolean rethrow = pair.getSecond().booleanValue();
                                    boolean tracing = HandlerDispatcher.isTracing(failedDispatcher);
                                    CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                    QueueHelper.enqueue(target, callbackRecord).remove(token);
                                    if (handler2 != null) {
                                        handler2.getRespStats().record(callbackRecord);
                                    }
                                    HandlerDispatcher.reportDispatchError(failedDispatcher, tokenValue, thrown, rethrow);
                                    throw reportError;
                                }
                                Pair<Throwable, Boolean> pair = errorDispatcher.takeExceptionHandler();
                                Throwable thrown = pair.getFirst();
                                boolean rethrow = pair.getSecond().booleanValue();
                                boolean tracing = HandlerDispatcher.isTracing(errorDispatcher);
                                CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                QueueHelper.enqueue(target, callbackRecord).remove(token);
                                if (handler2 != null) {
                                    handler2.getRespStats().record(callbackRecord);
                                }
                                HandlerDispatcher.reportDispatchError(errorDispatcher, tokenValue, thrown, rethrow);
                                return;
                            }
                            Pair<Throwable, Boolean> pair = dispatcher.takeExceptionHandler();
                            Throwable thrown = pair.getFirst();
                            boolean rethrow = pair.getSecond().booleanValue();
                            boolean tracing = HandlerDispatcher.isTracing(dispatcher);
                            CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                            QueueHelper.enqueue(target, callbackRecord).remove(token);
                            if (handler2 != null) {
                                handler2.getRespStats().record(callbackRecord);
                            }
                            HandlerDispatcher.reportDispatchError(dispatcher, tokenValue, thrown, rethrow);
                        }
                    } else {
                        // Posted form of the void step; disposal is checked again when it runs.
                        final class PostedVoidCardTask extends Lambda implements Function0 {
                            PostedVoidCardTask() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                boolean disposed = EnabledKt.isEnabledOr(target, false);
                                if (disposed && tokenValue != 110) {
                                    HandlerDispatcher postDispatcher = HandlerDispatcher.INSTANCE;
                                    Logger logger = HandlerDispatcher.getLogger(postDispatcher);
                                    if (logger != null && logger.isEnabled(5)) {
                                        String text = target.toString();
                                        String id;
                                        if (target == null || (id = target.getId()) == null) {
                                            id = text;
                                        }
                                        String message = "!dispatch: " + label + " ~ " + id;
                                        Client scope = HandlerDispatcher.getDispatchScope(postDispatcher);
                                        LogFailure failure = logger.throwableEntry(AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), scope), "Cannot dispatch, disposed: %s ~ %s", label, text);
                                        if (failure instanceof LogFailure) {
                                            logger.withTagFailure(logger.getTag(), 5, failure);
                                        } else if (failure != null) {
                                            logger.withTagLevel(logger.getTag(), 5, failure);
                                        }
                                    }
                                } else {
                                    if (target != null) {
                                        ConcurrentLinkedDeque<Integer> deque = target.getPendingIds();
                                        if (deque != null) {
                                            deque.add(tokenValue);
                                        }
                                    }
                                    long time = System.currentTimeMillis();
                                    try {
                                        voidRequest.onAmountRequest(target, eventContext, pendingRequest.markSent(requestEnvelope));
                                    } catch (Throwable error) {
                                        HandlerDispatcher errorDispatcher;
                                        try {
                                            errorDispatcher = HandlerDispatcher.INSTANCE;
                                            HandlerDispatcher.assignExceptionHandler(errorDispatcher, TuplesKt.to(error, Boolean.FALSE));
                                        } catch (Throwable reportError) {
                                            HandlerDispatcher failedDispatcher = HandlerDispatcher.INSTANCE;
                                            Pair<Throwable, Boolean> pair = failedDispatcher.takeExceptionHandler();
                                            Throwable thrown = pair.getFirst();
                                            boolean rethrow = pair.getSecond().booleanValue();
                                            boolean tracing = HandlerDispatcher.isTracing(failedDispatcher);
                                            CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                            if (target != null) {
                                                QueueHelper.enqueue(target, callbackRecord).remove(Integer.valueOf(tokenValue));
                                            }
                                            if (handler2 != null) {
                                                handler2.getRespStats().record(callbackRecord);
                                            }
                                            HandlerDispatcher.reportDispatchError(failedDispatcher, tokenValue, thrown, rethrow);
                                            throw reportError;
                                        }
                                        Pair<Throwable, Boolean> pair = errorDispatcher.takeExceptionHandler();
                                        Throwable thrown = pair.getFirst();
                                        boolean rethrow = pair.getSecond().booleanValue();
                                        boolean tracing = HandlerDispatcher.isTracing(errorDispatcher);
                                        CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                        if (target != null) {
                                            QueueHelper.enqueue(target, callbackRecord).remove(Integer.valueOf(tokenValue));
                                        }
                                        if (handler2 != null) {
                                            handler2.getRespStats().record(callbackRecord);
                                        }
                                        HandlerDispatcher.reportDispatchError(errorDispatcher, tokenValue, thrown, rethrow);
                                        return;
                                    }
                                    HandlerDispatcher postDispatcher = HandlerDispatcher.INSTANCE;
                                    Pair<Throwable, Boolean> pair = postDispatcher.takeExceptionHandler();
                                    Throwable thrown = pair.getFirst();
                                    boolean rethrow = pair.getSecond().booleanValue();
                                    boolean tracing = HandlerDispatcher.isTracing(postDispatcher);
                                    CallbackRecord callbackRecord = new CallbackRecord(tokenValue, time, "exec", Boolean.valueOf(tracing), offThread, disposed, thrown);
                                    if (target != null) {
                                        QueueHelper.enqueue(target, callbackRecord).remove(Integer.valueOf(tokenValue));
                                    }
                                    if (handler2 != null) {
                                        handler2.getRespStats().record(callbackRecord);
                                    }
                                    HandlerDispatcher.reportDispatchError(postDispatcher, tokenValue, thrown, rethrow);
                                }
                            }
                        }
                        // The thread label and name follow the same token-id and handler-name rule
                        // as in scheduleDeferredCallback.
                        String threadLabel = tokenValue + "-" + target.getId();
                        String name;
                        if (handler2 == null || (name = handler2.getName()) == null) {
                            name = "worker-thread";
                        }
                        HandlerKt.withRenamedThread$default(threadLabel, name + (offThread ? "!" : ""), false, new PostedVoidCardTask(), 4, null);
                    }
                }
            }
        }
        // The request, its pending request and the task are passed on together; the task does not
        // run as part of building it.
        dispatchCallback(request, pending, new VoidCardTask());
    }

    /**
     * Casts the response directly, so a response that is not RequestParams throws
     * ClassCastException.
     */
    @Override
    public RequestParams toRequestParams(Transaction2 transaction2) {
        return (RequestParams) transaction2.getResponse();
    }

    /**
     * Decides whether a transaction can still be cancelled. It needs a transaction id, a
     * cancellation listener on the scope and an open window. With the window open: a FULL-mode
     * policy returns override when it is given and fallback otherwise; a policy of any other mode
     * returns true; a missing policy or mode returns true only when override is TRUE, and fallback
     * otherwise.
     */
    public final boolean shouldCancel(String transactionId, Named named, long createdAt, long now, Boolean override, boolean fallback) {
        if (transactionId == null) {
            return false;
        }
        // Without a CANCELLATION listener the answer is false, whatever the window says.
        if (!LocaleUtilsKt.hasListenerOf(getScope(), TransactionType.CANCELLATION)) {
            return false;
        }
        Pair<Boolean, Schedulable> pair = resolveLimitResult(named, createdAt, now, fallback);
        boolean allowed = pair.getFirst().booleanValue();
        Schedulable limit = pair.getSecond();
        // A closed window gives false. Without a policy, allowed is simply fallback, so a false
        // fallback ends the check here.
        if (!allowed) {
            return false;
        }
        LookupLevel lookupLevel = limit != null ? limit.getMode() : null;
        // FULL maps to 1 through WhenMappings; every other mode maps to the array's default 0, and
        // a missing policy or mode maps to -1.
        int mapping = lookupLevel == null ? -1 : WhenMappings.$EnumSwitchMapping$0[lookupLevel.ordinal()];
        if (mapping != -1) {
            // For FULL, override decides when it is non-null: override FALSE returns false even
            // when fallback is true.
            if (mapping == 1) {
                if (override != null) {
                    fallback = override;
                    return fallback;
                }
                return fallback;
            }
        } else if (!Intrinsics.areEqual(override, Boolean.TRUE)) {
            // With no mode, only an explicit TRUE override reaches the true below; a null or FALSE
            // override returns fallback.
            return fallback;
        }
        // Reached for a policy whose mode is not FULL, or for a TRUE override when there is no
        // mode.
        fallback = true;
        return fallback;
    }

    @Override
    public TransactionRequestOptions wrapRequest(Net cancellationSummary) {
        // Builds the concrete options type that applyLocale, logUnsupportedOptions and the source
        // setters cast to.
        return new TransactionRequestOptions(config.getOptions().getApplication(), cancellationSummary);
    }

    /**
     * Only sale, void and token requests can expire, and only when they are COMPLETED and have a
     * processor; for those the answer comes from shouldCancel with no override and fallback true.
     */
    @Override
    public boolean isExpired(Request2<?> request, long now) {
        Version type = request.getRequest().getVersion();
        MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
        if (!Intrinsics.areEqual(type, catalog.getSale()) && !Intrinsics.areEqual(type, catalog.getVoid()) && !Intrinsics.areEqual(type, catalog.getToken())) {
            return false;
        }
        if (request.getState() != State.COMPLETED) {
            return false;
        }
        Named named = request.getProcessor();
        if (named == null) {
            return false;
        }
        // Fallback true treats a terminal without a policy as open. For example, a completed sale
        // with a transaction id and no policy returns true when a cancellation listener exists,
        // and false when there is none.
        return shouldCancel(request.getTransactionId(), named, request.getCreatedAt(), now, null, true);
    }

    /**
     * Counts the options the SDK version cannot honour and logs a warning. Then, on SDKs new
     * enough for application ids, it rejects ids the capabilities do not know with a Failure.
     * Options of any other type go straight to the base check.
     */
    @Override
    public Failure logUnsupportedOptions(RequestOptions requestOptions, Capabilities capabilities) {
        TransactionRequestOptions options;
        if (requestOptions instanceof TransactionRequestOptions) {
            options = (TransactionRequestOptions) requestOptions;
        } else {
            options = null;
        }
        if (options != null) {
            app.util.Version sdkVersion = capabilities.getSdkContext().getVersion();
            Map titles = options.getAppTitlesMap();
            Map texts = options.getAppTextsMap();
            VersionConstants constants = VersionConstants.INSTANCE;
            int count;
            int extra;
            // Below the text-ids version, individual text ids are counted against the gates below;
            // from that version on, a single set check takes their place.
            if (sdkVersion.compareTo(constants.getTextIdsVersion()) < 0) {
                // Id 120 counts once when it is present in either the titles map or the texts map.
                if (!titles.containsKey(120) && !texts.containsKey(120)) {
                    count = 0;
                } else {
                    count = 1;
                }
                // The checks below run only on SDKs older than the limit version; id 200 and the
                // card marker are checked only on SDKs that are also older than the store-card
                // version.
                if (sdkVersion.compareTo(constants.getLimitVersion()) < 0) {
                    Function1 cardMarker = CardMarkerFilter.INSTANCE;
                    if (sdkVersion.compareTo(constants.getStoreCardVersion()) < 0) {
                        // Id 200 in either map adds one, and a card placeholder in either map's
                        // value for id 100 adds one. For example, title 200 set and text 100
                        // containing a placeholder add 2.
                        count = count + (!titles.containsKey(200) && !texts.containsKey(200) ? 0 : 1)
                                + (!((Boolean) cardMarker.invoke(titles.get(100))).booleanValue()
                                && !((Boolean) cardMarker.invoke(texts.get(100))).booleanValue() ? 0 : 1);
                    }
                    // Id 110 in either map adds one.
                    if (titles.containsKey(110) || texts.containsKey(110)) {
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    count += extra;
                }
            } else {
                Set<Integer> ids = capabilities.getSupportedLocalisedTextIds();
                // Adds at most one, however many title or text ids are missing from the supported
                // set.
                if (!ids.containsAll(titles.keySet()) || !ids.containsAll(texts.keySet())) {
                    count = 0;
                    extra = 1;
                } else {
                    count = 0;
                    extra = 0;
                }
                count += extra;
            }
            Locale locale;
            String language;
            int localeCount;
            // An override locale adds one only from the locale-override version on, and only when
            // its language is absent from the capabilities' languages.
            if (sdkVersion.compareTo(constants.getLocaleOverrideVersion()) >= 0 && (locale = ((TransactionRequestOptions) requestOptions).getOverrideLocale()) != null
                    && (language = locale.getLanguage()) != null && !LocaleUtilsKt.getLanguages(capabilities).contains(language)) {
                localeCount = 1;
            } else {
                localeCount = 0;
            }
            int total = count + localeCount;
            // Below the application-ids version, a set card selection and a non-empty
            // application-id list each add one, so both together add 2. For example, with id 120
            // also set the total is 3.
            if (sdkVersion.compareTo(constants.getApplicationIdsVersion()) < 0) {
                total = total + (options.getCardSelection() != null ? 1 : 0) + (!options.getApplicationIds().isEmpty() ? 1 : 0);
            }
            Logger logger = getLogger();
            // A total of 0 logs nothing; these counts only produce a level-5 warning and never
            // block the request.
            if (logger != null && total > 0 && logger.isEnabled(5)) {
                LogFailure failure = logger.messageFailure("%d unsupported transaction request option(s): %s -> %s", total, sdkVersion, options);
                if (failure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 5, failure);
                } else if (failure != null) {
                    logger.withTagLevel(logger.getTag(), 5, failure);
                }
            }
            // From the application-ids version on, an id counts as unsupported unless it is an Aid
            // whose category the capabilities can resolve.
            if (sdkVersion.compareTo(constants.getApplicationIdsVersion()) >= 0) {
                Iterable applicationIds = options.getApplicationIds();
                Collection unsupported = new ArrayList<>();
                for (Object item : applicationIds) {
                    Property property = (Property) item;
                    if (property instanceof Aid && capabilities.get(property.getCategory()) != null) {
                        continue;
                    }
                    unsupported.add(item);
                }
                if (!unsupported.isEmpty()) {
                    // The message lists the categories of all the application ids in the options.
                    Collection identities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(applicationIds, 10));
                    for (Property property : (Iterable<Property>) applicationIds) {
                        identities.add(property.getCategory());
                    }
                    String message = "unsupported application id(s): " + identities;
                    // Returning this Failure skips the base class check.
                    return new Failure(null, null, null, null, 320, Integer.valueOf(1035), 70, null, null, message, null, null, 3471, null);
                }
            }
        }
        // Reached for options of another type, or when no application id is rejected.
        return super.logUnsupportedOptions(requestOptions, capabilities);
    }

    /**
     * Concurrency comes from the fixed priority field, which is 10.
     */
    @Override
    public int getMaxConcurrency() {
        return this.priority;
    }

    /**
     * Builds the parameter spec for each payload class. Void, sale, refund and token carry the
     * identity flag, and void alone also carries the card-required flag that handleCallback acts
     * on. Each kind's filter states which transaction types it needs, and an unknown class gives
     * null.
     */
    @Override
    public ParamSpec<Payload<?>> findRecord(Class<? extends Payload<?>> cls, boolean z) {
        boolean isVoid = Intrinsics.areEqual(cls, VoidRequest.class);
        // Length bounds of 3 to 32, shared by the optional parameter of void, sale and refund.
        Integer maxLength = 32;
        Integer minLength = 3;
        if (isVoid) {
            Pair[] flags = new Pair[2];
            MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
            Version type = catalog.getVoid();
            // Void needs PURCHASE on its own, while sale and refund combine the plain and
            // late-amount types through xor.
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.PURCHASE, false, 2, null);
            ParamSpec.Param.ParamFactory factory = ParamSpec.Param.factory;
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(factory, false, null, null, null, null, null, false, 126, null);
            ParamSpec.Param nullableParam = ParamSpec.Param.ParamFactory.ofNullable$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Param optionalParam = ParamSpec.Param.ParamFactory.ofOptional$default(factory, true, minLength, maxLength, null, null, null, false, 120, null);
            TransactionType storeCard = TransactionType.STORE_CARD;
            VersionConstants constants = VersionConstants.INSTANCE;
            // The sequence, limit and max parameters are gated on the store-card, limit and
            // text-ids versions, the same versions logUnsupportedOptions checks.
            ParamSpec.Param sequenceParam = ParamSpec.Param.ParamFactory.ofSequence$default(factory, true, null, null, storeCard, constants.getStoreCardVersion(), null, false, 102, null);
            ParamSpec.Param limitParam = ParamSpec.Param.ParamFactory.ofLimit$default(factory, true, null, null, null, constants.getLimitVersion(), null, false, 110, null);
            ParamSpec.Param maxParam = ParamSpec.Param.ParamFactory.ofMax$default(factory, true, null, null, null, constants.getTextIdsVersion(), null, false, 110, null);
            flags[0] = TuplesKt.to(catalog.getCardRequired(), ParamSpec.Param.ParamFactory.ofFlag$default(factory, false, false, null, null, null, null, 63, null));
            flags[1] = TuplesKt.to(catalog.getIdentity(), Boolean.TRUE);
            // Void uses 300000 and 30000 here; sale and token use 240000 and 20000; refund uses
            // 180000 and 20000.
            return new ParamSpec<>(cls, z, type, false, null, false, false, rangeParam, nullableParam, optionalParam, sequenceParam, limitParam, maxParam, null, 300000L, 30000L, flags, filter, null, null, null, 1843312, null);
        } else if (Intrinsics.areEqual(cls, SaleRequest.class)) {
            Pair[] flags = new Pair[1];
            MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
            Version type = catalog.getSale();
            RequestFilter filter = ConditionBuilder.INSTANCE.xor(TransactionType.PURCHASE, TransactionType.PURCHASE_LATE_AMOUNT);
            ParamSpec.Param.ParamFactory factory = ParamSpec.Param.factory;
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Param nullableParam = ParamSpec.Param.ParamFactory.ofNullable$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Param optionalParam = ParamSpec.Param.ParamFactory.ofOptional$default(factory, true, minLength, maxLength, null, null, null, false, 120, null);
            TransactionType storeCard = TransactionType.STORE_CARD;
            VersionConstants constants = VersionConstants.INSTANCE;
            ParamSpec.Param sequenceParam = ParamSpec.Param.ParamFactory.ofSequence$default(factory, true, null, null, storeCard, constants.getStoreCardVersion(), null, false, 102, null);
            ParamSpec.Param limitParam = ParamSpec.Param.ParamFactory.ofLimit$default(factory, true, null, null, null, constants.getLimitVersion(), null, false, 110, null);
            ParamSpec.Param maxParam = ParamSpec.Param.ParamFactory.ofMax$default(factory, true, null, null, null, constants.getTextIdsVersion(), null, false, 110, null);
            flags[0] = TuplesKt.to(catalog.getIdentity(), Boolean.TRUE);
            // Sale installs CardPresenceOptionsUpdater as its options function.
            return new ParamSpec<>(cls, z, type, false, null, false, false, rangeParam, nullableParam, optionalParam, sequenceParam, limitParam, maxParam, null, 240000L, 20000L, flags, filter, CardPresenceOptionsUpdater.INSTANCE, null, null, 1581168, null);
        } else if (Intrinsics.areEqual(cls, RefundRequest.class)) {
            Pair[] flags = new Pair[1];
            MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
            Version type = catalog.getRefund();
            RequestFilter filter = ConditionBuilder.INSTANCE.xor(TransactionType.REFUND, TransactionType.REFUND_LATE_AMOUNT);
            ParamSpec.Param.ParamFactory factory = ParamSpec.Param.factory;
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Param nullableParam = ParamSpec.Param.ParamFactory.ofNullable$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Param optionalParam = ParamSpec.Param.ParamFactory.ofOptional$default(factory, true, minLength, maxLength, null, null, null, false, 120, null);
            flags[0] = TuplesKt.to(catalog.getIdentity(), Boolean.TRUE);
            // Refund has no sequence, limit or max parameters and installs
            // CardPresenceRefundOptions.
            return new ParamSpec<>(cls, z, type, false, null, false, false, rangeParam, nullableParam, optionalParam, null, null, null, null, 180000L, 20000L, flags, filter, CardPresenceRefundOptions.INSTANCE, null, null, 1588336, null);
        } else if (Intrinsics.areEqual(cls, AuthRequest.class)) {
            // Auth, payment reference and balance accept the two transaction-listing types through
            // or, while items combine the same pair through xor.
            Version type = MediumMetricCatalog.CATALOG.getAuth();
            RequestFilter filter = ConditionBuilder.INSTANCE.or(TransactionType.GET_TRANSACTIONS, TransactionType.GET_TRANSACTIONS_REMOTE);
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(ParamSpec.Param.factory, false, 5, null, null, null, null, false, 124, null);
            ParamSpec.Options options = ParamSpec.Options.Builder.createDefault$default(ParamSpec.Options.builder, true, false, 2, null);
            return new ParamSpec<>(cls, z, type, true, null, false, false, rangeParam, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941360, null);
        } else if (Intrinsics.areEqual(cls, PaymentReference.class)) {
            Version type = MediumMetricCatalog.CATALOG.getPaymentReference();
            RequestFilter filter = ConditionBuilder.INSTANCE.or(TransactionType.GET_TRANSACTIONS, TransactionType.GET_TRANSACTIONS_REMOTE);
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(ParamSpec.Param.factory, false, 5, null, null, null, null, false, 124, null);
            ParamSpec.Options options = ParamSpec.Options.Builder.createDefault$default(ParamSpec.Options.builder, true, false, 2, null);
            // Payment reference also switches the execution target to local through
            // LocalSourceSetter.
            return new ParamSpec<>(cls, z, type, true, null, false, false, rangeParam, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, LocalSourceSetter.INSTANCE, 892784, null);
        } else if (Intrinsics.areEqual(cls, ItemsRequest.class)) {
            Version type = MediumMetricCatalog.CATALOG.getItems();
            RequestFilter filter = ConditionBuilder.INSTANCE.xor(TransactionType.GET_TRANSACTIONS, TransactionType.GET_TRANSACTIONS_REMOTE);
            ParamSpec.Param.ParamFactory factory = ParamSpec.Param.factory;
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Param nullableParam = ParamSpec.Param.ParamFactory.ofNullable$default(factory, true, 2, null, null, null, null, false, 124, null);
            ParamSpec.Param optionalParam = ParamSpec.Param.ParamFactory.ofOptional$default(factory, true, null, null, null, null, null, false, 126, null);
            ParamSpec.Options options = ParamSpec.Options.builder.copy(true, true);
            // Items derive their filter per request with SourceOptionsResolver and set a remote
            // execution target.
            return new ParamSpec<>(cls, z, type, true, null, false, false, rangeParam, nullableParam, optionalParam, null, null, null, options, 60000L, 0L, null, filter, SourceOptionsResolver.INSTANCE, null, RemoteSourceSetter.INSTANCE, 629872, null);
        } else if (Intrinsics.areEqual(cls, BalanceRequest.class)) {
            Version type = MediumMetricCatalog.CATALOG.getBalance();
            RequestFilter filter = ConditionBuilder.INSTANCE.or(TransactionType.GET_TRANSACTIONS, TransactionType.GET_TRANSACTIONS_REMOTE);
            ParamSpec.Options options = ParamSpec.Options.builder.copy(true, true);
            return new ParamSpec<>(cls, z, type, true, null, false, false, null, null, null, null, null, null, options, 35000L, 0L, null, filter, null, null, null, 1941488, null);
        } else if (Intrinsics.areEqual(cls, ErrorRequest.class)) {
            Version type = MediumMetricCatalog.CATALOG.getError();
            // Error requests need CANCELLATION, the same listener type that shouldCancel checks,
            // and run LocalSourceResetter.
            RequestFilter filter = ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, TransactionType.CANCELLATION, false, 2, null);
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(ParamSpec.Param.factory, false, 5, null, null, null, null, false, 124, null);
            return new ParamSpec<>(cls, z, type, false, null, false, false, rangeParam, null, null, null, null, null, null, null, 0L, null, filter, null, null, LocalSourceResetter.INSTANCE, 900976, null);
        } else if (Intrinsics.areEqual(cls, TokenRequest.class)) {
            Pair[] flags = new Pair[1];
            MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
            Version type = catalog.getToken();
            ConditionBuilder conditionBuilder = ConditionBuilder.INSTANCE;
            // Token needs remote transaction listing together with purchase or refund.
            RequestFilter filter = conditionBuilder.and(TransactionType.GET_TRANSACTIONS_REMOTE, conditionBuilder.or(TransactionType.PURCHASE, TransactionType.REFUND));
            ParamSpec.Param rangeParam = ParamSpec.Param.ParamFactory.ofRange$default(ParamSpec.Param.factory, true, 5, null, null, null, null, false, 124, null);
            ParamSpec.Options options = ParamSpec.Options.Builder.createDefault$default(ParamSpec.Options.builder, true, false, 2, null);
            flags[0] = TuplesKt.to(catalog.getIdentity(), Boolean.TRUE);
            return new ParamSpec<>(cls, z, type, false, null, false, false, rangeParam, null, null, null, null, null, options, 240000L, 20000L, flags, filter, null, null, null, 1843056, null);
        } else {
            return null;
        }
    }

    /**
     * Handles two events itself: an identity event on an IdRequest listener and a card-required
     * event on a VoidRequest listener. Anything else, or either of these when not taken, goes to
     * the base class.
     */
    @Override
    public Boolean handleCallback(Request request, Envelope envelope, Object obj,
            Function7<? super Transaction2, ? super Envelope, Object, ? super ParamSpec.Param, ? super PersistableBundle, Object, ? super Boolean, Integer> callback) {
        Version id = envelope.getId();
        if (request.getListener() instanceof IdRequest && Intrinsics.areEqual(id, MediumMetricCatalog.CATALOG.getIdentity())) {
            // takeValue decides acceptance. Only a result equal to TRUE schedules the deferred
            // callback, and obj must then be a PaymentRecord or the cast throws.
            Object resolved = request.getAction().takeValue(request, id, obj);
            Boolean accepted = Boolean.TRUE;
            if (Intrinsics.areEqual(resolved, accepted)) {
                scheduleDeferredCallback(request, (PaymentRecord) obj);
                // The client callback hears TRUE straight away with no param or bundle, while the
                // id request's own execute runs later, once the scheduler fires.
                callback.invoke(request, envelope, accepted, null, null, null, Boolean.FALSE);
                return Boolean.TRUE;
            }
        } else {
            final class CardRequiredHandler extends Lambda implements Function2 {
                CardRequiredHandler() {
                    super(2);
                }

                /**
                 * Called by tryDispatch with the param and the amount context, and forwards both
                 * to dispatchAsync.
                 */
                public final void handle(ParamSpec.Param param, AmountQuery context) {
                    runWithCallback(TransactionProcessor.this, request, envelope, context, param, callback);
                }

                @Override
                public Object invoke(Object obj1, Object obj2) {
                    handle((ParamSpec.Param) obj1, (AmountQuery) obj2);
                    return Unit.INSTANCE;
                }
            }
            // tryDispatch receives the context only when obj is an AmountQuery and null otherwise;
            // a false result falls through to the base handling.
            if (request.getListener() instanceof VoidRequest && Intrinsics.areEqual(id, MediumMetricCatalog.CATALOG.getCardRequired())
                    && tryDispatch(request, id, obj instanceof AmountQuery ? (AmountQuery) obj : null, 200, new CardRequiredHandler())) {
                return Boolean.TRUE;
            }
        }
        return super.handleCallback(request, envelope, obj, callback);
    }

    /**
     * Converts an error into a Failure that carries a client code. Codes already between 1000 and
     * 1999 pass through unchanged. For requests, the unwrapped cause's code, its detailed code and
     * the diagnostic hash select a mapped code. A null mapping, or a transaction that is not a
     * Request, goes to the base class.
     */
    @Override
    public Failure createErrorResponse(Object obj, Transaction2 transaction2, Object value, Integer num) {
        Failure failure = Failure.Companion.toFailure(obj, transaction2);
        int errorCode = failure.getCode();
        int code = 1000;
        // The range is half-open: 1000 and 1999 pass through, 2000 does not.
        if (1000 <= errorCode && errorCode < 2000) {
            return failure;
        }
        if (transaction2 instanceof Request) {
            ErrorInfo info = FailureUtils.unwrapFailure(failure);
            boolean isFailure = info instanceof Failure;
            app.payment3.Transaction2 paymentResult = null;
            Failure cause;
            if (isFailure) {
                cause = (Failure) info;
            } else {
                cause = null;
            }
            LocaleTag localeTag;
            if (cause != null) {
                localeTag = cause.resolveCause(false);
            } else {
                localeTag = null;
            }
            Integer diagnosticCode;
            if (localeTag != null) {
                // diagnosticCode is the locale tag's idHash, which is compared below with the
                // abort and decline constants.
                diagnosticCode = localeTag.idHash();
            } else {
                diagnosticCode = null;
            }
            // Maps host and terminal error codes to the client's error code
            Integer mappedCode;
            resolved:
            {
                mapped:
                {
                    // Cause 12000 with detailed code 5020 or 5025 maps to 1400; failing that, a
                    // cause 12000 whose diagnostic equals the abort code also maps to 1400.
                    if (cause != null && cause.getCode() == 12000) {
                        Integer subCode = cause.getDetailedCode();
                        if (subCode != null && subCode.intValue() == 5020) {
                            code = 1400;
                            break mapped;
                        }
                        Integer nextSubCode = cause.getDetailedCode();
                        if (nextSubCode != null && nextSubCode.intValue() == 5025) {
                            code = 1400;
                            break mapped;
                        }
                    }
                    if (cause != null && cause.getCode() == 12000) {
                        int abortCode = PaymentConstants.getAbortCode();
                        if (diagnosticCode != null && diagnosticCode.intValue() == abortCode) {
                            code = 1400;
                            break mapped;
                        }
                    }
                    Integer hostSubCode;
                    // Cause 12500 with detailed code 2121 maps to 1400, 12010 maps to 1800, 12020
                    // maps to 1810 and 12030 maps to 1300.
                    if (cause != null && cause.getCode() == 12500 && (hostSubCode = cause.getDetailedCode()) != null
                            && hostSubCode.intValue() == 2121) {
                        code = 1400;
                    } else if (cause != null && cause.getCode() == 12010) {
                        code = 1800;
                    } else if (cause != null && cause.getCode() == 12020) {
                        code = 1810;
                    } else {
                        if (cause != null && cause.getCode() == 12030) {
                            mappedCode = 1300;
                            break resolved;
                        }
                        if (!(value instanceof app.payment3.Transaction2) || ((Request) transaction2).getState().isDone()) {
                            // A request that is not done, with no value and cause 900, maps to
                            // 1100.
                            if (value == null && !((Request) transaction2).getState().isDone() && cause != null && cause.getCode() == 900) {
                                mappedCode = 1100;
                                break resolved;
                            }
                            // Any non-null value reaching this point, including the result of a
                            // request that is already done, gives no mapping.
                            if (value != null) {
                                mappedCode = null;
                                break resolved;
                            }
                            Request request = (Request) transaction2;
                            // With no value and the request not done, a request with a parent maps
                            // to 1300 and one without a parent goes to the base class.
                            if (request.getState().isDone() || request.parent == null) {
                                mappedCode = null;
                                break resolved;
                            }
                            mappedCode = 1300;
                            break resolved;
                        }
                        app.payment3.Transaction2 result = (app.payment3.Transaction2) value;
                        Wallet status = result.state;
                        // A declined result maps to 1010 when the diagnostic equals the decline
                        // code or the detailed code is -4864; otherwise code keeps its initial
                        // 1000.
                        if (status == TransactionStatus.DECLINED) {
                            int declineCode = PaymentConstants.getDeclineCode();
                            if (diagnosticCode == null || diagnosticCode.intValue() != declineCode) {
                                if (cause != null) {
                                    Integer declineSubCode = cause.getDetailedCode();
                                    if (declineSubCode != null && declineSubCode.intValue() == -4864) {
                                        code = 1010;
                                    }
                                }
                            } else {
                                code = 1010;
                            }
                        } else if (status == TransactionStatus.PROCESSING) {
                            // A processing result maps to 1300.
                            code = 1300;
                        } else {
                            Integer resultSubCode;
                            if (cause != null) {
                                resultSubCode = cause.getDetailedCode();
                            } else {
                                resultSubCode = null;
                            }
                            // Other statuses map by detailed code: 5510 to 1410, 5520 to 1510,
                            // 5540 to 1600, 5030 to 1500, and 5031 or 5032 to 1550. Otherwise a
                            // cancelled result or cause 900 gives 1100, and anything else gives
                            // 1200.
                            code = resultSubCode == null || resultSubCode.intValue() != 5510
                                    ? resultSubCode == null || resultSubCode.intValue() != 5520
                                    ? resultSubCode == null || resultSubCode.intValue() != 5540
                                    ? resultSubCode == null || resultSubCode.intValue() != 5030
                                    ? (resultSubCode == null || resultSubCode.intValue() != 5031)
                                    && (resultSubCode == null || resultSubCode.intValue() != 5032)
                                    ? result.state != TransactionStatus.CANCELLED && (cause == null || cause.getCode() != 900) ? 1200 : 1100 : 1550
                                    : 1500 : 1600 : 1510 : 1410;
                        }
                    }
                }
                // Every branch that leaves the mapped block arrives here with its code; cause
                // 12010, for example, gives 1800, and a declined result with no match gives 1000.
                mappedCode = code;
            }
            if (mappedCode != null) {
                // The client code becomes the main key and the cause's own code, when there is a
                // cause, the secondary key. Message and error are taken from the cause first and
                // from the outer failure second.
                CodeKey codeKey = AppSwitchErrorsKt.createConfig$default(mappedCode, null, 2, null);
                CodeKey causeKey = cause != null ? BundleMapper2.resolveErrorCode$default(cause, null, 1, null) : null;
                Net summary = ((Request) transaction2).getRequestTarget();
                String owner;
                if (cause == null || (owner = cause.message) == null) {
                    owner = failure.message;
                }
                // Every mapped response is tagged with the REMOTE connection mode.
                ConnectionMode connectionMode = ConnectionMode.REMOTE;
                Throwable throwable;
                if (cause == null || (throwable = cause.getError()) == null) {
                    throwable = failure.getError();
                }
                Failure response = new Failure(null, summary, null, num, codeKey, causeKey, 0, connectionMode, null, owner, throwable, false, null, 6469, null);
                if (value instanceof app.payment3.Transaction2) {
                    paymentResult = (app.payment3.Transaction2) value;
                }
                // Codes in the allowed set force the attached result to CANCELLED, as with 1600
                // from detailed code 5540; withStatus receives null when value was not a payment
                // result.
                if (getAllowedCodes().contains(mappedCode)) {
                    paymentResult = PaymentConstants.withStatus(paymentResult, TransactionStatus.CANCELLED);
                }
                response.value = paymentResult;
                // The result's diagnostic message, when it has one, replaces the cause's locale
                // tag on the response.
                if (paymentResult != null) {
                    LocaleTag resultTag = paymentResult.diagnosticMessage;
                    if (resultTag != null) {
                        localeTag = resultTag;
                    }
                }
                response.cause = localeTag;
                return response;
            }
        }
        return super.createErrorResponse(failure, transaction2, value, num);
    }

    /**
     * Each call creates a new sender whose codec is built from the current config and logger.
     */
    @Override
    public RequestSender<Payload<?>> createTarget() {
        return new RequestSender<>(this, new PaymentBundleCodec(config, logger));
    }

    /**
     * Ordinal table for LookupLevel that shouldCancel reads: FULL is set to 1 and every other
     * ordinal stays 0.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[LookupLevel.values().length];
            try {
                mapping[LookupLevel.FULL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
