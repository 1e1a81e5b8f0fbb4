// Stand-in for the Renbeza payment-server app: the separate app on the device that the app's client
// SDK (app.bundle2.ServiceIntents, app.intent.IntentRouter, app.service2.ServiceBinder,
// app.bridge.ServiceBridge) finds as the service io.renbeza.ServerService of a package
// io.renbeza[.<appId>][.<variant>], binds, and speaks to with android.os.Message over a Messenger,
// each message carrying PersistableBundles. It is a plain bound Service that answers on its own
// HandlerThread, as another process would. install(context) registers it with Robolectric's package
// manager under io.renbeza (the production package that SdkConfig.defaultPackages lists for a
// client without an app id) and makes bindService reach it; the tests and the start call it.
//
// The frame, as app.message.MessageUtils and AbstractMessageCodec read and write it: `what` is the
// message id and `arg1` the route, each (major << 16) | minor; `arg2` is the sequence number, +n on
// a new message and -n on the reply to message n; `replyTo` is the sender's messenger; the data
// holds the header, failure, bundle and payload PersistableBundles. A reply carries the header of
// the message it answers, with the outcome (ACK, FAILED, SUCCEEDED) set in its state bundle. The ids
// and keys are listed in Wire.
//
// What it answers:
// - SESSION (also the SDK's keep-alive ping): its descriptor in the header (BundleMapper.
//   readTerminalConfig) and its capabilities, from which the SDK reads readiness: logged in, not
//   blocked, and the configured store with its terminal profile when there is one. When the app's
//   reply to its question during a login or store configuration asks for them (the header's load
//   flag), it sends them again as a SESSION message of its own before the request's answer.
// - LOGIN: asks for the credentials (a LOGIN_STATE message with its RSA public key), checks the
//   user "merchant" and the password "1234" (it arrives RSA-encrypted), asks again after a wrong
//   pair and refuses the login after three. Logged in already: answers false.
// - STORE_UPDATE (after login): offers its stores (a FETCH_STORES message) and keeps the one the
//   app selects.
// - SALE, REFUND, VOID, CANCEL (after login and store configuration): an amount whose minor units
//   end in 13 (10.13 EUR, 0.13 EUR) is declined; every other amount is approved. A void (VOID by
//   the reference, CANCEL by the token, as the SDK's VoidRequest and ErrorRequest send them) names
//   an approved sale of this stand-in by its transaction id, which the sale's answer carries as the
//   host transaction id; the sale is then held as voided and can't be voided again.
// Anything else, or a request out of order, is refused with a failure. Every message it receives
// and sends is recorded in log(), and each transaction's outcome also on standard error.
// signIn(store) starts it logged in with that store configured.
package renbeza;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.RemoteException;

import app.bridge.BundleKt;
import app.bridge.SnapshotKt;
import app.bridge.Version;
import app.bundle2.StatusCodes;
import app.prefs.keys.BundleKeySet;
import app.prefs.keys.MediumMetricCatalog;
import app.prefs.keys.MetricCatalog;
import app.prefs.keys.PersistableBundles;
import app.prefs.keys.PrimaryKeys;
import app.prefs.keys.SecondaryKeys;
import app.prefs.keys.SmallMetricCatalog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

public class PaymentServerStandIn extends Service {
    public static final String PACKAGE = "io.renbeza";
    public static final String SERVICE = "io.renbeza.ServerService";
    public static final String USER = "merchant";
    public static final String PASSWORD = "1234";
    public static final int MAX_LOGIN_ATTEMPTS = 3;

    /**
     * The message ids and bundle keys this stand-in reads and writes, each taken from the SDK's own
     * catalogues (app.prefs.keys: SmallMetricCatalog, MetricCatalog, MediumMetricCatalog,
     * PersistableBundles, SecondaryKeys, PrimaryKeys, BundleKeySet) as its message builders and
     * marshallers use them.
     */
    public static final class Wire {
        private Wire() {
        }

        /** An id or route as Message.what and arg1 carry it (SnapshotKt.encodeKeys, MessageUtils.writeRoute). */
        public static int id(int major, int minor) {
            return (major << 16) | minor;
        }

        public static int id(Version version) {
            return SnapshotKt.encodeKey(version);
        }

