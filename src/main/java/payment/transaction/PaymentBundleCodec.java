/*
 * Converts payment request payloads to PersistableBundles and converts the bundles that come back
 * into transactions, receipts, payment records, charges and batch lists. On the way out,
 * createBundle runs writeEntity, which dispatches on the payload type to the put* helpers, and
 * toBundle adds per-request options to the header. On the way in, unmarshall picks a branch from
 * the Version metric, and unmarshallValue then picks a parser from the payload type. Most parse*
 * methods catch every Throwable, log it at level 6 and return null, while parseMoney throws
 * InvalidDataException. Many branches compare the Version2 argument against StatusCodes
 * thresholds, so one class reads and writes several bundle layouts.
 */
package payment.transaction;

import android.os.PersistableBundle;

import app.bridge.BundleKt;
import app.bridge.Fill;
import app.bridge.InvalidDataException;
import app.bridge.SnapshotKt;
import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.bridge.Size;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;

import app.bundle2.BundleMapper2;
import app.bundle2.ClientConnector;
import app.bundle2.ConstantFactory;
import app.bundle2.ConstantUtilsKt;
import app.bundle2.StatusCodes;
import app.bundle2.TransactionMarshaller;

import app.client.ChannelType;
import app.client.ConnectionMode;

import app.event.Property;
import app.event.Card;
import app.event.CodedLabel;
import app.event.CurrencyUtils;
import app.event.Dated;
import app.event.ExtendedMeasure;
import app.event.HexDigit;
import app.event.Money2;
import app.util.Named;
import app.event.Network;
import app.event.Parsers;
import app.event.Result;
import app.event.Scheme;
import app.event.SessionKt;
import app.event.Transaction2;
import app.event.Wallet;

import app.format.BlockTags;
import app.format.LocaleKey;
import app.format.LocaleKeyFactory;
import app.format.LocaleKeys;
import app.format.TransactionStatus;
import app.format.ValueBundle;

import app.intent.Json;

import app.log.LogFailure;
import app.log.Logger;

import payment.request.AuthRequest;
import payment.request.BalanceRequest;
import payment.request.CardSchemeType;
import payment.request.ErrorRequest;
import payment.request.ItemsRequest;
import payment.request.Payload;
import payment.request.PaymentReference;
import payment.request.RefundRequest;
import payment.request.SaleRequest;
import payment.request.TokenRequest;
import payment.request.VoidRequest;

import app.payment3.AcquirerAid;
import app.payment3.Aid;
import app.payment3.AidKey;
import app.payment3.Batch;
import app.payment3.CardScheme;
import app.payment3.Charge;
import app.payment3.LabelledIdentity;
import app.payment3.NamedProvider;
import app.payment3.PaymentRecord;
import app.payment3.Provider2;
import app.payment3.Receipt;
import app.payment3.Store;
import app.payment3.TerminalConfig;

import app.prefs.keys.BundleKeySet;
import app.prefs.keys.TaskOutcome;
import app.prefs.keys.MediumMetricCatalog;
import app.prefs.keys.SecondaryKeys;

import app.request.Capabilities;
import app.request.TaskResult;
import app.request.Client;
import app.request.Failure;
import app.request.Initializer;
import app.request.LocaleTag;
import app.request.Request;
import app.request.RequestOptions;

import app.util.CollectionEqualsKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import receipt.template.ReceiptTemplate;
import receipt.template.Section;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no mutable state after construction, so one instance can serve every call that passes its
 * own bundles and Version2.
 */
public final class PaymentBundleCodec implements TransactionMarshaller<Payload<?>> {
    /**
     * Client used for session capabilities, such as the terminal configuration given to
     * parseMerchant, parsePaymentMethod and putItemList, and returned by getSdkConfig.
     */
    public final Client context;
    /**
     * May be null; every logging site checks for null before use.
     */
    public final Logger logger;
    public final int limit;
    /**
     * Resolves receipt templates in parseTransactionContext from a LocaleKey and a lazy byte
     * loader.
     */
    public final ReceiptTemplateResolver mapper;

    public PaymentBundleCodec(Client client, Logger logger) {
        this.context = client;
        this.logger = logger;
        this.limit = 10;
        // getSdkConfig reads this.context, so context must be assigned before this line; a null
        // client throws NullPointerException here when getLogger is called on it.
        this.mapper = new ReceiptTemplateResolver(getSdkConfig().getLogger());
    }

    /**
     * Bit mask i replaces trailing arguments with null: 8 clears aidKey, 0x10 store, 0x20
     * cardScheme and 0x40 the extras bundle. For example, unmarshallValue passes 56 = 8 + 16 + 32,
     * which clears the first three while the extras it passes are kept. The trailing obj is
     * ignored.
     */
    public static Receipt parseTransactionContext$default(PaymentBundleCodec paymentBundleCodec, PersistableBundle persistableBundle, Version2 version2, String str, AidKey aidKey, Store store, CardScheme cardScheme, PersistableBundle persistableBundle2, int i, Object obj) {
        return paymentBundleCodec.parseTransactionContext(persistableBundle, version2, str, (i & 8) != 0 ? null : aidKey, (i & 0x10) != 0 ? null : store, (i & 0x20) != 0 ? null : cardScheme, (i & 0x40) != 0 ? null : persistableBundle2);
    }

