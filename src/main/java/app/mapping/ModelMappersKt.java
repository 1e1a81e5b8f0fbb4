/*
 * Converts between the domain models (currency, merchant, payment method, transaction) and their
 * DTO records in both directions, using stateless static functions. Going to a record, values are
 * flattened: enums become their constant names, Money becomes cents plus a currency record, the
 * sub-method list becomes one comma-separated string, and additional-data enum keys become name
 * strings. Going back, the code parses those names and strings, so a record can only be read while
 * every enum constant it names still exists. Nested values are converted by calling the matching
 * single-object mapper, as for the merchant's currency and the transaction's method.
 */
package app.mapping;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.dto.Currency2;
import app.dto.MerchantDto;
import app.dto.PaymentMethodDto;
import app.dto.TransactionDto;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import si.raldetor.pos.android.domain.model.Currency;
import si.raldetor.pos.android.domain.model.Merchant;
import si.raldetor.pos.android.domain.model.Money;
import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;
import org.threeten.bp.Instant;

public final class ModelMappersKt {
    /**
     * Copies code, numeric code and display one to one; toCurrency is its exact inverse, so
     * currencies round-trip unchanged.
     */
    public static final Currency2 toCurrencyRecord(Currency currency) {
        Intrinsics.checkNotNullParameter(currency, "<this>");
        return new Currency2(currency.getCode(), currency.getNumericCode(), currency.getDisplay());
    }

    /**
     * Argument order must match the eleven values toMerchant reads back; only the default currency
     * is converted, through toCurrencyRecord.
     */
    public static final MerchantDto toMerchantRecord(Merchant merchant) {
        Intrinsics.checkNotNullParameter(merchant, "<this>");
        return new MerchantDto(merchant.getId(), merchant.getName(), merchant.getLogotype(), merchant.getContactPerson(), merchant.getContactPhone(), merchant.getContactEmail(), toCurrencyRecord(merchant.getDefaultCurrency()), merchant.getDefaultLocale(), merchant.getOfficeHoursText(), merchant.getSlipFooterText(), merchant.getTimezone());
    }

    public static final PaymentMethodDto toPaymentMethodRecord(PaymentMethod paymentMethod) {
        String str;
        List<String> subMethods;
        Intrinsics.checkNotNullParameter(paymentMethod, "<this>");
        // Sub-methods are stored as one comma-separated string
        if ((subMethods = paymentMethod.getSubMethods()) != null) {
            // Joins with no prefix, postfix or limit, e.g. ["card", "qr"] becomes "card,qr"; an
            // empty list becomes "".
            str = kotlin.collections.CollectionsKt.joinToString(subMethods, ",", "", "", -1, "...", null);
        } else {
            // A null list is stored as null, distinct from the "" stored for an empty list, and
            // toPaymentMethod restores each case.
            str = null;
        }
        return new PaymentMethodDto(paymentMethod.getId(), paymentMethod.getProvider(), paymentMethod.getName(), paymentMethod.getLogotype(), paymentMethod.getLogotypeBig(), str, paymentMethod.getApplicationId());
    }