        /** The SDK's route (StatusCodes.codeThirty: DefaultMessageCodec's major 1, minor 30). */
        public static final int ROUTE = id(StatusCodes.codeThirty.major, StatusCodes.codeThirty.minor);

        /** The session handshake and the keep-alive ping: one id (ClientConnector.handshake, Pinger). */
        public static final int SESSION = id(SmallMetricCatalog.INSTANCE.pingKey());
        public static final int LOGIN = id(MetricCatalog.Companion.getLoginRequestVersion());
        public static final int LOGIN_STATE = id(MetricCatalog.Companion.getLoginStateVersion());
        public static final int STORE_UPDATE = id(MetricCatalog.Companion.getStoreUpdateVersion());
        public static final int FETCH_STORES = id(MetricCatalog.Companion.getFetchStoresVersion());
        public static final int SALE = id(MediumMetricCatalog.CATALOG.getSale());
        public static final int REFUND = id(MediumMetricCatalog.CATALOG.getRefund());
        public static final int VOID = id(MediumMetricCatalog.CATALOG.getVoid());
        /** The cancellation of a transaction by its token (ErrorRequest: TransactionType.CANCELLATION). */
        public static final int CANCEL = id(MediumMetricCatalog.CATALOG.getError());

        // The entries of Message.getData() (PersistableBundles.KEYS)
        public static final String HEADER = PersistableBundles.KEYS.headerKey().getKey();
        public static final String FAILURE = PersistableBundles.KEYS.failureKey().getKey();
        public static final String BUNDLE = PersistableBundles.KEYS.bundleKey().getKey();
        public static final String PAYLOAD = PersistableBundles.KEYS.payloadKey().getKey();

        // Header (BundleMapper.toBundle, readOutcome): the state bundle and the outcome in it
        public static final String STATE = SecondaryKeys.bundleI.getKey();
        /** The answering app's descriptor in a header (ClientConnector.readCapabilities). */
        public static final String DESCRIPTOR = SecondaryKeys.bundleD.getKey();
        public static final String OUTCOME = SecondaryKeys.MixedFlagKeys.thirdTextKey.getKey();
        /** The client asks for the capabilities with this message (BundleMapper.toBundle: ConfigMerger.shouldLoad). */
        public static final String LOAD = SecondaryKeys.MixedFlagKeys.fourthFlagKey.getKey();

        // Failure (Marshaller.toBundle / fromBundle)
        public static final String FAILURE_CODE = PrimaryKeys.limitInt.getKey();
        public static final String FAILURE_SUB_CODE = PrimaryKeys.offsetInt.getKey();
        public static final String FAILURE_MESSAGE = PrimaryKeys.titleText.getKey();
        public static final String FAILURE_MODE = PrimaryKeys.subtitleText.getKey();

        // Capabilities (BundleMapper.readConfig)
        public static final String ENABLED = SecondaryKeys.BooleanArrayKeys.enabledFlag.getKey();
        public static final String STORE = SecondaryKeys.BooleanArrayKeys.secondBundleKey.getKey();
        /** Not blocked (Capabilities.optInFlag). */
        public static final String OPTED_IN = SecondaryKeys.BooleanArrayKeys.visibleFlag.getKey();
        /** The terminal profile of the configured store (BundleMapper2.parseStoreWithProcessors). */
        public static final String PROFILE = SecondaryKeys.BooleanArrayKeys.fifthBundleKey.getKey();

        // Login (BundleMarshaller: writeBoolean, readStatus, readCard, writeAccount; unmarshallValue)
        public static final String VALUE = BundleKeySet.valueKey.getKey();
        public static final String LOGIN_DEFAULT = BundleKeySet.CredentialKeys.flagKey.getKey();
        public static final String KEY_TYPE = BundleKeySet.EncryptionKeys.typeKey.getKey();
        public static final String KEY_NAME = BundleKeySet.EncryptionKeys.textKey.getKey();
        public static final String KEY_ID = BundleKeySet.EncryptionKeys.keyIdKey.getKey();
        /** The X.509 public key, as byte[] (BundleMarshaller.readCard). */
        public static final String KEY_BYTES = BundleKeySet.EncryptionKeys.keyBytesKey.getKey();
        public static final String CREDENTIAL_USER = BundleKeySet.CredentialKeys.secretKey.getKey();
        /** The password encrypted with the public key (RSA/ECB/PKCS1Padding), as int[]. */
        public static final String CREDENTIAL_SECRET = BundleKeySet.CredentialKeys.tagsKey.getKey();
        public static final int LOGIN_ENTER_CREDENTIALS = 0;
        public static final int LOGIN_INVALID_CREDENTIALS = 1;

