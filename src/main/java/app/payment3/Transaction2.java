/*
 * Holds one payment transaction as an immutable value object and renders it in several output
 * formats. The constructor stores every field and derives origin from the entity. It also sets up
 * lazy values for the Date, the full description and the masked JSON description. invokeFull
 * unwraps the requested format and sends it to the shared TransactionHelper, which pushes the
 * fields in a fixed order into a ParamBuilder subtype chosen per format. Equality compares most
 * fields, the hash uses a subset of them, and ordering uses only the timestamp.
 */
package app.payment3;

import android.os.PersistableBundle;

import app.client.Callable;
import app.client.ChannelType;
import app.client.ConnectionMode;
import app.client.LocaleKey;
import app.client.RenderUtils;
import app.client.ResultFormats;

import app.event.Card;
import app.event.CodedLabel;
import app.event.HexDigit;
import app.event.Money2;
import app.event.Property;
import app.event.Scheme;
import app.event.Tagged;
import app.event.Wallet;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.math.Sign;

import app.request.BundleAttributes;
import app.request.CardRequest;
import app.request.EventUtilsKt;
import app.request.LocaleTag;
import app.request.ParamBuilder;
import app.request.RecordWriter;
import app.request.Reportable;

import app.util.ObjectDescriptionsKt;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Transaction2
        implements app.event.Transaction2,
        Reportable {

    /**
     * equals compares this field by reference (==), not by equals, and the constructor derives
     * origin from it.
     */
    public final ChannelType entity;
    public final AidKey acquirer;
    public final String requestId;
    public final HexDigit batchType;
    public final String transactionId;
    public final String posReferenceNumber;
    public final String partialPan;
    public final String par;
    public final String terminalId;
    /**
     * Reported as the nested store id only when store is null.
     */
    public final long storeId;
    public final String batchNumber;
    public final String auditNumber;
    /**
     * May be null. In that case appendFields writes a small store entry from storeId and the
     * acquirer's store id instead.
     */
    public final Store store;
    /**
     * Set from getPosData() after posData is assigned, so it holds the same reference.
     */
    public final PersistableBundle posDataBundle;
    public final PersistableBundle posData;
    public final LabelledIdentity tip;
    public final Money2 amount;
    public final long date;
    public final Scheme type;
    public final Aid aid;
    public final NamedProvider cardToken;
    public final Boolean cardStored;
    public final Receipt receipt;
    public final Charge loyaltyToken;
    public final CardScheme receiptToken;
    /**
     * Derived in the constructor from entity.storage(), not passed in, and is left out of equals
     * and hashCode.
     */
    public final ConnectionMode origin;
    public final LocaleTag diagnosticMessage;
    public final CodedLabel scheme;
    public final Card cvm;
    public final Long surcharge;
    public final Wallet state;
    public final Store getStore(
    ) {
        return this.store;
    }
    public final long getStoreId(
    ) {
        return this.storeId;
    }


    /**
     * Computed on first use by formatFull, which reads aid.aid, so aid must be non-null by then.
     */
    public final Lazy<String> description;
    /**
     * A JSON rendering without metadata that invokeFull reuses only for plain JSON requests.
     */
    public final Lazy<String> maskedDescription;

    public final Lazy<Date> dateValue;

    public Transaction2(
            final String transactionId,
            final ChannelType entity,
            final AidKey acquirer,
            final String requestId,
            final String posReferenceNumber,
            final String terminalId,
            final String batchNumber,
            final HexDigit batchType,
            final String auditNumber,
            final long storeId,
            final Store store,
            final Aid aid,
            final String partialPan,
            final String par,
            final long date,
            final NamedProvider cardToken,
            final Boolean cardStored,
            final Charge loyaltyToken,
            final CardScheme receiptToken,
            final CodedLabel scheme,
            final Scheme type,
            final Wallet state,
            final Money2 amount,
            final Long surcharge,
            final LabelledIdentity tip,
            final Card cvm,
            final Receipt receipt,
            final PersistableBundle posData,
            final LocaleTag diagnosticMessage
    ) {
        super();

        this.transactionId = transactionId;
        this.entity = entity;
        this.acquirer = acquirer;
        this.requestId = requestId;
        this.posReferenceNumber = posReferenceNumber;
        this.terminalId = terminalId;
        this.batchNumber = batchNumber;
        this.batchType = batchType;
        this.auditNumber = auditNumber;
        this.storeId = storeId;
        this.store = store;
        this.aid = aid;
        this.partialPan = partialPan;
        this.par = par;
        this.date = date;
        this.cardToken = cardToken;
        this.cardStored = cardStored;
        this.loyaltyToken = loyaltyToken;
        this.receiptToken = receiptToken;
        this.scheme = scheme;
        this.type = type;
        this.state = state;
        this.amount = amount;
        this.surcharge = surcharge;

        this.tip = tip;
        this.cvm = cvm;
        this.receipt = receipt;
        this.posData = posData;
        this.diagnosticMessage = diagnosticMessage;

        // PUBLICATION mode lets concurrent first callers each run the initializer, but all of them
        // then see the first stored value. Because of this, initializers must stay free of side
        // effects.
        this.dateValue = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new Date(this.date));
        // entity must be assigned and non-null before this line runs, or storage() is called on
        // null.
        this.origin = this.getEntity().storage();
        this.posDataBundle = this.getPosData();

        // These lambdas capture this and are only evaluated later, so they see the fully built
        // object even though they are created inside the constructor.
        this.description = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> helper.formatFull(this));
        // Built with the plain jsonFormat and no metadata, and nothing in this class clears it
        // later.
        this.maskedDescription = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> helper.stringValueOf(this, ResultFormats.jsonFormat, false));

    }

    @Override
    public String getDescription() {
        // Returns requestId, not the formatted description; getDescription2 gives the formatted
        // text.
        return this.requestId;
    }

    public final Date getDateValue() {
        return (Date) this.dateValue.getValue();
    }

    @Override
    public int compareTo(app.event.Transaction2 other) {
       // Ordering uses only the timestamp, so two transactions that are unequal under equals can
       // still compare as 0.
       return Sign.signLong(this.date - other.getDate());
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public Charge getLoyaltyToken() {
        return loyaltyToken;
    }


    @Override
    public long getDate() {
        return date;
    }
    @Override
    public Tagged getTagInfo() {
        // The acquirer key is what callers of the event interface see as tag info.
        return acquirer;
    }

    @Override
    public Property getFunction() {
        // The AID is exposed through the generic Property interface.
        return aid;
    }

    @Override
    public String getReference() {
        // The partial PAN serves as the reference for interface callers.
        return partialPan;
    }

    @Override
    public String getTerminalId() {
        return terminalId;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public CardScheme getReceiptToken() {
        return receiptToken;
    }

    public Card getCvm() {
        return cvm;
    }

    public ChannelType getEntity() {
        return entity;
    }
    public Scheme getType() {
        return type;
    }

    public Wallet getState() {
        return state;
    }

    public String getPar() {
        return par;
    }

    public LabelledIdentity getTip() {
        return tip;
    }

    public Boolean getCardStored() {
        return cardStored;
    }

    public Long getSurcharge() {
        return surcharge;
    }

    public String getPosReferenceNumber() {
        return posReferenceNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public HexDigit getBatchType() {
        return batchType;
    }

    public NamedProvider getCardToken() {
        return cardToken;
    }

    public LocaleTag getDiagnosticMessage() {
        return diagnosticMessage;
    }


    public CodedLabel getScheme() {
        return scheme;
    }

    public PersistableBundle getPosData() {
        return posData;
    }

    /**
     * One of the conditions that lets invokeFull return the cached masked JSON.
     */
    public boolean hasNoPosData() {
        return this.posData == null;
    }

    public final String getDescription2() {
        // The first call formats the whole transaction; later calls return the stored string.
        return (String) this.description.getValue();
    }

    @Override
    public int hashCode() {
        // Hashes requestId, aid, amount and state. equals also compares all four, so equal
        // transactions always hash the same.
        return Objects.hash(this.requestId,  aid, amount, state);
    }

    @Override
    public final boolean equals(Object other) {
        boolean testCase = other instanceof Transaction2;
        // Null or any other type, including other app.event.Transaction2 implementations, is
        // unequal.
        if (!testCase) {
            return testCase;
        } else if (this == other) {
            return true;
        } else {
            // Uses null-safe equality for object fields and == for entity, storeId and date. It
            // leaves out auditNumber, store, cvm, receipt, posData, diagnosticMessage and the
            // derived fields. Aid values are equal when their upper-cased AID strings match.
            testCase = this.entity == ((Transaction2) other).entity  &&
                    Intrinsics.areEqual(this.transactionId, ((Transaction2) other).transactionId) &&
                    Intrinsics.areEqual(this.acquirer, ((Transaction2) other).acquirer) &&
                    Intrinsics.areEqual(this.posReferenceNumber, ((Transaction2) other).posReferenceNumber) &&
                    Intrinsics.areEqual(this.cardStored , ((Transaction2) other).cardStored) &&
                    Intrinsics.areEqual(this.cardToken, ((Transaction2) other).cardToken) &&
                    Intrinsics.areEqual(this.requestId, ((Transaction2) other).requestId) &&
                    Intrinsics.areEqual(this.batchNumber, ((Transaction2) other).batchNumber) &&
                    Intrinsics.areEqual(this.batchType, ((Transaction2) other).batchType) &&
                    Intrinsics.areEqual(this.terminalId, ((Transaction2) other).terminalId) &&
                    this.storeId == ((Transaction2) other).storeId &&
                    Intrinsics.areEqual(this.aid, ((Transaction2) other).aid) &&
                    Intrinsics.areEqual(this.partialPan, ((Transaction2) other).partialPan) &&
                    Intrinsics.areEqual(this.par, ((Transaction2) other).par) &&
                    this.date == ((Transaction2) other).date &&
                    Intrinsics.areEqual(this.loyaltyToken , ((Transaction2) other).loyaltyToken) &&
                    Intrinsics.areEqual(this.receiptToken , ((Transaction2) other).receiptToken) &&
                    Intrinsics.areEqual(this.scheme , ((Transaction2) other).scheme) &&
                    Intrinsics.areEqual(this.type , ((Transaction2) other).type) &&
                    Intrinsics.areEqual(this.amount , ((Transaction2) other).amount) &&
                    Intrinsics.areEqual(this.surcharge , ((Transaction2) other).surcharge) &&
                    Intrinsics.areEqual(this.tip , ((Transaction2) other).tip) &&
                    Intrinsics.areEqual(this.state , ((Transaction2) other).state);
            if (testCase) return true;
            return false;
        }
    }
    public final  String getMaskedDescription() {
        return (String) this.maskedDescription.getValue();
    }

    @Override
    public final String toString() {
        // Gives the lazily built full description, so the first toString call pays the cost of
        // formatting.
        return this.getDescription2();
    }

    @Override
    public <T> ParamBuilder<T> putFields(ParamBuilder<T> paramBuilder, boolean isServerSide, Integer maxReportSize) {
        // The flag reaches appendFields as includeMetadata and only affects the fields that take
        // it.
        return helper.appendFields(paramBuilder, this, isServerSide,maxReportSize);
    }

    @Override
    public <T> T invokeFull(Callable<T> callable, boolean includeHeader, Integer maxLength, Integer indent, String extra) {
        // Unwrapping lets wrapped callables match the shared format constants by equality.
        // stringFormat without a header returns the full description, while stringFormat with a
        // header and shortStringFormat both fall through to formatShort at the end.
        Callable<?> unwrapped = RenderUtils.unwrap(callable);
        if (Intrinsics.areEqual(unwrapped, ResultFormats.stringFormat)) {
            if (!includeHeader) {
                return (T) getDescription2();
            }
        } else if (!Intrinsics.areEqual(unwrapped, ResultFormats.shortStringFormat)) {
            Callable<String> jsonFormat = ResultFormats.jsonFormat;
            if (Intrinsics.areEqual(unwrapped, jsonFormat)) {
                // The cached masked string was built from plain jsonFormat with no metadata. It is
                // returned only when no header is asked for, posData is null and the callable is
                // not a LocaleKey; otherwise a fresh rendering is built.
                return (T) (!includeHeader && this.hasNoPosData() && !(callable instanceof LocaleKey) ?
                        getMaskedDescription() : helper.stringValueOf(this, (Callable) callable, includeHeader));
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.jsonObjectFormat)) {
                // Re-enters invokeFull with the JSON format plus the caller's locale, which takes
                // the JSON branch above, then parses that string into an object.
                return (T) EventUtilsKt.parseJson(invokeFull(EventUtilsKt.applyLocale(jsonFormat, callable), includeHeader, maxLength, indent, extra));
            } else if (Intrinsics.areEqual(unwrapped, ResultFormats.csvFormat)) {
                // maxLength is passed through as the record size limit for the CSV writer.
                return (T) helper.resolveStringField(this, (Callable) callable, includeHeader, maxLength);
            } else if (Intrinsics.areEqual(unwrapped,ResultFormats.bundleFormat)) {
                return (T) helper.resolveBundle(this, (Callable) callable, includeHeader);
            } else return (T) EventUtilsKt.executeDefault(callable, this, includeHeader, maxLength, indent, extra, null, 32, null);
        }
        // Reached for shortStringFormat and for stringFormat when a header is requested.
        return (T) helper.formatShort(this);
    }

    public static final class TransactionHelper {
        /**
         * Fields are appended in the order shown, innermost call first. Only date, acquirer, the
         * three tokens, tip, store, amount, posData, receipt and diagnosticMessage receive
         * includeMetadata; every other field passes false.
         */
        public final <T> ParamBuilder<T> appendFields(ParamBuilder<T> paramBuilder, Transaction2 a, boolean includeMetadata, Integer maxReportSize) {
            ParamBuilder fields = ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(
                    ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(paramBuilder,
                    "entity", a.entity, false, false, 12, null),
                    "date", a.getDateValue(), false, includeMetadata, 4, null),
                    "acquirer", a.acquirer, false, includeMetadata, 4, null),
                    "posReferenceNumber", a.posReferenceNumber, false, false, 12, null),
                    "terminalId", a.terminalId, false, false, 12, null),
                    "batchNumber", a.batchNumber, false, false, 12, null),
                    "batchType", a.batchType, false, false, 8, null),
                    "auditNumber", a.auditNumber, false, false, 12, null),
                    "origin", a.origin, false, false, 12, null),
                    "requestId", a.requestId, false, false, 12, null),
                    "partialPan", a.partialPan, false, false, 12, null),
                    "par", a.par, false, false, 8, null)
                    .append("loyaltyToken", a.loyaltyToken, false, includeMetadata)
                    .append("receiptToken", a.receiptToken, false, includeMetadata)
                    .append("cardToken", a.cardToken, false, includeMetadata),
                    "cardStored", a.cardStored, false, false, 8, null),
                    "surcharge", a.surcharge, false, false, 8, null)
                    .append("tip", a.tip, false, includeMetadata),
                    "scheme", a.scheme, false, false, 8, null);
            // A null store is replaced by an entry built on paramBuilder.copy() that holds id and
            // acquirerStoreId. The second of these is null when acquirer is null.
            return ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(ParamBuilder.appendDefault(fields,
                    "store", (a.store == null ? ParamBuilder.appendDefault(ParamBuilder.appendDefault(paramBuilder.copy(), "id", Long.valueOf(a.storeId), false, false, 12, null), "acquirerStoreId", a.getAcquirerId(), false, false, 8, null) : a.store), false, includeMetadata, 4, null),
                    "aid", a.aid, false, false, 12, null),
                    "amount", a.amount, false, includeMetadata, 4, null),
                    "type", a.type, false, false, 12, null),
                    "cvm", a.cvm, false, false, 12, null),
                    "state", a.state, false, false, 12, null)
                    .append("posData", a.posData, false, includeMetadata)
                    .append("receipt", a.receipt, false, includeMetadata)
                    .append("diagnosticMessage", a.diagnosticMessage, false, includeMetadata);
        }

        public final String resolveStringField(Transaction2 a, Callable<String> format, boolean includeMetadata, Integer maxReportSize) {
            // Creates a RecordWriter per call, so size limits apply to this rendering only.
            return (String) appendFields(new RecordWriter(format, maxReportSize, (char)0, (char)0, 12, null), a, includeMetadata, maxReportSize).build();
        }
        public final String stringValueOf(Transaction2 a, Callable<String> format, boolean includeMetadata) {
            // Used for the JSON format and for the lazily cached masked description.
            return (String) appendFields(new CardRequest(format, null,2, null), a, includeMetadata, null).build();
        }
        public final PersistableBundle resolveBundle(Transaction2 a, Callable<PersistableBundle> format, boolean includeMetadata) {
            // Used for bundleFormat, so the result is a PersistableBundle rather than text.
            return (PersistableBundle) appendFields(new BundleAttributes(format, null, 2, null), a, includeMetadata, null).build();
        }
        public final String formatShort(Transaction2 a) {
            // Short form: request, batch, amount, surcharge, tip identity (null when tip is null)
            // and type.
            return ObjectDescriptionsKt.describeLabeled$default(a, "Transaction", new Object[]{a.requestId, a.batchNumber, a.amount, a.surcharge, (a.tip == null ? null : a.tip.identity), a.type}, false, 4, null);
        }
        public final String formatFull(Transaction2 a) {
            String p = "R";
            // The last slot holds the marker "R" when a receipt exists, otherwise null. a.aid must
            // be non-null because its fields are read directly.
            return ObjectDescriptionsKt.describeLabeled$default(a, "Transaction", new Object[]{a.requestId,  a.terminalId, a.acquirer, a.posReferenceNumber, a.batchNumber, a.batchType, a.auditNumber, a.scheme, a.aid.aid, a.aid.name, a.date, a.type, a.amount, a.surcharge, (a.tip == null ? null : a.tip.identity), a.state, a.cardToken,(a.receipt == null ? null : p)},                    false,                    4,                    null                );
        }
    }
     /**
      * Shared by all instances and by the lazy initializers and holds no per-transaction state.
      */
     public static final TransactionHelper helper = new TransactionHelper();

    public static final TransactionHelper getHelper() {
        return helper;
    }

    public final Aid getAid() {
        return aid;
    }

    public final AidKey getAcquirer(
    ) {
        return this.acquirer;
    }

    public Money2 getAmount() {
        return amount;
    }
    public String getAcquirerId() {
        // Gives null when acquirer is null, and the nested store entry in appendFields relies on
        // this.
        return acquirer != null ? acquirer.getAcquirerStoreId() : null;
    }

    @Override
    public String getChannel() {
        // The channel reported to the event interface is the audit number.
        return auditNumber;
    }
}