    /**
     * Writes the card type name into the passed bundle, prefixed with "STORE_CARD_" when version2
     * is below code seven. The returned bundle is new and holds none of the written values; it is
     * null only when cardSchemeType is null.
     */
    public final PersistableBundle putCardType(CardSchemeType cardSchemeType, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (cardSchemeType == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            // Ordinals above 2 map back onto the first three card types
            String name = (cardSchemeType.ordinal() > 2 ? CardSchemeType.values()[cardSchemeType.ordinal() - 3] : cardSchemeType).name();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.NamedProviderKeys.cardType, version2.compareTo(StatusCodes.getCodeSeven()) < 0 ? "STORE_CARD_" + name : name);
        }
        return newBundle;
    }

    /**
     * Upper-cases with Locale.US so that locale-specific case rules cannot change the constant
     * name. A null input, or a name that valueOf rejects, gives null.
     */
    public final ChannelType parseChannel(String str, Version2 version2) {
        if (str != null) {
            try {
                return ChannelType.valueOf(str.toUpperCase(Locale.US));
            } catch (Throwable unused) {
            }
        }
        return null;
    }

    public final Transaction2 parseTransaction(PersistableBundle persistableBundle, Version2 version2, PersistableBundle persistableBundle2) {
        Logger logger = this.logger;
        app.payment3.Transaction2 transaction = null;
        // A null or empty bundle returns null without any logging.
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                String str = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.transactionId);
                String str2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.posId);
                ChannelType parseChannel = parseChannel(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.channel), version2);
                if (parseChannel == null) {
                    // When no channel is stored or it cannot be parsed, a bundle with a POS id is
                    // treated as POS and one without as APP.
                    parseChannel = str2 == null ? ChannelType.APP : ChannelType.POS;
                }
                String str3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.posReference);
                String str4 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.terminalId);
                String str5 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.amount);
                // A missing amount string becomes "0" rather than null.
                String str7 = str5 == null ? "0" : str5;
                HexDigit parseHexDigit = HexDigit.companion.parse(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.batchType));
                String str8 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.batchNumber);
                // A missing audit number or one that is not a valid long throws here, and the
                // catch below turns the whole transaction into null.
                long parseLong = Long.parseLong(BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.auditNumber, version2));
                long longValue = ((Number) BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.amountMinor, version2)).longValue();
                String str9 = BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.schemeKey, version2);
                ConstantFactory constantFactory = ConstantFactory.INSTANCE;
                // Scheme, card and wallet are required keys resolved through ConstantFactory; any
                // of them missing fails the whole parse.
                Scheme scheme = constantFactory.getConstant(Scheme.class, str9);
                Card card = constantFactory.getConstant(Card.class, (String) BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.card, version2));
                Wallet wallet = constantFactory.getConstant(Wallet.class, (String) BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.wallet, version2));
                TypedKey<PersistableBundle> typedKey = BundleKeySet.TransactionKeys.acquirer;
                // The acquirer is a nested bundle; when it cannot be parsed, the thrown exception
                // names the acquirer key and is caught below.
                Aid parseProcessorName = BundleMapper2.parseProcessorName(BundleKt.getValueFor(persistableBundle, typedKey), version2, this.logger);
                if (parseProcessorName == null) {
                    throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                }
                // parseMoney throws rather than returning null, so a missing or malformed money
                // bundle fails the whole transaction.
                Money2 parseMoney = parseMoney(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.money), version2);
                Long l = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.timestamp);
                LabelledIdentity parseSurcharge = parseSurcharge(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.identity), version2);
                Store parseStore = BundleMapper2.parseStore(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.store), version2, this.logger);
                this.context.getSession();
                // Capabilities come from ClientConnector here, whereas unmarshall reads them from
                // the session; when none are available parseMerchant gets a null terminal and
                // links no application.
                Capabilities currentCapabilities = ClientConnector.Companion.getCurrentCapabilities();
                Charge parseMerchant = parseMerchant(currentCapabilities != null ? currentCapabilities.terminal : null, BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.charge), version2);
                NamedProvider parseTerminal = parseTerminal(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.provider), version2);
                Boolean bool = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.cardStored);
                CardScheme parseAmountRef = parseAmountRef(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.cardScheme), version2);
                String str6 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.label);
                AidKey parseProcessorInfo = BundleMapper2.parseProcessorInfo(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.aid), str6, BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.aidHex), version2, this.logger);
                CodedLabel scheme2;
                // The payment label is taken from the first source that yields one: the merchant
                // charge, then the card scheme, then the stored code key.
                if (parseMerchant == null || (scheme2 = parseMerchant.payment) == null) {
                    if (parseAmountRef != null) {
                        scheme2 = parseAmountRef.scheme;
                    } else {
                        scheme2 = BundleMapper2.parseTransactionType$default(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.code), version2, this.logger, false, 8, null);
                    }
                }
                PersistableBundle persistableBundle3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.transactionContext);
                // A nested transaction context in the bundle wins over the caller's extras.
                if (persistableBundle3 == null) {
                    persistableBundle3 = persistableBundle2;
                }
                Receipt parseTransactionContext;
                // A receipt is parsed only for transactions that carry a POS id; app-channel
                // transactions get a null receipt.
                if (str2 == null) {
                    parseTransactionContext = null;
                } else {
                    // The parsed processor info, store and card scheme are passed down so the
                    // receipt parser does not need them in the receipt bundle, and its own store
                    // lookup is skipped when a store was found here.
                    parseTransactionContext = parseTransactionContext(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.receipt), version2, str2, parseProcessorInfo, parseStore, parseAmountRef, persistableBundle3);
                }
                String str10 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.stan);
                // The STAN comes from its own key, then from the receipt's "STAN" field, and
                // finally defaults to six zeros.
                if (str10 == null) {
                    str10 = parseTransactionContext == null ? null : parseTransactionContext.getReceiptField("STAN");
                    if (str10 == null) {
                        str10 = "000000";
                    }
                }
                LocaleTag parseLocaleInfo = BundleMapper2.parseLocaleInfo(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.localeTag), version2);
                // The store falls back to the receipt's store when the transaction bundle holds
                // none, and stays null only when both are missing.
                transaction = new app.payment3.Transaction2(str, parseChannel, parseProcessorInfo, str2, str3, str6, str7, parseHexDigit, str10, parseLong, parseStore == null ? parseTransactionContext == null ? null : parseTransactionContext.store : parseStore, parseProcessorName, str4, str8, longValue, parseTerminal, bool, parseMerchant, parseAmountRef, scheme2, scheme, wallet, parseMoney, l, parseSurcharge, card, parseTransactionContext, persistableBundle3, parseLocaleInfo);
            } catch (Throwable th) {
                // Any failure in the steps above is logged with the offending bundle and leaves
                // transaction null.
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return transaction;
    }

    /**
     * Builds a PaymentRecord from a flat bundle; the processor name is read from this bundle
     * itself rather than from a nested one. A null terminalConfig makes requireApplication throw,
     * which the catch turns into a null result.
     */
    public final PaymentRecord parsePaymentMethod(TerminalConfig terminalConfig, PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        PaymentRecord paymentRecord = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                Scheme scheme = ConstantUtilsKt.lookup(BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.schemeKey, version2), Scheme.class);
                Card card = ConstantUtilsKt.lookup(BundleKt.requireValue(persistableBundle, BundleKeySet.TransactionKeys.card, version2), Card.class);
                // A missing processor name throws with the PropertyKeys.category key, the same key
                // unmarshall reports when this method returns null.
                Aid parseProcessorName = BundleMapper2.parseProcessorName(persistableBundle, version2, this.logger);
                if (parseProcessorName == null) {
                    TypedKey<String> typedKey = BundleKeySet.PropertyKeys.category;
                    throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                }
                CodedLabel parseCodedLabel = BundleMapper2.parseTransactionType(persistableBundle, version2, this.logger, true);
                String str = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.terminalId);
                // requireApplication is called for the processor's aid, and whatever it throws is
                // handled by the catch below.
                AcquirerAid requireApplication = terminalConfig.requireApplication(parseProcessorName.getAid());
                String str2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.processorName);
                Named lookup;
                if (str2 != null) {
                    lookup = ConstantUtilsKt.lookup(str2, Named.class);
                } else {
                    lookup = null;
                }
                Logger logger2 = this.logger;
                // A stored processor name that differs from the one derived from the application
                // is only logged at level 5; the record is still built.
                boolean z = lookup != null && !Intrinsics.areEqual(lookup, Parsers.named(requireApplication));
                if (logger2 != null && z && logger2.isEnabled(5)) {
                    LogFailure messageFailure = logger2.messageFailure("Unexpected payment processor: %s != %s", lookup, requireApplication);
                    if (messageFailure instanceof LogFailure) {
                        logger2.withTagAndFailure(logger2.getTag(), 5, messageFailure);
                    } else if (messageFailure != null) {
                        logger2.tagged(logger2.getTag(), 5, messageFailure);
                    }
                }
                paymentRecord = new PaymentRecord(parseProcessorName, requireApplication, card, scheme, parseCodedLabel, str);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return paymentRecord;
    }

    /**
     * Builds a Receipt from a receipt bundle; the language key is required, and a null or empty
     * bundle returns null.
     */
    public final Receipt parseTransactionContext(PersistableBundle persistableBundle, Version2 version2, String str, AidKey aidKey, Store store, CardScheme cardScheme, PersistableBundle persistableBundle2) {
        PersistableBundle persistableBundle3 = persistableBundle;
        Logger logger = this.logger;
        Receipt receipt = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                Locale forLanguageTag = Locale.forLanguageTag(BundleKt.requireValue(persistableBundle, BundleKeySet.ContextKeys.language, version2));
                CodedLabel parseCodedLabel = BundleMapper2.parseTransactionType$default(BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.codedLabel), version2, this.logger, false, 8, null);
                // When the bundle has no label code, the label of the given card scheme is used,
                // if one was given.
                if (parseCodedLabel == null) {
                    if (cardScheme != null) {
                        parseCodedLabel = cardScheme.getScheme();
                    } else {
                        parseCodedLabel = null;
                    }
                }
                CardScheme cardScheme2;
                // A card scheme is built from the bundle only when a scheme name and a label are
                // both present; a scheme passed by the caller is used as is.
                if (cardScheme == null) {
                    String str2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.CardSchemeKeys.schemeName);
                    cardScheme2 = str2 != null && parseCodedLabel != null ? new CardScheme(str2, parseCodedLabel) : null;
                } else {
                    cardScheme2 = cardScheme;
                }
                Store store2;
                // A store passed by the caller skips this lookup; otherwise the bundle must
                // contain one, or the exception names the context store key.
                if (store == null) {
                    TypedKey<PersistableBundle> typedKey = BundleKeySet.ContextKeys.store;
                    store2 = BundleMapper2.parseStore(BundleKt.getValueFor(persistableBundle, typedKey), version2, this.logger);
                    if (store2 == null) {
                        throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                    }
                } else {
                    store2 = store;
                }
                TransactionStatus parseStatus = parseStatus(BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.status), version2);
                // Holds the language locale and the parsed status, with the remaining constructor
                // arguments left to their defaults through the mask 60.
                ValueBundle valueBundle = new ValueBundle(forLanguageTag, parseStatus, null, null, null, null, 60, null);
                LocaleKey localeKey;
                // The locale key depends on the bundle version: below code five a fixed "NETS" key
                // with defaults; from five up to six a network looked up from a plain string,
                // falling back to NETS, together with the language; from six a nested locale
                // bundle.
                if (version2.compareTo(StatusCodes.getCodeFive()) < 0) {
                    localeKey = LocaleKeys.localeKeyWithDefaults("NETS", null, null, 6, null);
                } else if (version2.compareTo(StatusCodes.getCodeSix()) < 0) {
                    Network acquirerOf = SessionKt.acquirerOf((String) BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.locale));
                    localeKey = LocaleKeys.localeKeyWithDefaults((acquirerOf == null ? Network.NETS : acquirerOf).name(), null, forLanguageTag, 2, null);
                } else {
                    localeKey = parseLocaleSettings((PersistableBundle) BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.locale), version2);
                    // parseLocaleSettings never returns null, so only a missing locale inside the
                    // key has to be filled, here from the language tag.
                    if (localeKey.getLocale() == null) {
                        localeKey = localeKey.withLocale(forLanguageTag);
                    }
                }
                // Reads the raw template bytes only when the resolver asks for them
                final class RawBytesLoader extends Lambda<byte[]> implements Function0<byte[]> {
                    RawBytesLoader() {
                        super(0);
                    }

                    @Override
                    public final byte[] invoke() {
                        // Captures the enclosing bundle and version2, so the raw bytes key is read
                        // only if and when the resolver invokes this loader.
                        return PaymentBundleCodec.this.readBytes(BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.rawBytes), version2);
                    }
                }
                ReceiptTemplate resolve = this.mapper.resolve(localeKey, new RawBytesLoader());
                PersistableBundle persistableBundle4 = BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.options);
                Collection<String> collection;
                // With an options bundle, the tags to read are the block keys of every section in
                // the resolved template, and entries are read from the options bundle.
                if (persistableBundle4 != null) {
                    Iterable iterable = resolve.getItems();
                    collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Section section : (Iterable<Section>) iterable) {
                        collection.add(BlockTags.blockKeyFor(section));
                    }
                } else {
                    // Without options, only the "PIN_USED" and "SVPA" entries are read, taken from
                    // the receipt bundle itself.
                    collection = CollectionsKt.listOf(new String[]{"PIN_USED", "SVPA"});
                    persistableBundle4 = persistableBundle3;
                }
                // CollectionsKt.intersect returns a set. Duplicate tags are collapsed, so each listed
                // tag is read only once. Tags not in BlockTags.KNOWN_TAGS are never read.
                readEntries(persistableBundle4, valueBundle, CollectionsKt.intersect(BlockTags.KNOWN_TAGS, collection), version2);
                // Bundles below code five also get these entries copied under "CVM_USED" and
                // "ATERM", so the same values are found under both tags.
                if (version2.compareTo(StatusCodes.getCodeFive()) < 0) {
                    valueBundle.withValue("CVM_USED", valueBundle.getEntryOrNull("PIN_USED"));
                    valueBundle.withValue("ATERM", valueBundle.getEntryOrNull("SVPA"));
                }
                // A "PROCESSOR" entry already read from the bundle is kept; otherwise the default
                // is the processor name from aidKey, or else the language of the locale key.
                if (!CollectionsKt.contains(valueBundle, "PROCESSOR")) {
                    Named processor;
                    String name;
                    if (aidKey == null || (processor = aidKey.getProcessor()) == null || (name = processor.getName()) == null) {
                        name = localeKey.getLanguage();
                    }
                    valueBundle.withDefault("PROCESSOR", name);
                }
                ChannelType channelType;
                // Bundles below code five carry no channel; those, and bundles whose channel
                // cannot be parsed, are treated as POS.
                if (version2.compareTo(StatusCodes.getCodeFive()) >= 0) {
                    channelType = parseChannel(BundleKt.getValueFor(persistableBundle, BundleKeySet.ContextKeys.channel), version2);
                } else {
                    channelType = null;
                }
                ChannelType channelType2 = channelType == null ? ChannelType.POS : channelType;
                // The caller's extras win over the nested transaction context, which is the
                // reverse of the order used in parseTransaction.
                PersistableBundle persistableBundle5 = persistableBundle2 == null ? BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.transactionContext) : persistableBundle2;
                receipt = new Receipt(str, channelType2, aidKey, store2, parseCodedLabel, cardScheme2, valueBundle, localeKey, resolve, persistableBundle5);
            } catch (Throwable th) {
                // Any failure returns null; callers such as unmarshallValue pass this null on
                // unchanged.
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return receipt;
    }

    @Override
    public Object unmarshall(Version version, Net net, Payload<?> payload, PersistableBundle persistableBundle, Failure failure, PersistableBundle persistableBundle2, Version2 version2) {
        Object obj = failure;
        MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
        if (Intrinsics.areEqual(version, catalog.getTextMetric())) {
            if (persistableBundle != null) {
                return (String) BundleKt.getValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstTextKey);
            }
        } else {
            if (Intrinsics.areEqual(version, catalog.getChargeMetric())) {
                Capabilities capabilities = this.context.getSession().getCapabilities();
                // Uses the terminal from the session capabilities; a null parse result is turned
                // into an exception that names the charge name key.
                obj = parseMerchant(capabilities != null ? capabilities.getTerminal() : null, persistableBundle, version2);
                if (obj == null) {
                    TypedKey<String> typedKey = BundleKeySet.ChargeKeys.name;
                    throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                }
                return obj;
            }
            if (Intrinsics.areEqual(version, catalog.getRecordMetric())) {
                Capabilities capabilities2 = this.context.getSession().getCapabilities();
                // parsePaymentMethod swallows its own errors and returns null, so the only signal
                // that arrives here is the null, reported with the category key.
                obj = parsePaymentMethod(capabilities2 != null ? capabilities2.getTerminal() : null, persistableBundle, version2);
                if (obj == null) {
                    TypedKey<String> typedKey2 = BundleKeySet.PropertyKeys.category;
                    throw new InvalidDataException(version2, persistableBundle, typedKey2 != null ? typedKey2.getKey() : null, null);
                }
                return obj;
            }
            if (!Intrinsics.areEqual(version, catalog.getValueMetric())) {
                if (Intrinsics.areEqual(version, catalog.getDeferredMetric())) {
                    // For the deferred metric, a non-null Failure receives the decoded value and
                    // is returned itself; without one the value is returned directly.
                    Object unmarshallValue = unmarshallValue(payload, net, persistableBundle2, version2, persistableBundle);
                    if (failure != null) {
                        failure.setValue(unmarshallValue);
                        return obj;
                    }
                    return unmarshallValue;
                }
                return unmarshallValue(payload, net, persistableBundle2, version2, persistableBundle);
            }
            // For the value metric, a non-null Failure is returned unchanged and the bundle is not
            // read.
            if (failure != null) {
                return obj;
            }
            if (persistableBundle != null) {
                // Reads the key that putValue writes, so a null value written on the way out comes
                // back as false.
                return BundleKt.getValueFor(persistableBundle, BundleKeySet.valueKey);
            }
        }
        return null;
    }

    public final Object unmarshallValue(Payload<?> payload, Net net, PersistableBundle extras, Version2 version2, PersistableBundle data) {
        // Sale, refund, void and auth requests, and also error and token requests, all fall
        // through to parseTransaction at the end.
        if (!(payload instanceof SaleRequest) && !(payload instanceof RefundRequest) && !(payload instanceof VoidRequest) && !(payload instanceof AuthRequest)) {
            if (payload instanceof PaymentReference) {
                // The request id becomes the receipt's first field; aidKey, store and card scheme
                // are forced to null by mask 56, while the extras are kept.
                return parseTransactionContext$default(this, data, version2, ((PaymentReference) payload).getRequestId(), null, null, null, extras, 56, null);
            }
            if (payload instanceof ItemsRequest) {
                // A null Net leaves the fill mode null, so a bad entry is skipped and counted
                // instead of thrown.
                return parseTransactionList(data, version2, net != null ? net.getFill() : null, extras);
            }
            if (payload instanceof BalanceRequest) {
                return parseItemList(data, version2, net != null ? net.getFill() : null);
            }
            // Any other payload throws a Failure with codes 310 and 100 and a message naming the
            // payload and its class. A null payload fails every instanceof test and throws
            // NullPointerException at getClass.
            if (!(payload instanceof ErrorRequest) && !(payload instanceof TokenRequest)) {
                Integer integer = 100;
                String simpleName = Reflection.getOrCreateKotlinClass(payload.getClass()).getSimpleName();
                String message = "!unmarshall: " + payload + " (" + simpleName + ")";
                throw Initializer.initialize(new Failure(null, null, null, null, 310, integer, 0, null, null, message, null, null, 3535, null), null, 1, null);
            }
        }
        return parseTransaction(data, version2, extras);
    }

    /**
     * Decodes an indexed list of batch bundles, optionally wrapped in a ReadOnlyList that carries
     * paging details. A null bundle, or a plain list with no parsed entries, gives
     * BundleMapper2.emptyList().
     */
    public final List<Dated> parseItemList(PersistableBundle persistableBundle, Version2 version2, Fill fill) {
        Logger logger = this.logger;
        List<Dated> list;
        if (persistableBundle == null) {
            list = null;
        } else {
            // The entry count comes from the "s" key that putItemList writes; without it every key
            // in the bundle is counted as an entry index.
            Integer num = BundleKt.getValueForKey(persistableBundle, "s", int.class);
            int size = num != null ? num.intValue() : persistableBundle.size();
            Integer num2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.depth);
            ReadOnlyList.Node node;
            // A paging node is built only when the depth key is present; all other node keys are
            // optional.
            if (num2 != null) {
                int intValue = num2;
                Integer num3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.minDepth);
                int intValue2 = num3 != null ? num3 : 0;
                Integer num4 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.maxDepth);
                Boolean bool = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.frozen);
                // Without an explicit frozen flag, the node counts as frozen when a max depth is
                // given and min depth has reached it; for example, min 3 and max 3 give true, and
                // min 2 and max 3 give false.
                boolean frozen = bool != null ? bool.booleanValue() : num4 != null && intValue2 >= num4.intValue();
                Boolean bool2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.expandable);
                boolean expandable = bool2 != null ? bool2.booleanValue() : false;
                Boolean bool3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.terminal);
                // Missing flags default to not expandable and terminal.
                boolean terminal = bool3 != null ? bool3.booleanValue() : true;
                Integer num5 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.size);
                Size sizeMode;
                if (num5 != null) {
                    try {
                        // An index outside the Size constants throws
                        // ArrayIndexOutOfBoundsException, which is caught and leaves the size mode
                        // null.
                        sizeMode = Size.values()[num5.intValue()];
                    } catch (Exception unused) {
                        sizeMode = null;
                    }
                } else {
                    sizeMode = null;
                }
                node = new ReadOnlyList.Node(intValue, intValue2, num4, expandable, frozen, sizeMode, terminal);
            } else {
                node = null;
            }
            ArrayList<Dated> arrayList = new ArrayList<>(size);
            int failed = 0;
            for (int i = 0; i < size; i++) {
                try {
                    // parseBatch catches its own errors and returns null, so entries it cannot
                    // parse are dropped without being counted; the catch below counts only
                    // exceptions thrown outside parseBatch, such as while reading the nested
                    // bundle.
                    Dated parseBatch = parseBatch(BundleKt.getNestedBundle(persistableBundle, i), version2);
                    if (parseBatch != null) {
                        arrayList.add(parseBatch);
                    }
                } catch (Throwable th) {
                    // In FULL fill mode the first such exception stops the parse, tagged with its
                    // index such as "[4]"; in any other mode it is counted and logged at level 5.
                    if (fill == Fill.FULL) {
                        throw new InvalidDataException(version2, persistableBundle, "[" + i + "]", th);
                    }
                    failed++;
                    if (logger != null) {
                        logger.throwableAtLevel(5, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", persistableBundle, i, th);
                    }
                }
            }
            if (node == null) {
                if (arrayList.isEmpty()) {
                    list = null;
                } else {
                    list = arrayList;
                }
            } else {
                // The failure count is stored on the node, so callers of a paged list can see how
                // many entries were lost.
                node.setCount(failed);
                list = new ReadOnlyList<>(arrayList, node);
            }
            // One summary line at level 6 reports the failure count together with the node, or the
            // expected size when there is no node.
            if (logger != null && failed > 0 && logger.isEnabled(6)) {
                LogFailure messageFailure = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s", failed, node == null ? Integer.valueOf(size) : node);
                if (messageFailure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 6, messageFailure);
                } else if (messageFailure != null) {
                    logger.withTagLevel(logger.getTag(), 6, messageFailure);
                }
            }
        }
        return list == null ? BundleMapper2.emptyList() : list;
    }

    /**
     * Same count, node, skip and logging rules as parseItemList, with each element decoded by
     * parseTransaction and the caller's extras passed to every element as a fallback transaction
     * context.
     */
    public final List<Transaction2> parseTransactionList(PersistableBundle persistableBundle, Version2 version2, Fill fill, PersistableBundle persistableBundle2) {
        Logger logger = this.logger;
        List<Transaction2> list;
        if (persistableBundle == null) {
            list = null;
        } else {
            Integer num = BundleKt.getValueForKey(persistableBundle, "s", int.class);
            int size = num != null ? num.intValue() : persistableBundle.size();
            Integer num2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.depth);
            ReadOnlyList.Node node;
            if (num2 != null) {
                int intValue = num2;
                Integer num3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.minDepth);
                int intValue2 = num3 != null ? num3 : 0;
                Integer num4 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.maxDepth);
                Boolean bool = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.frozen);
                boolean frozen = bool != null ? bool.booleanValue() : num4 != null && intValue2 >= num4.intValue();
                Boolean bool2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.expandable);
                boolean expandable = bool2 != null ? bool2.booleanValue() : false;
                Boolean bool3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.terminal);
                boolean terminal = bool3 != null ? bool3.booleanValue() : true;
                Integer num5 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NodeKeys.size);
                Size sizeMode;
                if (num5 != null) {
                    try {
                        sizeMode = Size.values()[num5.intValue()];
                    } catch (Exception unused) {
                        sizeMode = null;
                    }
                } else {
                    sizeMode = null;
                }
                node = new ReadOnlyList.Node(intValue, intValue2, num4, expandable, frozen, sizeMode, terminal);
            } else {
                node = null;
            }
            ArrayList<Transaction2> arrayList = new ArrayList<>(size);
            int failed = 0;
            for (int i = 0; i < size; i++) {
                try {
                    // parseTransaction returns null rather than throwing on bad data, so such
                    // entries vanish without raising the failure count.
                    Transaction2 parseTransaction = parseTransaction(BundleKt.getNestedBundle(persistableBundle, i), version2, persistableBundle2);
                    if (parseTransaction != null) {
                        arrayList.add(parseTransaction);
                    }
                } catch (Throwable th) {
                    if (fill == Fill.FULL) {
                        throw new InvalidDataException(version2, persistableBundle, "[" + i + "]", th);
                    }
                    failed++;
                    if (logger != null) {
                        logger.throwableAtLevel(5, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__25bbf738d27a24bfe921d9858905d923__%d__9324f0986411cc70db9762d1e8dc6a3f__%s", persistableBundle, i, th);
                    }
                }
            }
            if (node == null) {
                if (arrayList.isEmpty()) {
                    list = null;
                } else {
                    list = arrayList;
                }
            } else {
                node.setCount(failed);
                list = new ReadOnlyList<>(arrayList, node);
            }
            if (logger != null && failed > 0 && logger.isEnabled(6)) {
                LogFailure messageFailure = logger.messageFailure("__bc34042c0c611ec4eb7ce33478d3748de8211ed98095282383fe91fb3459cddb6743e11c19235cab2c111f688ed27569__%d__f221112cc6cd2a0942615ce84c754508__%s", failed, node == null ? Integer.valueOf(size) : node);
                if (messageFailure instanceof LogFailure) {
                    logger.withTagFailure(logger.getTag(), 6, messageFailure);
                } else if (messageFailure != null) {
                    logger.withTagLevel(logger.getTag(), 6, messageFailure);
                }
            }
        }
        return list == null ? BundleMapper2.emptyList() : list;
    }

    /**
     * For each tag, reads "<tag>.name" and "<tag>.value", for example "PIN_USED.name" and
     * "PIN_USED.value". A tag with neither key is skipped, and one with only one of them is stored
     * with the other as null.
     */
    public final void readEntries(PersistableBundle persistableBundle, ValueBundle valueBundle, Collection<String> collection, Version2 version2) {
        for (String str : collection) {
            String name = BundleKt.getStringForKey(persistableBundle, str + ".name");
            String value = BundleKt.getStringForKey(persistableBundle, str + ".value");
            if (name == null && value == null) {
                continue;
            }
            valueBundle.putEntry(str, new ValueBundle.ValueEntry(name, value));
        }
    }

    /**
     * Writes the request fields that each payload type needs into the given bundle. Sale and void
     * requests also write their result through putMeasure after the switch; every other handled
     * type returns early, and an unknown type throws a Failure with codes 310 and 100.
     */
    public final void writeEntity(TaskResult<Payload<?>> callValidator, PersistableBundle persistableBundle, Version2 version2) {
        Result measure;
        Payload<?> target = callValidator.getTarget();
        if (target instanceof SaleRequest) {
            SaleRequest saleRequest = (SaleRequest) target;
            putAmount(saleRequest.getAmount(), persistableBundle, version2);
            putRange(saleRequest.getCodedLabel(), persistableBundle, version2);
            putReferenceId(saleRequest.getRequestId(), persistableBundle, version2);
            putCardType(saleRequest.getCardSchemeType(), persistableBundle, version2);
            putFlag(saleRequest.getSkipValidation(), persistableBundle, version2);
            measure = saleRequest.getResult();
        } else {
            // Refund requests write no card type, flag or result.
            if (target instanceof RefundRequest) {
                RefundRequest refundRequest = (RefundRequest) target;
                putAmount(refundRequest.getAmount(), persistableBundle, version2);
                putRange(refundRequest.getCodedLabel(), persistableBundle, version2);
                putReferenceId(refundRequest.getRequestId(), persistableBundle, version2);
                return;
            }
            if (target instanceof VoidRequest) {
                VoidRequest voidRequest = (VoidRequest) target;
                putAmount(voidRequest.getAmount(), persistableBundle, version2);
                // An UNSPECIFIED label is left out rather than written.
                putRange(Intrinsics.areEqual(voidRequest.getCodedLabel(), CodedLabel.UNSPECIFIED) ? null : voidRequest.getCodedLabel(), persistableBundle, version2);
                putReferenceId(voidRequest.getRequestId(), persistableBundle, version2);
                putCardType(voidRequest.getCardSchemeType(), persistableBundle, version2);
                putFlag(voidRequest.getSkipValidation(), persistableBundle, version2);
                measure = voidRequest.getResult();
            } else {
                if (target instanceof ErrorRequest) {
                    // Without a token, the first call argument is used: a Failure found there is
                    // thrown, and anything else is cast to String, which throws ClassCastException
                    // for other types. An empty argument array throws
                    // ArrayIndexOutOfBoundsException.
                    String message = ((ErrorRequest) target).getToken();
                    if (message == null) {
                        if (!(callValidator.getArguments()[0] instanceof Failure)) {
                            message = (String) String.class.cast(callValidator.getArguments()[0]);
                        } else {
                            throw Initializer.initialize((Failure) callValidator.getArguments()[0], null, 1, null);
                        }
                    }
                    putLabel(message, persistableBundle, version2);
                    return;
                }
                if (target instanceof AuthRequest) {
                    // Auth, payment reference and token requests all write their single identifier
                    // under the first text key.
                    putLabel(((AuthRequest) target).getRequestId(), persistableBundle, version2);
                    return;
                }
                if (target instanceof PaymentReference) {
                    putLabel(((PaymentReference) target).getRequestId(), persistableBundle, version2);
                    return;
                }
                if (target instanceof TokenRequest) {
                    putLabel(((TokenRequest) target).getToken(), persistableBundle, version2);
                    return;
                }
                // Balance requests write nothing into the bundle.
                if (target instanceof BalanceRequest) {
                    return;
                }
                if (target instanceof ItemsRequest) {
                    ItemsRequest itemsRequest = (ItemsRequest) target;
                    putChannel(itemsRequest.getChannelType(), persistableBundle, version2);
                    // The connection mode goes under the value key, and the receipt id under the
                    // batch number key.
                    putRegion(itemsRequest.getConnectionMode(), persistableBundle, version2);
                    putDescription(itemsRequest.getReceiptId(), persistableBundle, version2);
                    return;
                } else {
                    throw Initializer.initialize(new Failure(null, null, null, null, 310, Integer.valueOf(100), 0, null, null, "!marshall: " + callValidator, null, null, 3535, null), null, 1, null);
                }
            }
        }
        putMeasure(measure, persistableBundle, version2);
    }

    /**
     * Writes into the passed bundle; the returned bundle is new and empty, and null only when str
     * is null.
     */
    public final PersistableBundle putReferenceId(String str, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (str == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.TransactionKeys.posReference, str);
        }
        return newBundle;
    }

    /**
     * Builds a Charge from a flat bundle. The label code, the processor name, and the name and
     * reference keys are all required; any missing one makes the result null after logging. The
     * application is looked up only when a terminal configuration is given, and findApplication
     * may itself find none.
     */
    public final Charge parseMerchant(TerminalConfig terminalConfig, PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        Charge charge = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                CodedLabel parseCodedLabel = BundleMapper2.parseTransactionType$default(persistableBundle, version2, this.logger, false, 8, null);
                if (parseCodedLabel == null) {
                    TypedKey<Integer> typedKey = BundleKeySet.CodedLabelKeys.code;
                    throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                }
                Aid parseProcessorName = BundleMapper2.parseProcessorName(persistableBundle, version2, this.logger);
                if (parseProcessorName == null) {
                    TypedKey<String> typedKey2 = BundleKeySet.PropertyKeys.category;
                    throw new InvalidDataException(version2, persistableBundle, typedKey2 != null ? typedKey2.getKey() : null, null);
                }
                charge = new Charge(BundleKt.requireValue(persistableBundle, BundleKeySet.ChargeKeys.name, version2), parseCodedLabel, BundleKt.requireValue(persistableBundle, BundleKeySet.ChargeKeys.reference, version2), parseProcessorName, terminalConfig != null ? terminalConfig.findApplication(parseProcessorName.aid) : null);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return charge;
    }

    /**
     * Unlike parseChannel the name is not upper-cased, so the match is case-sensitive; a null,
     * unknown or failing name gives UNKNOWN and never null.
     */
    public final TransactionStatus parseStatus(String str, Version2 version2) {
        TransactionStatus transactionStatus;
        if (str != null) {
            try {
                transactionStatus = TransactionStatus.valueOf(str);
            } catch (Throwable unused) {
                transactionStatus = null;
            }
        } else {
            transactionStatus = null;
        }
        return transactionStatus == null ? TransactionStatus.UNKNOWN : transactionStatus;
    }

    /**
     * Writes under the same first text key that unmarshall returns for the text metric.
     */
    public final PersistableBundle putLabel(String str, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (str == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstTextKey, str);
        }
        return newBundle;
    }

    /**
     * Throws instead of returning null, with the failing bundle attached and the cause kept, so
     * callers without their own catch pass the error on.
     */
    public final Money2 parseMoney(PersistableBundle persistableBundle, Version2 version2) {
        if (persistableBundle == null || persistableBundle.isEmpty()) {
            throw new InvalidDataException(version2, persistableBundle, null, null);
        }
        try {
            // Minor units and currency code are read as a pair from the keys that putAmount
            // writes.
            Pair readPair = BundleKt.readPair(persistableBundle, BundleKeySet.MoneyKeys.minorUnits, BundleKeySet.MoneyKeys.currency, version2);
            long longValue = ((Number) readPair.component1()).longValue();
            String str = (String) readPair.component2();
            return new Money2(longValue, CurrencyUtils.currencyFor(str));
        } catch (Throwable th) {
            throw new InvalidDataException(version2, persistableBundle, null, th);
        }
    }

    /**
     * Decodes one batch summary; currency, amount, batch number and timestamp are required, while
     * tips and surcharges are optional and share the batch currency. The batch type is read
     * through the transaction key set's batchType key.
     */
    public final Dated parseBatch(PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        Batch batch = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                Currency parseCurrency = CurrencyUtils.currencyFor(BundleKt.requireValue(persistableBundle, BundleKeySet.BatchKeys.currency, version2));
                Money2 money2 = new Money2(((Number) BundleKt.requireValue(persistableBundle, BundleKeySet.BatchKeys.amount, version2)).longValue(), parseCurrency);
                Long l = BundleKt.getValueFor(persistableBundle, BundleKeySet.BatchKeys.tips);
                Money2 money22 = l == null ? null : new Money2(l.longValue(), parseCurrency);
                Long l2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.BatchKeys.surcharges);
                Money2 money23 = l2 == null ? null : new Money2(l2.longValue(), parseCurrency);
                String str = BundleKt.requireValue(persistableBundle, BundleKeySet.BatchKeys.batchNumber, version2);
                HexDigit parseHexDigit = HexDigit.companion.parse(BundleKt.getValueFor(persistableBundle, BundleKeySet.TransactionKeys.batchType));
                long longValue = ((Number) BundleKt.requireValue(persistableBundle, BundleKeySet.BatchKeys.timestamp, version2)).longValue();
                batch = new Batch(str, parseHexDigit, longValue, parseCurrency, money2, money22, money23);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return batch;
    }

    /**
     * Needs a name and a provider read from the same bundle; when the provider cannot be parsed,
     * the exception names the provider key and the result becomes null.
     */
    public final NamedProvider parseTerminal(PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        NamedProvider namedProvider = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                String str = BundleKt.requireValue(persistableBundle, BundleKeySet.NamedProviderKeys.name, version2);
                Provider2 parseKeyValue = BundleMapper2.parseKeyValue(persistableBundle, version2, this.logger);
                if (parseKeyValue == null) {
                    TypedKey<String> typedKey = BundleKeySet.ProviderKeys.provider;
                    throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                }
                namedProvider = new NamedProvider(str, parseKeyValue);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return namedProvider;
    }

    /**
     * Returns the stored template bytes, or null when the bundle is null, empty or cannot be read.
     */
    public final byte[] readBytes(PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                return BundleKt.getValueFor(persistableBundle, BundleKeySet.RawBytesKeys.bytes);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return null;
    }

    /**
     * Builds a LocaleKey from a network name, a processor and a locale tag; any part may be
     * missing. A null or empty bundle, or any failure, yields the root key, so the result is never
     * null.
     */
    public final LocaleKey parseLocaleSettings(PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        LocaleKey localeKey = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                String str = BundleKt.getValueFor(persistableBundle, BundleKeySet.NetworkKeys.network);
                // Without an explicit network name, a network code is mapped through acquirerOf,
                // and an unknown code leaves the network null.
                if (str == null) {
                    String str2 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NetworkKeys.networkCode);
                    if (str2 != null) {
                        Network acquirerOf = SessionKt.acquirerOf(str2);
                        if (acquirerOf != null) {
                            str = acquirerOf.name();
                        } else {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                }
                Aid parseProcessorName = BundleMapper2.parseProcessorName(BundleKt.getValueFor(persistableBundle, BundleKeySet.NetworkKeys.processor), version2, this.logger);
                String str3 = BundleKt.getValueFor(persistableBundle, BundleKeySet.NetworkKeys.locale);
                Locale forLanguageTag = str3 != null ? Locale.forLanguageTag(str3) : null;
                localeKey = LocaleKeyFactory.create(str, parseProcessorName != null ? parseProcessorName.aid : null, forLanguageTag);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return localeKey == null ? LocaleKeyFactory.getRootKey() : localeKey;
    }

    /**
     * Needs a label code and a scheme name; either one missing makes the result null.
     */
    public final CardScheme parseAmountRef(PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        CardScheme cardScheme = null;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                CodedLabel parseCodedLabel = BundleMapper2.parseTransactionType$default(persistableBundle, version2, this.logger, false, 8, null);
                if (parseCodedLabel == null) {
                    TypedKey<Integer> typedKey = BundleKeySet.CodedLabelKeys.code;
                    throw new InvalidDataException(version2, persistableBundle, typedKey != null ? typedKey.getKey() : null, null);
                }
                cardScheme = new CardScheme(BundleKt.requireValue(persistableBundle, BundleKeySet.CardSchemeKeys.schemeName, version2), parseCodedLabel);
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return cardScheme;
    }

    /**
     * The nested money bundle is required, because parseMoney throws when it is missing and the
     * catch then returns null; the label may be absent.
     */
    public final LabelledIdentity parseSurcharge(PersistableBundle persistableBundle, Version2 version2) {
        Logger logger = this.logger;
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                return new LabelledIdentity(parseMoney(BundleKt.getValueFor(persistableBundle, BundleKeySet.IdentityKeys.money), version2), BundleKt.getValueFor(persistableBundle, BundleKeySet.IdentityKeys.label));
            } catch (Throwable th) {
                if (logger != null) {
                    logger.throwableAtLevel(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
            }
        }
        return null;
    }

    @Override
    public PersistableBundle toBundle(String str, Net net, Request request, RequestOptions requestOptions, TaskOutcome envelope, PersistableBundle header, Version2 version2) {
        TransactionMarshaller.super.toBundle(str, net, request, requestOptions, envelope, header, version2);
        boolean z = requestOptions instanceof TransactionRequestOptions;
        TransactionRequestOptions transactionRequestOptions = z ? (TransactionRequestOptions) requestOptions : null;
        PersistableBundle persistableBundle = BundleKt.getValueFor(header, SecondaryKeys.bundleI);
        if (transactionRequestOptions != null) {
            // From code two the options live in a nested bundle, created and stored in the header
            // when absent; below code two they are written straight into the header and the new
            // bundle is dropped.
            if (persistableBundle == null) {
                persistableBundle = new PersistableBundle();
                if (version2.compareTo(StatusCodes.getCodeTwo()) >= 0) {
                    BundleKt.putValueFor(header, SecondaryKeys.bundleI, persistableBundle);
                }
            }
            if (version2.compareTo(StatusCodes.getCodeTwo()) < 0) {
                persistableBundle = header;
            }
            TypedKey typedKey = SecondaryKeys.MixedFlagKeys.fifthTextKey;
            Locale overrideLocale = transactionRequestOptions.getOverrideLocale();
            BundleKt.putValueFor(persistableBundle, typedKey, overrideLocale != null ? overrideLocale.toLanguageTag() : null);
            BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.secondFlagKey, transactionRequestOptions.getAmountIsoCodes());
            TypedKey typedKey2 = SecondaryKeys.MixedFlagKeys.ninthTextKey;
            HexDigit batchType = transactionRequestOptions.getBatchType();
            BundleKt.putValueFor(persistableBundle, typedKey2, batchType != null ? batchType.toString() : null);
            TypedKey typedKey3 = SecondaryKeys.MixedFlagKeys.fourthTextKey;
            ConnectionMode executionTarget = transactionRequestOptions.getExecutionTarget();
            BundleKt.putValueFor(persistableBundle, typedKey3, executionTarget != null ? executionTarget.toString() : null);
            BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstBundleKey, putItemList(transactionRequestOptions.getApplicationIds(), version2));
            BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.firstFlagKey, transactionRequestOptions.getCardSelection());
            TypedKey typedKey4;
            Object obj;
            // Below code thirty only the entry keyed 100 of the title and text maps is sent, as
            // plain text; from code thirty both whole maps are sent as JSON under bundle keys.
            if (version2.compareTo(StatusCodes.codeThirty) < 0) {
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.seventhTextKey, transactionRequestOptions.getAppTitlesMap().get(100));
                typedKey4 = SecondaryKeys.MixedFlagKeys.eighthTextKey;
                obj = transactionRequestOptions.getAppTextsMap().get(100);
            } else {
                BundleKt.putValueFor(persistableBundle, SecondaryKeys.MixedFlagKeys.secondBundleKey, Json.toJson(transactionRequestOptions.getAppTitlesMap()));
                typedKey4 = SecondaryKeys.MixedFlagKeys.thirdBundleKey;
                obj = Json.toJson(transactionRequestOptions.getAppTextsMap());
            }
            BundleKt.putValueFor(persistableBundle, typedKey4, obj);
        }
        return header;
    }

    @Override
    public PersistableBundle createBundle(Version version, Net net, TaskResult<Payload<?>> callValidator, Object obj, Version2 version2) {
        PersistableBundle persistableBundle = new PersistableBundle();
        writeEntity(callValidator, persistableBundle, version2);
        MediumMetricCatalog.Catalog catalog = MediumMetricCatalog.CATALOG;
        if (Intrinsics.areEqual(version, catalog.getChargeMetric())) {
            putAmount(obj instanceof Money2 ? (Money2) obj : null, persistableBundle, version2);
        } else if (Intrinsics.areEqual(version, catalog.getTextMetric()) || Intrinsics.areEqual(version, catalog.getSummaryMetric())) {
            putTotals(obj instanceof Version ? (Version) obj : null, callValidator, persistableBundle, version2);
        } else if (Intrinsics.areEqual(version, catalog.getValueMetric()) || Intrinsics.areEqual(version, catalog.getDeferredMetric())) {
            putValue(obj, persistableBundle, version2);
        }
        return persistableBundle;
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public Client getSdkConfig() {
        return this.context;
    }

    /**
     * Writes the constant name, which parseChannel reads back after upper-casing.
     */
    public final PersistableBundle putChannel(ChannelType channelType, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (channelType == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.TransactionKeys.channel, channelType.name());
        }
        return newBundle;
    }

    /**
     * Writes under the shared value key, not under a connection-mode key.
     */
    public final PersistableBundle putRegion(ConnectionMode connectionMode, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (connectionMode == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.valueKey, connectionMode.name());
        }
        return newBundle;
    }

    /**
     * Unlike the other put helpers, fills and returns its own new bundle; putItemList nests it at
     * the application's index.
     */
    public final PersistableBundle putApplication(Property application, Version2 version2) {
        PersistableBundle newBundle;
        if (application == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(newBundle, BundleKeySet.PropertyKeys.category, application.getCategory());
            BundleKt.putValueFor(newBundle, BundleKeySet.PropertyKeys.name, application.getName());
            BundleKt.putValueFor(newBundle, BundleKeySet.PropertyKeys.label, application.getDisplayName());
        }
        return newBundle;
    }

    /**
     * Writes minor units and the ISO currency code into the passed bundle, the pair that
     * parseMoney reads.
     */
    public final PersistableBundle putAmount(Money2 money2, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (money2 == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.MoneyKeys.minorUnits, money2.getMinorUnits());
            BundleKt.putValueFor(persistableBundle, BundleKeySet.MoneyKeys.currency, money2.getCurrency().getCurrencyCode());
        }
        return newBundle;
    }

    public final PersistableBundle putRange(CodedLabel codedLabel, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (codedLabel == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.CodedLabelKeys.code, codedLabel.getCode());
            BundleKt.putValueFor(persistableBundle, BundleKeySet.CodedLabelKeys.label, codedLabel.getLabel());
        }
        return newBundle;
    }

    /**
     * Writes description, status name and code; an ExtendedMeasure adds its tip mode name, presets
     * as a double array (null when absent) and amount.
     */
    public final PersistableBundle putMeasure(Result result, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle = null;
        if (result != null) {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.ResultKeys.description, result.getDescription());
            TypedKey typedKey = BundleKeySet.ResultKeys.status;
            ConnectionMode status = result.getStatus();
            BundleKt.putValueFor(persistableBundle, typedKey, status != null ? status.name() : null);
            BundleKt.putValueFor(persistableBundle, BundleKeySet.ResultKeys.code, result.getCode());
            if (result instanceof ExtendedMeasure) {
                ExtendedMeasure extendedMeasure = (ExtendedMeasure) result;
                BundleKt.putValueFor(persistableBundle, BundleKeySet.ResultKeys.tipMode, extendedMeasure.getTipMode().getName());
                TypedKey typedKey2 = BundleKeySet.ResultKeys.presets;
                List<Double> presets = extendedMeasure.getPresets();
                BundleKt.putValueFor(persistableBundle, typedKey2, presets != null ? CollectionsKt.toDoubleArray(presets) : null);
                BundleKt.putValueFor(persistableBundle, BundleKeySet.ResultKeys.amount, extendedMeasure.getAmount());
            }
        }
        return newBundle;
    }

    public final PersistableBundle putFlag(Boolean bool, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (bool == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.TransactionKeys.flag, bool);
        }
        return newBundle;
    }

    /**
     * A null value is written as Boolean.FALSE, so the value key is always present after this
     * call.
     */
    public final PersistableBundle putValue(Object obj, PersistableBundle persistableBundle, Version2 version2) {
        Object value = obj == null ? Boolean.FALSE : obj;
        PersistableBundle newBundle = new PersistableBundle();
        BundleKt.putValueFor(persistableBundle, BundleKeySet.valueKey, value);
        return newBundle;
    }

    /**
     * Writes the string under the batch number key.
     */
    public final PersistableBundle putDescription(String str, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (str == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.BatchKeys.batchNumber, str);
        }
        return newBundle;
    }

    /**
     * Returns null and writes nothing when the list has the same elements as the terminal's own
     * applications, as judged by CollectionEqualsKt.contentEquals. A null list that differs from
     * the terminal's still yields an empty bundle.
     */
    public final PersistableBundle putItemList(Collection<? extends Property> collection, Version2 version2) {
        // A missing session capability, terminal or application map makes the reference collection
        // null, which the comparison below uses as is.
        Capabilities capabilities = this.context.getSession().getCapabilities();
        ReadOnlyList.Node node = null;
        PersistableBundle persistableBundle = null;
        TerminalConfig terminalConfig;
        Map<String, Aid> map;
        Collection collection1;
        if (capabilities != null && (terminalConfig = capabilities.getTerminal()) != null && (map = terminalConfig.getSupportedApplications()) != null) {
            collection1 = map.values();
        } else {
            collection1 = null;
        }
        // Only written when the list differs from the terminal's own applications
        if (!CollectionEqualsKt.contentEquals(collection, collection1)) {
            persistableBundle = new PersistableBundle();
            int size = persistableBundle.size();
            if (collection != null) {
                Iterator<? extends Property> iterator = collection.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    Property application = iterator.next();
                    int next = i + 1;
                    // The index turns negative only after more than Integer.MAX_VALUE entries, and
                    // then CollectionsKt.throwIndexOverflow stops the loop.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Each application is nested at its position, so the entries are 0, 1, 2 in
                    // iteration order, the layout parseItemList and parseTransactionList read
                    // back.
                    BundleKt.putNestedBundle(persistableBundle, i, putApplication(application, version2));
                    i = next;
                }
            }
            ReadOnlyList readOnlyList;
            if (collection instanceof ReadOnlyList) {
                readOnlyList = (ReadOnlyList) collection;
            } else {
                readOnlyList = null;
            }
            if (readOnlyList != null) {
                node = readOnlyList.getNode();
            }
            if (node != null || size > 0) {
                // The base size was taken from a brand-new bundle, so it is 0 and "s" equals the
                // number of entries. For example, three applications give "s" = 3. "s" is written
                // before SnapshotKt.toBundle, so node keys never count towards it. Only lists that
                // carry a node get "s".
                BundleKt.putValueForKey(persistableBundle, "s", persistableBundle.size() - size);
            }
            // The node's paging keys are added after "s" so they do not count towards it.
            SnapshotKt.toBundle(node, version2, persistableBundle);
        }
        return persistableBundle;
    }

    /**
     * Writes the version's major and minor numbers and the ordinal of the call result; a null
     * version writes nothing.
     */
    public final PersistableBundle putTotals(Version version, TaskResult<Payload<?>> callValidator, PersistableBundle persistableBundle, Version2 version2) {
        PersistableBundle newBundle;
        if (version == null) {
            newBundle = null;
        } else {
            newBundle = new PersistableBundle();
            BundleKt.putValueFor(persistableBundle, BundleKeySet.VersionKeys.majorKey, version.major);
            BundleKt.putValueFor(persistableBundle, BundleKeySet.VersionKeys.minorKey, version.minor);
            BundleKt.putValueFor(persistableBundle, BundleKeySet.VersionKeys.ordinal, callValidator.ordinal);
        }
        return newBundle;
    }
}