        // Stores (BundleMarshaller.readItems / writeMerchant, BundleMapper2.parseStore)
        /** The item count of a list bundle; the items are nested bundles under "0", "1", ... */
        public static final String ITEM_COUNT = "s";
        public static final String STORE_ID = BundleKeySet.StoreKeys.idKey.getKey();
        public static final String STORE_NAME = BundleKeySet.StoreKeys.nameKey.getKey();
        public static final String STORE_ACQUIRER_ID = BundleKeySet.StoreKeys.acquirerStoreKey.getKey();
        public static final String STORE_ADDRESS = BundleKeySet.StoreKeys.addressKey.getKey();
        public static final String STORE_ZIP = BundleKeySet.StoreKeys.zipKey.getKey();
        public static final String STORE_CITY = BundleKeySet.StoreKeys.cityKey.getKey();
        // BundleMapper2.parseStore hands these on by position to Store(..., countryCode, phone, ..., timeZoneId, ...)
        public static final String STORE_COUNTRY = BundleKeySet.StoreKeys.phoneKey.getKey();
        public static final String STORE_PHONE = BundleKeySet.StoreKeys.timeZoneIdKey.getKey();
        public static final String STORE_TIME_ZONE = BundleKeySet.StoreKeys.defaultStoreKey.getKey();
        public static final String SELECTED_STORE_ID = BundleKeySet.MerchantKeys.idKey.getKey();

        // Transactions (PaymentBundleCodec: writeEntity / putAmount, parseTransaction, parseMoney)
        public static final String MINOR_UNITS = BundleKeySet.MoneyKeys.minorUnits.getKey();
        public static final String CURRENCY = BundleKeySet.MoneyKeys.currency.getKey();
        public static final String REFERENCE = BundleKeySet.TransactionKeys.posReference.getKey();
        /** The token of a CANCEL (PaymentBundleCodec.putLabel). */
        public static final String TOKEN = SecondaryKeys.MixedFlagKeys.firstTextKey.getKey();
        public static final String TRANSACTION_ID = BundleKeySet.TransactionKeys.transactionId.getKey();
        public static final String AMOUNT = BundleKeySet.TransactionKeys.amount.getKey();
        public static final String AUDIT_NUMBER = BundleKeySet.TransactionKeys.auditNumber.getKey();
        public static final String SCHEME = BundleKeySet.TransactionKeys.schemeKey.getKey();
        public static final String CARD = BundleKeySet.TransactionKeys.card.getKey();
        /** The transaction status: COMPLETED or DECLINED (app.event.TransactionStatus). */
        public static final String STATUS = BundleKeySet.TransactionKeys.wallet.getKey();
        public static final String ACQUIRER = BundleKeySet.TransactionKeys.acquirer.getKey();
        public static final String ACQUIRER_AID = BundleKeySet.PairKeys.firstKey.getKey();
        public static final String ACQUIRER_NAME = BundleKeySet.PairKeys.secondKey.getKey();
        /** The card brand: the acquirer's display name (Aid.getDisplayName), CardPaymentHandler's cardBrand. */
        public static final String CARD_BRAND = BundleKeySet.PairKeys.extraKey.getKey();
        public static final String MONEY = BundleKeySet.TransactionKeys.money.getKey();
        // PaymentBundleCodec.parseTransaction hands these on by position to Transaction2(..., requestId, ...,
        // terminalId, ..., auditNumber, ..., partialPan, ..., date, ...), which CardPaymentHandler reads as the
        // receipt's hostTransId (getDescription), terminalId, authCode (getChannel), maskedPan (getReference)
        // and timestamp (getDate). A host transaction id also makes the channel POS.
        public static final String HOST_TRANSACTION_ID = BundleKeySet.TransactionKeys.posId.getKey();
        public static final String TERMINAL_ID = BundleKeySet.TransactionKeys.label.getKey();
        public static final String AUTH_CODE = BundleKeySet.TransactionKeys.stan.getKey();
        public static final String MASKED_PAN = BundleKeySet.TransactionKeys.terminalId.getKey();
        /** The time of the transaction in milliseconds. */
        public static final String TIME = BundleKeySet.TransactionKeys.amountMinor.getKey();
        public static final String BATCH_NUMBER = BundleKeySet.TransactionKeys.batchNumber.getKey();