    /**
     * Throws NullPointerException if the transaction id, timestamp, method, amount or language
     * code is null; the other ids, the slips, tip and operator may be null.
     */
    public static final TransactionDto toTransactionRecord(Transaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "<this>");
        String transactionId = transaction.getTransactionId();
        Intrinsics.checkNotNull(transactionId);
        String referencedTransactionId = transaction.getReferencedTransactionId();
        String remoteTransactionId = transaction.getRemoteTransactionId();
        String referencedRemoteTransactionId = transaction.getReferencedRemoteTransactionId();
        String ecrTransactionId = transaction.getEcrTransactionId();
        String referencedEcrTransactionId = transaction.getReferencedEcrTransactionId();
        // Operation type, status and creator are stored by enum constant name, and toTransaction
        // reads them back with valueOf.
        String name = transaction.getOperationType().name();
        String name2 = transaction.getStatus().name();
        Instant timestamp = transaction.getTimestamp();
        Intrinsics.checkNotNull(timestamp);
        PaymentMethod method = transaction.getMethod();
        Intrinsics.checkNotNull(method);
        PaymentMethodDto paymentMethodRecord = toPaymentMethodRecord(method);
        Money amount = transaction.getAmount();
        Intrinsics.checkNotNull(amount);
        // Money is split into its currency record and its cents value, and toTransaction rebuilds
        // it from those two fields.
        Currency2 currencyRecord = toCurrencyRecord(amount.getCurrency());
        Money amount2 = transaction.getAmount();
        Intrinsics.checkNotNull(amount2);
        long cents = amount2.getCents();
        boolean reportedToRemote = transaction.getReportedToRemote();
        byte[] originalSlip = transaction.getOriginalSlip();
        byte[] copySlip = transaction.getCopySlip();
        String langCode = transaction.getLangCode();
        Intrinsics.checkNotNull(langCode);
        String name3 = transaction.getCreatedBy().name();
        Money tip = transaction.getTip();
        // Only the tip's cents are kept, so on the way back the tip takes the transaction's
        // currency; no tip stays null.
        Long tipCents = tip != null ? Long.valueOf(tip.getCents()) : null;
        String operator = transaction.getOperator();
        Map additionalData = transaction.getAdditionalData();
        // LinkedHashMap keeps the source map's iteration order, and mapCapacity sizes it so all
        // entries fit without rehashing.
        Map linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(additionalData.size()));
        for (Map.Entry entry : (Set<Map.Entry>) additionalData.entrySet()) {
            // Keys are stored as enum constant names; values are put in as they are.
            linkedHashMap.put(((Transaction.AdditionalDataKeys) entry.getKey()).name(), entry.getValue());
        }
        return new TransactionDto(transactionId, referencedTransactionId, remoteTransactionId, referencedRemoteTransactionId, ecrTransactionId, referencedEcrTransactionId, name, name2, timestamp, paymentMethodRecord, currencyRecord, cents, reportedToRemote, originalSlip, copySlip, langCode, name3, tipCents, operator, linkedHashMap);
    }

    public static final Currency toCurrency(Currency2 currency2) {
        Intrinsics.checkNotNullParameter(currency2, "<this>");
        return new Currency(currency2.getCode(), currency2.getNumericCode(), currency2.getDisplay());
    }

    public static final Merchant toMerchant(MerchantDto merchantDto) {
        Intrinsics.checkNotNullParameter(merchantDto, "<this>");
        return new Merchant(merchantDto.getId(), merchantDto.getName(), merchantDto.getLogotype(), merchantDto.getContactPerson(), merchantDto.getContactPhone(), merchantDto.getContactEmail(), toCurrency(merchantDto.getDefaultCurrency()), merchantDto.getDefaultLocale(), merchantDto.getOfficeHoursText(), merchantDto.getSlipFooterText(), merchantDto.getTimezone());
    }

    public static final PaymentMethod toPaymentMethod(PaymentMethodDto paymentMethodDto) {
        List subMethods;
        Intrinsics.checkNotNullParameter(paymentMethodDto, "<this>");
        String submethods = paymentMethodDto.getSubmethods();
        if (submethods != null) {
            // "" must become an empty list here because splitting "" would give [""]; "card,qr"
            // splits back into ["card", "qr"], and a sub-method that itself contains a comma comes
            // back as two entries.
            subMethods = submethods.isEmpty() ? kotlin.collections.CollectionsKt.emptyList() : kotlin.text.StringsKt.split(submethods, new String[]{","}, false, 0);
        } else {
            subMethods = null;
        }
        return new PaymentMethod(paymentMethodDto.getMethodId(), paymentMethodDto.getProvider(), paymentMethodDto.getName(), paymentMethodDto.getLogotype(), paymentMethodDto.getLogotypeBig(), subMethods, paymentMethodDto.getApplicationId());
    }

    public static final Transaction toTransaction(TransactionDto transactionDto) {
        Intrinsics.checkNotNullParameter(transactionDto, "<this>");
        // valueOf throws IllegalArgumentException when a stored name matches no constant, so
        // renaming a constant makes older records unreadable.
        Transaction.OperationType operationType = Transaction.OperationType.valueOf(transactionDto.getOperationType());
        Transaction.Status status = Transaction.Status.valueOf(transactionDto.getStatus());
        Transaction.CreatedBy createdBy = Transaction.CreatedBy.valueOf(transactionDto.getCreatedBy());
        // The amount and, below, the tip are both built from the same currency record.
        Money money = new Money(transactionDto.getCents(), toCurrency(transactionDto.getCurrency()));
        Instant timestamp = transactionDto.getTimestamp();
        String transactionId = transactionDto.getTransactionId();
        String referencedTransactionId = transactionDto.getReferencedTransactionId();
        String remoteTransactionId = transactionDto.getRemoteTransactionId();
        String referencedRemoteTransactionId = transactionDto.getReferencedRemoteTransactionId();
        String thirdPartyTransactionId = transactionDto.getThirdPartyTransactionId();
        String referencedThirdPartyTransactionId = transactionDto.getReferencedThirdPartyTransactionId();
        PaymentMethod paymentMethod = toPaymentMethod(transactionDto.getMethod());
        boolean isReportedToRemote = transactionDto.getReportedToRemote();
        byte[] originalSlip = transactionDto.getOriginalSlip();
        byte[] copySlip = transactionDto.getCopySlip();
        String langCode = transactionDto.getLangCode();
        Money money2 = null;
        if (transactionDto.getTip() != null) {
            money2 = new Money(transactionDto.getTip().longValue(), toCurrency(transactionDto.getCurrency()));
        }
        String operator = transactionDto.getOperator();
        Map additionalData = transactionDto.getAdditionalData();
        Map linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(additionalData.size()));
        for (Map.Entry entry : (Set<Map.Entry>) additionalData.entrySet()) {
            // Each stored key must name a Transaction.AdditionalDataKeys constant, or valueOf
            // throws and the whole conversion fails.
            linkedHashMap.put(Transaction.AdditionalDataKeys.valueOf((String) entry.getKey()), entry.getValue());
        }
        // toMutableMap hands the Transaction a new mutable map holding the rebuilt entries.
        return new Transaction(operationType, status, createdBy, money, timestamp, transactionId, referencedTransactionId, remoteTransactionId, referencedRemoteTransactionId, thirdPartyTransactionId, referencedThirdPartyTransactionId, paymentMethod, isReportedToRemote, originalSlip, copySlip, langCode, money2, operator, MapsKt.toMutableMap(linkedHashMap));
    }
}