        // Failure codes of the refusals (the SDK maps them: PaymentHandler / TransactionProcessor.createErrorResponse)
        public static final int NOT_AUTHENTICATED = 10100;
        public static final int LOGIN_LOCKED = 10200;
        public static final int STORE_MISSING = 10300;
        public static final int NOT_FOUND = 10500;
        public static final int UNSUPPORTED = 10000;
        public static final int DECLINED = 12000;
        public static final int DECLINED_SUB_CODE = -4864;
    }

    /** A message as received: copied out of the Message, which is recycled after handleMessage. */
    public static final class Frame {
        public final int what;
        public final int route;
        public final int sequence;
        public final boolean reply;
        public final Messenger replyTo;
        public final PersistableBundle header;
        public final PersistableBundle failure;
        public final PersistableBundle payload;

        public Frame(Message message) {
            what = message.what;
            route = message.arg1;
            sequence = Math.abs(message.arg2);
            reply = message.arg2 < 0;
            replyTo = message.replyTo;
            Bundle data = message.peekData();
            if (data != null) {
                data.setClassLoader(PaymentServerStandIn.class.getClassLoader());
            }
            header = bundle(data, Wire.HEADER);
            failure = bundle(data, Wire.FAILURE);
            payload = bundle(data, Wire.PAYLOAD);
        }

        private static PersistableBundle bundle(Bundle data, String key) {
            Parcelable value = data == null ? null : data.getParcelable(key);
            return value instanceof PersistableBundle ? (PersistableBundle) value : null;
        }

        public PersistableBundle payload() {
            return payload == null ? new PersistableBundle() : payload;
        }

        @Override
        public String toString() {
            return name(what) + (reply ? " reply to " : " #") + sequence;
        }
    }

    private interface Answer {
        void on(Frame reply);
    }

    private static final class Sale {
        final long minorUnits;
        final String currency;
        boolean voided;

        Sale(long minorUnits, String currency) {
            this.minorUnits = minorUnits;
            this.currency = currency;
        }
    }

    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<Integer, Answer> awaiting = new ConcurrentHashMap<>();
    private final Map<String, Sale> sales = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final AtomicInteger transactions = new AtomicInteger();
    private final KeyPair keyPair;
    private HandlerThread thread;
    private Messenger messenger;
    private volatile boolean loggedIn;
    private volatile PersistableBundle configuredStore;

    public PaymentServerStandIn() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Installs the stand-in into a Robolectric application: the package io.renbeza with the service
     * io.renbeza.ServerService in the package manager, and its binder as the one bindService hands
     * out for that component. Returns the running service.
     */
    public static PaymentServerStandIn install(Context context) {
        ComponentName component = new ComponentName(PACKAGE, SERVICE);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = PACKAGE;
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = PACKAGE;
        serviceInfo.name = SERVICE;
        serviceInfo.exported = true;
        serviceInfo.enabled = true;
        serviceInfo.applicationInfo = packageInfo.applicationInfo;
        ShadowPackageManager packageManager = Shadows.shadowOf(context.getPackageManager());
        packageManager.installPackage(packageInfo);
        packageManager.addOrUpdateService(serviceInfo);
        packageManager.addIntentFilterForService(component, new IntentFilter(SERVICE));

        PaymentServerStandIn service = Robolectric.setupService(PaymentServerStandIn.class);
        IBinder binder = service.onBind(new Intent().setComponent(component));
        Shadows.shadowOf((android.app.Application) context.getApplicationContext())
                .setComponentNameAndServiceForBindService(component, binder);
        return service;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread("renbeza-server");
        thread.setDaemon(true);
        thread.start();
        messenger = new Messenger(new Handler(thread.getLooper(), message -> {
            receive(new Frame(message));
            return true;
        }));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        thread.quitSafely();
        super.onDestroy();
    }

    /** What it received ("<" ...) and sent ("> ..."), and the transactions' outcomes ("= ..."), in order. */
    public List<String> log() {
        return log;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Starts from a terminal whose merchant has already logged in and picked the store of that
     * name (one of the two this stand-in offers), as the payment-server app keeps them.
     */
    public void signIn(String storeName) {
        for (PersistableBundle store : stores()) {
            if (store.getString(Wire.STORE_NAME).equals(storeName)) {
                loggedIn = true;
                configuredStore = store;
            }
        }
    }

    /** The name of the configured store, or null. */
    public String configuredStore() {
        PersistableBundle store = configuredStore;
        return store == null ? null : store.getString(Wire.STORE_NAME);
    }

    private void receive(Frame in) {
        log.add("< " + in);
        if (in.reply) {
            Answer answer = awaiting.remove(in.sequence);
            if (answer != null) {
                answer.on(in);
            }
            return;
        }
        if (in.what == Wire.SESSION) {
            reply(in, "SUCCEEDED", capabilities(), null);
        } else if (in.what == Wire.LOGIN) {
            login(in);
        } else if (in.what == Wire.STORE_UPDATE) {
            configureStore(in);
        } else if (in.what == Wire.SALE || in.what == Wire.REFUND || in.what == Wire.VOID || in.what == Wire.CANCEL) {
            transaction(in);
        } else {
            refuse(in, Wire.UNSUPPORTED, "unsupported message " + name(in.what));
        }
    }

    private PersistableBundle capabilities() {
        PersistableBundle capabilities = new PersistableBundle();
        capabilities.putBoolean(Wire.ENABLED, loggedIn);
        capabilities.putBoolean(Wire.OPTED_IN, true);
        PersistableBundle store = configuredStore;
        if (store != null) {
            capabilities.putPersistableBundle(Wire.STORE, store);
            capabilities.putPersistableBundle(Wire.PROFILE, profile(store));
        }
        return capabilities;
    }

    /** Sends the capabilities as a SESSION message of the request's conversation when the app's message asked for them. */
    private void capabilitiesIfAsked(Frame request, Frame given) {
        PersistableBundle state = given.header == null ? null : given.header.getPersistableBundle(Wire.STATE);
        if (state != null && state.getBoolean(Wire.LOAD)) {
            send(request.replyTo, Wire.SESSION, request.route, sequence.incrementAndGet(), header(request.header, "ACK"), null, capabilities());
        }
    }

    /**
     * The store's terminal profile as BundleMapper2.parseStoreWithProcessors reads it (BundleKeySet.ProfileKeys):
     * the profile id, fully compatible, and its one acquirer terminal (parseMerchantList / parseStoreDetails:
     * TerminalKeys) with the card application it takes in full (parseAidEntry: ItemKeys, PairKeys).
     */
    private static PersistableBundle profile(PersistableBundle store) {
        PersistableBundle application = new PersistableBundle();
        BundleKt.putValueFor(application, BundleKeySet.PairKeys.firstKey, "A0000000041010");
        BundleKt.putValueFor(application, BundleKeySet.PairKeys.secondKey, "Mastercard");
        PersistableBundle entry = new PersistableBundle();
        BundleKt.putValueFor(entry, BundleKeySet.ItemKeys.innerKey, application);
        BundleKt.putValueFor(entry, BundleKeySet.ItemKeys.indexKey, 0);
        BundleKt.putValueFor(entry, BundleKeySet.ItemKeys.fullKey, true);
        PersistableBundle terminal = new PersistableBundle();
        BundleKt.putValueFor(terminal, BundleKeySet.TerminalKeys.ownerKey, "NETS");
        BundleKt.putValueFor(terminal, BundleKeySet.TerminalKeys.nameKey, "RZT00001");
        BundleKt.putValueFor(terminal, BundleKeySet.TerminalKeys.labelKey, "12345678");
        BundleKt.putValueFor(terminal, BundleKeySet.TerminalKeys.descriptionKey, store.getString(Wire.STORE_ACQUIRER_ID));
        BundleKt.putValueFor(terminal, BundleKeySet.TerminalKeys.defaultKey, true);
        BundleKt.putValueFor(terminal, BundleKeySet.TerminalKeys.settingsKey, list(entry));
        PersistableBundle profile = new PersistableBundle();
        BundleKt.putValueFor(profile, BundleKeySet.ProfileKeys.valueKey, "RZP-" + store.getString(Wire.STORE_ID));
        BundleKt.putValueFor(profile, BundleKeySet.ProfileKeys.boolKey, true);
        BundleKt.putValueFor(profile, BundleKeySet.ProfileKeys.nestedKey, list(terminal));
        return profile;
    }

    private static PersistableBundle list(PersistableBundle... items) {
        PersistableBundle list = new PersistableBundle();
        for (int i = 0; i < items.length; i++) {
            list.putPersistableBundle(Integer.toString(i), items[i]);
        }
        list.putInt(Wire.ITEM_COUNT, items.length);
        return list;
    }

    private void login(Frame request) {
        if (loggedIn) {
            PersistableBundle already = new PersistableBundle();
            already.putBoolean(Wire.VALUE, false);
            reply(request, "SUCCEEDED", already, null);
            return;
        }
        askCredentials(request, Wire.LOGIN_ENTER_CREDENTIALS, 1);
    }

    private void askCredentials(Frame request, int state, int attempt) {
        PersistableBundle prompt = new PersistableBundle();
        prompt.putInt(Wire.VALUE, state);
        prompt.putString(Wire.KEY_TYPE, "PASSWORD");
        prompt.putString(Wire.KEY_NAME, "renbeza-login");
        prompt.putLong(Wire.KEY_ID, 1L);
        putBytes(prompt, Wire.KEY_BYTES, keyPair.getPublic().getEncoded());
        ask(request, Wire.LOGIN_STATE, prompt, credentials -> {
            if (credentials.failure != null) {
                reply(request, "FAILED", null, credentials.failure);
                return;
            }
            PersistableBundle given = credentials.payload();
            if (USER.equals(given.getString(Wire.CREDENTIAL_USER)) && PASSWORD.equals(decrypt(given.getIntArray(Wire.CREDENTIAL_SECRET)))) {
                loggedIn = true;
                PersistableBundle done = new PersistableBundle();
                done.putBoolean(Wire.VALUE, true);
                capabilitiesIfAsked(request, credentials);
                reply(request, "SUCCEEDED", done, null);
            } else if (attempt < MAX_LOGIN_ATTEMPTS) {
                askCredentials(request, Wire.LOGIN_INVALID_CREDENTIALS, attempt + 1);
            } else {
                refuse(request, Wire.LOGIN_LOCKED, "login locked after " + attempt + " attempts");
            }
        });
    }

    private void configureStore(Frame request) {
        if (!loggedIn) {
            refuse(request, Wire.NOT_AUTHENTICATED, "not logged in");
            return;
        }
        PersistableBundle[] stores = stores();
        ask(request, Wire.FETCH_STORES, list(stores), selection -> {
            if (selection.failure != null) {
                reply(request, "FAILED", null, selection.failure);
                return;
            }
            String id = selection.payload().getString(Wire.SELECTED_STORE_ID);
            for (PersistableBundle store : stores) {
                if (store.getString(Wire.STORE_ID).equals(id)) {
                    configuredStore = store;
                    capabilitiesIfAsked(request, selection);
                    reply(request, "SUCCEEDED", store, null);
                    return;
                }
            }
            refuse(request, Wire.NOT_FOUND, "no store " + id);
        });
    }

    private static PersistableBundle[] stores() {
        return new PersistableBundle[]{
                store("1001", "Ljubljana Center", "LJ01", "Slovenska cesta 1", "1000", "Ljubljana"),
                store("1002", "Maribor", "MB01", "Glavni trg 1", "2000", "Maribor"),
        };
    }

    private static PersistableBundle store(String id, String name, String code, String address, String zip, String city) {
        PersistableBundle store = new PersistableBundle();
        store.putString(Wire.STORE_ID, id);
        store.putString(Wire.STORE_NAME, name);
        store.putString(Wire.STORE_ACQUIRER_ID, code);
        store.putString(Wire.STORE_ADDRESS, address);
        store.putString(Wire.STORE_ZIP, zip);
        store.putString(Wire.STORE_CITY, city);
        store.putString(Wire.STORE_COUNTRY, "SI");
        store.putString(Wire.STORE_PHONE, "+386 1 000 0000");
        store.putString(Wire.STORE_TIME_ZONE, "Europe/Ljubljana");
        return store;
    }

    private void transaction(Frame request) {
        if (!loggedIn) {
            refuse(request, Wire.NOT_AUTHENTICATED, "not logged in");
            return;
        }
        if (configuredStore == null) {
            refuse(request, Wire.STORE_MISSING, "no store configured");
            return;
        }
        PersistableBundle asked = request.payload();
        long minorUnits = asked.getLong(Wire.MINOR_UNITS, -1L);
        String currency = asked.getString(Wire.CURRENCY, "EUR");
        String reference = asked.getString(request.what == Wire.CANCEL ? Wire.TOKEN : Wire.REFERENCE);
        Sale voided = null;
        if (request.what == Wire.VOID || request.what == Wire.CANCEL) {
            voided = reference == null ? null : sales.get(reference);
            if (voided == null || voided.voided) {
                refuse(request, Wire.NOT_FOUND, "no sale to void: " + reference);
                return;
            }
            minorUnits = voided.minorUnits;
            currency = voided.currency;
        }
        if (minorUnits <= 0) {
            refuse(request, Wire.UNSUPPORTED, "no amount");
            return;
        }
        boolean approved = minorUnits % 100 != 13;
        String id = String.format(Locale.ROOT, "RZ%06d", transactions.incrementAndGet());
        PersistableBundle result = new PersistableBundle();
        result.putString(Wire.TRANSACTION_ID, id);
        result.putString(Wire.REFERENCE, reference);
        result.putString(Wire.AMOUNT, String.format(Locale.ROOT, "%d.%02d", minorUnits / 100, minorUnits % 100));
        result.putString(Wire.HOST_TRANSACTION_ID, id);
        result.putString(Wire.AUDIT_NUMBER, Integer.toString(transactions.get()));
        result.putString(Wire.AUTH_CODE, String.format(Locale.ROOT, "A%05d", transactions.get()));
        result.putString(Wire.SCHEME, request.what == Wire.SALE ? "PURCHASE" : "REFUND");
        result.putString(Wire.CARD, "PIN");
        result.putString(Wire.STATUS, approved ? "COMPLETED" : "DECLINED");
        PersistableBundle acquirer = new PersistableBundle();
        acquirer.putString(Wire.ACQUIRER_AID, "A0000000041010");
        acquirer.putString(Wire.ACQUIRER_NAME, "NETS");
        acquirer.putString(Wire.CARD_BRAND, "MASTERCARD");
        result.putPersistableBundle(Wire.ACQUIRER, acquirer);
        PersistableBundle money = new PersistableBundle();
        money.putLong(Wire.MINOR_UNITS, minorUnits);
        money.putString(Wire.CURRENCY, currency);
        result.putPersistableBundle(Wire.MONEY, money);
        result.putLong(Wire.TIME, System.currentTimeMillis());
        result.putString(Wire.TERMINAL_ID, "RZT00001");
        result.putString(Wire.MASKED_PAN, "************0119");
        result.putString(Wire.BATCH_NUMBER, "001");
        String outcome = name(request.what) + " " + id + " " + result.getString(Wire.AMOUNT) + " " + currency
                + (voided != null ? " voids " + reference : "") + (approved ? ": approved" : ": declined");
        log.add("= " + outcome);
        System.err.println("payment-server app: " + outcome);
        if (!approved) {
            reply(request, "FAILED", result, failure(Wire.DECLINED, Wire.DECLINED_SUB_CODE, "declined"));
            return;
        }
        if (request.what == Wire.SALE) {
            sales.put(id, new Sale(minorUnits, currency));
        } else if (voided != null) {
            voided.voided = true;
        }
        reply(request, "SUCCEEDED", result, null);
    }

    private void refuse(Frame request, int code, String message) {
        reply(request, "FAILED", null, failure(code, null, message));
    }

    private static PersistableBundle failure(int code, Integer subCode, String message) {
        PersistableBundle failure = new PersistableBundle();
        failure.putInt(Wire.FAILURE_CODE, code);
        if (subCode != null) {
            failure.putInt(Wire.FAILURE_SUB_CODE, subCode);
        }
        failure.putString(Wire.FAILURE_MESSAGE, message);
        failure.putString(Wire.FAILURE_MODE, "REMOTE");
        return failure;
    }

    /** Answers message `to`: same id and route, -sequence, its header with the outcome. */
    private void reply(Frame to, String outcome, PersistableBundle payload, PersistableBundle failure) {
        send(to.replyTo, to.what, to.route, -to.sequence, header(to.header, outcome), failure, payload);
    }

    /** Sends a new message of the conversation of `about` and waits for the client's reply to it. */
    private void ask(Frame about, int what, PersistableBundle payload, Answer answer) {
        int number = sequence.incrementAndGet();
        awaiting.put(number, answer);
        send(about.replyTo, what, about.route, number, header(about.header, "ACK"), null, payload);
    }

    private static PersistableBundle header(PersistableBundle request, String outcome) {
        PersistableBundle header = request == null ? new PersistableBundle() : new PersistableBundle(request);
        PersistableBundle given = header.getPersistableBundle(Wire.STATE);
        PersistableBundle state = given == null ? new PersistableBundle() : new PersistableBundle(given);
        state.putString(Wire.OUTCOME, outcome);
        header.putPersistableBundle(Wire.STATE, state);
        header.putPersistableBundle(Wire.DESCRIPTOR, descriptor());
        return header;
    }

    /**
     * Who answers, as BundleMapper.readTerminalConfig reads it into the session's RemoteServiceException:
     * the version parts, the SDK name and version, the app version and the app id.
     */
    private static PersistableBundle descriptor() {
        PersistableBundle descriptor = new PersistableBundle();
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.secondKey, 1);
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.thirdKey, 30);
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.fourthKey, "0");
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.fifthKey, 0);
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.headKey, "renbeza-server");
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.firstKey, "1.30.0");
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.seventhKey, "1.30.0");
        BundleKt.putValueFor(descriptor, SecondaryKeys.MixedKeys.eighthKey, PACKAGE);
        return descriptor;
    }

    private void send(Messenger to, int what, int route, int number, PersistableBundle header, PersistableBundle failure, PersistableBundle payload) {
        Message message = Message.obtain(null, what, route, number);
        message.replyTo = messenger;
        Bundle data = message.getData();
        data.putParcelable(Wire.HEADER, header);
        if (failure != null) {
            data.putParcelable(Wire.FAILURE, failure);
        }
        if (payload != null && !payload.isEmpty()) {
            data.putParcelable(Wire.PAYLOAD, payload);
        }
        log.add("> " + name(what) + (number < 0 ? " reply to " + -number : " #" + number) + (failure != null ? " FAILED " + failure.getInt(Wire.FAILURE_CODE) : ""));
        if (to == null) {
            return;
        }
        try {
            to.send(message);
        } catch (RemoteException e) {
            log.add("! " + e);
        }
    }

    private String decrypt(int[] secret) {
        if (secret == null) {
            return null;
        }
        byte[] bytes = new byte[secret.length];
        for (int i = 0; i < secret.length; i++) {
            bytes[i] = (byte) secret[i];
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** PersistableBundle has no public putByteArray; its base class holds one (as a Parcel carries byte[]). */
    private static void putBytes(PersistableBundle bundle, String key, byte[] bytes) {
        try {
            Method put = BaseBundle.class.getDeclaredMethod("putByteArray", String.class, byte[].class);
            put.setAccessible(true);
            put.invoke(bundle, key, bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String name(int what) {
        String[] names = {"SESSION", "LOGIN", "LOGIN_STATE", "STORE_UPDATE", "FETCH_STORES", "SALE", "REFUND", "VOID", "CANCEL"};
        int[] ids = {Wire.SESSION, Wire.LOGIN, Wire.LOGIN_STATE, Wire.STORE_UPDATE, Wire.FETCH_STORES, Wire.SALE, Wire.REFUND, Wire.VOID, Wire.CANCEL};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == what) {
                return names[i];
            }
        }
        return "0x" + Integer.toHexString(what);
    }
}
